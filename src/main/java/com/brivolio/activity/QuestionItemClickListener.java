/*
 * Opens the question detail screen for a tapped row. It passes the row's question id as qid and
 * the current list type as page_style.
 */
package com.brivolio.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

class QuestionItemClickListener implements AdapterView.OnItemClickListener {
    final HallActivity activity;

    QuestionItemClickListener(HallActivity activity) {
        this.activity = activity;
    }

    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Intent intent = new Intent(this.activity, QuestionDetailActivity.class);
        // position is offset by the list header
        intent.putExtra("qid", String.valueOf(((Object[]) this.activity.items.get(position - 1))[0]));
        intent.putExtra("page_style", this.activity.type);
        this.activity.startActivity(intent);
    }
}
