/*
 * Pull-to-refresh handler for one HallFragment list. A header pull clears the list and reloads
 * page 1; a footer pull asks for the following page. Both go through loadQuestions(pos).
 */
package com.brivolio.activity;

import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

class HallFragmentRefreshListener implements
		PullToRefreshBase.OnRefreshListener<ListView> {
	final HallFragment fragment;
	private final int pos;

	HallFragmentRefreshListener(HallFragment fragment, int pos) {
		this.fragment = fragment;
		this.pos = pos;
	}

	public void onRefresh(PullToRefreshBase<ListView> refreshView) {
		// Pulling down reloads from the first page, pulling up loads the next one
		if (refreshView.isHeaderShown()) {
			// The list is emptied and the adapter notified before the reload, so old rows
			// disappear at once instead of staying until page 1 arrives.
			this.fragment.questions.clear();
			this.fragment.adapter.notifyDataSetChanged();
			this.fragment.page = 1;
			this.fragment.loadQuestions(this.pos);
			return;
		}
		// Page is advanced before the task starts, since FragmentQaListTask reads it when it runs.
		this.fragment.page = (1 + this.fragment.page);
		this.fragment.loadQuestions(this.pos);
	}
}
