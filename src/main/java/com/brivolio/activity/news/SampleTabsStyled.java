/*
 * Hosts the news categories as swipeable tabs: a ViewPager of fragments with a TabPageIndicator
 * above it. The tab titles and category ids are static parallel arrays read by TabsPagerAdapter.
 * TabsHandler, reached through the static handler, may replace both arrays and refresh the pager
 * and the indicator.
 */
package com.brivolio.activity.news;

import android.os.Bundle;
import android.os.Handler;
import android.support.v4.view.ViewPager;
import android.widget.Toast;

import com.baidu.mobstat.StatService;
import com.brivolio.activity.NetworkUtil;
import com.brivolio.android.loltools.R;
import com.viewpagerindicator.TabPageIndicator;

public class SampleTabsStyled extends android.support.v4.app.FragmentActivity {
	public static TabsPagerAdapter pagerAdapter;
	public static Handler handler;

	/**
	 * titles[i] names the tab whose fragment loads categoryIds[i], so the two arrays need the same
	 * length.
	 */
	public static String[] titles = { "最新", "活动", "神贴", 
		"囧图", "美女", "官方"		};
	public static String[] categoryIds = { "207", "215", "212", 
		"213", "210", "211" };
	
	ViewPager viewPager;
	TabPageIndicator indicator;
	
	TabsWeakHandler weakHandler;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.simple_tabs);

		// Created before the network check so the static handler exists with or without a
		// connection.
		handler = new TabsHandler(this);
		int type = NetworkUtil.getNetworkType(this);
		if(type == 0) {
			Toast.makeText(this, getString(R.string.no_network), Toast.LENGTH_LONG).show();
		} else {
			weakHandler = new TabsWeakHandler(this);
		}
		
		viewPager = (ViewPager) findViewById(R.id.pager);
		indicator = (TabPageIndicator) findViewById(R.id.indicator);

		pagerAdapter = new TabsPagerAdapter(this, getSupportFragmentManager());
		viewPager.setAdapter(pagerAdapter);
		viewPager.setOffscreenPageLimit(0);
		indicator.setViewPager(viewPager);
	}
	

	@Override
	public void onPause() {
	    super.onPause();
	    StatService.onPageEnd(this, "首页-新闻");
	}

	@Override
	public void onResume() {
	    super.onResume();
	    StatService.onPageStart(this, "首页-新闻");
	}
}
