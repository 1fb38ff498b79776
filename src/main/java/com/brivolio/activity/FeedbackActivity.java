/*
 * A feedback form: it checks for non-empty text and a network connection, appends the Android
 * release, brand, model and app version code to the text, and sends it from a background thread.
 * onResume and onPause report the start and end of this page to StatService.
 */
package com.brivolio.activity;

import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.EditText;
import android.widget.Toast;

import com.baidu.mobstat.StatService;
import com.brivolio.android.loltools.R;
import com.brivolio.util.BackKeyActivity;

public class FeedbackActivity extends BackKeyActivity {

	FeedbackHandler feedbackHelper;

	private void submitFeedback() {
		EditText content = (EditText) findViewById(R.id.feed_con);
		EditText contact = (EditText) findViewById(R.id.feed_concat);
		String feedContent = content.getText().toString().trim();
		String feedContact = contact.getText().toString().trim();

		// The text is trimmed first, so input made only of spaces is rejected too.
		if (feedContent.equals("")) {
			Toast.makeText(FeedbackActivity.this, getString(R.string.no_feed_content), Toast.LENGTH_SHORT).show();
		} else {
			// A network type of 0 is treated as no connection, and nothing is sent.
			if (NetworkUtil.getNetworkType(this) == 0) {
				Toast.makeText(this, getString(R.string.no_network), Toast.LENGTH_SHORT).show();
			} else {
				// Stays 0 if the package lookup fails, and 0 is what is then sent.
				int version = 0;
				try {
					PackageInfo pi = getPackageManager().getPackageInfo(getPackageName(), 0);
					version = pi.versionCode;
				} catch (PackageManager.NameNotFoundException e) {
					e.printStackTrace();
				}
				// The submit button is disabled before the thread starts, so a second tap cannot
				// start a second submission.
				findViewById(R.id.feedback_submit).setEnabled(false);
				String android_version = Build.VERSION.RELEASE;
				String android_brand = Build.BRAND;
				String android_model = Build.MODEL;
				// For example, release "9", brand "brandA", model "m1" and version 12 give "
				// --info(9;brandA;m1;12)".
				String info = " --info(" + android_version + ";" + android_brand + ";" + android_model + ";" + version + ")";
				// Colons are removed only from the user's text, for example "a:b" becomes "ab",
				// and the info suffix is appended afterwards.
				String fbcontent = feedContent.replace(":", "") + info;
				Thread submitThread = new Thread(new SubmitFeedbackTask(this, fbcontent, feedContact));
				submitThread.start();
			}
		}
	}

	public void eventListen(View v) {
		switch (v.getId()) {
		case R.id.activity_back:
			finish();
			// Closing plays the slide-out animation.
			overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
			break;
		case R.id.feedback_submit:
			submitFeedback();
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_feedback);
		feedbackHelper = new FeedbackHandler(this);
	}

	@Override
	public void onPause() {
		super.onPause();
		StatService.onPageEnd(this, "意见反馈");
	}

	@Override
	public void onResume() {
		super.onResume();
		StatService.onPageStart(this, "意见反馈");
	}
}
