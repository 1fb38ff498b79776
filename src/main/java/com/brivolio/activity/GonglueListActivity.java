/*
 * Shows guide articles as a paged ListView next to a slide-out category menu. onCreate starts a
 * thread to load categories, and initMenu uses them to select the first category and request its
 * first page. loadPage starts a thread for one page, and refreshList shows the result: it sets the
 * list up on page 1 and only notifies the adapter after that. The fields page, loading,
 * categoryId, items and categories are shared with the helper classes, each of which is given this
 * activity.
 */
package com.brivolio.activity;

import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.baidu.mobstat.StatService;
import com.brivolio.android.loltools.R;
import com.brivolio.util.BackKeyActivity;
import com.brivolio.widget.SlideHolder;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class GonglueListActivity extends BackKeyActivity {

	SlideHolder slideHolder;
	TextView footerView;

	GonglueTagAdapter menuAdapter;
	GonglueListHandler menuHandler;
	int categoryId;
	/**
	 * This is the number of the next page to request: it starts at 1 and refreshList raises it
	 * after each page is shown.
	 */
	int page = 1;
	int pageSize = 20;
	boolean loading;
	private GonglueListAdapter listAdapter;
	/**
	 * initMenu reads entry 0, so this must hold at least one category before initMenu runs.
	 */
	List<Map<String, String>> categories;

	List<ArticleItem> items = new ArrayList<ArticleItem>();

	/**
	 * Starting at page 1 clears the old category's rows and updates the adapter before the new
	 * load begins. When offline, the loading tip is hidden and page stays unchanged, so a later
	 * call retries the same page.
	 */
	final void loadPage(int id) {
		if (page == 1 && items != null) {
			items.clear();
			if (listAdapter != null) {
				listAdapter.notifyDataSetChanged();
			}
		}

		if (page == 1) {
			findViewById(R.id.load_tip_layout).setVisibility(View.VISIBLE);
		}
		if (NetworkUtil.getNetworkState(this) == 0) {
			Toast.makeText(this, getString(R.string.no_network),
					Toast.LENGTH_LONG).show();
			findViewById(R.id.load_tip_layout).setVisibility(View.GONE);
		} else {
			// The task gets this activity and the category id and runs off the UI thread.
			new Thread(new GonglueListLoadTask(this, id)).start();
		}
	}

	private void loadCategories() {
		new Thread(new GonglueTagLoadTask(this)).start();
	}

	final void initMenu() {
		ListView menuView = (ListView) findViewById(R.id.menu_below);
		menuAdapter = new GonglueTagAdapter(this);
		// Position 0 matches categories.get(0), which is loaded a few lines below.
		menuAdapter.setSelectedPosition(0);
		menuView.setAdapter(menuAdapter);
		menuView.setOnItemClickListener(new GonglueTagClickListener(this));

		// Ids are stored as strings, so an id that is not numeric throws NumberFormatException
		// here.
		categoryId = Integer.parseInt(categories.get(0).get("id"));
		System.out.println("lllllllllllllll" + categoryId);
		items.clear();
		// page is reset before loadPage so that loadPage clears items and shows the loading tip.
		page = 1;
		loading = false;
		loadPage(categoryId);
	}

	/**
	 * This touches views, so it must run on the UI thread. Each call moves to the next page, so
	 * after page 1 is shown, page is 2.
	 */
	public void refreshList() {
		if (page == 1) {
			findViewById(R.id.load_tip_layout).setVisibility(View.GONE);
			ListView content = (ListView) findViewById(R.id.list_view);

			// The footer count check keeps the footer from being added twice when a new category
			// resets page to 1.
			if (content.getFooterViewsCount() == 0) {
				footerView = new TextView(this);
				footerView.setPadding(0, 10, 0, 10);
				footerView.setText("加载更多...");
				footerView.setGravity(Gravity.CENTER);// 居中
				// The footer is added before setAdapter, which older Android ListView versions
				// require.
				content.addFooterView(footerView);
			}

			listAdapter = new GonglueListAdapter(this);
			content.setAdapter(listAdapter);
			content.setOnItemClickListener(new GonglueItemClickListener(this));
			content.setOnScrollListener(new GonglueListScrollListener(this));
		} else {
			listAdapter.notifyDataSetChanged();
		}
		page++;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_gonglue_list);

		slideHolder = (SlideHolder) findViewById(R.id.slideHolder);
		slideHolder.setDirection(-1); // 调节菜单出现位置
		menuHandler = new GonglueListHandler(this);

		((TextView) findViewById(R.id.gonglue_title_top)).setText("攻略心得");

		findViewById(R.id.activity_back).setOnClickListener(
				new GonglueListBackListener(this));

		findViewById(R.id.showCate).setOnClickListener(
				new GonglueMenuToggleListener(this));

		// When offline, categories are never requested, so the menu and list stay empty until the
		// activity is recreated.
		if (NetworkUtil.getNetworkState(this) == 0) {
			Toast.makeText(this, getString(R.string.no_network),
					Toast.LENGTH_LONG).show();
			findViewById(R.id.load_tip_layout).setVisibility(View.GONE);
		} else {
			loadCategories();
		}
	}

	@Override
	public void onPause() {
		super.onPause();

		StatService.onPageEnd(this, "攻略列表");
	}

	@Override
	public void onResume() {
		super.onResume();

		StatService.onPageStart(this, "攻略列表");
	}

}
