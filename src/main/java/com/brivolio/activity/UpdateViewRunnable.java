/*
 * Shows the result of a version check in UpdateInfoActivity. It hides the progress view and shows
 * updateStatus as the content text. When updateAvailable is set, it also reveals the download
 * button wired to a DownloadClickListener. VersionCheckTask posts it to the activity handler.
 */
package com.brivolio.activity;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.brivolio.android.loltools.R;

class UpdateViewRunnable implements Runnable 
{
	final UpdateInfoActivity activity;

	UpdateViewRunnable(UpdateInfoActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run()
	{
		this.activity.findViewById(R.id.progress).setVisibility(View.GONE);
		TextView content = (TextView)this.activity.findViewById(R.id.content);
		content.setVisibility(View.VISIBLE);
		// updateStatus is null when an update reply carried no msg field, so the text is then
		// empty.
		content.setText(this.activity.updateStatus);
		if (this.activity.updateAvailable)
		{
			Button downloadButton = (Button)this.activity.findViewById(R.id.replease_down);
			downloadButton.setVisibility(View.VISIBLE);
			downloadButton.setOnClickListener(new DownloadClickListener(this));
		}
	}
}
