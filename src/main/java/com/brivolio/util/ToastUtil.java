/*
 * Keeps one Toast for the whole process; later calls change its text and duration and show it
 * again, and cancel hides it.
 */
package com.brivolio.util;

import android.content.Context;
import android.widget.Toast;

/** One reusable toast; cancel() hides it when a screen goes away. */
public class ToastUtil {
	private static Toast toast;

	public static void show(Context context, CharSequence text, int duration) {
		if (toast == null) {
			// Built on the application context because the static toast outlives the screen that
			// first asked for it.
			toast = Toast.makeText(context.getApplicationContext(), text, duration);
		} else {
			toast.setText(text);
			toast.setDuration(duration);
		}
		toast.show();
	}

	public static void cancel() {
		if (toast != null) {
			toast.cancel();
		}
	}
}
