/*
 * Runs a hero search on the activity when the keyboard's search action fires with non-blank text,
 * and ignores every other editor action.
 */
package com.brivolio.activity;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;

class HeroSearchActionListener implements TextView.OnEditorActionListener {

	final SearchHeroActivity activity;

	private final InputMethodManager imm;

	HeroSearchActionListener(SearchHeroActivity activity, InputMethodManager imm) {
		this.activity = activity;
		this.imm = imm;
	}

	@Override
	public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
		// Empty input only toggles the keyboard.
		if (actionId == EditorInfo.IME_ACTION_SEARCH) {
			// Trimmed first, so input of only spaces counts as empty.
			String keyword = v.getText().toString().trim();
			if (!keyword.equals("")) {
				activity.searchHero(keyword);
			} else {
				imm.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
			}
		}
		// Returning false leaves the action unconsumed, so the editor's default handling still
		// runs after this one.
		return false;
	}
}
