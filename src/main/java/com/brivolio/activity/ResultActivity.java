/*
 * Drives a two-tab screen. Tab 0 shows a bound account's record in a WebView, using a URL built
 * from the bind_name and bind_where values in the "setting" preferences, or it inflates a bind
 * prompt when the "binded" flag is false. Tab 1 lists followed entries and can refresh them on
 * background threads; each entry comes from its own preferences file named in the comma-separated
 * care_list. The bindTabLoaded and careTabLoaded flags stop each tab from rebuilding on every
 * switch. onResume clears or bypasses them when binding, the needrefresh flag or the static
 * addingCare flag show that stored data changed.
 */
package com.brivolio.activity;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.Toast;

import com.baidu.mobstat.StatService;
import com.brivolio.android.loltools.R;
import com.brivolio.util.BackKeyActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ResultActivity extends BackKeyActivity {
	/**
	 * Set by refreshCare; while it is true, the refresh button on tab 1 starts no new round of
	 * checks.
	 */
	boolean refreshing;
	/**
	 * True once tab 0 has shown the prompt or started loading the page; after that, showTab(0,
	 * false) only switches views.
	 */
	private boolean bindTabLoaded;
	private boolean careTabLoaded;
	/**
	 * Holds the last "binded" value read; onResume compares against it to see whether binding
	 * changed while the user was away.
	 */
	private boolean bound;
	/**
	 * One map per followed entry, with the keys level, icon, totalScore, name, where, whereName,
	 * fresh and res; it is rebuilt whenever tab 1 loads.
	 */
	List<Map<String, String>> careList;
	WebView webView;
	ProgressBar progressBar;
	Handler handler;
	CareListAdapter careAdapter;
	/**
	 * 0 for the bind tab and 1 for the care tab; it decides what the refresh button and onResume
	 * reload.
	 */
	private int currentTab;
	/**
	 * Static, so the value outlives this instance. It is set before GetResultActivity is opened
	 * from add_care, so that onResume rebuilds the care list on return.
	 */
	static boolean addingCare;

	/**
	 * Needs a network and a non-empty, already displayed list; otherwise it returns before setting
	 * refreshing.
	 */
	private void refreshCare() {
		if (NetworkUtil.checkNetwork(this) == 0) {
			Toast.makeText(this, R.string.no_network, Toast.LENGTH_LONG).show();
			return;
		}
		if (careAdapter == null || careList == null || careList.size() == 0) {
			return;
		}
		refreshing = true;
		// reset the refreshing state after 30 seconds
		new Handler().postDelayed(new ResetLoadingRunnable(this), 1000 * 30);
		if (this.handler == null) {
			this.handler = new Handler();
		}
		// Marks each entry fresh "1" and starts one thread per entry with its list index, name and
		// where, so three entries start three threads.
		for (int i = 0; i < careList.size(); i++) {
			careList.get(i).put("fresh", "1");
			new Thread(new CheckDataRunnable(this, i, careList.get(i).get("name"), careList.get(i)
					.get("where"))).start();
		}
		// Redraws the list so that the fresh flags set above show.
		careAdapter.notifyDataSetChanged();
	}

	/**
	 * Switches the tab header, buttons and content panes first, then loads the tab's data unless
	 * it is already loaded. refresh forces a reload of tab 0 only; tab 1 reloads only after
	 * careTabLoaded is cleared.
	 */
	private void showTab(int tab, boolean refresh) {
		if (tab == 0) {
			findViewById(R.id.bind).setBackgroundResource(R.drawable.left_focus);
			findViewById(R.id.care).setBackgroundResource(R.drawable.right);
			findViewById(R.id.add_care).setVisibility(View.GONE);
			findViewById(R.id.search_result).setVisibility(View.VISIBLE);
			findViewById(R.id.bind_content).setVisibility(View.VISIBLE);
			findViewById(R.id.care_content).setVisibility(View.GONE);
			if (bindTabLoaded && !refresh) {
				return;
			}
			bound = getSharedPreferences("setting", MODE_PRIVATE).getBoolean("binded", false);
			// When not bound, inflate the prompt into bind_content unless a refresh finds it already
			// there, and mark the tab loaded, so the prompt is not inflated twice.
			if (!bound) {
				FrameLayout container = (FrameLayout) findViewById(R.id.bind_content);
				if (findViewById(R.id.scrollView) == null) {
					getLayoutInflater().inflate(R.layout.inflate_result_no, container);
				}
				ImageView bind = (ImageView) findViewById(R.id.no_binded);
				bind.setOnClickListener(new BindClickListener(this));
				bindTabLoaded = true;
				return;
			}
			// The network check comes after the prompt branch, so an unbound user sees the prompt
			// even when offline.
			if (NetworkUtil.checkNetwork(this) == 0) {
				Toast.makeText(this, R.string.no_network, Toast.LENGTH_LONG).show();
				return;
			}
			// When the prompt was never inflated, findViewById returns null here, and the
			// resulting exception is caught and logged.
			try {
				findViewById(R.id.scrollView).setVisibility(View.GONE);
			} catch (Exception e) {
				Log.i("aa", "I know here");
			}
			webView = (WebView) findViewById(R.id.webView);
			progressBar = (ProgressBar) findViewById(R.id.pb);
			progressBar.setVisibility(View.VISIBLE);
			// Each load starts the progress at 0 on a 0 to 100 scale.
			progressBar.setMax(100);
			progressBar.setProgress(0);
			WebSettings webSettings = webView.getSettings();
			webSettings.setJavaScriptEnabled(true);
			webView.setWebViewClient(new ResultWebViewClient(this));
			webView.setWebChromeClient(new ResultWebChromeClient(this));
			String bind_where = getSharedPreferences("setting", MODE_PRIVATE)
					.getString("bind_where", "");
			String bind_name = getSharedPreferences("setting", MODE_PRIVATE).getString("bind_name",
					"");
			// With a missing name or where, nothing loads and bindTabLoaded stays false, so the
			// next showTab(0, ...) tries again.
			if ("".equals(bind_name) || "".equals(bind_where)) {
				return;
			}
			Log.i("aa", "urlas=" + NetworkUtil.buildBindUrl(this, bind_name, bind_where));
			webView.loadUrl(NetworkUtil.buildBindUrl(this, bind_name, bind_where));
			bindTabLoaded = true;
		} else if (tab == 1) {

			findViewById(R.id.bind).setBackgroundResource(R.drawable.left);
			findViewById(R.id.care).setBackgroundResource(R.drawable.right_focus);

			findViewById(R.id.add_care).setVisibility(View.VISIBLE);
			findViewById(R.id.search_result).setVisibility(View.GONE);
			findViewById(R.id.bind_content).setVisibility(View.GONE);
			findViewById(R.id.care_content).setVisibility(View.VISIBLE);
			if (careTabLoaded) {
				return;
			}
			// care_list names preference files, so "a,b" yields two entries read from the files
			// "a" and "b".
			String cares = getSharedPreferences("setting", MODE_PRIVATE).getString("care_list", "");
			if (cares == null || "".equals(cares.trim())) {
				// When a list that was shown before has been emptied in preferences, the old
				// entries are cleared before the empty image replaces the list.
				if ("".equals(cares.trim()) && careList != null && careList.size() > 0
						&& careAdapter != null) {
					careList.clear();
					ListView listView = (ListView) findViewById(R.id.list_view);
					listView.setAdapter(careAdapter);
					careAdapter = null;
					findViewById(R.id.no_care_img).setVisibility(View.VISIBLE);
					findViewById(R.id.list_view).setVisibility(View.GONE);
				} else {
					findViewById(R.id.no_care_img).setVisibility(View.VISIBLE);
					findViewById(R.id.list_view).setVisibility(View.GONE);
				}
				careTabLoaded = true;
				return;
			}
			String[] careKeys = cares.split(",");
			careList = new ArrayList<Map<String, String>>();
			for (int i = 0; i < careKeys.length; i++) {
				Map<String, String> item = new HashMap<String, String>();
				SharedPreferences sharedPrefs = getSharedPreferences(careKeys[i], MODE_PRIVATE);
				// Missing values default to level 1 and totalScore 0. An icon id of 0 gives an
				// empty icon; any other id is formatted into the img_url string.
				item.put("level", String.valueOf(sharedPrefs.getInt("level", 1)));
				item.put("icon", sharedPrefs.getInt("icon", 0) == 0 ? "" : getString(R.string.img_url, sharedPrefs.getInt("icon", 0)));
				item.put("totalScore", String.valueOf(sharedPrefs.getInt("totalScore", 0)));
				if (!"".equals(sharedPrefs.getString("tier", ""))) {
					String tier = String.valueOf(sharedPrefs.getString("tier", ""))
							+ (sharedPrefs.getInt("rank", 0) == 0 ? "" : sharedPrefs.getInt("rank", 1));
				}
				item.put("name", sharedPrefs.getString("name", ""));
				item.put("where", sharedPrefs.getString("where", ""));
				// Joins both stored values with a space, so where "X" and whereName "Y" give "X
				// Y".
				item.put("whereName", sharedPrefs.getString("where", "") + " "+sharedPrefs.getString("whereName", ""));
				// "0" means no refresh is running for this entry; refreshCare sets it to "1".
				item.put("fresh", "0");
				item.put("res", sharedPrefs.getString("tierDesc", ""));
				careList.add(item);
			}
			if (careList.size() > 0) {
				findViewById(R.id.no_care_img).setVisibility(View.GONE);
				ListView listView = (ListView) findViewById(R.id.list_view);
				listView.setVisibility(View.VISIBLE);
				this.careAdapter = new CareListAdapter(this);
				listView.setAdapter(careAdapter);
				listView.setOnItemClickListener(new CareItemClickListener(this));
			}
			careTabLoaded = true;
		}
	}

	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.refresh:
			if (NetworkUtil.checkNetwork(this) == 0) {
				Toast.makeText(this, getString(R.string.no_network), Toast.LENGTH_LONG).show();
				return;
			}
			// On tab 0 the refresh reloads the web page even when it is already loaded; on tab 1
			// it is ignored while a refresh runs.
			if (currentTab == 0) {
				showTab(currentTab, true);
			} else if (currentTab == 1 && !refreshing) {
				refreshCare();
			}
			break;
		case R.id.bind:
			addingCare = false;
			currentTab = 0;
			showTab(0, false);
			break;
		case R.id.care:
			// A tap on the care tab clears careTabLoaded, so the list is always rebuilt from
			// preferences.
			addingCare = true;
			if (addingCare) {
				addingCare = false;
				careTabLoaded = false;
				currentTab = 1;
				showTab(currentTab, true);
				return;
			}
			currentTab = 1;
			showTab(1, false);
			break;
		case R.id.search_result:
			startActivity(new Intent(ResultActivity.this, GetResultActivity.class).putExtra(
					"search", true));
			overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
			break;
		case R.id.add_care:
			addingCare = true;
			startActivity(new Intent(ResultActivity.this, GetResultActivity.class));
			overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
			break;
		case R.id.binding:
			startActivity(new Intent(ResultActivity.this, BindActivity.class).putExtra("info", true));
			overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
			break;
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_result);
		if (handler == null) {
			this.handler = new Handler();
		}
		// The "showed" extra picks the opening tab and defaults to 0.
		int showed = getIntent().getIntExtra("showed", 0);
		currentTab = showed;
		showTab(showed, false);
	}

	@Override
	public void onResume() {
		super.onResume();
		// Only on tab 0: a change in the binded flag, such as false to true after binding
		// elsewhere, reloads the tab.
		if (currentTab == 0) {
			boolean oldBound = bound;
			bound = getSharedPreferences("setting", MODE_PRIVATE).getBoolean("binded", false);
			if (oldBound != bound) {
				showTab(currentTab, true);
			}
		}
		// needrefresh is a one-shot flag: switch to tab 0 and reload it, then clear it.
		boolean needrefresh = getSharedPreferences("setting", MODE_PRIVATE).getBoolean("needrefresh", false);
		if (needrefresh) {
			currentTab = 0;
			showTab(0, true);
			getSharedPreferences("setting", MODE_PRIVATE).edit().putBoolean("needrefresh", false).commit();
		}
		if (currentTab == 1) {
			// Returning from the add flow clears the flag and rebuilds the care list, so a new
			// entry appears.
			if (addingCare) {
				addingCare = false;
				careTabLoaded = false;
				Log.i("aa", "guanzhu hou here showed=" + currentTab);
				showTab(currentTab, true);
			}
		}
		// Forwards resume and pause to the WebView, which is set only once tab 0 reaches its
		// loading step.
		if (webView != null) {
			webView.onResume();
		}
		// Starts page-time tracking for this screen; onPause ends it under the same page name.
		StatService.onPageStart(this, "战绩查询");
	}

	@Override
	public void onPause() {
		super.onPause();
		StatService.onPageEnd(this, "战绩查询");
		if (webView != null) {
			webView.onPause();
		}
	}

}
