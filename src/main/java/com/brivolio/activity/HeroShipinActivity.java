/*
 * Lists the videos for one hero. The int "id" extra and the "vids" string are joined between two
 * URL resources, fetched on a new thread by FetchTask, and passed to a VideoListHandler that holds
 * the list view. An empty view is attached so that something shows while the list has no items.
 */
package com.brivolio.activity;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.baidu.mobstat.StatService;
import com.brivolio.android.loltools.R;
import com.brivolio.listing.FetchTask;
import com.brivolio.listing.VideoListHandler;
import com.brivolio.util.BackKeyActivity;

/**
 * 英雄视频
 */
public class HeroShipinActivity extends BackKeyActivity {

	//英雄Id
	String heroId;
	//视频vids
	String vids;
	//关闭
	TextView backButton = null;
	Bundle extras = null;
	ListView videoList = null;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_hero_detail_shipin);
		// 获取传递过来的属性值
		extras = this.getIntent().getExtras();
		// The id arrives as an int and is turned into text for the URL, so an id of 12 becomes
		// "12".
		heroId = extras.getInt("id")+"";
		vids = extras.getString("vids");
		
		// 关闭
		backButton = (TextView) findViewById(R.id.shipin_back);
		backButton.setOnClickListener(new HeroShipinCloseListener(this));
		String url_top = (String)getResources().getText(R.string.shipin_url_top);
		String url_bottom = (String)getResources().getText(R.string.shipin_url_bottom);
		videoList = (ListView) findViewById(R.id.shipin_list);
		VideoListHandler handler = new VideoListHandler(videoList,this);
		//创建子线程，抓取视频
		FetchTask task = new FetchTask(new StringBuilder().append(url_top).append(heroId).append(url_bottom).append(vids).toString(),handler);
		new Thread(task).start();
		// Inflated without a parent and then added to the list's parent, because setEmptyView only
		// switches visibility, and a view outside the layout would never appear.
		View empty = this.getLayoutInflater().inflate(R.layout.empty_view, null);
		((ViewGroup) videoList.getParent()).addView(empty);
		videoList.setEmptyView(empty);
	}
	
	@Override
	public void onPause() {
		super.onPause();
		StatService.onPageEnd(this, "英雄详情-视频");
	}

	@Override
	public void onResume() {
		super.onResume();
		StatService.onPageStart(this, "英雄详情-视频");
	}
}
