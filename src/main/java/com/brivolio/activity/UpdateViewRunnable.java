package com.brivolio.activity;

import android.widget.Button;
import android.widget.TextView;

import com.brivolio.android.loltools.R;

/**
 * Swaps the progress view for the status text and offers the download button when an update
 * exists.
 */
class UpdateViewRunnable implements Runnable 
{
	final UpdateInfoActivity activity;

	UpdateViewRunnable(UpdateInfoActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run()
	{
		// 8 is View.GONE and 0 is View.VISIBLE.
		this.activity.findViewById(R.id.progress).setVisibility(8);
		TextView localTextView = (TextView)this.activity.findViewById(R.id.content);
		localTextView.setVisibility(0);
		localTextView.setText(this.activity.updateStatus);
		// The download button stays hidden unless a newer version was found.
		if (this.activity.updateAvailable)
		{
			Button localButton = (Button)this.activity.findViewById(R.id.replease_down);
			localButton.setVisibility(0);
			localButton.setOnClickListener(new DownloadClickListener(this));
		}
	}
}
