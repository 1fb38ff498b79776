/*
 * Fetches the news category list once from the loading screen and hands the names and ids to
 * SampleTabsStyled. If the tabs' handler already exists they go through it; otherwise the static
 * arrays are set directly.
 */
package com.brivolio.activity;

import com.brivolio.activity.news.SampleTabsStyled;
import com.brivolio.android.loltools.R;
import com.brivolio.util.HttpUtil2;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Loads the news categories at start; on a usable reply they replace the news tabs' titles and ids.
 */
class ArticleCategoryLoader implements Runnable {

	ArticleCategoryLoader(LoadActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		// No network, a null reply or a non-zero error code leaves the current tabs unchanged.
		String result = HttpUtil2.get(activity.getResources().getString(R.string.get_article_category), activity);
		if (result == null || result.equals("no_network")) {
			return;
		}
		try {
			JSONObject retval = new JSONObject(result);
			if (retval.getInt("error_code") == 0) {
				JSONArray array = retval.getJSONArray("result");
				// An empty category list also keeps the current tabs.
				if (array.length() > 0) {
					String[] titles = new String[array.length()];
					String[] ids = new String[array.length()];
					for (int i = 0; i < array.length(); i++) {
						JSONObject item = array.getJSONObject(i);
						titles[i] = item.getString("name");
						ids[i] = item.getString("id");
					}
					if (SampleTabsStyled.handler != null) {
						// The tabs exist: their handler swaps the arrays on the main thread and redraws.
						SampleTabsStyled.handler.obtainMessage(1, new String[][] { titles, ids }).sendToTarget();
					} else {
						// The two arrays are index-aligned, so titles[i] names the category with
						// ids[i].
						SampleTabsStyled.categoryIds = ids;
						SampleTabsStyled.titles = titles;
					}
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	final LoadActivity activity;
}
