/*
 * Feeds the gallery pager with one ImageDetailFragment per imageList entry, each created on demand
 * with that entry's detail array. When a page is destroyed, its image is released before the base
 * class removes the fragment. refresh makes the pager re-read the list after it changes.
 */
package com.brivolio.activity;

import android.support.v4.app.Fragment;
import android.view.ViewGroup;

class ImageDetailPagerAdapter extends android.support.v4.app.FragmentStatePagerAdapter {

    final ImageDetailActivity activity;

    public ImageDetailPagerAdapter(ImageDetailActivity activity, android.support.v4.app.FragmentManager fm) {
        super(fm);
        this.activity = activity;
    }

    @Override
    public Fragment getItem(int position) {
        return ImageDetailFragment.newInstance(position, activity.imageList.get(position));
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        ImageDetailFragment fragment = (ImageDetailFragment) object;

        fragment.releaseImage();

        super.destroyItem(container, position, object);
    }

    @Override
    public int getCount() {
        // The count follows the live list, so refresh must be called after the list changes.
        return activity.imageList.size();
    }

    void refresh() {
        notifyDataSetChanged();
    }
}
