/*
 * Holds the six text views of one question row so recycled rows reuse them without findViewById.
 * owner points back to the adapter that made it.
 */
package com.brivolio.activity;

import android.widget.TextView;

class QuestionViewHolder {
	final QuestionListAdapter owner;
	TextView nameView;
	TextView tipView;
	TextView questionView;
	TextView answerView;
	TextView scanView;
	TextView timeView;

	 QuestionViewHolder(QuestionListAdapter adapter){

		this.owner = adapter;
    }
}
