/*
 * Presents a bind form with an account field and a server spinner. onCreate binds the views,
 * starts a background thread that loads the server list, and attaches back and submit listeners
 * built with this activity. refreshBindStatus starts a separate check thread whenever it is
 * called. Page start and end are reported to Baidu Mobile Statistics on resume and pause.
 */
package com.brivolio.activity;

import android.os.Bundle;
import android.os.Handler;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Spinner;

import com.baidu.mobstat.StatService;
import com.brivolio.android.loltools.R;
import com.brivolio.util.BaseActivity;

public class BindActivity  extends BaseActivity{
	
	String username,regionCode;
	String selectedValue;
	private Button backButton,bindButton;
	EditText accountInput;
	Spinner serverSpinner;
	String[] regionCodes;
	String[] regionNames;
	
	Handler handler = new BindSpinnerHandler(this);
	
	/**
	 * Must run after setContentView, otherwise every findViewById here returns null and the
	 * listener setup in onCreate throws.
	 */
	private void bindViews() {
		backButton = (Button) findViewById(R.id.bind_back);
		bindButton = (Button) findViewById(R.id.bind_btn_bind);
		accountInput = (EditText) findViewById(R.id.bind_editText1);
		serverSpinner = (Spinner) findViewById(R.id.bind_spinner1);
	}
	
	private void loadServerList() {
		Thread thread = new Thread(new BindServerListTask(this));
		thread.start();
	}
	
	public void refreshBindStatus() {
		new Thread(new BindCheckTask(this)).start();
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_bind);
		// 获得布局中的相关组件
		bindViews();
		// The list load starts before the listeners are attached, and it runs while the UI is
		// still being built, so the spinner stays empty until the task delivers its result.
		loadServerList();
		backButton.setOnClickListener(new BindActivityCloseListener(this));
		bindButton.setOnClickListener(new BindSubmitClickListener(this));
		accountInput.clearFocus();
	}

	@Override
	public void onPause() {
		super.onPause();
		StatService.onPageEnd(this,"绑定");
	}

	@Override
	public void onResume() {
		super.onResume();
		StatService.onPageStart(this,"绑定");
	}
}
