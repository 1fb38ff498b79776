/*
 * Updates a caption whenever the gallery pager settles on a page. It takes that page's detail
 * array from the activity's imageList and shows the formatted index 1.
 */
package com.brivolio.activity;

import android.support.v4.view.ViewPager;
import android.widget.TextView;

class ImageDetailPageListener implements ViewPager.OnPageChangeListener {

    final ImageDetailActivity activity;

    private final TextView textView;

    ImageDetailPageListener(ImageDetailActivity activity, TextView textView) {
        this.activity = activity;
        this.textView = textView;
    }

    @Override
    public void onPageScrollStateChanged(int state) {}

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {}

    @Override
    public void onPageSelected(int position) {
        // The position is used directly as an imageList index, matching the order the pager
        // adapter builds its pages in.
        String[] detail = activity.imageList.get(position);

        textView.setText(String.valueOf(activity.formatTime(detail[1])));
    }

}
