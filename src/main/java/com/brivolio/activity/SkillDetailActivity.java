/*
 * Shows one skill from the same cached skill_data JSON file that the skill grid reads, picking the
 * entry at position id - 1 in its "result" array. It fills the icon, picture, name, level and
 * description views. The usage text and its heading are hidden when that field is empty. Any error
 * while parsing or filling views is caught and printed, leaving the remaining views as the layout
 * defines them.
 */
package com.brivolio.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import com.baidu.mobstat.StatService;
import com.loopj.android.image.SmartImageView;
import com.brivolio.android.loltools.R;
import com.brivolio.util.BackKeyActivity;

import java.io.File;
import java.io.IOException;

import org.json.JSONArray;
import org.json.JSONObject;

public class SkillDetailActivity extends BackKeyActivity {
	private void showSkillDetail(int id) {
		String dataDir = NetworkUtil.getDataDir(this, "data");
		File skillFile;
		// Without a data directory or the file, the screen stays as laid out.
		if (!"".equals(dataDir)) {
			skillFile = new File(dataDir + "skill_data");
		} else {
			return;
		}
		if (skillFile.exists()) {
			String result = "";
			try {
				result = NetworkUtil.readFile(skillFile);
			} catch (IOException e) {
				e.printStackTrace();
			}

			if (result == null || "".equals(result)) {
				return;
			}

			try {
				JSONObject jo = new JSONObject(result);
				JSONArray ja = jo.getJSONArray("result");
				// The id counts from 1, so id 1 reads index 0; an id past the array throws and is
				// caught below.
				JSONObject jobj = ja.getJSONObject(id - 1);
				if (jobj != null) {
					System.out.println(jobj.toString());
					SmartImageView image = (SmartImageView) findViewById(R.id.img);
					image.setImageUrl(jobj.getString("icon"), R.drawable.ic_launcher);
					image = (SmartImageView) findViewById(R.id.img_content);
					image.setImageUrl(jobj.getString("img"), R.drawable.ic_launcher_bg);
					TextView textView = (TextView) findViewById(R.id.title);
					textView.setText(jobj.getString("name"));
					textView = (TextView) findViewById(R.id.title_info);
					textView.setText(jobj.getString("level"));
					textView = (TextView) findViewById(R.id.content);
					textView.setText(jobj.getString("description"));
					
					TextView experienceView = (TextView) findViewById(R.id.skill_detail_experience);
					
					// getString reads a JSON null back as the text "null", so that text is treated
					// like an empty value.
					if(TextUtils.isEmpty(jobj.getString("direction_of_use")) || jobj.getString("direction_of_use").equals("null")){
						TextView skillExperDesView = (TextView) findViewById(R.id.skill_detail_exper_des);
						System.out.println("gone");
						skillExperDesView.setVisibility(View.GONE);
						experienceView.setVisibility(View.GONE);
					}else{
						experienceView.setText(jobj .getString("direction_of_use"));
					}
					System.out.println(jobj.getString("direction_of_use"));
					
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_skill_detail);
		findViewById(R.id.activity_back).setOnClickListener(new SkillDetailFinishListener(this));
		// The id arrives as a string or an int extra and is parsed to int.
		int id = Integer.parseInt(String.valueOf(getIntent().getExtras().get("id")));
		// showSkillDetail runs only after setContentView, since it looks up views in this layout.
		showSkillDetail(id);
	}

	@Override
	public void onPause() {
		super.onPause();
		StatService.onPageEnd(this, "工具-技能详情");
	}

	@Override
	public void onResume() {
		super.onResume();
		StatService.onPageStart(this, "工具-技能详情");
	}

}
