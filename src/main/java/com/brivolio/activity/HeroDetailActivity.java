/*
 * Shows details for a single hero: onCreate binds the back button, reads the "id" extra and starts
 * a HeroDetailLoader on a new thread, while the handler field is a HeroDetailHandler built on this
 * activity. sendComment posts a user comment through a background FetchTask whose reply goes to
 * CommentPostHandler, then clears the input and hides the keyboard. StatService page tracking
 * brackets the screen in onResume and onPause.
 */
package com.brivolio.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.baidu.mobstat.StatService;
import com.loopj.android.image.SmartImageView;
import com.brivolio.android.loltools.R;
import com.brivolio.listing.CommentPostHandler;
import com.brivolio.listing.FetchTask;
import com.brivolio.util.BackKeyActivity;

import java.net.URLEncoder;

/**
 * 单个英雄详细信息
 * 
 * @category Activity
 */
public class HeroDetailActivity extends BackKeyActivity {
	/**
	 * Static, so a single reference is shared by every instance of this activity.
	 */
	public static LinearLayout topLayout = null;
	String heroId;
	String heroTitle;
	Bundle extras = null;
	TextView nameText = null;
	TextView backButton = null;
	TextView priceText = null;
	TextView heroNameText = null;
	TextView tagsText = null;
	TextView lifeText = null;
	TextView physicalText = null;
	TextView skillAttackText = null;
	TextView operateText = null;
	ProgressBar lifeBar = null;
	ProgressBar physicalBar = null;
	ProgressBar skillAttackBar = null;
	ProgressBar operateBar = null;
	SmartImageView portrait = null;
	ImageView videoIcon = null;
	ImageView backgroundIcon = null;
	EditText commentInput = null;
	TextView sendText = null;
	ImageView introIcon = null;
	boolean postMode;
	@SuppressLint("HandlerLeak")
	Handler handler = new HeroDetailHandler(this);

	final void sendComment(String comment) {
		// The handler gets the comment, the "title" extra and the int "id" extra turned into a
		// string.
		CommentPostHandler postHandler = new CommentPostHandler(comment,
				extras.getString("title"), extras.getInt("id") + "", this);
		// The request string is the xcode resource with the encoded comment text appended.
		FetchTask fetchTask = new FetchTask((String) getResources().getText(
				R.string.xcode)
				+ URLEncoder.encode(comment), postHandler);
		new Thread(fetchTask).start();
		this.commentInput.setText("");
		InputMethodManager imm = (InputMethodManager) getApplicationContext()
				.getSystemService(Context.INPUT_METHOD_SERVICE);
		// toggleSoftInput flips the keyboard's current state rather than always hiding it.
		imm.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);

	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_hero_detail);
		backButton = (TextView) findViewById(R.id.activity_back);
		backButton.setOnClickListener(new HeroDetailCloseListener(this));
		heroId = getIntent().getStringExtra("id");
		// The title is the oneHero string with the id appended, and it is printed to standard
		// output.
		heroTitle = getResources().getText(R.string.oneHero) + heroId;
		System.out.println(heroTitle);
		// Message 3 is sent when the network type is 0, and the loader thread below starts in
		// either case.
		if (NetworkUtil.getNetworkType(this) == 0) {
			handler.sendEmptyMessage(3);
		}
		new Thread(new HeroDetailLoader(this)).start();
	}

	@Override
	public void onPause() {
		super.onPause();
		StatService.onPageEnd(this, "英雄详情");
	}

	@Override
	public void onResume() {
		super.onResume();
		StatService.onPageStart(this, "英雄详情");
	}
}
