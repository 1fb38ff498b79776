/*
 * Lists strategy entries for one hero. It reads the hero ID from the intent, hides the list,
 * starts a StrategyLoader thread with the activity, and routes item clicks to
 * StrategyItemClickListener.
 */
package com.brivolio.activity;

import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.baidu.mobstat.StatService;
import com.brivolio.android.loltools.R;
import com.brivolio.entity.Strategy;
import com.brivolio.util.BackKeyActivity;

import java.util.ArrayList;
import java.util.List;

public class StrategyActivity extends BackKeyActivity {
	String heroId;
	ListView listView;
	List<Strategy> strategies = new ArrayList<Strategy>();
	/**
	 * This Handler subclass is built during construction, so it already exists before the loader
	 * thread starts.
	 */
	Handler handler = new StrategyHandler(this);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.strategy_activity);
		TextView titleText = (TextView) findViewById(R.id.title_bar_title);
		titleText.setText("攻略");
		ImageView backButton = (ImageView) findViewById(R.id.title_back);
		backButton.setOnClickListener(new StrategyFinishListener(this));
		// getInt returns 0 when "id" is missing, so the ID becomes "0"; an intent with no extras
		// at all throws here instead.
		heroId = String.valueOf(getIntent().getExtras().getInt("id"));
		listView = (ListView) findViewById(R.id.strategy_listView1);
		// The list starts hidden, and no code in this class makes it visible.
		listView.setVisibility(View.GONE);
		new Thread(new StrategyLoader(this)).start();
		listView.setOnItemClickListener(new StrategyItemClickListener(this));

	}

	@Override
	public void onPause() {
		super.onPause();
		StatService.onPageEnd(this, "英雄详情-攻略");
	}

	@Override
	public void onResume() {
		super.onResume();
		StatService.onPageStart(this, "英雄详情-攻略");
	}
}
