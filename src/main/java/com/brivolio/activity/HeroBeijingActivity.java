/*
 * Displays a hero's background page built from intent extras: an image URL, a quote, the
 * background story and an optional JSON array of related heroes. onCreate parses the relation JSON
 * into BeiJing beans before binding views, so relations is filled by the time BeijingAdapter is
 * attached. StatService page start and end calls bracket the screen in onResume and onPause.
 */
package com.brivolio.activity;

import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.baidu.mobstat.StatService;
import com.loopj.android.image.SmartImageView;
import com.brivolio.android.loltools.R;
import com.brivolio.entity.BeiJing;
import com.brivolio.util.BackKeyActivity;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class HeroBeijingActivity extends BackKeyActivity {
	TextView backButton = null;
	Bundle extras = null;
	SmartImageView heroImage = null;
	TextView sayText = null;
	TextView backgroundText = null;
	ListView relationList = null;
	/**
	 * Each entry's s_hero, img and relation values become the bean's id, img and txt.
	 */
	List<BeiJing> relations = new ArrayList<BeiJing>();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_hero_detail_beijing);
		extras = getIntent().getExtras();
		// Any exception while parsing ends the loop silently; relations added before it are kept.
		try {
			String relation = extras.getString("relation");
			if (relation != null) {
				JSONArray relationArray = new JSONArray(relation);
				for (int i = 0; i < relationArray.length(); i++) {
					JSONObject relationObject = relationArray
							.getJSONObject(i);
					BeiJing bjbean = new BeiJing();
					bjbean.setId(relationObject.optString("s_hero"));
					bjbean.setImg(relationObject.optString("img"));
					bjbean.setTxt(relationObject.optString("relation"));
					relations.add(bjbean);
				}
			}
		} catch (Exception e) {
		}

		backButton = (TextView) findViewById(R.id.beijing_back);
		backButton.setOnClickListener(new BeijingBackListener(this));
		heroImage = (SmartImageView) findViewById(R.id.beijing_img);
		heroImage.setImageUrl(extras.getString("img"));
		sayText = (TextView) findViewById(R.id.beijing_say);
		sayText.setText(extras.getString("say"));
		backgroundText = (TextView) findViewById(R.id.beijing_background);
		// Each line gets a four-space indent, so "a\nb" is shown as "    a\n    b".
		backgroundText.setText("    "
				+ extras.getString("background").replaceAll("\n", "\n    "));
		relationList = (ListView) findViewById(R.id.beijing_guanxi_list);
		relationList.setAdapter(new BeijingAdapter(this));
		DisplayMetrics metric = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(metric);
		// The height is fixed at 150 pixels per adapter row, so 3 rows give a 450-pixel list.
		relationList.setLayoutParams(new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.MATCH_PARENT,
				relationList.getCount() * 150));
		// The whole relations section is hidden when the adapter has no rows.
		if (relationList.getAdapter().getCount() < 1) {
			findViewById(R.id.beijing_guanxi_layout).setVisibility(View.GONE);
		}
	}

	@Override
	public void onPause() {
		super.onPause();
		StatService.onPageEnd(this, "英雄详情-背景");
	}

	@Override
	public void onResume() {
		super.onResume();
		StatService.onPageStart(this, "英雄详情-背景");
	}

}
