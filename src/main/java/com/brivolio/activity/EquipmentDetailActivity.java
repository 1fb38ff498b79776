/*
 * Displays one Equipment object that was passed serialized in the "equipment" extra. initViews
 * fills the title bar and header texts, then sets up a list and a grid whose adapters both receive
 * this activity. After initViews returns, the comma-separated skill string is split into skills,
 * which getAbilityIconUrl indexes to build ability icon addresses. stageNames holds four fixed
 * stage labels.
 */
package com.brivolio.activity;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.baidu.mobstat.StatService;
import com.brivolio.android.loltools.R;
import com.brivolio.entity.Equipment;
import com.brivolio.util.BackKeyActivity;
import com.brivolio.util.ListViewUtil;

public class EquipmentDetailActivity extends BackKeyActivity {
	ListView listView;
	MyGridView gridView;
	Equipment equipment;
	String[] skills;
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.cz_detail3);
		// The caller must put an Equipment under "equipment"; if it is missing, this is null and
		// the accessors in initViews throw NullPointerException.
		equipment = (Equipment) this.getIntent().getSerializableExtra(
				"equipment");
		initViews();
		// skills is assigned only after initViews has run, so nothing that initViews calls
		// synchronously can read it.
		skills = equipment.getSkill().split(",");
	}

	@Override
	public void onResume() {
		super.onResume();
		StatService.onPageStart(this, "出装详情");
	}

	@Override
	public void onPause() {
		super.onPause();
		StatService.onPageEnd(this,"出装详情");
	}
	@SuppressLint("InlinedApi")
	private void initViews() {
		((TextView) findViewById(R.id.title_bar_title)).setText("出装详情");
		((ImageView) findViewById(R.id.title_back))
				.setOnClickListener(new EquipmentDetailBackClickListener(this));
		listView = (ListView) findViewById(R.id.cz_detail_listView1);
		listView.setAdapter(new EquipmentDetailCmzAdapter(this));
		// Passing null removes the separators between rows.
		listView.setDivider(null);
		// Runs after setAdapter, so the adapter is already attached when the height is set.
		ListViewUtil.setListViewHeight(listView);
		gridView = (MyGridView) findViewById(R.id.cz_detail_gridView1);
		gridView.setAdapter(new EquipmentDetailGridAdapter(this,this));
		((TextView) findViewById(R.id.cz_detail_title)).setText(equipment.getTitle());
		((TextView) findViewById(R.id.cz_detail_date)).setText(equipment.getTime());
		((TextView) findViewById(R.id.cz_detail_author)).setText(equipment.getAuthor());
		((TextView) findViewById(R.id.cz_detail_combat)).setText(equipment.getCombat());
	}
	String[] stageNames = new String[] { "出门装", "中期核心", "顺风神装", "逆风神装" };
	
	/**
	 * For example, with en_name "Ahri" and skills {"q","w"}, index 1 gives a path ending in
	 * "/abilities/Ahri_w_64x64.png"; an index at or beyond skills.length throws
	 * ArrayIndexOutOfBoundsException.
	 */
	public String getAbilityIconUrl(int index) {
		return "http://img.lolbox.duowan.com/abilities/"
				+ equipment.getEn_name() + "_" + skills[index] + "_64x64.png";
	}
	public String getItemIconUrl(String itemName) {
		return " http://img.lolbox.duowan.com/zb/"+itemName+"_64x64.png";
	}

}
