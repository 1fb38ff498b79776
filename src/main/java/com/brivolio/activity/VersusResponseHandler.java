/*
 * Callback for the current-match request made through RockMessageHandler. Every toast and the
 * navigation use handler.activity.
 */
package com.brivolio.activity;

import android.content.Intent;
import android.widget.Toast;

import com.brivolio.android.loltools.R;
import com.loopj.android.http.AsyncHttpResponseHandler;

import org.json.JSONObject;

/**
 * getCurrentMatch reply: {"error_code":0,"result":{"team1":[player...],"team2":[player...]}} opens
 * VersusActivity with the body; any other error_code shows its "msg".
 */
class VersusResponseHandler extends AsyncHttpResponseHandler {
	final RockMessageHandler handler;

	VersusResponseHandler(RockMessageHandler handler) {
		this.handler = handler;
	}

	@Override
	public void onSuccess(String body) {
		RockActivity activity = handler.activity;
		try {
			JSONObject json = new JSONObject(body);
			// A missing error_code defaults to -1, so it counts as a failure. Without "msg", the
			// fixed text 当前不在对局中 is shown.
			if (json.optInt("error_code", -1) != 0) {
				Toast.makeText(activity, json.optString("msg", "当前不在对局中"), Toast.LENGTH_SHORT).show();
				return;
			}
			// The raw body is passed on unchanged, and VersusActivity parses it again.
			activity.startActivity(new Intent(activity, VersusActivity.class).putExtra("data", body));
			activity.overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
		} catch (Exception e) {
			e.printStackTrace();
			Toast.makeText(activity, R.string.network_timeout, Toast.LENGTH_SHORT).show();
		}
	}

	@Override
	public void onFailure(Throwable error, String content) {
		Toast.makeText(handler.activity, R.string.network_timeout, Toast.LENGTH_SHORT).show();
	}
}
