/*
 * Parses the hero detail JSON that FetchTask posts under "init" and, on success, opens
 * HeroDetailActivity for that hero. Fields of the nested "result" object are flattened into a
 * Bundle of strings, and nested stat objects become "base:X;rate:Y" text. Only the id from that
 * bundle is passed on. Both the success path and the JSONException path clear
 * HeroListHandler.loading, so another tap can start a new load. The failure path also shows a long
 * toast asking the user to tap again.
 */
package com.brivolio.listing;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.brivolio.activity.HeroDetailActivity;

import org.json.JSONException;
import org.json.JSONObject;

public class HeroDetailHandler extends Handler {
	private Context context = null;

	public HeroDetailHandler(Context context) {
		this.context = context;
	}

	@SuppressLint("InlinedApi")
	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);
		Bundle bundle = null;
		String json = null;
		// A message without an "init" string is ignored and leaves HeroListHandler.loading as it
		// was. This includes FetchTask's post after a failed fetch.
		if ((json = msg.getData().getString("init")) != null) {
			try {
				JSONObject jsonObject = new JSONObject(json);
				// Every field below is read from the nested "result" object. getJSONObject throws
				// JSONException when that key is absent or not an object, which leads to the
				// catch.
				jsonObject = jsonObject.getJSONObject("result");
				bundle = new Bundle();
				// optInt yields 0 for a missing or non-numeric id, and that 0 is what the activity
				// would receive.
				bundle.putInt("id", jsonObject.optInt("id"));
				bundle.putString("img", jsonObject.optString("img"));
				bundle.putString("img_big", jsonObject.optString("img_big"));
				bundle.putString("img_top", jsonObject.optString("img_top"));
				bundle.putString("name_c", jsonObject.optString("name_c"));
				bundle.putString("name_e", jsonObject.optString("name_e"));
				bundle.putString("title", jsonObject.optString("title"));
				bundle.putString("tags", jsonObject.optString("tags"));
				bundle.putString("price_rmb", jsonObject.optString("price_rmb"));
				bundle.putString("price_score",
						jsonObject.optString("price_score"));
				bundle.putString("life", jsonObject.optString("life"));
				bundle.putString("physical", jsonObject.optString("physical"));
				bundle.putString("skill_attack",
						jsonObject.optString("skill_attack"));
				bundle.putString("operate", jsonObject.optString("operate"));
				bundle.putString("life_p", jsonObject.optString("life_p"));
				bundle.putString("physical_p",
						jsonObject.optString("physical_p"));
				bundle.putString("skill_attack_p",
						jsonObject.optString("skill_attack_p"));
				bundle.putString("operate_p", jsonObject.optString("operate_p"));
				bundle.putString("vids", jsonObject.optString("vids"));
				// The skill array is kept as its serialized JSON text rather than being parsed
				// further.
				bundle.putString("skill", jsonObject.optJSONArray("skill")
						.toString());
				bundle.putString("background",
						jsonObject.optString("background"));
				bundle.putString("say", jsonObject.optString("say"));

				// Each object read from a vN key adds its base and rate. For example, v1 holding
				// base 500 and rate 80 gives jie_life the value "base:500;rate:80".
				JSONObject jsonObjectTemp = jsonObject.optJSONObject("v1");
				bundle.putString("jie_life",
						"base:" + jsonObjectTemp.optString("base") + ";rate:"
								+ jsonObjectTemp.optString("rate"));
				jsonObjectTemp = jsonObject.optJSONObject("v2");
				bundle.putString("jie_lan",
						"base:" + jsonObjectTemp.optString("base") + ";rate:"
								+ jsonObjectTemp.optString("rate"));
				jsonObjectTemp = jsonObject.optJSONObject("v3");
				bundle.putString("wu_gongji",
						"base:" + jsonObjectTemp.optString("base") + ";rate:"
								+ jsonObjectTemp.optString("rate"));
				jsonObjectTemp = jsonObject.optJSONObject("v4");
				bundle.putString("wu_gongsu",
						"base:" + jsonObjectTemp.optString("base") + ";rate:"
								+ jsonObjectTemp.optString("rate"));
				jsonObjectTemp = jsonObject.optJSONObject("v5");
				bundle.putString("wu_fangyu",
						"base:" + jsonObjectTemp.optString("base") + ";rate:"
								+ jsonObjectTemp.optString("rate"));
				jsonObjectTemp = jsonObject.optJSONObject("v13");
				bundle.putString("mo_fangyu",
						"base:" + jsonObjectTemp.optString("base") + ";rate:"
								+ jsonObjectTemp.optString("rate"));
				// v9, v18, v14, v15, v8 and v17 are read as plain values rather than objects, so
				// their rate is fixed at 0. For example, v9 equal to 30 gives "base:30;rate:0".
				bundle.putString("wu_jianmian",
						"base:" + jsonObject.optString("v9") + ";rate:0");
				bundle.putString("mo_jianmian",
						"base:" + jsonObject.optString("v18") + ";rate:0");
				jsonObjectTemp = jsonObject.optJSONObject("v10");
				bundle.putString("life_huifu",
						"base:" + jsonObjectTemp.optString("base") + ";rate:"
								+ jsonObjectTemp.optString("rate"));
				jsonObjectTemp = jsonObject.optJSONObject("v11");
				bundle.putString("lan_huifu",
						"base:" + jsonObjectTemp.optString("base") + ";rate:"
								+ jsonObjectTemp.optString("rate"));
				bundle.putString("baoji_jilv",
						"base:" + jsonObject.optString("v14") + ";rate:0");
				bundle.putString("baoji_jiacheng",
						"base:" + jsonObject.optString("v15") + ";rate:0");
				bundle.putString("yisu",
						"base:" + jsonObject.optString("v8") + ";rate:0");
				bundle.putString("shecheng",
						"base:" + jsonObject.optString("v17") + ";rate:0");

				// The flag is cleared before the activity starts, so the list accepts taps again
				// once the detail screen is launched.
				HeroListHandler.loading = false;
				// The id travels as a string extra, so id 12 arrives as "12".
				context.startActivity(new Intent(context, HeroDetailActivity.class).putExtra("id",
						String.valueOf(bundle.getInt("id"))));
			} catch (JSONException e) {
				HeroListHandler.loading = false;
				Toast.makeText(context, "抱歉，加载数据出现问题，请重新点击尝试。",
						Toast.LENGTH_LONG).show();
				return;
			}
		}
	}
}
