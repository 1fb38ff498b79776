package com.brivolio.activity.news;

import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.baidu.mobstat.StatService;
import com.brivolio.android.loltools.R;
import com.brivolio.util.BackKeyActivity;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Lists the follow-up comments of one article. GentieLoadTask reads the article id from the intent
 * extra "id".
 */
public class GentieListActivity extends BackKeyActivity {
	ListView listView;
	GentieAdapter adapter;
	// 每一项代表一个跟帖
	List<Map<String, String>> items = new ArrayList<Map<String, String>>();
	Handler handler = new GentieHandler(this);
	
	int pageSize = 20;
	int page = 1;
	View footerView;
	/**
	 * True means a scroll to the end may request a page. The scroll listener clears it before
	 * requesting a page, and GentieHandler sets it back after a page of rows. After the last or a
	 * failed page it stays cleared until the list is scrolled away from its end.
	 */
	boolean loading = true;
	
	public void loadPage(final int page) {
		// The load tip replaces the list only while nothing is loaded yet. Later pages keep the
		// list visible and show the footer instead.
		if(listView.getAdapter().getCount() < 1) {
			findViewById(R.id.load_tip_layout).setVisibility(View.VISIBLE);
			listView.setVisibility(View.GONE);	
		}		
		Runnable task = new GentieLoadTask(this, page);
		new Thread(task).start();
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.news_gentie);	
		//加载更多的页脚
		footerView = getLayoutInflater().inflate(R.layout.footer, null);
		// 初始化标题
		findViewById(R.id.title_back).setOnClickListener(new GentieBackListener(this));
		((TextView) findViewById(R.id.title_bar_title)).setText("跟帖");
		// 跟帖列表
		listView = (ListView) findViewById(R.id.news_gentie_listView1);
		adapter = new GentieAdapter( this);
		// The footer is added before setAdapter so the list wraps the adapter in a way that lets
		// the scroll listener add the footer again later. It is removed at once so it is not shown
		// before the first page.
		listView.addFooterView(footerView);
		listView.setAdapter(adapter);
		listView.removeFooterView(footerView);
		listView.setOnScrollListener(new GentieScrollListener(this));
		//进入Activity就开始异步加载第一页
		loadPage(page);
	}
	

	@Override
	public void onPause() {
	    super.onPause();
	    StatService.onPageEnd(this, "跟帖");
	}

	@Override
	public void onResume() {
	    super.onResume();
	    StatService.onPageStart(this, "跟帖");
	}
}
