/*
 * Downloads an image over HttpURLConnection on the thread that runs it, decodes it to a Bitmap and
 * posts it to a HeroBackgroundHandler as message 1 under "bmp". The handler is created in the
 * constructor with no Looper argument, so it binds to the constructing thread's Looper, and that
 * thread must have one.
 */
package com.brivolio.listing;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Message;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;

public class ImageDownloadTask implements Runnable {
	String url = null;
	HeroBackgroundHandler handler = null;
	Bitmap bitmap = null;

	public ImageDownloadTask(String url) {
		this.url = url;
		this.handler = new HeroBackgroundHandler();
	}

	@Override
	public void run() {
		URL imageUrl;
		Message msg = null;
		Bundle bundle = null;
		try {
			msg = new Message();
			bundle = new Bundle();
			imageUrl = new URL(url);
			HttpURLConnection conn = (HttpURLConnection) imageUrl
					.openConnection();
			conn.setDoInput(true);
			InputStream is = conn.getInputStream();
			// decodeStream returns null for data it cannot decode, and that null is still posted.
			bitmap = BitmapFactory.decodeStream(is);
			bundle.putParcelable("bmp", bitmap);
			msg.setData(bundle);
			msg.what = 1;
			// A malformed URL or an I/O error means nothing is posted at all.
			handler.sendMessage(msg);
		} catch (MalformedURLException e) {
		} catch (IOException e) {
		}
	}
}
