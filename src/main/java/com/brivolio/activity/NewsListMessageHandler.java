/*
 * Applies the codes sent by NewsFetchTask to the news list screen: 0 shows a timeout toast, 1
 * marks the end of pages, and 2 shows the loaded items. It holds the activity only through a weak
 * reference, so queued messages do not keep a closed screen alive and are dropped once it is
 * collected.
 */
package com.brivolio.activity;

import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Toast;

import com.brivolio.android.loltools.R;

import java.lang.ref.WeakReference;

class NewsListMessageHandler
  extends Handler
{

	private WeakReference<NewsListActivity> activityRef;

	public NewsListMessageHandler(NewsListActivity activity) {
		this.activityRef = new WeakReference<NewsListActivity>(activity);  
	}

  public void handleMessage(Message msg)
  {
	  NewsListActivity activity = activityRef.get();
	  // 界面已被回收时不再处理
	  if (activity == null) {
		  return;
	  }
    switch (msg.what)
    {
      default:
        break;
      case 0:
			// On the first page the loading tip is hidden before the toast, since no list is on
			// screen yet.
			if (activity.page == 1) {
				activity.findViewById(R.id.load_tip_layout).setVisibility(View.GONE);
		}
			Toast.makeText(activity, "网络连接超时", Toast.LENGTH_LONG).show();
        break;
      case 1:
			// On page 1 an error code means no list at all, so only the tip is hidden. On later
			// pages the footer text changes to mark the end.
			if (activity.page == 1) {
				activity.findViewById(R.id.load_tip_layout).setVisibility(View.GONE);
			return;
			}
			activity.footerView.setText("没有了");
        break;
      case 2: 
    	  activity.showNewsPage();
        break;
    }
  }
}
