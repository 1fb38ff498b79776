/*
 * One page of a four-page hall screen, chosen by a "pos" argument: page 3 shows a grid of
 * categories and every other page shows a pull-to-refresh list of questions. onCreateView builds
 * the views first, so they exist when onActivityCreated wires the adapters and starts loading on a
 * background thread. Each loader fills the shared categories or questions list.
 */
package com.brivolio.activity;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.brivolio.android.loltools.R;
import com.brivolio.entity.Link;
import com.brivolio.entity.Video;
import com.brivolio.util.ToastUtil;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class HallFragment extends Fragment {
	/**
	 * Category arrays of id, name and count. The list is created only for page 3, so it is null on
	 * the other pages.
	 */
	List<Object[]> categories;
	CategoryAdapter categoryAdapter;
	private GridView gridView;
	Handler handler = new HallFragmentHandler(this);
	View loadTipLayout;
	TextView noDataText;
	int pos;
	PullToRefreshListView pullListView;
	/**
	 * Question arrays in the layout built by parseQuestions, shared with the list adapter and the
	 * click and retry listeners.
	 */
	List<Object> questions = new ArrayList();
	QuestionListAdapter adapter;
	SharedPreferences prefs;
	String userId;
	int page = 1;

	/**
	 * Stores the page index in the arguments so that it survives fragment recreation. Both
	 * onCreateView and onActivityCreated read it back.
	 */
	public static Fragment newInstance(int position) {
		Fragment fragment = new HallFragment();
		Bundle args = new Bundle();
		args.putInt("pos", position);
		fragment.setArguments(args);
		return fragment;
	}

	private void loadCategories() {
		new Thread(new CategoryLoadTask(this)).start();
	}

	/**
	 * Appends rather than replaces. Each result entry becomes an Object[16] holding, in order:
	 * qid, question, answer, view_count, time, a_user_name, answer_images, view_count again,
	 * wrong_count, right_count, comment_count, a_user_name again, a_user_img, a list of Link, a
	 * list of Video, and a_user_id. Scalar fields default to empty strings. answer_links and
	 * answer_videos, and their title, link and addr values, are required: a missing one throws
	 * JSONException, which ends the parse and keeps the entries already added.
	 */
	void parseQuestions(String json) {
		try {
			JSONArray results = new JSONObject(json)
					.getJSONArray("result");
			int count = results.length();
			if (count > 0)
				for (int j = 0; j < count; j++) {
					Object[] item = new Object[16];
					JSONObject question = (JSONObject) results
							.get(j);
					item[0] = question.optString("qid", "");
					item[1] = question.optString("question", "");
					item[2] = question.optString("answer", "");
					item[3] = question
							.optString("view_count", "");
					item[4] = question.optString("time", "");
					item[5] = question
							.optString("a_user_name", "");
					item[6] = question.optString(
							"answer_images", "");
					item[7] = question
							.optString("view_count", "");
					item[8] = question.optString("wrong_count",
							"");
					item[9] = question
							.optString("right_count", "");
					item[10] = question.optString(
							"comment_count", "");
					item[11] = question.optString("a_user_name",
							"");
					item[12] = question
							.optString("a_user_img", "");
					JSONArray linkArray = question
							.getJSONArray("answer_links");
					List links = new ArrayList();

					List videos = new ArrayList();
					int linkCount = linkArray.length();
					if (linkCount > 0) {
						for (int k = 0; k < linkCount; k++) {
							Link link = new Link();
							JSONObject linkJson = (JSONObject) linkArray
									.get(k);
							link.setLinkName(linkJson
									.getString("title"));
							link.setUrl(linkJson.getString("link"));
							links.add(link);
						}
					}
					item[13] = links;
					JSONArray videoArray = question
							.getJSONArray("answer_videos");
					if (videoArray.length() > 0) {
						for (int v = 0; v < videoArray.length(); v++) {
							Video video = new Video();
							JSONObject videoJson = (JSONObject) videoArray
									.get(v);
							video.setVideoName(videoJson
									.getString("title"));
							video.setVideoAddr(videoJson
									.getString("addr"));
							videos.add(video);
						}
					}
					item[14] = videos;
					item[15] = question
							.optString("a_user_id", "");
					this.questions.add(item);
				}
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	final void loadQuestions(final int type) {
		new Thread(new FragmentQaListTask(this, type)).start();
	}

	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		// Page 3 only wires the category grid and returns, so none of the list setup below runs
		// for it.
		int position = getArguments().getInt("pos");
		if (position == 3) {
			this.categories = new ArrayList();
			loadCategories();
			this.gridView.setAdapter(this.categoryAdapter);
			this.gridView.setOnItemClickListener(new CategoryClickListener(this));
			return;
		}
		// Replaces the adapter made in onCreate with one built for this page type, over the same
		// questions list.
		loadQuestions(position);
		this.adapter = new QuestionListAdapter(this.questions, getActivity(), position);
		// BOTH allows pulling from the top and from the bottom. The start proxy and the end proxy
		// each get their own labels.
		this.pullListView.setMode(PullToRefreshBase.Mode.BOTH);
		this.pullListView.getLoadingLayoutProxy(true, false).setLastUpdatedLabel("下拉刷新");
		this.pullListView.getLoadingLayoutProxy(false, true).setLastUpdatedLabel("上拉加载");
		this.pullListView.getLoadingLayoutProxy(false, true).setReleaseLabel("放开以加载...");
		this.pullListView.getLoadingLayoutProxy(false, true).setPullLabel("");
		this.pullListView.getRefreshableView()
				.setAdapter(this.adapter);
		this.pullListView.setOnRefreshListener(new HallFragmentRefreshListener(this, position));
		this.pullListView.setOnItemClickListener(new QuestionClickListener(
				this, position));
	}

	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.prefs = getActivity().getSharedPreferences("chat", Context.MODE_PRIVATE);
		// Default adapter of type 3, set before any view exists. onActivityCreated swaps in a
		// page-specific one for pages other than 3.
		this.adapter = new QuestionListAdapter(this.questions, getActivity(), 3);
		this.categoryAdapter = new CategoryAdapter(this);
	}

	public View onCreateView(LayoutInflater inflater,
			ViewGroup container, Bundle savedInstanceState) {
		this.pos = getArguments().getInt("pos");
		// Page 3 inflates the grid layout and leaves the list, tip and no-data views null. The
		// other pages inflate the list layout.
		if (this.pos == 3) {
			View view = inflater.inflate(
					R.layout.hall_special_subject_fragment, container,
					false);
			this.gridView = ((GridView) view
					.findViewById(R.id.gv_hall_special));
			return view;
		}
		View view = inflater.inflate(R.layout.hall_fragment,
				container, false);
		this.pullListView = ((PullToRefreshListView) view
				.findViewById(R.id.lv_hall_listview));
		this.loadTipLayout = view.findViewById(R.id.load_tip_layout);
		this.noDataText = ((TextView) view
				.findViewById(R.id.hall_fragment_no_data));
		return view;
	}

	public void onPause() {
		super.onPause();
		ToastUtil.cancel();
	}
}
