/*
 * Handles taps on care-list rows by opening CommonWebViewActivity on a URL built from the tapped
 * row's name and server. The flags it passes mark the page as reached from the care list and allow
 * cancelling the care.
 */
package com.brivolio.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.brivolio.android.loltools.R;

class CareItemClickListener implements AdapterView.OnItemClickListener {
	final ResultActivity activity;

	CareItemClickListener(ResultActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(final AdapterView<?> parent, final View view, final int position, final long id) {
		if (null != this.activity.careList) {
			// A position outside careList is ignored, so a tap on a row that is no longer backed
			// by data does nothing.
			if (null != this.activity.careList && position < this.activity.careList.size()) {
				String where = this.activity.careList.get(position).get("where");
				String name = this.activity.careList.get(position).get("name");
				Intent intent = new Intent(this.activity, CommonWebViewActivity.class);
				intent.putExtra("url", NetworkUtil.buildCareUrl(this.activity, name, where));
				intent.putExtra("canCancleCare", true);
				intent.putExtra("fromCare", true);
				this.activity.startActivity(intent);
				this.activity.overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
			}
		}
	}
}
