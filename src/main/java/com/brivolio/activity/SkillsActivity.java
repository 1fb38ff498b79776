/*
 * Shows a hero's skills in a list. It sets up the title bar, parses a JSON skill list passed in
 * the launching intent, and hands it to an adapter. Page start and end are reported to analytics
 * on resume and pause.
 */
package com.brivolio.activity;

import android.os.Bundle;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.baidu.mobstat.StatService;
import com.google.gson.Gson;
import com.brivolio.android.loltools.R;
import com.brivolio.entity.Skill;
import com.brivolio.util.BackKeyActivity;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

public class SkillsActivity extends BackKeyActivity {

	ListView skillsListView;

	List<Skill> skills = new ArrayList<Skill>();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.skills_activity);

		TextView titleText = (TextView) findViewById(R.id.title_bar_title);
		titleText.setText("技能");
		ImageView backButton = (ImageView) findViewById(R.id.title_back);
		backButton.setOnClickListener(new SkillsFinishListener(this));

		skillsListView = (ListView) findViewById(R.id.skills_listView1);
		// Passing null removes the separator lines between rows.
		skillsListView.setDivider(null);

		// the skill list arrives as JSON in the intent extras
		Gson gson = new Gson();
		Type skillsType = new HeroSkillListTypeToken(this).getType();
		// The intent must carry extras, or getExtras() returns null and this throws; a missing
		// "skill" string makes Gson return null, which replaces the empty list.
		skills = gson.fromJson(getIntent().getExtras().getString("skill"), skillsType);
		skillsListView.setAdapter(new SkillAdapter(this));

	}

	@Override
	public void onPause() {
		super.onPause();
		StatService.onPageEnd(this, "英雄详情-技能");
	}

	@Override
	public void onResume() {
		super.onResume();
		StatService.onPageStart(this, "英雄详情-技能");
	}
}
