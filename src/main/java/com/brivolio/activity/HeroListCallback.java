/*
 * Reacts to the slide menu of yingxiongActivity opening or closing. Opening builds the filter list
 * adapter, but only the first time. Closing with filters selected turns them into a tag string and
 * places it between the Hero_top and hero_bottom string resources to form a request address. A
 * FetchTask then runs that request on a new thread and sends its results to a HeroListHandler
 * bound to the hero list view. The static FilterAdapter.selectedFilters carries the choices from
 * the adapter to this callback, and uiHandler messages 2 and 3 tell the activity to show the
 * loading view or the network failure notice.
 */
package com.brivolio.activity;

import android.widget.ListView;

import com.brivolio.android.loltools.R;
import com.brivolio.listing.FetchTask;
import com.brivolio.listing.FilterAdapter;
import com.brivolio.listing.HeroListHandler;
import com.brivolio.widget.OnSlideListener;

class HeroListCallback implements OnSlideListener {
	final yingxiongActivity activity;

	HeroListCallback(yingxiongActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onSelectionChanged(boolean open) {
		if (open) {
			// Once the adapter is set it is kept, so it is built only on the first open.
			if (this.activity.settingList.getAdapter() == null) {
				FilterAdapter adapter = new FilterAdapter(
						this.activity.filterNames,
						this.activity.settingList, this.activity);
				this.activity.settingList.setAdapter(adapter);
			}

		} else if ((FilterAdapter.selectedFilters != null)
				&& (FilterAdapter.selectedFilters.size() > 0)) {
			String heroString = (String) activity.getResources().getText(
					R.string.Hero_top);
			StringBuffer heroStringtwo = new StringBuffer();
			// Filters map through filterTags to comma-separated tags, so two picks give "a,b";
			// 全部All gives "all" alone, whatever else is picked.
			for (int i = 0; i < FilterAdapter.selectedFilters.size(); i++) {
				if (!(FilterAdapter.selectedFilters.get(i).equals("全部All"))) {
					if (i == FilterAdapter.selectedFilters.size() - 1) {
						heroStringtwo.append(yingxiongActivity.filterTags
								.get(FilterAdapter.selectedFilters.get(i)));
					} else {
						heroStringtwo.append(yingxiongActivity.filterTags
								.get(FilterAdapter.selectedFilters.get(i))
								+ ",");
					}
				} else {

					heroStringtwo = new StringBuffer("all");
					break;
				}
			}
			// Network type 0 sends message 3 and no fetch is started.
			if (NetworkUtil.getNetworkType(activity) == 0) {
				yingxiongActivity.uiHandler
						.sendEmptyMessage(3);
			} else {
				ListView heroListView = (ListView) this.activity
						.findViewById(R.id.all_Hero_list);
				HeroListHandler handler = new HeroListHandler(heroListView,
						this.activity);
				String str = (String) this.activity.getResources().getText(
						R.string.hero_bottom);
				FetchTask task = new FetchTask(heroString
						+ heroStringtwo.toString() + str, handler);
				// Message 2 switches the activity to its loading view before the background fetch
				// starts.
				yingxiongActivity.uiHandler
						.sendEmptyMessage(2);
				new Thread(task).start();
			}

		}
	}
}
