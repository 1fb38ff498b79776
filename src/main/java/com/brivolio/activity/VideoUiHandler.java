/*
 * Shows and hides the on-screen controls of VideoViewPlayingActivity in response to messages on
 * the UI thread. Message 2 hides the overlays and the media controller, message 3 shows them, and
 * message 4 hides only the media controller. hasStarted decides how much message 3 reveals.
 */
package com.brivolio.activity;

import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.TextView;

import com.brivolio.android.loltools.R;

class VideoUiHandler extends Handler {
	final VideoViewPlayingActivity activity;
	
	VideoUiHandler(VideoViewPlayingActivity activity){
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg)
	{
		switch (msg.what)
		{
		case 2:
			// Until playback has started, play_func is left visible.
			if (this.activity.hasStarted)
				this.activity.findViewById(R.id.play_func).setVisibility(View.GONE);
			this.activity.findViewById(R.id.show_list).setVisibility(View.GONE);
			this.activity.findViewById(R.id.play_lock).setVisibility(View.GONE);
			this.activity.mediaController.hide();
			break;
		case 3:
			this.activity.findViewById(R.id.play_func).setVisibility(View.VISIBLE);
			Drawable icon;
			TextView backText;
			// After playback has started, the list, lock and title are shown and the back text
			// gets the play_back_bg icon. Before that, the title is hidden and the play_shu_back
			// icon is used.
			if (this.activity.hasStarted)
			{
				this.activity.findViewById(R.id.show_list).setVisibility(View.VISIBLE);
				this.activity.findViewById(R.id.play_lock).setVisibility(View.VISIBLE);

				this.activity.findViewById(R.id.play_title_name).setVisibility(View.VISIBLE);
				backText = (TextView)this.activity.findViewById(R.id.activity_back);
				icon = this.activity.getResources().getDrawable(R.drawable.play_back_bg);
				// setCompoundDrawables uses the drawable's bounds, so they are set to its minimum
				// size first or the icon would not appear.
				icon.setBounds(0, 0, icon.getMinimumWidth(), icon.getMinimumHeight());
				backText.setCompoundDrawables(icon, null, null, null);
			}
			else
			{
				backText = (TextView)this.activity.findViewById(R.id.activity_back);
				icon = this.activity.getResources().getDrawable(R.drawable.play_shu_back);
				icon.setBounds(0, 0, icon.getMinimumWidth(), icon.getMinimumHeight());
				backText.setCompoundDrawables(icon, null, null, null);
				this.activity.findViewById(R.id.play_title_name).setVisibility(View.GONE);
			}
			this.activity.mediaController.show();
			break;
		case 4:
			// Codes other than 2, 3 and 4 match no case and do nothing.
			this.activity.mediaController.hide();
		}
	}
}
