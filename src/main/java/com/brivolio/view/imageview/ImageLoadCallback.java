/*
 * Abstract hook that PhotoView calls when its background image load completes.
 */
package com.brivolio.view.imageview;

/**
 * Told on the UI thread when an image load has finished, whether or not the image could be had.
 */
public abstract class ImageLoadCallback {
	public abstract void onLoadFinished();
}
