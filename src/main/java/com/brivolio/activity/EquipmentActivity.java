/*
 * Shows build data for the hero whose name arrives in the "name_e" intent extra. Loading runs on a
 * background thread through EquipmentLoader, and the handler field is created on the UI thread for
 * posting back. buildIconUrl turns an item name into an icon address.
 */
package com.brivolio.activity;

import android.os.Bundle;
import android.os.Handler;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.baidu.mobstat.StatService;
import com.brivolio.android.loltools.R;
import com.brivolio.entity.Equipment;
import com.brivolio.util.BackKeyActivity;

import java.util.ArrayList;
import java.util.List;

public class EquipmentActivity extends BackKeyActivity {
	ListView listView;
	String buildsJson;
	List<Equipment> equipments = new ArrayList<Equipment>();
	Handler handler = new EquipmentHandler(this);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.equipment_activity);
		((TextView) findViewById(R.id.title_bar_title)).setText("出装");
		((ImageView) findViewById(R.id.title_back)).setOnClickListener(new EquipmentBackClickListener(this));
		// getExtras() returns null when the intent carries no extras, so the caller must always
		// supply "name_e".
		String nameExtra = this.getIntent().getExtras().getString("name_e");
		listView = (ListView) findViewById(R.id.equipment_listView1);
		
		// listView is assigned before the thread starts, so it is already set when the loader
		// runs.
		new Thread(new EquipmentLoader(this,nameExtra)).start();
		
	}

	@Override
	public void onResume() {
		super.onResume();
		StatService.onPageStart(this, "英雄-出装");
	}

	@Override
	public void onPause() {
		super.onPause();
		StatService.onPageEnd(this, "英雄-出装");
	}

	/**
	 * The name is inserted unencoded; for example, "3031" yields a path ending in
	 * "/zb/3031_64x64.png".
	 */
	public String buildIconUrl(String name) {
		return "http://img.lolbox.duowan.com/zb/" + name + "_64x64.png";
	}

}
