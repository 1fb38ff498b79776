/*
 * Opens a detail screen for the expert whose id arrives as the "mid" intent extra. It binds the
 * text, image and online-status views and then starts a background loader thread built with this
 * activity. Apart from mid and the views, the String fields and hasExpert are package-visible and
 * are not set in this class. expertChat forwards mid, onlineStatus and nickName to
 * ExpertChatActivity.
 */
package com.brivolio.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.loopj.android.image.SmartImageView;
import com.brivolio.android.loltools.R;

public class AnswerActivity extends Activity {

	String rank;
	String mid;
	String answeredToday;
	String answeredNum;
	String nickName;
	String level;
	String onlineStatus;
	TextView tvOne, tvTwo, tvThree, tvFour;
	TextView nickNameText, levelText;
	SmartImageView nickImage;
	String imageUrl;
	String description;
	ImageView onlineIcon;
	boolean hasExpert;
	Handler handler = new AnswerHandler(this);
	
	private void startLoading() {
		new Thread(new ExpertInfoLoader(this)).start();
	}
	
	/**
	 * onlineStatus and nickName are only assigned outside this class, so if nothing has set them
	 * yet, the extras are sent as null.
	 */
	public void expertChat(View v) {
		Intent intent = new Intent(this, ExpertChatActivity.class);
		intent.putExtra("mid", mid);
		intent.putExtra("online_status", onlineStatus);
		intent.putExtra("nick_name", nickName);
		startActivity(intent);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.setContentView(R.layout.activity_answer_detail);
		mid = this.getIntent().getStringExtra("mid");
		// TextUtils.isEmpty counts null as empty, so the expert button shows when no user id is
		// known and hides once AppConfig.userId holds any text.
		if (!TextUtils.isEmpty(com.brivolio.util.AppConfig.userId)) {
			findViewById(R.id.bu_expert).setVisibility(View.GONE);
		} else {
			findViewById(R.id.bu_expert).setVisibility(View.VISIBLE);
		}
		tvOne = (TextView) this.findViewById(R.id.tv_one);
		tvTwo = (TextView) this.findViewById(R.id.tv_two);
		tvThree = (TextView) this.findViewById(R.id.tv_three);
		tvFour = (TextView) this.findViewById(R.id.tv_four);
		nickImage = (SmartImageView)this.findViewById(R.id.chat_nick_img);
		nickNameText = (TextView)this.findViewById(R.id.chat_nick_name);
		levelText = (TextView)this.findViewById(R.id.chat_level);
		onlineIcon = (ImageView)this.findViewById(R.id.chat_answer_online);
		// Keeps the soft keyboard hidden when this window takes focus, even though the layout may
		// contain editable fields.
		this.getWindow().setSoftInputMode(
				WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
		this.findViewById(R.id.answer_detail_back).setOnClickListener(new AnswerBackClickListener(this));
		// Loading starts last, after mid and every view field have been assigned.
		startLoading();
	}
}
