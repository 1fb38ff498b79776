/*
 * Image load callback for ImageDetailActivity. It hides the progress bar passed in at construction
 * as soon as loading finishes.
 */
package com.brivolio.activity;

import android.view.View;
import android.widget.ProgressBar;

import com.brivolio.view.imageview.ImageLoadCallback;

class ImageDetailLoadListener extends ImageLoadCallback {

    final ImageDetailActivity activity;

    private final ProgressBar progressBar;

    ImageDetailLoadListener(ImageDetailActivity activity, ProgressBar progressBar) {
        this.activity = activity;
        this.progressBar = progressBar;
    }

    @Override
    public void onLoadFinished() {
        progressBar.setVisibility(View.GONE);
    }

}
