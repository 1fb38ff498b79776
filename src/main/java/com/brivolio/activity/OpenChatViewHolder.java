/*
 * Holds the views of one chat cell, stored as the cell's tag so OpenChatAdapter can refill a
 * recycled cell without looking the views up again.
 */
package com.brivolio.activity;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

class OpenChatViewHolder {
	
	final OpenChatAdapter adapter;
	
	OpenChatViewHolder(OpenChatAdapter adapter) {
		this.adapter = adapter;
	}

	TextView nameText;  //名称
	Button countButton; //未读数
	TextView lineText;  //分隔线
	View bottomLine;  //底部线
	ImageView hotIcon;
}
