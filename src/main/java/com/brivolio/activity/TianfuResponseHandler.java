/*
 * Parses the talent data reply for Tianfu_Activity2 and fills the activity's lists. Each key of
 * the define object goes to gongNames followed by the strings in its array, and each key alone
 * goes to fangNames. The result array holds tiers, each an array of entries; every entry becomes a
 * TianFuObj, and each tier's objects form one list added to tianfuTiers. A JSONException stops
 * parsing where it occurs and keeps whatever was already added.
 */
package com.brivolio.activity;

import com.brivolio.entity.TianFuObj;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class TianfuResponseHandler  extends com.loopj.android.http.AsyncHttpResponseHandler{
	final Tianfu_Activity2 activity;
	
	TianfuResponseHandler(Tianfu_Activity2 activity){
		this.activity = activity;
	}

	@Override
	public void onSuccess(String result) {
		JSONObject object = null;
		JSONArray array = null;
		JSONArray values = null;
		try {
			object = new JSONObject(result);
			array = object.optJSONArray("result");
			JSONObject defineObject = object.optJSONObject("define");
			Iterator<String> keys = defineObject.keys();
			// Keys are copied into a list first so they can be read by index, in the order the
			// iterator gives them.
			List<String> keyList = new ArrayList<String>();
			while (keys.hasNext()) {
				keyList.add(keys.next());
			}
			for (int i = 0; i < keyList.size(); ++i) {
				values = defineObject.getJSONArray(
						keyList.get(i));
				// For example, define {"a":["x","y"]} adds a, x, y to gongNames and only a to
				// fangNames.
				activity.gongNames.add(keyList.get(i));
				for (int j = 0; j < values.length(); ++j) {
					activity.gongNames.add(values.get(j).toString());
				}
				activity.fangNames.add(keyList.get(i));
			}
			TianFuObj obj = null;
			JSONObject jsonObject = null;
			int tierCount = array.length();
			JSONArray jsonArray = null;
			for (int i = 0; i < tierCount; ++i) {
				List<TianFuObj> tier = new ArrayList<TianFuObj>();
				jsonArray = array.getJSONArray(i);
				int length = jsonArray.length();
				for (int j = 0; j < length; ++j) {
					// Fields that are absent fall back to the opt defaults, so a missing
					// parent_index becomes 0.
					jsonObject = jsonArray.optJSONObject(j);
					obj = new TianFuObj();
					obj.setId(jsonObject.optString("id"));
					obj.setIndex(jsonObject.optString("index"));
					obj.setRanks(jsonObject.optString("ranks"));
					obj.setName(jsonObject.optString("name"));
					obj.setImg_u(jsonObject.optString("img_u"));
					obj.setImg(jsonObject.optString("img"));
					obj.setParent(jsonObject.optString("parent"));
					obj.setParent_index(jsonObject.optInt("parent_index"));
					JSONArray descArray = jsonObject.optJSONArray("desc");
					List<String> list = new ArrayList<String>();
					// A missing desc array gives an empty description list.
					int descCount = descArray == null ? 0 : descArray.length();
					String desc = null;
					for (int t = 0; t < descCount; ++t) {
						desc = descArray.getString(t);
						desc = desc.replaceAll("\\n", "\n");
						// A literal backslash followed by n in the text becomes a real line break.
						desc = desc.replace("\\n", "\n");
						list.add(desc);
					}
					obj.setDesc(list);
					tier.add(obj);
				}
				activity.tianfuTiers.add(tier);
				// Message 1, which makes the activity populate its slots, is sent once per tier,
				// so three tiers give three calls.
				activity.handler.sendEmptyMessage(1);
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

}
