/*
 * Restarts question loading for the fragment's page. Before the new load starts, it shows the
 * loading tip, hides the no-data text, empties the list and refreshes the adapter.
 */
package com.brivolio.activity;

import android.view.View;

class RetryClickListener implements View.OnClickListener {
	final HallFragmentHandler handler;

	RetryClickListener(HallFragmentHandler handler) {
		this.handler = handler;
	}

	public void onClick(View view) {
		this.handler.fragment.loadTipLayout.setVisibility(View.VISIBLE);
		this.handler.fragment.noDataText.setVisibility(View.GONE);
		this.handler.fragment.questions.clear();
		this.handler.fragment.adapter.notifyDataSetChanged();
		this.handler.fragment.loadQuestions(this.handler.fragment.pos);
	}
}
