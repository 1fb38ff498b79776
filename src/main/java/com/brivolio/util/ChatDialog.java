/*
 * Shows one of two dialog layouts, chosen by the type string given to the constructor: "copy"
 * shows the sender's nickname with a copy action, and "video" shows a video's name with two
 * buttons. The dialog keeps its context, message and video in package-visible fields so the click
 * listeners it creates can read them back.
 */
package com.brivolio.util;

import android.app.AlertDialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.TextView;

import com.brivolio.android.loltools.R;
import com.brivolio.entity.MessageContext;
import com.brivolio.entity.Video;

/**
 * @ClassName: ChatDialog
 * @FileName: ChatDialog.java
 */
public class ChatDialog extends AlertDialog {

	Context context;
	private String type;
	MessageContext messageContext;
	Video video;

	public ChatDialog(Context context, int theme, String type, MessageContext messageContext, Video video) {
		super(context, theme);
		this.context = context;
		this.type = type;
		this.messageContext = messageContext;
		this.video = video;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Any type other than "copy" or "video" sets no content view; "copy" needs a non-null
		// messageContext and "video" needs a non-null video.
		if ("copy".equals(type)) {
			setContentView(R.layout.dialog_dianzan);
			TextView txt_copy = (TextView) findViewById(R.id.copy);
			TextView tv_nickname = (TextView) findViewById(R.id.tv_tips);

			if (TextUtils.isEmpty(messageContext.getNick_name())) {
				tv_nickname.setText("示例用户");
			} else {
				tv_nickname.setText(messageContext.getNick_name() + "");
			}

			txt_copy.setOnClickListener(new CopyClickListener(this));
		} else if ("video".equals(type)) {
			setContentView(R.layout.chat_video_list);
			((TextView) findViewById(R.id.chat_video_count)).setText("评论次数：");
			((TextView) findViewById(R.id.tv_chat_name)).setText(video.getVideoName().toString());
			findViewById(R.id.bu_chat_video_choice).setOnClickListener(new VideoChoiceClickListener(this));
			findViewById(R.id.bu_chat_video_fast).setOnClickListener(new VideoFastClickListener(this));
		}

	}
}
