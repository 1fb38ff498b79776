/*
 * Settings screen that opens the bind, about, feedback and update screens. It also flips two
 * boolean preferences in "setting", push_setting and network_setting, each shown as a checkbox
 * image. onCreate draws both images from the stored values, and each tap writes the flipped value
 * and swaps the image. onResume sets the bind status label from the "binded" flag, so it is
 * current after returning from the bind screen.
 */
package com.brivolio.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.baidu.mobstat.StatService;
import com.brivolio.android.loltools.R;
import com.brivolio.util.BackKeyActivity;

public class SettingActivity extends BackKeyActivity {

	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.bind_manage:
			startActivity(new Intent(SettingActivity.this, BindActivity.class).putExtra("info",
					true));
			overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
			break;
		case R.id.push_setting:
			ImageView pushIV = (ImageView) findViewById(R.id.push_setting);
			// Both flags default to true, so the first tap on a fresh install turns the option
			// off.
			boolean pushed = getSharedPreferences("setting", MODE_PRIVATE).getBoolean("push_setting", true);
			if (pushed) {
				pushIV.setImageResource(R.drawable.ic_checkbox3_off);
				// commit writes synchronously, so the new value is stored before onClick returns.
				getSharedPreferences("setting", MODE_PRIVATE).edit().putBoolean("push_setting", false)
						.commit();
			} else {
				pushIV.setImageResource(R.drawable.ic_checkbox3_on);
				getSharedPreferences("setting", MODE_PRIVATE).edit().putBoolean("push_setting", true).commit();
			}
			break;
		case R.id.network_setting:
			ImageView imageView = (ImageView) findViewById(R.id.network_setting);
			boolean network_setting = getSharedPreferences("setting", MODE_PRIVATE).getBoolean("network_setting",
					true);
			// Same flip as push_setting: reads the stored value, shows the opposite image and
			// stores the opposite value.
			if (network_setting) {
				imageView.setImageResource(R.drawable.ic_checkbox3_off);
				getSharedPreferences("setting", MODE_PRIVATE).edit().putBoolean("network_setting", false)
						.commit();
			} else {
				imageView.setImageResource(R.drawable.ic_checkbox3_on);
				getSharedPreferences("setting", MODE_PRIVATE).edit().putBoolean("network_setting", true)
						.commit();
			}
			break;
		case R.id.about_us:
			startActivity(new Intent(SettingActivity.this, AboutActivity.class));
			overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
			break;
		case R.id.feedback:
			startActivity(new Intent(SettingActivity.this, FeedbackActivity.class));
			overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
			break;
		case R.id.update_version:
			startActivity(new Intent(SettingActivity.this, UpdateInfoActivity.class));
			overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
			break;
		default:
			break;
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_setting);
		View iv_setting = findViewById(R.id.iv_setting);
		iv_setting.setOnClickListener(new SettingFinishListener(this));
		boolean pushed = getSharedPreferences("setting", MODE_PRIVATE).getBoolean("push_setting", true);
		ImageView pushIV = (ImageView) findViewById(R.id.push_setting);
		// The images must match the stored values here, since each tap takes its new state from
		// preferences rather than from the image.
		pushIV.setImageResource(pushed ? R.drawable.ic_checkbox3_on : R.drawable.ic_checkbox3_off);
		ImageView ns_setting = (ImageView) findViewById(R.id.network_setting);
		boolean network_setting = getSharedPreferences("setting", MODE_PRIVATE).getBoolean("network_setting",
				true);
		ns_setting.setImageResource(network_setting ? R.drawable.ic_checkbox3_on
				: R.drawable.ic_checkbox3_off);

	}

	@Override
	public void onPause() {
		super.onPause();
		StatService.onPageEnd(this, "设置页");
	}

	@Override
	public void onResume() {
		super.onResume();
		// Read in onResume rather than onCreate, so a binding changed in BindActivity shows on
		// return.
		TextView binding = (TextView) findViewById(R.id.bind_status);
		String status = getSharedPreferences("setting", MODE_PRIVATE).getBoolean("binded", false) ? "切换绑定"
				: "未绑定";
		binding.setText(status);

		// Pairs with onPageEnd in onPause under the same page name.
		StatService.onPageStart(this, "设置页");
	}
}
