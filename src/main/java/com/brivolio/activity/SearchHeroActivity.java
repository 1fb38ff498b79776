/*
 * Searches heroes by keyword. searchHero appends the keyword to the newSearch string resource and
 * runs a FetchTask for that text on a new thread. The results go to a HeroListHandler tied to the
 * hero list, and the keyboard is then hidden. onCreate wires the back button and gives the search
 * box an editor action listener that holds the input method manager.
 */
package com.brivolio.activity;

import android.content.Context;
import android.os.Bundle;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.brivolio.android.loltools.R;
import com.brivolio.listing.FetchTask;
import com.brivolio.listing.HeroListHandler;
import com.brivolio.util.BackKeyActivity;

public class SearchHeroActivity extends BackKeyActivity {
	private ImageView backButton;
	private TextView titleView;
	private EditText searchInput;
	private ListView heroList;

	private void findViews() {
		backButton = (ImageView) findViewById(R.id.title_back);
		titleView = (TextView) findViewById(R.id.title_bar_title);
		searchInput = (EditText) findViewById(R.id.search);
		heroList = (ListView) findViewById(R.id.all_Hero_list);
	}

	final void searchHero(String keyword) {
		HeroListHandler handler = new HeroListHandler(heroList, this);
		// The keyword is appended as is, so keyword "x" gives the newSearch text followed by "x".
		FetchTask fetchTask = new FetchTask((String) getResources().getText(R.string.newSearch)
				+ keyword, handler);
		new Thread(fetchTask).start();
		InputMethodManager imm = (InputMethodManager)getApplicationContext().getSystemService(INPUT_METHOD_SERVICE);
		// toggleSoftInput flips the keyboard state; HIDE_NOT_ALWAYS hides it unless it was shown
		// explicitly.
		imm.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
	}


	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_search);
		findViews();
		backButton.setOnClickListener(new SearchHeroFinishListener(this));
		titleView.setText("英雄搜索");
		InputMethodManager imm = (InputMethodManager) getApplicationContext().getSystemService(
				Context.INPUT_METHOD_SERVICE);

		searchInput.setOnEditorActionListener(new HeroSearchActionListener(this, imm));
	}
}
