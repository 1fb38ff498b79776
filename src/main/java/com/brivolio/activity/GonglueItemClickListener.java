package com.brivolio.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;

import com.brivolio.android.loltools.R;

/**
 * 攻略列表点击事件
 */
class GonglueItemClickListener implements OnItemClickListener {
    final GonglueListActivity activity;

    GonglueItemClickListener(GonglueListActivity activity) {
        this.activity = activity;
    }

    /**
     * Callback method to be invoked when an item in this AdapterView has been
     * clicked.
     * <p>
     * Implementers can call getItemAtPosition(position) if they need
     * to access the data associated with the selected item.
     *
     * @param parent The AdapterView where the click happened.
     * @param view The view within the AdapterView that was clicked (this
     *            will be a view provided by the adapter)
     * @param position The position of the view in the adapter.
     * @param id The row id of the item that was clicked.
     */
    @Override
    public void onItemClick(AdapterView<?> parent, View view,
        int position, long id) {

        // Positions past the loaded items are ignored.
        if (activity.items == null || position >= activity.items.size()) {
            return;
        }

        // Opens the detail screen with the article's id under the "id" extra, sliding in from the
        // right.
        activity.startActivity(new Intent(activity,
            GonglueDetailActivity.class).putExtra("id", activity.items.get(position).getId()));
        activity.overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
    }

}
