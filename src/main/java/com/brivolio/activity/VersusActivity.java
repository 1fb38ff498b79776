/*
 * onCreate parses the "data" extra, takes its result object, and passes each team array to
 * addTeam, which fills one LinearLayout with a VersusItemView per player. Between onResume and
 * onPause the page is reported to StatService as 对局信息.
 */
package com.brivolio.activity;

import android.os.Bundle;
import android.widget.LinearLayout;

import com.baidu.mobstat.StatService;
import com.brivolio.android.loltools.R;
import com.brivolio.util.BackKeyActivity;
import com.brivolio.widget.VersusItemView;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Both teams of the current match. Extra "data" is the getCurrentMatch body; a player with
 * "total" has a record (name, winRate, total, zdl, img), any other shows only its name.
 */
public class VersusActivity extends BackKeyActivity {

	/**
	 * players comes from optJSONArray, so a missing team key arrives as null. The loop guard then
	 * adds nothing.
	 */
	private void addTeam(JSONArray players, int containerId) throws JSONException {
		LinearLayout container = (LinearLayout) findViewById(containerId);
		for (int i = 0; players != null && i < players.length(); i++) {
			JSONObject p = players.getJSONObject(i);
			VersusItemView item = new VersusItemView(this);
			// If "total" is present the full record is bound. Missing optional fields become empty
			// strings through optString, but "name" is required in both branches, and getString
			// throws without it.
			if (p.has("total")) {
				item.bind(p.getString("name"), p.optString("winRate"), p.optString("total"), p.optString("zdl"));
				item.setImage(p.optString("img"));
			} else {
				item.setText(p.getString("name"));
			}
			container.addView(item);
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_versus);
		findViewById(R.id.versus_back).setOnClickListener(new VersusCloseListener(this));
		// A JSONException stops the filling at that point. Items already added, such as all of
		// team1, stay on screen.
		try {
			JSONObject result = new JSONObject(getIntent().getStringExtra("data")).getJSONObject("result");
			addTeam(result.optJSONArray("team1"), R.id.versus_team1);
			addTeam(result.optJSONArray("team2"), R.id.versus_team2);
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	@Override
	public void onPause() {
		super.onPause();
		// Must pair with onPageStart in onResume under the same page name.
		StatService.onPageEnd(this, "对局信息");
	}

	@Override
	public void onResume() {
		super.onResume();
		StatService.onPageStart(this, "对局信息");
	}
}
