/*
 * Builds a grid of skills from a cached JSON file, skill_data in the data directory, whose
 * "result" array holds objects with icon and name. onCreate draws the cached grid first. When
 * online, it then starts SkillActivityLoader on a background thread, showing a blocking progress
 * dialog only if nothing was cached. hasData, loadingDialog and handler are package-visible for
 * that path. Tapping a cell opens SkillDetailActivity with the cell's position plus one.
 */
package com.brivolio.activity;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.LinearLayout.LayoutParams;
import android.widget.TextView;
import android.widget.Toast;

import com.baidu.mobstat.StatService;
import com.loopj.android.image.SmartImageView;
import com.brivolio.android.loltools.R;
import com.brivolio.util.BackKeyActivity;

import java.io.File;
import java.io.IOException;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SkillActivity extends BackKeyActivity implements android.view.View.OnClickListener {
	/**
	 * Set by showSkills once the cache yields at least one entry.
	 */
	boolean hasData;
	ProgressDialog loadingDialog;
	Handler handler;

	final void showSkills() {
		String dataDir = NetworkUtil.getDataDir(this, "data");
		File skillFile;
		// An empty data directory path means there is no cache location, so nothing is drawn.
		if (!"".equals(dataDir)) {
			skillFile = new File(dataDir + "skill_data");
		} else {
			return;
		}
		if (skillFile.exists()) {
			String result = "";
			try {
				result = NetworkUtil.readFile(skillFile);
			} catch (IOException e) {
				e.printStackTrace();
			}

			// A read failure is only printed and leaves result empty, which ends here with no
			// grid.
			if (result == null || "".equals(result)) {
				return;
			}

			try {
				DisplayMetrics dm = getResources().getDisplayMetrics();
				int screenWidth = dm.widthPixels;
				// The cell width leaves 100 px for margins and splits the rest four ways: a 1080
				// px wide screen gives (1080 - 100) / 4 = 245 px cells with 225 px images.
				int imgw = (screenWidth - 100) / 4;
				int count = 0;
				JSONObject jo = new JSONObject(result);
				JSONArray ja = jo.getJSONArray("result");
				if (ja != null && ja.length() > 0) {
					hasData = true;
					LinearLayout content = (LinearLayout) findViewById(R.id.content);
					// four skills per row
					int rowCount = ja.length() % 4 == 0 ? ja.length() / 4 : ja.length() / 4 + 1;
					// For 10 skills, rowCount is 10 / 4 + 1 = 3, and count runs 0-3, 4-7 and 8-11
					// across the rows.
					for (int x = 0; x < rowCount; x++) {
						LinearLayout row = new LinearLayout(this);
						row.setLayoutParams(new LayoutParams(LayoutParams.FILL_PARENT,
								LayoutParams.WRAP_CONTENT, 3));
						// count is not reset per row, so it indexes ja across the whole grid, and
						// rowEnd is where this row ends.
						int rowEnd = (x + 1) * 4;
						for (; count < rowEnd; count++) {
							LinearLayout item = new LinearLayout(this);
							LayoutParams itemParams = new LayoutParams(imgw,
									LayoutParams.WRAP_CONTENT, 1);
							itemParams.setMargins(0, 20, 20, 0);
							item.setLayoutParams(itemParams);
							item.setOrientation(LinearLayout.VERTICAL);
							item.setGravity(Gravity.CENTER);
							item.setGravity(Gravity.CENTER);
							// Positions past the array, 10 and 11 in the example, still get an
							// empty cell, so the last row keeps four equal columns.
							if (count < ja.length()) {
								item.setPadding(10, 10, 10, 10);
								item.setBackgroundResource(R.drawable.skill_bg);
								SmartImageView image = new SmartImageView(this);
								image.setLayoutParams(new LinearLayout.LayoutParams(
										imgw - 20, imgw - 20, 1));
								JSONObject jobj = ja.getJSONObject(count);
								image.setImageUrl(jobj.getString("icon"));
								item.addView(image);
								TextView textView = new TextView(this);
								textView.setGravity(Gravity.CENTER);
								textView.setText(ja.getJSONObject(count).getString("name"));
								textView.setSingleLine(true);
								item.addView(textView);
								// The tag holds the array index that onClick reads; empty cells
								// get neither a tag nor a listener.
								item.setTag(count);
								item.setOnClickListener(this);
							}
							row.addView(item);
						}
						content.addView(row);
					}
				}
			} catch (JSONException e) {
				// A JSON error is printed and drawing stops, keeping any rows already added.
				e.printStackTrace();
			}
		}
	}

	private void fetchSkills() {
		new Thread(new SkillActivityLoader(this)).start();
	}

	@Override
	public void onClick(View v) {
		if(v.getTag() != null) {
			Intent intent = new Intent(this, SkillDetailActivity.class);
			// The detail screen counts from 1.
			intent.putExtra("id", (Integer)v.getTag() + 1);
			startActivity(intent);
			overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_skill);
		handler = new Handler();
		findViewById(R.id.activity_back).setOnClickListener(new SkillFinishListener(this));
		showSkills();
		// Offline, the cached grid stays and no dialog or fetch starts.
		if (NetworkUtil.checkNetwork(this) == 0) {
			Toast.makeText(this, getString(R.string.no_network), Toast.LENGTH_LONG).show();
			return;
		}
		// The dialog appears only when the cache gave nothing to show.
		if (!hasData) {
			loadingDialog = new ProgressDialog(this);
			loadingDialog.setCancelable(false);
			loadingDialog.setMessage(getString(R.string.loading_data));
			loadingDialog.show();
		}
		fetchSkills();
	}

	@Override
	public void onPause() {
		super.onPause();
		StatService.onPageEnd(this, "工具-技能列表");
	}

	@Override
	public void onResume() {
		super.onResume();
		StatService.onPageStart(this, "工具-技能列表");
	}

}
