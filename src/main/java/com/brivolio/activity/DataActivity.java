/*
 * A hub screen whose onClick dispatches on the tapped view's id. Most ids open an in-app screen
 * with a right-to-left slide animation. Two ids first check whether a separate app package is
 * installed: if it is, they launch its entry activity directly; if not, they open a web page in
 * the browser. onResume and onPause bracket each visit with StatService page start and end calls
 * that use the same page name.
 */
package com.brivolio.activity;

import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;

import com.baidu.mobstat.StatService;
import com.brivolio.android.loltools.R;
import com.brivolio.util.BackKeyActivity;

public class DataActivity extends BackKeyActivity {
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_data_no_news);
	}

	@Override
	public void onResume() {
		super.onResume();
		// The page name must be the same string passed to onPageEnd in onPause, so the two calls
		// pair up.
		StatService.onPageStart(this, "资料首页");
	}

	@Override
	public void onPause() {
		super.onPause();
		StatService.onPageEnd(this, "资料首页");
	}

	public void onClick(View v) {
		// The runnable is queued rather than run inline, so it executes only after this method
		// returns and after whichever startActivity below has been issued.
		new Handler().post(new DataActivityTransitionRunnable(DataActivity.this));
		switch (v.getId()) {
		case R.id.gonglue:
			startActivity(new Intent(DataActivity.this, GonglueListActivity.class));
			// overridePendingTransition has to come right after startActivity to apply to the
			// transition that call starts.
			overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
			break;
		case R.id.good:
			startActivity(new Intent(DataActivity.this, GoodsListActivity.class));
			overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
			break;
		case R.id.skill:
			startActivity(new Intent(DataActivity.this, CopyOfSkillActivity.class));
			overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
			break;
		case R.id.fuwen:
			startActivity(new Intent(DataActivity.this, FuwenActivity.class));
			overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
			break;
		case R.id.tianfu:
			startActivity(new Intent(DataActivity.this, Tianfu_Activity2.class));
			overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
			break;
		case R.id.live:
			startActivity(new Intent(DataActivity.this, LiveActivity.class));
			overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
			break;
		case R.id.lol:
			// null serves as the "not installed" marker tested after the lookup.
			PackageInfo lolApp = null;
			try {
				// If the package is not installed, getPackageInfo throws NameNotFoundException and
				// lolApp stays null, which selects the browser branch.
				lolApp = getPackageManager().getPackageInfo("com.brivolio.android.lol", 0);
			} catch (PackageManager.NameNotFoundException e) {
				e.printStackTrace();
			}
			if (lolApp == null) {
				// App not installed: open its page in the browser
				try {
					 // Any exception, such as no activity being able to handle ACTION_VIEW, is
					 // swallowed, so the tap simply does nothing.
					 startActivity(new Intent(
							 Intent.ACTION_VIEW,
							 Uri.parse("http://videosite.example/detail/lolvideo")));
					 overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
				} catch (Exception e) {
				}
			} else {
				// An explicit component targets one named activity in the other package; if that
				// class is missing or not launchable, startActivity throws and the empty catch
				// ignores it. This branch sets no slide animation.
				ComponentName component = new ComponentName(
						"com.brivolio.android.lol",
						"com.brivolio.android.lol.StartActivity");
				try {
					Intent launch = new Intent();
					launch.setComponent(component);
					startActivity(launch);
				} catch (Exception e) {
				}
			}
			break;
		case R.id.syx:
			// Same install check and browser fallback as the case above, for a different package
			// and entry activity.
			PackageInfo syxApp = null;
			try {
				syxApp = getPackageManager().getPackageInfo(
						"air.com.meng52.lol.android.idp", 0);
			} catch (PackageManager.NameNotFoundException e) {
				e.printStackTrace();
			}
			if (syxApp == null) {
				// App not installed: open its page in the browser
				try {
					 startActivity(new Intent(
							 Intent.ACTION_VIEW,
							 Uri.parse("http://www.videosite.example/detail/game-syx")));
					 overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
				} catch (Exception e) {
				}
			} else {
				ComponentName component = new ComponentName(
						"air.com.meng52.lol.android.idp",
						"air.com.meng52.lol.android.idp.AppEntry");
				try {
					Intent launch = new Intent();
					launch.setComponent(component);
					startActivity(launch);
				} catch (Exception e) {
				}
			}
			break;
		case R.id.yaoyiyao:
			startActivity(new Intent(DataActivity.this, RockActivity.class));
			overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
			break;
		}
	}
}
