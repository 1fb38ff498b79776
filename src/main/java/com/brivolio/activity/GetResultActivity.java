/*
 * A query screen with three modes taken from intent extras: search, which opens a web page for the
 * query; record lookup; and adding a player to the follow list. onCreate loads the area list on a
 * background thread, and populateAreaSpinner shows it in the spinner. submitQuery checks the name,
 * the area and the network before acting: it either opens the web page or starts CheckBindTask.
 * onResume and onPause report the start and end of this page to StatService.
 */
package com.brivolio.activity;

import android.app.ProgressDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.baidu.mobstat.StatService;
import com.brivolio.android.loltools.R;
import com.brivolio.util.BackKeyActivity;

public class GetResultActivity extends BackKeyActivity {

	boolean isInfoQuery;
	private boolean isSearch;
	/**
	 * Stays -1 until the spinner listener sets an index; it indexes areaCodes, which runs parallel
	 * to areaNames.
	 */
	int selectedIndex = -1;
	String queryName, areaName, areaNameEn;
	String[] areaNames, areaCodes;
	ProgressDialog progressDialog;
	Intent intent;
	Handler handler = new Handler();
	private Spinner areaSpinner;

	private void submitQuery() {
		EditText editText = (EditText) findViewById(R.id.edit_text);
		// 隐藏软键盘
		InputMethodManager imm = (InputMethodManager) this.getSystemService(INPUT_METHOD_SERVICE);
		imm.hideSoftInputFromWindow(editText.getWindowToken(), 0);

		queryName = editText.getText().toString();
		if (queryName == null || "".equals(queryName)) {
			Toast.makeText(this, "请输入召唤师名称", Toast.LENGTH_SHORT).show();
			return;
		}
		// With no area selected, the method returns without any message.
		areaName = selectedIndex == -1 ? null : areaCodes[selectedIndex];
		if (selectedIndex == -1 || areaName == null || "".equals(areaName)) {
			return;
		}

		if (NetworkUtil.getNetworkType(this) == 0) {
			Toast.makeText(this, R.string.no_network, Toast.LENGTH_SHORT).show();
			return;
		}

		if (isSearch) {
			Intent searchIntent = new Intent(this, CommonWebViewActivity.class);
			searchIntent.putExtra("url", NetworkUtil.getQueryUrl(this, queryName, areaName));
			startActivity(searchIntent);
			overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
		} else {
			if (!isInfoQuery) {
				SharedPreferences setting = getSharedPreferences("setting", MODE_PRIVATE);
				String caring = setting.getString("care_list", "");
				// A plain substring search of care_list. For example, name "Foo" with area code
				// "x1" is rejected if "check_Foo_x1" appears anywhere in the list.
				if (caring.indexOf("check_" + queryName + "_" + areaName) != -1) {
					Toast.makeText(this, R.string.care_fail_repeat, Toast.LENGTH_SHORT).show();
					return;
				}
			}
			// The loading overlay is shown before CheckBindTask starts.
			this.findViewById(R.id.over_loading).setVisibility(View.VISIBLE);
			new Thread(new CheckBindTask(this)).start();
		}
	}

	private void loadAreas() {
		new Thread(new FetchServerListTask(this)).start();
	}

	/**
	 * Expects areaNames to be filled already. It dismisses the progress dialog opened in onCreate
	 * and then fills the spinner.
	 */
	final void populateAreaSpinner() {
		if (progressDialog != null) {
			progressDialog.dismiss();
			progressDialog = null;
		}
		areaSpinner = (Spinner) findViewById(R.id.spinner);
		ArrayAdapter<String> adapter = new ArrayAdapter<String>(this, android.R.layout.simple_expandable_list_item_1, areaNames);
		areaSpinner.setAdapter(adapter);
		areaSpinner.setOnItemSelectedListener(new GetResultSpinnerListener(this));
	}

	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.activity_back:
			finish();
			overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
			break;
		case R.id.submit:
			submitQuery();
			break;
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_get_result);
		intent = getIntent();
		isInfoQuery = getIntent().getBooleanExtra("info", false);
		isSearch = getIntent().getBooleanExtra("search", false);

		TextView title = (TextView) findViewById(R.id.title);
		// Search takes priority over record lookup for the title. Only the follow mode gets the
		// "caring" button background.
		title.setText(isSearch ? "查询" : (isInfoQuery ? "战绩查询" : "添加新关注"));
		Button submit = (Button) findViewById(R.id.submit);
		submit.setText(isInfoQuery || isSearch ? "查询" : "关注");
		submit.setBackgroundResource(isInfoQuery ? R.drawable.binding : (isSearch ? R.drawable.binding : R.drawable.caring));

		// When offline, the area list is never loaded, so selectedIndex stays -1 and submitQuery
		// returns before the network check.
		if (NetworkUtil.getNetworkType(this) == 0) {
			Toast.makeText(this, getString(R.string.no_network), Toast.LENGTH_LONG).show();
		} else {
			progressDialog = new ProgressDialog(this);
			progressDialog.setMessage("加载中...");
			progressDialog.show();
			loadAreas();
		}
	}

	@Override
	public void onPause() {
		super.onPause();
		StatService.onPageEnd(this, "查询页");
	}

	@Override
	public void onResume() {
		super.onResume();
		StatService.onPageStart(this, "查询页");
	}
}
