package com.brivolio.util;

import android.app.Activity;
import android.view.KeyEvent;

import com.brivolio.android.loltools.R;

public class BackKeyActivity extends Activity {

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		switch (keyCode) {
		case KeyEvent.KEYCODE_BACK:
			// The slide animation must be set right after finish() to apply to this exit.
			BackKeyActivity.this.finish();
			BackKeyActivity.this.overridePendingTransition(
					R.anim.slide_in_left, R.anim.slide_out_right);
			break;
		default:
			// Other keys (volume and the like) go on to the default Activity handling.
			return super.onKeyDown(keyCode, event);
		}
		return true;
	}

}
