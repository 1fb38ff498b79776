/*
 * Sets a ListView's height to the total height of all its rows plus dividers, so it shows every
 * item at once instead of scrolling.
 */
package com.brivolio.util;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ListAdapter;
import android.widget.ListView;

/**
 * @ClassName: ListViewUtil
 * @FileName: ListViewUtil.java
 */
public class ListViewUtil {
	public static void setListViewHeight(ListView listview){
		ListAdapter adapter = listview.getAdapter();
		if(adapter != null){
			int totalHeight = 0;
			for(int i = 0; i<adapter.getCount(); i++){
				View view  = adapter.getView(i, null, listview);
				view.measure(0, 0);
				totalHeight += view.getMeasuredHeight();
			}
			ViewGroup.LayoutParams params = listview.getLayoutParams();
			// For example, three 100px rows with 2px dividers give 300 + 2*2 = 304px; each row is
			// measured with no size limit through measure(0, 0).
			params.height = totalHeight+(listview.getDividerHeight()*(adapter.getCount()-1));
			listview.setLayoutParams(params);
		}
	}
}
