/*
 * Switches the article list to the clicked category: it marks the tag selected, resets paging and
 * items, starts loading page 1 and toggles the slide menu.
 */
package com.brivolio.activity;

import android.view.View;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;

class GonglueTagClickListener implements OnItemClickListener {
    final GonglueListActivity activity;

    GonglueTagClickListener(GonglueListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

        // Clicks made before categories load, or on positions past the list, are ignored.
        if (activity.categories == null || position >= activity.categories.size()) {
            return;
        }
        activity.menuAdapter.setSelectedPosition(position);
        activity.menuAdapter.notifyDataSetChanged();
        activity.categoryId = Integer.parseInt(
            activity.categories.get(position).get("id"));
        // Changing categoryId before clearing lets running load tasks for the old category discard
        // their results.
        activity.items.clear();
        activity.page = 1;
        activity.loading = false;

        if (activity.footerView != null) {
            activity.footerView.setText("加载更多...");
        }

        // 加载具体列表
        activity.loadPage(activity.categoryId);
        activity.slideHolder.toggle(true);
    }

}
