/*
 * Takes a decoded bitmap posted by ImageDownloadTask as message 1 under "bmp" and sets it as the
 * background of HeroDetailActivity's top layout. This runs on the handler's Looper thread, and
 * messages with any other code are ignored.
 */
package com.brivolio.listing;

import android.annotation.SuppressLint;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Handler;
import android.os.Message;

import com.brivolio.activity.HeroDetailActivity;

@SuppressLint("NewApi")
public class HeroBackgroundHandler extends Handler {
	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
		case 1:
			Bitmap bitmap = msg.getData().getParcelable("bmp");
			// This relies on the static HeroDetailActivity.topLayout being set before the
			// message arrives.
			BitmapDrawable background = new BitmapDrawable(HeroDetailActivity.topLayout.getResources(),
					bitmap);
			HeroDetailActivity.topLayout.setBackgroundDrawable(background);
			break;
		default:
			break;
		}
	}
}
