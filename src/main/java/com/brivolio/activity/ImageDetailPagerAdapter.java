package com.brivolio.activity;

import android.support.v4.app.Fragment;
import android.view.ViewGroup;

class ImageDetailPagerAdapter extends android.support.v4.app.v {

    final ImageDetailActivity activity;

    public ImageDetailPagerAdapter(ImageDetailActivity activity, android.support.v4.app.n fm) {
        super(fm);
        this.activity = activity;
    }

    @Override
    public Fragment a(int position) {
        // Each page gets a fresh fragment built from the entry at that position.
        return ImageDetailFragment.newInstance(position, (String[]) activity.imageList.get(position));
    }

    @Override
    public void a(ViewGroup container, int position, Object object) {
        ImageDetailFragment fragment = (ImageDetailFragment) object;

        // Releases the fragment's image before handing the fragment back to the superclass.
        fragment.releaseImage();

        super.a(container, position, object);
    }

    @Override
    public int b() {
        return activity.imageList.size();
    }
}
