/*
 * Skill list screen that fills a grid from a cached JSON file, then refreshes it from the network.
 * onCreate installs the back listener and calls loadSkillsFromCache, which sets skills and
 * dataLoaded. When online it starts SkillDataLoader on a new thread and shows a non-cancelable
 * loading dialog only if the cache gave nothing. Tapping a grid cell whose tag holds an Integer id
 * opens SkillDetailActivity with that id.
 */
package com.brivolio.activity;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.Window;
import android.widget.GridView;
import android.widget.Toast;

import com.baidu.mobstat.StatService;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.brivolio.android.loltools.R;
import com.brivolio.entity.ZhsSkill;
import com.brivolio.util.BackKeyActivity;

import java.io.File;
import java.io.IOException;
import java.lang.reflect.Type;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class CopyOfSkillActivity extends BackKeyActivity implements
		View.OnClickListener {
	Handler handler;
	private GridView skillGrid;
	List<ZhsSkill> skills;
	ProgressDialog loadingDialog;
	boolean dataLoaded;
	/**
	 * Reads "skill_data" under the storage path's "data" directory, takes its "result" array and
	 * lets Gson turn it into ZhsSkill objects. A missing path or file, empty content or bad JSON
	 * leave skills unset and dataLoaded false.
	 */
	final void loadSkillsFromCache() {
		skillGrid = (GridView) findViewById(R.id.data_skill_grid);
		String path = NetworkUtil.getStoragePath(this, "data");
		if (!"".equals(path)) {
			File file = new File(path + "skill_data");
			if (file.exists()) {
				String content = "";
				try {
					content = NetworkUtil.readFileToString(file);
				} catch (IOException e) {
					e.printStackTrace();
				}
				if (content != null && !"".equals(content)) {
					try {
						JSONObject json = new JSONObject(content);
						JSONArray array = json.getJSONArray("result");
						// dataLoaded is set only when the array has entries, so an empty cached
						// list still triggers the loading dialog.
						if (array != null && array.length() > 0) {
							dataLoaded = true;
							Gson gson = new Gson();
							Type type = new TypeToken<List<ZhsSkill>>() {
							}.getType();
							skills = gson.fromJson(array.toString(), type);
							skillGrid.setAdapter(new SkillGridAdapter(this));
						}
					} catch (JSONException e) {
						e.printStackTrace();
					}
				}
			}
		}
	}

	private void fetchSkills() {
		new Thread(new SkillDataLoader(this)).start();
	}

	@Override
	public void onClick(View view) {
		// Cells without a tag are ignored; a non-Integer tag would fail the cast.
		if (view.getTag() != null) {
			Intent intent = new Intent(this, SkillDetailActivity.class);
			intent.putExtra("id", (Integer) view.getTag());
			this.startActivity(intent);
			this.overridePendingTransition(R.anim.slide_in_right,R.anim.slide_out_left);
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_skill);
		handler = new Handler();
		findViewById(R.id.activity_back).setOnClickListener(
				new SkillBackClickListener(this));
		loadSkillsFromCache();
		boolean network = NetworkUtil.getNetworkType(this) != 0;
		if (!network) {
			Toast.makeText(this, getString(R.string.no_network),
					Toast.LENGTH_LONG).show();
		} else {
			// A full cache shows the grid at once, and the network fetch runs either way.
			if (!dataLoaded) {
				loadingDialog = new ProgressDialog(this);
				loadingDialog.setCancelable(false);
				loadingDialog.setMessage(getString(R.string.loading_data));
				loadingDialog.show();
			}
			fetchSkills();
		}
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
