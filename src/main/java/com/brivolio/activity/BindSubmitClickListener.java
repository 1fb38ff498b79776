/*
 * Validates the bind form in order: name, chosen server, then network. It stops at the first
 * failure, with a toast or silently.
 */
package com.brivolio.activity;

import android.view.View;
import android.widget.Toast;

import com.brivolio.android.loltools.R;

/**
 * Takes the typed name and the chosen server code, then starts the bind check.
 */
class BindSubmitClickListener implements View.OnClickListener {
	final BindActivity activity;

	BindSubmitClickListener(BindActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		String name = activity.accountInput.getText().toString().trim();
		if ("".equals(name)) {
			Toast.makeText(activity, "请输入召唤师名称", Toast.LENGTH_SHORT).show();
			return;
		}
		// A missing server choice returns silently, with no toast.
		if (activity.selectedValue == null || "".equals(activity.selectedValue)) {
			return;
		}
		if (NetworkUtil.getNetworkType(activity) == 0) {
			Toast.makeText(activity, R.string.no_network, Toast.LENGTH_SHORT).show();
			return;
		}
		// These fields are set only after every check passes, so refreshBindStatus sees the
		// trimmed name and the chosen code.
		activity.username = name;
		activity.regionCode = activity.selectedValue;
		activity.refreshBindStatus();
	}
}
