/*
 * Shows comments for the hero whose "id" extra started this screen, loading them one page at a
 * time over the network. Each load builds a URL from three string resources, currentPage, pageSize
 * and the id. It then runs a FetchTask on a new thread, and the task's results go to a
 * CommentListHandler that holds the comment list, the list view and the adapter. The paging fields
 * are public and static, so every instance shares them and any class, including the scroll
 * listener built with this activity, can reach them.
 */
package com.brivolio.activity;

import android.os.Bundle;
import android.widget.ListView;
import android.widget.TextView;

import com.baidu.mobstat.StatService;
import com.brivolio.android.loltools.R;
import com.brivolio.listing.CommentAdapter;
import com.brivolio.listing.CommentListHandler;
import com.brivolio.listing.FetchTask;
import com.brivolio.entity.PingLun;
import com.brivolio.util.BackKeyActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * 英雄评论
 * 
 */
public class HeroPinglunActivity extends BackKeyActivity {

	// 关闭按钮
	TextView backButton = null;
	//评论列表
	ListView listView = null;
	//评论
	List<PingLun> comments = null;
	//显示评论的listView adapter
	CommentAdapter adapter;
	
	//默认每次刷新10个评论
    int pageSize = 10;
    
    //当前页面起始index
    public static int startIndex = 0;
    //当前页面
    public static int currentPage = 1;
    //是否正在加载评论
    public static boolean isLoading = false;
    
	/**
	 * While isLoading is set, neither the scroll listener nor the first load is installed.
	 * onCreate resets the static paging state, so each opening starts at page 1.
	 */
	private void initListView(){
		if(!isLoading){
			listView = (ListView) findViewById(R.id.pinglun_list);
			//监听listView的滚动
			listView.setOnScrollListener(new HeroPinglunScrollListener(this));
			loadComments();
		}
	}
	
	/**
	 * 从网络加载评论
	 */
	final void loadComments(){
		final CommentListHandler handler = new CommentListHandler(comments,listView,adapter,this);
		// With page 1 and size 10, the URL is the top resource + "1" + the num resource + "10" +
		// the bottom resource + the id.
		String url = new StringBuffer()
		.append((String)getResources().getText(R.string.pl_url_top) + currentPage)
		.append((String)getResources().getText(R.string.pl_url_num) + pageSize)
		.append((String)getResources().getText(R.string.pl_url_bottom) + this.getIntent().getStringExtra("id"))
		.toString();
		//新建子线程抓取数据
		FetchTask task = new FetchTask(url, handler);
		new Thread(task).start();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_hero_detail_pinglun);
		
		// A new list is made on each creation, and the handler built in loadComments is given this
		// list.
		comments = new ArrayList<PingLun>();
		currentPage = 1;
		isLoading = false;
		// 关闭
		backButton = (TextView) findViewById(R.id.pinglun_back);
		backButton.setOnClickListener(new HeroPinglunCloseListener(this));
		initListView();
	}	
	
	@Override
	public void onPause() {
		super.onPause();
		StatService.onPageEnd(this, "英雄详情-评论");
	}

	@Override
	public void onResume() {
		super.onResume();
		StatService.onPageStart(this, "英雄详情-评论");
	}
}
