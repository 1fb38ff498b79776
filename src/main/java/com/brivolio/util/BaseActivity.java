/*
 * finish() comes before overridePendingTransition so the slide replaces the default exit
 * animation. A subclass that overrides onBackPressed keeps this exit only by calling super.
 */
package com.brivolio.util;

import android.app.Activity;

import com.brivolio.android.loltools.R;

/**
 * Base of the plain screens; BACK reaches onBackPressed (subclasses may walk web history first)
 * and leaves with the same slide as BackKeyActivity.
 */
public class BaseActivity extends Activity {

	@Override
	public void onBackPressed() {
		finish();
		overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
	}
}
