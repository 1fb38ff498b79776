// Stand-in for android-smart-image-view's SmartImageView: loads the URL's image off the UI thread, then shows it.
package com.loopj.android.image;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.widget.ImageView;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class SmartImageView extends ImageView {
	private static final ExecutorService POOL = Executors.newFixedThreadPool(4, r -> {
		Thread t = new Thread(r, "SmartImageView");
		t.setDaemon(true);
		return t;
	});

	private final Handler handler = new Handler(Looper.getMainLooper());
	/** Counts requests, so that only the latest one of a recycled view shows its image. */
	private int generation;

	public SmartImageView(Context context) {
		super(context);
	}

	public SmartImageView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setImageUrl(String url) {
		setImageUrl(url, null, null);
	}

	public void setImageUrl(String url, Integer fallbackResource) {
		setImageUrl(url, fallbackResource, null);
	}

	/** Shows the fallback (if any) when the image can't be had; the listener is told on the UI thread either way. */
	public void setImageUrl(final String url, final Integer fallbackResource,
			final SmartImageTask.OnCompleteListener completeListener) {
		final int request = ++generation;
		POOL.execute(() -> {
			// Downloads anew each time and keeps no image cache, unlike the library, which stores
			// fetched images in memory and on disk.
			final Bitmap bitmap = download(url);
			handler.post(() -> {
				if (request != generation) {
					return;
				}
				if (bitmap != null) {
					setImageBitmap(bitmap);
				} else if (fallbackResource != null) {
					setImageResource(fallbackResource);
				}
				if (completeListener != null) {
					completeListener.onComplete();
				}
			});
		});
	}

	private static Bitmap download(String url) {
		if (url == null || url.length() == 0) {
			return null;
		}
		HttpURLConnection connection = null;
		try {
			connection = (HttpURLConnection) new URL(url).openConnection();
			connection.setConnectTimeout(5000);
			connection.setReadTimeout(10000);
			InputStream in = connection.getInputStream();
			try {
				return BitmapFactory.decodeStream(in);
			} finally {
				in.close();
			}
		} catch (Exception e) {
			return null;
		} finally {
			if (connection != null) {
				connection.disconnect();
			}
		}
	}
}
