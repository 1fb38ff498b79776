/*
 * Image view that reports the end of its background load through an ImageLoadCallback and passes
 * every touch to a GestureDetector first. A double tap flips the zoomed flag. Zooming in switches
 * to matrix scaling and doubles the current image matrix around the tap point. Zooming out
 * restores the scale type saved at construction.
 */
package com.brivolio.view.phoneview;

import android.content.Context;
import android.graphics.Matrix;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;

import com.brivolio.view.imageview.ImageLoadCallback;
import com.loopj.android.image.SmartImageTask;
import com.loopj.android.image.SmartImageView;

/**
 * Full-screen photo: loads its URL in the background; a double tap zooms in (2x around the tap)
 * and the next one zooms back out.
 */
public class PhotoView extends SmartImageView {
	private static final float ZOOM = 2f;

	private final GestureDetector detector;
	private final ScaleType unzoomedScale;
	private boolean zoomed;

	public PhotoView(Context context, AttributeSet attrs) {
		super(context, attrs);
		// Saved before any zoom, so zooming out returns to the layout's own scale type.
		unzoomedScale = getScaleType();
		detector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
			@Override
			public boolean onDown(MotionEvent e) {
				// Claiming every down event keeps the touch sequence coming to this view, so the
				// second tap of a double tap can arrive.
				return true;
			}

			@Override
			public boolean onDoubleTap(MotionEvent e) {
				toggleZoom(e.getX(), e.getY());
				return true;
			}
		});
	}

	public void loadImage(String url, String tag, final ImageLoadCallback callback) {
		setImageUrl(url, null, new SmartImageTask.OnCompleteListener() {
			@Override
			public void onComplete() {
				callback.onLoadFinished();
			}
		});
	}

	private void toggleZoom(float x, float y) {
		zoomed = !zoomed;
		if (zoomed) {
			setScaleType(ScaleType.MATRIX);
			// Copies the current matrix, so the 2x scale is added on top of how the image is
			// fitted now.
			Matrix matrix = new Matrix(getImageMatrix());
			matrix.postScale(ZOOM, ZOOM, x, y);
			setImageMatrix(matrix);
		} else {
			setScaleType(unzoomedScale);
		}
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		return detector.onTouchEvent(event) || super.onTouchEvent(event);
	}
}
