/*
 * Shows one image of a paged gallery in a PhotoView with a progress bar. newInstance stores the
 * page position and a detail string array as arguments, and onCreate reads them back. onCreateView
 * inflates the layout and finds both views. onActivityCreated then loads index 2 of the array, and
 * ImageDetailImageListener hides the bar when loading finishes. releaseImage drops the drawable
 * when the pager destroys the page.
 */
package com.brivolio.activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import com.brivolio.android.loltools.R;
import com.brivolio.view.phoneview.PhotoView;

/**
 * 图片详情
 * 
 * 
 */
public class ImageDetailFragment extends Fragment {
    /**
     * Found in onCreateView and set to null by releaseImage.
     */
    private PhotoView photoView;

    private String[] details;

    private int position;

    ProgressBar progressBar;

    public static ImageDetailFragment newInstance(int position, String[] detail) {
        final ImageDetailFragment fragment = new ImageDetailFragment();

        final Bundle args = new Bundle();
        args.putInt("resId", position);
        // The key spelling "detial" must match the one read in onCreate.
        args.putStringArray("detial", detail);
        fragment.setArguments(args);

        return fragment;
    }

    public void releaseImage() {
        photoView.setImageDrawable(null);
        photoView = null;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Runs after onCreateView, so photoView is already found. Index 2 of the detail array is
        // the value handed to loadImage.
        photoView.loadImage(details[2], "image", new ImageDetailImageListener(this));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // position is -1 when no arguments were set.
        position = getArguments() != null ? getArguments().getInt("resId") : -1;
        details = getArguments().getStringArray("detial");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.image_detail_fragment, container, false);
        photoView = (PhotoView) v.findViewById(R.id.imageView_photo);
        progressBar = (ProgressBar) v.findViewById(R.id.progressBar);
        return v;
    }
}
