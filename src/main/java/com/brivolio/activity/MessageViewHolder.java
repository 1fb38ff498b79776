/*
 * Caches a message row's views, from avatar and texts to action and chat buttons, layouts and
 * progress bar, for reuse with the row; it keeps the owning MessageAdapter.
 */
package com.brivolio.activity;

import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.loopj.android.image.SmartImageView;

class MessageViewHolder {
	SmartImageView avatar;
	TextView titleView;
	TextView infoView;
	ImageButton actionButton;
	ImageButton chatButton;
	LinearLayout container;
	LinearLayout bottomBar;
	LinearLayout footer;
	RelativeLayout root;
	ProgressBar progressBar;
	final MessageAdapter adapter;

	MessageViewHolder(MessageAdapter adapter) {
		this.adapter = adapter;
	}
}
