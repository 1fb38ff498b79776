package com.brivolio.activity;

import com.brivolio.entity.TianFuObj;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Fills the activity's name lists and talent tiers from the talent JSON response.
 */
class TianfuResponseHandler  extends com.loopj.android.http.AsyncHttpResponseHandler{
	final Tianfu_Activity2 activity;
	
	TianfuResponseHandler(Tianfu_Activity2 activity){
		this.activity = activity;
	}

	@Override
	public void onSuccess(String result) {
		JSONObject object = null;
		JSONArray array = null;
		JSONArray jsoArray = null;
		try {
			object = new JSONObject(result);
			array = object.optJSONArray("result");
			JSONObject defineObject = object.optJSONObject("define");
			Iterator<String> ieIterator = defineObject.keys();
			List<String> allkKeyList = new ArrayList<String>();
			while (ieIterator.hasNext()) {
				allkKeyList.add(ieIterator.next().toString());
			}
			// Each define key adds the key and then its array entries to gongNames, but only the
			// key to fangNames; key A with [x,y] adds A,x,y and A.
			for (int i = 0; i < allkKeyList.size(); ++i) {
				jsoArray = defineObject.getJSONArray(
						allkKeyList.get(i));
				activity.gongNames.add(allkKeyList.get(i));
				for (int j = 0; j < jsoArray.length(); ++j) {
					activity.gongNames.add(jsoArray.get(j).toString());
				}
				activity.fangNames.add(allkKeyList.get(i));
			}
			TianFuObj obj = null;
			JSONObject jsonObject = null;
			int length2 = array.length();
			JSONArray jsonArray = null;
			// Each element of result is one tier, and message 1 is sent once per tier added, so
			// populateSlots runs once per tier.
			for (int i = 0; i < length2; ++i) {
				List<TianFuObj> tempList = new ArrayList<TianFuObj>();
				jsonArray = array.getJSONArray(i);
				int length = jsonArray.length();
				for (int j = 0; j < length; ++j) {
					jsonObject = jsonArray.optJSONObject(j);
					obj = new TianFuObj();
					obj.setId(jsonObject.optString("id"));
					obj.setIndex(jsonObject.optString("index"));
					obj.setRanks(jsonObject.optString("ranks"));
					obj.setName(jsonObject.optString("name"));
					obj.setImg_u(jsonObject.optString("img_u"));
					obj.setImg(jsonObject.optString("img"));
					obj.setParent(jsonObject.optString("parent"));
					// A missing parent_index becomes 0.
					obj.setParent_index(jsonObject.optInt("parent_index"));
					JSONArray jsArray = jsonObject.optJSONArray("desc");
					List<String> list = new ArrayList<String>();
					// A missing desc array gives an empty description list.
					int jsArrayString = jsArray == null ? 0 : jsArray.length();
					String ad = null;
					for (int t = 0; t < jsArrayString; ++t) {
						ad = jsArray.getString(t);
						ad = ad.replaceAll("\\n", "\n");
						// Turns the literal two-character sequence backslash-n into a real line
						// break.
						ad = ad.replace("\\n", "\n");
						list.add(ad);
					}
					obj.setDesc(list);
					tempList.add(obj);
				}
				activity.tianfuTiers.add(tempList);
				activity.handler.sendEmptyMessage(1);
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

}
