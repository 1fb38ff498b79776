/*
 * Opens QuestionDetailActivity for a tapped question, passing its qid and the page index. The list
 * position runs one ahead of the questions list, so a tap at position 3 reads the qid at questions
 * index 2.
 */
package com.brivolio.activity;

import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;

class QuestionClickListener implements AdapterView.OnItemClickListener {
	final HallFragment fragment;
	private final int pos;

	QuestionClickListener(HallFragment fragment, int pos) {
		this.fragment = fragment;
		this.pos = pos;
	}

	public void onItemClick(AdapterView<?> parent, View view,
			int position, long id) {
		Intent intent = new Intent(this.fragment.getActivity(),
				QuestionDetailActivity.class);
		String qid = "" + ((Object[]) this.fragment.questions
				.get(position - 1))[0];
		Log.i("HallFragment", qid);
		intent.putExtra("qid", qid);
		intent.putExtra("pos", this.pos);
		this.fragment.getActivity().startActivity(intent);
	}
}
