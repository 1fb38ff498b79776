package com.brivolio.activity;

import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Message;
import android.widget.TextView;

import com.brivolio.android.loltools.R;

/**
 * Shows or hides the player overlay: 2 hides it, 3 shows it, 4 hides only the media controller.
 */
class VideoUiHandler extends Handler {
	final VideoViewPlayingActivity activity;
	
	VideoUiHandler(VideoViewPlayingActivity activity){
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message paramMessage)
	{
		switch (paramMessage.what)
		{
		case 2:
			// Before playback starts, play_func stays visible while the other panels hide.
			if (this.activity.hasStarted)
				this.activity.findViewById(R.id.play_func).setVisibility(8);
			this.activity.findViewById(R.id.show_list).setVisibility(8);
			this.activity.findViewById(R.id.play_lock).setVisibility(8);
			this.activity.mediaController.hide();
			break;
		case 3:
			this.activity.findViewById(R.id.play_func).setVisibility(0);
			Drawable localDrawable;
			TextView localTextView2;
			// Started playback shows list, lock and title with the play_back_bg icon; otherwise
			// the title hides and play_shu_back is used.
			if (this.activity.hasStarted)
			{
				this.activity.findViewById(R.id.show_list).setVisibility(0);
				this.activity.findViewById(R.id.play_lock).setVisibility(0);

				this.activity.findViewById(R.id.play_title_name).setVisibility(0);
				TextView localTextView1 = (TextView)this.activity.findViewById(R.id.activity_back);
				localDrawable = this.activity.getResources().getDrawable(R.drawable.play_back_bg);
				// setCompoundDrawables draws nothing without bounds, so they are set to the
				// drawable's minimum size.
				localDrawable.setBounds(0, 0, localDrawable.getMinimumWidth(), localDrawable.getMinimumHeight());
				localTextView1.setCompoundDrawables(localDrawable, null, null, null);
			}
			else
			{
				localTextView2 = (TextView)this.activity.findViewById(R.id.activity_back);
				localDrawable = this.activity.getResources().getDrawable(R.drawable.play_shu_back);
				localDrawable.setBounds(0, 0, localDrawable.getMinimumWidth(), localDrawable.getMinimumHeight());
				localTextView2.setCompoundDrawables(localDrawable, null, null, null);
				this.activity.findViewById(R.id.play_title_name).setVisibility(8);
			}
			this.activity.mediaController.show();
			break;
		case 4:
			this.activity.mediaController.hide();
		}
	}
}
