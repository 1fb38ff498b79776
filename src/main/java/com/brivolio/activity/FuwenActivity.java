/*
 * A list of runes for one type and tier. loadData fills items from a cached JSON file and, when
 * asked, starts a background download. The tier and type dialogs change level and type, which
 * together choose both the cache file name and the download parameters. onResume and onPause
 * report the start and end of this page to StatService.
 */
package com.brivolio.activity;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.Window;
import android.widget.ListView;
import android.widget.Toast;

import com.baidu.mobstat.StatService;
import com.brivolio.android.loltools.R;
import com.brivolio.util.BackKeyActivity;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONObject;

public class FuwenActivity extends BackKeyActivity {

	/**
	 * Created and shown only when a forced update finds no cached rows.
	 */
	ProgressDialog loadingDialog;
	/**
	 * The tier is one of 3, 2 or another value shown as tier one; the type is one of the four
	 * values offered in the type dialog.
	 */
	int level = 3;
	String type = "mark";
	AlertDialog typeDialog;

	/**
	 * Each row holds the keys "name", "icon" and "description", copied from one entry of the
	 * cached "result" array.
	 */
	ArrayList<HashMap<String, String>> items = new ArrayList<HashMap<String, String>>();

	Handler handler = new Handler();

	private void downloadData(String type, int level) {
		new Thread(new FuwenFetchTask(this, type, level)).start();
	}

	/**
	 * With type "mark" and level 3, the cache file is appPath + "fuwen_mark_3". An empty data path
	 * skips the cache entirely.
	 */
	final void loadData(boolean forceUpdate) {
		String jsonString = null;

		String appPath = NetworkUtil.getDataPath(this, "data");
		if (!"".equals(appPath)) {
			File jsonFile = new File(appPath + "fuwen_" + type + "_" + level);
			if (jsonFile.exists()) {
				try {
					jsonString = NetworkUtil.readFile(jsonFile);
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}

		if (jsonString != null && !"".equals(jsonString)) {
			try {
				JSONObject jsonObject = new JSONObject(jsonString);
				JSONArray item_array = jsonObject.getJSONArray("result");
				// items is cleared only when the new array has entries, so an empty result keeps
				// the previous rows.
				if (item_array != null && item_array.length() > 0) {
					items.clear();
					for (int i = 0, n = item_array.length(); i < n; i++) {
						JSONObject entry = item_array.getJSONObject(i);
						HashMap<String, String> item = new HashMap<String, String>();

						item.put("name", entry.getString("name"));
						item.put("icon", entry.getString("icon"));
						item.put("description", entry.getString("description"));

						items.add(item);
					}
					if (items.size() > 0) {
						ListView listView = (ListView) findViewById(R.id.list_view);
						listView.setAdapter(new FuwenListAdapter(this));
					}
				}
			} catch (Exception e) {
			}
		}

		if (forceUpdate) {
			// The download is skipped only when there is no network and nothing was cached; the
			// blocking dialog appears only when nothing was cached.
			if (NetworkUtil.getNetworkType(this) == 0 && items.size() == 0) {
				Toast.makeText(this, getString(R.string.no_network), Toast.LENGTH_LONG).show();
			} else {
				if (items.size() == 0) {
					loadingDialog = new ProgressDialog(this);
					loadingDialog.setCancelable(false);
					loadingDialog.setMessage(getString(R.string.loading_data));
					loadingDialog.show();
				}
				downloadData(type, level);
			}
		}
	}

	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.activity_back:
			finish();
			overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
			break;

		case R.id.level:
			// Maps the tier to the dialog index: 3 gives 0, 2 gives 1 and anything else gives 2,
			// matching the order of levels.
			int chooseLevel = 3;
			if (level == 3) {
				chooseLevel = 0;
			} else if (level == 2) {
				chooseLevel = 1;
			} else {
				chooseLevel = 2;
			}
			String levels[] = { "三级符文", "二级符文", "一级符文" };
			typeDialog = new AlertDialog.Builder(this).setSingleChoiceItems(levels, chooseLevel, new FuwenTierSelectListener(this))
					.setNegativeButton(R.string.cancle, null).show();
			break;

		case R.id.type:
			String values[] = new String[] { "mark", "seal", "glyph", "quintessence" };
			String names[] = new String[] { "印记", "符印", "雕文", "精华" };
			// Starts at 4, one past the last index, and stays there if type is not one of values.
			chooseLevel = values.length;
			for (int i = 0, n = values.length; i < n; i++) {
				if (values[i].equals(type)) {
					chooseLevel = i;
					break;
				}
			}
			typeDialog = new AlertDialog.Builder(this).setSingleChoiceItems(names, chooseLevel, new FuwenTagSelectListener(this, values))
					.setNegativeButton(R.string.cancle, null).show();
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_fuwen);
		// The cache is shown first and a download always follows, unless the device is offline and
		// nothing is cached.
		loadData(true);
	}

	@Override
	public void onPause() {
		super.onPause();
		StatService.onPageEnd(this, "工具-符文");
	}

	@Override
	public void onResume() {
		super.onResume();
		StatService.onPageStart(this, "工具-符文");
	}
}
