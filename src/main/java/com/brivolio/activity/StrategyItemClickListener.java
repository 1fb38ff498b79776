/*
 * Opens StrategyDetailActivity for the tapped row, passing the strategy's sid as the "sid" extra.
 */
package com.brivolio.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.brivolio.android.loltools.R;

class StrategyItemClickListener implements AdapterView.OnItemClickListener {

	final StrategyActivity activity;

	StrategyItemClickListener(StrategyActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		Intent intent = new Intent(activity, StrategyDetailActivity.class);
		// Assumes that row positions equal indexes in strategies, as StrategyAdapter lays them
		// out.
		intent.putExtra("sid", activity.strategies.get(position).getSid());
		activity.startActivity(intent);
		// Uses the reverse of the finish listeners' slide pair, so entering and leaving mirror
		// each other.
		activity.overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
	}
}
