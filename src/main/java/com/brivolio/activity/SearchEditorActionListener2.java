package com.brivolio.activity;

import android.view.KeyEvent;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;

class SearchEditorActionListener2 implements TextView.OnEditorActionListener {

	final SearchHeroActivity activity;

	private final InputMethodManager imm;

	SearchEditorActionListener2(SearchHeroActivity activity, InputMethodManager imm) {
		this.activity = activity;
		this.imm = imm;
	}

	@Override
	public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
		// 3 is EditorInfo.IME_ACTION_SEARCH; empty input only toggles the keyboard.
		if (actionId == 3) {
			String keyword = v.getText().toString().trim();
			if (!keyword.equals("")) {
				activity.searchHero(keyword);
			} else {
				imm.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
			}
		}
		return false;
	}
}
