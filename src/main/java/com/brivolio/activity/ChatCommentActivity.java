/*
 * Shows a paged list of comments, ten per page starting at page 1, held as string maps in
 * comments. loadComments replaces the list with a loading tip while the adapter is empty, then
 * starts a background task for the requested page. The scroll listener and handler are both built
 * with this activity, and page start and end go to Baidu Mobile Statistics.
 */
package com.brivolio.activity;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.baidu.mobstat.StatService;
import com.brivolio.android.loltools.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class ChatCommentActivity extends Activity{
	
	ListView listView;
	CommentAdapter commentAdapter;
	int pageSize = 10;
	int pageIndex = 1;
	View footerView;
	boolean hasMore = true;
	List<Map<String, String>> comments = new ArrayList<Map<String,String>>();
	Handler handler = new CommentHandler(this);

	public void loadComments(int index) {
		// The tip replaces the list only while it shows nothing, so loads of later pages keep the
		// list visible.
		if (listView.getAdapter().getCount() < 1) {
			this.findViewById(R.id.load_tip_layout).setVisibility(View.VISIBLE);
			listView.setVisibility(View.GONE);
		}
		new Thread(new CommentLoadTask(this, index)).start();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.setContentView(R.layout.news_gentie);
		footerView = this.getLayoutInflater().inflate(R.layout.footer, null);
		this.findViewById(R.id.title_back).setOnClickListener(new CommentBackClickListener(this));
		TextView titleView = (TextView)this.findViewById(R.id.title_bar_title);
		titleView.setText("评论");
		listView = (ListView)this.findViewById(R.id.news_gentie_listView1);
		commentAdapter = new CommentAdapter(this);
		// Adding the footer before setAdapter and removing it right after makes the list wrap its
		// adapter, so the footer can be added again later; older Android versions refuse
		// addFooterView once an adapter is set.
		listView.addFooterView(footerView);
		listView.setAdapter(commentAdapter);
		listView.removeFooterView(footerView);
		listView.setOnScrollListener(new CommentScrollListener(this));
		// The first load runs only after the adapter is set, because loadComments reads its count.
		loadComments(pageIndex);
	}

	@Override
	public void onPause() {
		super.onPause();
		StatService.onPageEnd(this,"跟帖");
	}

	@Override
	public void onResume() {
		super.onResume();
		StatService.onPageStart(this,"跟帖");
	}
}
