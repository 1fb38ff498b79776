/*
 * Switches the goods list to a tapped category. It marks the tag, resets paging, loads page 1 of
 * that category and then closes the side menu.
 */
package com.brivolio.activity;

import android.view.View;
import android.widget.AdapterView;

class TagItemClickListener implements AdapterView.OnItemClickListener {
    final GoodsListActivity activity;

    TagItemClickListener(GoodsListActivity activity) {
        this.activity = activity;
    }

    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Taps with no categories or past the end of the list are ignored.
        if (!(this.activity.categories == null || position >= this.activity.categories.size())) {
            this.activity.menuAdapter.setSelectedIndex(position);
            this.activity.menuAdapter.notifyDataSetChanged();
            // categoryId is set before loadPage, so an in-flight GoodsListLoadTask for the old
            // category sees the mismatch and drops its response. A non-numeric id throws
            // NumberFormatException.
            this.activity.categoryId = Integer.parseInt(this.activity.categories.get(position).get("id"));
            // The old goods are cleared and page is reset so the new category starts from its
            // first page.
            this.activity.goods.clear();
            this.activity.page = 1;
            this.activity.loading = false;
            if (this.activity.footerView != null) {
                this.activity.footerView.setText("加载更多...");
            }
            this.activity.loadPage(this.activity.categoryId);
            this.activity.slideHolder.close(true);
        }
    }
}
