/*
 * Renders a serialized Equipment from the "equipment" extra as header texts, an ability grid and
 * four item rows, one per build stage. initViews splits each stage's comma-separated item list and
 * passes it, with that stage's explanation, to addItemRow. addItemRow appends a horizontal strip
 * of remotely loaded icons plus a caption to the stage's container. The grid adapter and the icon
 * URL helpers read this activity's equipment and skills fields.
 */
package com.brivolio.activity;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.baidu.mobstat.StatService;
import com.loopj.android.image.SmartImageView;
import com.brivolio.android.loltools.R;
import com.brivolio.entity.Equipment;
import com.brivolio.util.BackKeyActivity;

public class EquipmentDetailActivity2 extends BackKeyActivity {
	Equipment equipment;
	String[] skills;
	GridView skillGrid;
	LinearLayout preLayout;
	LinearLayout midLayout;
	LinearLayout endLayout;
	LinearLayout nfLayout;
	String[] preCz;
	String[] midCz;
	String[] endCz;
	String[] nfCz;
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.cz_detail2);
		equipment = (Equipment) this.getIntent().getSerializableExtra(
				"equipment");
		// skills is set after initViews, so addItemRow must not depend on it. Only the grid
		// adapter reads it, at a later point.
		initViews();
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
	private void initViews() {
		((TextView) findViewById(R.id.title_bar_title)).setText("出装详情");
		((ImageView) findViewById(R.id.title_back))
				.setOnClickListener(new EquipmentDetail2BackClickListener(this));
		skillGrid = (GridView) findViewById(R.id.cz_detail_gridView1);
		skillGrid.setAdapter(new EquipmentDetail2GridAdapter(this,this));
		((TextView) findViewById(R.id.cz_detail_title)).setText(equipment.getTitle());
		((TextView) findViewById(R.id.cz_detail_date)).setText(equipment.getTime());
		((TextView) findViewById(R.id.cz_detail_author)).setText("作者："+equipment.getAuthor()+"    "+equipment.getServer());
		((TextView) findViewById(R.id.cz_detail_combat)).setText(equipment.getCombat());
		
		preLayout = (LinearLayout) findViewById(R.id.cmz_linear1);
		midLayout = (LinearLayout) findViewById(R.id.cmz_linear2);
		endLayout = (LinearLayout) findViewById(R.id.cmz_linear3);
		nfLayout = (LinearLayout) findViewById(R.id.cmz_linear4);
		
		// split drops trailing empty pieces, but an empty stage string still yields {""}, which
		// produces one icon with an empty name; "a,b" yields {"a","b"}.
		preCz = equipment.getPre_cz().split(",");
		addItemRow(preLayout,preCz,equipment.getPre_explain());
		
		midCz = equipment.getMid_cz().split(",");
		addItemRow(midLayout,midCz,equipment.getMid_explain());
		
		endCz = equipment.getEnd_cz().split(",");
		addItemRow(endLayout,endCz,equipment.getEnd_explain());
		
		nfCz = equipment.getNf_cz().split(",");
		addItemRow(nfLayout,nfCz,equipment.getNf_explain());
		
	}
	
	/**
	 * For example, en_name "Ahri" with skills {"q","w"} and index 0 gives a path ending in
	 * "/abilities/Ahri_q_64x64.png"; an out-of-range index throws ArrayIndexOutOfBoundsException.
	 */
	public String getAbilityIconUrl(int index) {
		return "http://img.lolbox.duowan.com/abilities/"
				+ equipment.getEn_name() + "_" + skills[index] + "_64x64.png";
	}
	public String getItemIconUrl(String itemName) {
		return " http://img.lolbox.duowan.com/zb/"+itemName+"_64x64.png";
	}
	@SuppressLint("ResourceAsColor")
	public void addItemRow(LinearLayout layout,String[] itemNames,String caption) {
		LinearLayout linearLayout = new LinearLayout(EquipmentDetailActivity2.this);
		linearLayout.setOrientation(LinearLayout.HORIZONTAL);
		for (int i = 0 ; i < itemNames.length ; i++) {
			SmartImageView imageView = new SmartImageView(EquipmentDetailActivity2.this);
			// The 10 px right padding keeps adjacent icons apart within the strip.
			imageView.setPadding(0, 0, 10, 0);
			System.out.println(itemNames[i]);
			// The icon is loaded from the network by SmartImageView; one view is created for each
			// name in itemNames.
			imageView.setImageUrl(getItemIconUrl(itemNames[i]));
			linearLayout.addView(imageView);
		}
		TextView explain = new TextView(EquipmentDetailActivity2.this);
		// The color resource is resolved through getResources, so setTextColor receives a color
		// value.
		explain.setTextColor(getResources().getColor(R.color.color_newtext));
		explain.setText(caption);
		// The strip is added first, so the caption follows the icons in the container.
		layout.addView(linearLayout);
		layout.addView(explain);
	}
}
