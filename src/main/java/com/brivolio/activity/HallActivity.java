/*
 * Shows a question list screen in one of three modes picked by the int extra "from": 1 opens a
 * topic list, 2 opens a likes list, and anything else shows the tabbed ViewPager with a
 * TabPageIndicator. In modes 1 and 2, showResults hides the pager, binds one pull-to-refresh list
 * inside noneLayout and starts a worker thread running QaListTask, ThemeQaListTask or
 * QaSearchTask. parseResults turns a JSON reply into 15-slot Object rows appended to items, the
 * same list the QuestionListAdapter wraps. The from and inDetail fields together decide whether
 * the back button or back key returns to the pager or closes the screen; onClick and onKeyDown
 * repeat that same logic.
 */
package com.brivolio.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshBase.Mode;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.brivolio.android.loltools.R;
import com.brivolio.entity.Link;
import com.brivolio.entity.Video;
import com.brivolio.util.HackyViewPager;
import com.brivolio.util.ToastUtil;
import com.viewpagerindicator.TabPageIndicator;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 问题列表
 *
 */
public class HallActivity extends FragmentActivity implements
		OnClickListener {
	/** 头部标题 */
	String[] titleStr = new String[] { "最新问题", "最新编辑", "大神推荐", "专题" };
	/** ViewPager */
	private HackyViewPager pager;
	/** ViewPager布局 */
	private LinearLayout pagerLayout;
	/** 专题、赞等布局 */
	private View noneLayout;
	/** 取消搜索输入框按钮 */
	private ImageView textCancel;
	/** 输入框又边清除按钮 */
	private ImageView searchCancel;
	/** 输入框 */
	EditText searchInput;
	/** 搜索布局 */
	private LinearLayout searchLayout;
	/** 提示语布局 */
	private TextView tipText;
	/** 重新加载 */
	TextView reloadText;
	/** 列表主显示 */
	PullToRefreshListView pullList;
	/** 加载提示布局 */
	View loadTipLayout;
	/** 问题Adapter */
	QuestionListAdapter adapter;
	/** 为1时返回键回到ViewPager */
	int inDetail;
	/** 页码 */
	int page = 1;
	/** 显示得条目 */
	List<Object> items = new ArrayList<Object>();
	/**
	 * Private preferences file named "chat", opened in onCreate.
	 */
	SharedPreferences prefs;
	String userId;
	String keyword;
	/** 处理器 */
	@SuppressLint("HandlerLeak")
	Handler handler = new HallHandler(HallActivity.this);
	/**
	 * 非list主显示模块搜索
	 */
	final void loadSearch(int type, String cateId) {
		// The task gets this activity, the type code and the category id, and runs on a new plain
		// thread rather than the UI thread; showResults always passes type 3.
		QaListTask task = new QaListTask(this,
				type, cateId);
		new Thread(task).start();
	}

	/**
	 * 显示结果列表(赞、上首页后面的)
	 */
	final void showResults(String listId) {
		// type is set in onCreate before this call: "like" (from == 2) takes the likes branch with
		// the search bar hidden, and "special" (from == 1) takes the search branch.
		if ("like".contains(type)) {
			loadLikes(listId);
			searchLayout.setVisibility(View.GONE);
			tipText.setText(getIntent().getStringExtra("content") + "");
		} else {
			searchLayout.setVisibility(View.VISIBLE);
			// An empty or null listId loads the default question list instead of running a search.
			if (TextUtils.isEmpty(listId)) {
				loadDefault();
			} else {
				loadSearch(3, listId);
			}
		}
		// The pager area is swapped out before the list is bound, because pullList and
		// loadTipLayout are looked up inside noneLayout and only exist as fields after this method
		// runs.
		pagerLayout.setVisibility(View.GONE);
		noneLayout.setVisibility(View.VISIBLE);
		pullList = (PullToRefreshListView) noneLayout
				.findViewById(R.id.lv_hall_listview);
		loadTipLayout = noneLayout.findViewById(R.id.load_tip_layout);
		// The adapter shares the items list that parseResults appends to, so parsed rows go
		// straight into the adapter's data.
		adapter = new QuestionListAdapter(items, HallActivity.this, 3);
		// BOTH enables pulling down from the top and pulling up from the bottom.
		pullList.setMode(Mode.BOTH);
		ListView listView = pullList.getRefreshableView();
		listView.setAdapter(adapter);
		// The listener receives the same listId, so pulling in either direction repeats this query.
		pullList.setOnRefreshListener(new HallRefreshListener(this, listId));
		listView.setOnItemClickListener(new QuestionItemClickListener(this));
		pullList.setVisibility(View.INVISIBLE);
	}

	/**
	 * 加载工具的喜欢模块列表数据
	 */
	final void loadLikes(String themeId) {
		ThemeQaListTask task = new ThemeQaListTask(this, themeId);
		new Thread(task).start();
	}

	/**
	 * 解析结果
	 * 
	 * @param result
	 *            任务执行后返回的结果
	 * @return 解析出的条目数
	 */
	final int parseResults(String result) {
		// size stays 0 if the reply cannot be parsed as an object with a "result" array.
		int size = 0;
		try {
			JSONObject json = new JSONObject(result);
			JSONArray array = json.getJSONArray("result");
			size = array.length();
			if (size <= 0) {
				return size;
			}
			for (int i = 0; i < size; i++) {
				// Slots 0 to 12 hold strings (optString gives "" for a missing key), 13 holds a
				// List of Link and 14 a List of Video; view_count fills both 3 and 7.
				Object[] row = new Object[15];
				JSONObject item = (JSONObject) array.get(i);
				row[0] = item.optString("qid", "");
				row[1] = item.optString("question", "");
				row[2] = item.optString("answer", "");
				row[3] = item.optString("view_count", "");
				row[4] = item.optString("time", "");
				// For a type other than "search", slots 5 and 11 both hold a_user_name.
				if ("search".equals(type)) {
					row[5] = item.optString("nick_name", "");
				} else {
					row[5] = item.optString("a_user_name", "");
				}
				row[6] = item.optString("answer_images", "");
				row[7] = item.optString("view_count", "");
				row[8] = item.optString("wrong_count", "");
				row[9] = item.optString("right_count", "");
				row[10] = item.optString("comment_count", "");
				row[11] = item.optString("a_user_name", "");
				row[12] = item.optString("a_user_img", "");
				// getJSONArray throws if "answer_links" is missing, ending the whole loop at that
				// row. Example: 5 entries where the third has no links adds 2 rows, yet the method
				// still returns 5.
				JSONArray linksArray = item.getJSONArray("answer_links");
				List<Link> links = new ArrayList<Link>();
				List<Video> videos = new ArrayList<Video>();
				int linksSize = linksArray.length();
				if (linksSize > 0) {
					for (int j = 0; j < linksSize; j++) {
						Link link = new Link();
						JSONObject linkJson = (JSONObject) linksArray.get(j);
						// getString throws when title or link is absent, with the same effect as a
						// missing array.
						link.setLinkName(linkJson.getString("title"));
						link.setUrl(linkJson.getString("link"));
						links.add(link);
					}
				}
				row[13] = links;
				JSONArray videoArray = item.getJSONArray("answer_videos");
				if (videoArray.length() > 0) {
					for (int j = 0; j < videoArray.length(); j++) {
						Video video = new Video();
						JSONObject videoJson = (JSONObject) videoArray.get(j);
						video.setVideoName(videoJson.getString("title"));
						video.setVideoAddr(videoJson.getString("addr"));
						videos.add(video);
					}
				}
				row[14] = videos;
				items.add(row);
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return size;
	}

	/**
	 * 控件绑定
	 */
	private void bindViews() {
		textCancel = (ImageView) findViewById(R.id.iv_question_hall_search_cancel);
		searchInput = (EditText) findViewById(R.id.et_question_hall);
		searchCancel = (ImageView) findViewById(R.id.iv_question_hall_text_cancel);
		pager = (HackyViewPager) findViewById(R.id.question_pager);
		pagerLayout = (LinearLayout) findViewById(R.id.hall_wiewpager_display);
		noneLayout = findViewById(R.id.hall_wiewpager_display_none);
		tipText = (TextView) findViewById(R.id.hall_tip);
		searchLayout = (LinearLayout) findViewById(R.id.hall_search);
		reloadText = (TextView) findViewById(R.id.relodding);
	}

	/** 来源 */
	private int from;
	/** 标识 */
	String type = "";
	/** 专题、赞列表的参数 */
	private String argument = "";

	/**
	 * 问题库默认加载
	 */
	protected void loadDefault() {
		QaSearchTask task = new QaSearchTask(this);
		new Thread(task).start();
	}

	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.answer_detail_back:
			// Screens opened for a topic or for likes have no pager to go back to, so they close.
			if (from == 1 || from == 2) {
				this.finish();
			} else {
				if (inDetail == 1) {
					pagerLayout.setVisibility(View.VISIBLE);
					noneLayout.setVisibility(View.GONE);
					// Setting the current index again keeps the same tab selected after the pager
					// is shown again.
					pager.setCurrentItem(pager.getCurrentItem());
					inDetail = 0;
				} else {
					this.finish();
				}
			}
			break;
		case R.id.et_question_hall:
			searchInput.setCursorVisible(true);
			searchCancel.setVisibility(View.VISIBLE);
			textCancel.setVisibility(View.VISIBLE);
			break;
		case R.id.iv_question_hall_text_cancel:
			searchInput.setText("");
			break;
		// Hides the cursor and the soft keyboard but leaves the typed text in place.
		case R.id.iv_question_hall_search_cancel:
			searchInput.setCursorVisible(false);
			searchCancel.setVisibility(View.GONE);
			InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
			imm.hideSoftInputFromWindow(searchInput.getWindowToken(), 0);
			textCancel.setVisibility(View.GONE);
			break;
		// The reload text only brings back both cancel buttons here.
		case R.id.relodding:
			searchCancel.setVisibility(View.VISIBLE);
			textCancel.setVisibility(View.VISIBLE);
			break;
		default:
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.hall_activity);
		prefs = getSharedPreferences("chat", Context.MODE_PRIVATE);
		// The keyboard stays hidden on entry; tapping the input shows the cursor through onClick.
		getWindow().setSoftInputMode(
				WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
		bindViews();
		from = getIntent().getIntExtra("from", 0);
		if (from == 1) {
			// The "class" extra is an Object array whose slot 0 is the topic id and slot 1 the tip
			// text; the tip is set here because the search branch of showResults does not set it.
			Object[] category = (Object[]) getIntent().getSerializableExtra("class");
			type = "special";
			argument = (String) category[0];
			showResults(category[0] + "");
			tipText.setText(category[1] + "");
		} else if (from == 2) {
			String id = getIntent().getStringExtra("id");
			type = "like";
			argument = id;
			// A null id becomes the text "null" through the string concatenation.
			showResults(id + "");
		} else {
			// 显示ViewPager数据
			pagerLayout.setVisibility(View.VISIBLE);
			noneLayout.setVisibility(View.GONE);
			pager.setAdapter(new HallPagerAdapter(this, getSupportFragmentManager()));
			pager.setCurrentItem(0);
			TabPageIndicator indicator = (TabPageIndicator) findViewById(R.id.indicator);
			indicator.setViewPager(pager);
		}
		// These listeners are registered in every mode, including the pager mode.
		findViewById(R.id.et_question_hall).setOnClickListener(this);
		findViewById(R.id.answer_detail_back).setOnClickListener(this);
		searchCancel.setOnClickListener(this);
		textCancel.setOnClickListener(this);
		reloadText.setOnClickListener(this);
		searchInput.setOnEditorActionListener(new SearchEditorActionListener(
				this));
		searchInput.setCursorVisible(false);
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Only the first back press is handled; auto-repeated presses go to the superclass.
		if ((keyCode == KeyEvent.KEYCODE_BACK) && (event.getRepeatCount() == 0)) {
			if(from == 1 || from == 2){
				this.finish();
			}else{
				if (inDetail == 1) {
					pagerLayout.setVisibility(View.VISIBLE);
					noneLayout.setVisibility(View.GONE);
					pager.setCurrentItem(pager.getCurrentItem());
					inDetail = 0;
				} else {
					this.finish();
				}
			}
			
			// Returning true consumes the key so the system does not finish the activity as well.
			return true;
		} else {
			return super.onKeyDown(keyCode, event);
		}
	}
	@Override
	protected void onPause() {
		super.onPause();
		// Pending toasts are cancelled when the screen leaves the foreground.
		ToastUtil.cancel();
	}

	@Override
	protected void onResume() {
		super.onResume();
	}
}
