/*
 * Player card that inflates versus_item into itself and keeps its child views in fields. bind
 * fills the name and stats and attaches a click listener keyed by the name, setText shows only a
 * name and hides the stats, and setImage loads a remote picture.
 */
package com.brivolio.widget;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.loopj.android.image.SmartImageView;
import com.brivolio.android.loltools.R;

public class VersusItemView extends RelativeLayout {
	TextView nameView;
	TextView winRateView;
	TextView totalView;
	TextView zdlView;
	LinearLayout zdlLayout;
	SmartImageView imageView;
	Context context;

	public VersusItemView(Context context) {
		super(context);
		LayoutInflater.from(context).inflate(R.layout.versus_item, this, true);
		nameView = (TextView) findViewById(R.id.vs_item_name);
		winRateView = (TextView) findViewById(R.id.vs_item_winrate);
		totalView = (TextView) findViewById(R.id.vs_item_total);
		zdlView = (TextView) findViewById(R.id.vs_item_zdl);
		zdlLayout = (LinearLayout) findViewById(R.id.vs_item_zdl_layout);
		imageView = (SmartImageView) findViewById(R.id.vs_item_img);
		this.context = context;
	}

	public void bind(String nameStr, String winRateStr, String totalStr,
			String zdlStr) {

		nameView.setText(nameStr);
		final String currentname = this.context.getSharedPreferences("setting",
				Context.MODE_PRIVATE).getString("bind_name", "");
		// Colours the name green when it equals the saved bind_name setting; nothing here resets
		// the colour for other names.
		if (nameStr.equals(currentname)) {
			nameView.setTextColor(Color.parseColor("#1ab20a"));
		}

		// For example, "55" is shown as 胜率55%.
		winRateView.setText("胜率" + winRateStr + "%");
		totalView.setText("总场次：" + totalStr);
		zdlView.setText(zdlStr);

		// The displayed name becomes the listener's target, which it passes to
		// NetworkUtil.buildUrl.
		setOnClickListener(new VersusItemClickListener(this, nameStr));
	}

	public void setImage(String url) {
		this.imageView.setImageUrl(url);
	}

	public void setText(String name) {
		// Every literal "%20" is removed rather than turned into a space, so "a%20b" shows as
		// "ab".
		nameView.setText(name.replace("%20", ""));
		winRateView.setVisibility(View.GONE);
		totalView.setVisibility(View.GONE);
		zdlLayout.setVisibility(View.GONE);
	}
}
