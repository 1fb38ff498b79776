/*
 * Shows the installed version and, when a network is present, runs VersionCheckTask on a new
 * background thread; with no network it shows only a toast.
 */
package com.brivolio.activity;

import android.os.Bundle;
import android.os.Handler;
import android.view.Window;
import android.widget.TextView;
import android.widget.Toast;

import com.baidu.mobstat.StatService;
import com.brivolio.android.loltools.R;
import com.brivolio.util.BackKeyActivity;

/**
 * 版本更新页面<br>
 * 有网络时启动检查版本的线程<br>
 */
public class UpdateInfoActivity extends BackKeyActivity {

	/**
	 * Created with the activity on the UI thread, so runnables posted to it run there.
	 */
	Handler handler = new Handler();
	/**
	 * Starts as "no update" and stays so unless other code changes it.
	 */
	String updateStatus = "无更新";
	boolean updateAvailable;
	Runnable updateRunnable = new UpdateViewRunnable(this);

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		this.setContentView(R.layout.activity_update);
		this.findViewById(R.id.activity_back).setOnClickListener(new UpdateCloseListener(this));
		TextView version_text = (TextView) findViewById(R.id.version_text);
		// Concatenation turns the version into a String before setText shows it.
		version_text.setText(NetworkUtil.getVersion(this)+"");
		// A network type of 0 counts as no connection, and then no version check runs.
		if (NetworkUtil.getNetworkType(UpdateInfoActivity.this) == 0) {
			Toast.makeText(this, getString(R.string.no_network),
					Toast.LENGTH_LONG).show();
		} else {
			new Thread(new VersionCheckTask(this)).start();
		}

	}

	/**
	 * 百度统计
	 */
	@Override
	public void onPause() {
		super.onPause();
		StatService.onPageEnd(this, "更新页");
	}

	@Override
	public void onResume() {
		super.onResume();
		StatService.onPageStart(this, "更新页");
	}
}
