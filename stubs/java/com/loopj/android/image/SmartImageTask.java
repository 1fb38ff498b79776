// Stand-in for android-smart-image-view's SmartImageTask; only its completion callback type is used.
package com.loopj.android.image;

public class SmartImageTask {
	public static class OnCompleteListener {
		public void onComplete() {
		}
	}
}
