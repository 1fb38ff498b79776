/*
 * Runs off the UI thread. It writes activity.strategies here, and StrategyHandler reads it on the
 * UI thread after message 100.
 */
package com.brivolio.activity;

import com.google.gson.Gson;
import com.brivolio.android.loltools.R;
import com.brivolio.util.HttpUtil;

/**
 * Loads the strategy list of activity.heroId and hands it to the handler (100).
 */
class StrategyLoader implements Runnable {

	final StrategyActivity activity;

	StrategyLoader(StrategyActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		String json = HttpUtil.httpGet(activity.getString(R.string.strategy_list_url)
				+ activity.heroId);
		try {
			// A parse failure is only logged and leaves strategies as it was before this run.
			activity.strategies = new Gson().fromJson(json, new StrategyListTypeToken(this).getType());
		} catch (Exception e) {
			e.printStackTrace();
		}
		// A null or empty list sends no message, so the loading tip stays on screen.
		if (activity.strategies != null && activity.strategies.size() > 0) {
			activity.handler.sendEmptyMessage(100);
		}
	}
}
