/*
 * Hides the owning fragment's progress bar once its PhotoView reports that loading has finished.
 */
package com.brivolio.activity;

import android.view.View;

import com.brivolio.view.imageview.ImageLoadCallback;

class ImageDetailImageListener extends ImageLoadCallback {

    final ImageDetailFragment fragment;

    ImageDetailImageListener(ImageDetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onLoadFinished() {
        fragment.progressBar.setVisibility(View.GONE);
    }

}
