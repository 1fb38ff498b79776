/*
 * Opens the hall screen for a tapped open-chat entry, passing its id, its name and from=2. It then
 * stores the entry's current count in app preferences under openNameKey + "_" + id and refreshes
 * the grid.
 */
package com.brivolio.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.brivolio.util.AppConfig;

import java.util.Map;

class  OpenChatItemClickListener implements AdapterView.OnItemClickListener{
		
		final OpenChatActivity activity;
		
		OpenChatItemClickListener(OpenChatActivity activity) {
			this.activity = activity;
		}
		
		@Override
		public void onItemClick(AdapterView<?> parent, View view, int position,
				long id) {
			// A position equal to chatList's size is skipped. For example, with 6 entries, a tap
			// on position 6 (a trailing cell) does nothing.
			if (activity.chatList.size() != position){
				Map<String, String> map = activity.chatList.get(position);
				Intent intentToHall = new Intent(activity,HallActivity.class);
				intentToHall.putExtra("id", map.get("id"));
				intentToHall.putExtra("from",2);
				intentToHall.putExtra("content", map.get("name"));
				activity.startActivity(intentToHall);
				// count is parsed as an int, so an empty or non-numeric count throws here, after
				// the hall screen has already been started.
				activity.appPreferences.edit().putInt(AppConfig.openNameKey + "_" + map.get("id"), Integer.parseInt(map.get("count"))).commit();
				activity.gridAdapter.notifyDataSetChanged();
			}
		}
	}
