/*
 * Shows one question screen: question and answer text and images, wrong, right and comment
 * counters, and lists of links and videos. onCreate starts a QaDetailLoader thread for the qid
 * extra when that extra is not empty, looks up the views, and reports a view count on its own
 * thread. showLinks and showVideos build their rows from the questionData array, and a
 * QuestionDetailHandler is given this activity. Marks kept in the private "chat" preferences
 * decide whether the wrong and right buttons appear active and whether they accept clicks.
 */
package com.brivolio.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.util.Linkify;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.loopj.android.image.SmartImageView;
import com.brivolio.android.loltools.R;
import com.brivolio.entity.Link;
import com.brivolio.entity.Video;
import com.brivolio.util.SignUtil;
import com.brivolio.view.imageview.BrivoLioSmartImageView;

import java.util.List;

public class QuestionDetailActivity extends Activity implements View.OnClickListener {

	/**
	 * Private "chat" preferences; onCreate reads their wrong_count_id and right_count_id strings.
	 */
	SharedPreferences prefs;
	TextView questionView;
	TextView answerView;
	SmartImageView questionImage;
	TextView midText;
	BrivoLioSmartImageView answerImage;
	TextView wrongCountView;
	TextView rightCountView;
	TextView commentCountView;

	private LinearLayout linksLayout;
	private LinearLayout videosLayout;

	String userId;
	String questionId;
	/**
	 * Sixteen untyped slots. onClick reads slot 0 as the question id for comments, showLinks reads
	 * slot 13 as a List<Link> and showVideos reads slot 14 as a List<Video>. The casts are
	 * unchecked, so those slots must hold lists before the show methods run.
	 */
	Object[] questionData = new Object[16];
	private String pageStyle;

	@SuppressLint("HandlerLeak")
	Handler handler = new QuestionDetailHandler(this);

	/**
	 * Adds one inflated video row per entry of slot 14. An empty list leaves the layout untouched,
	 * and the container is looked up only when there are rows to add.
	 */
	@SuppressWarnings("unchecked")
	final void showVideos() {
		LayoutInflater inflater = LayoutInflater.from(this);
		if (((List<Video>) questionData[14]).size() > 0) {
			videosLayout = (LinearLayout) findViewById(R.id.ll_question_detail_videos);
			for (int i = 0; i < ((List<Video>) questionData[14]).size(); i++) {
				final Video video = ((List<Video>) questionData[14]).get(i);
				View videoView = inflater.inflate(R.layout.video, null);
				videosLayout.addView(videoView);
				TextView videoName = (TextView) videoView.findViewById(R.id.tv_video_name);
				ImageView imageView = (ImageView) videoView.findViewById(R.id.iv_video);
				// Tapping the image and tapping the name go to two different listeners, each given
				// the same Video.
				imageView.setOnClickListener(new VideoDialogOpener(this,video));
				// Concatenation with "" yields a String, so a null name shows as "null".
				videoName.setText(video.getVideoName()+"");
				videoName.setOnClickListener(new VideoItemClickListener(this, video));
			}
		}
	}

	private void loadQuestion(Integer pos) {
		// The loader runs on its own thread with this activity and the position extra.
		new Thread(new QaDetailLoader(this, pos)).start();
	}

	private void submitCount(String param) {
		// param names the counter to submit; the callers here pass "wrong_count", "right_count" or
		// "view_count".
		new Thread(new CountSubmitRunnable(this, param)).start();
	}

	/**
	 * Builds one TextView that holds every link name as a clickable span. A newline separates
	 * entries but none follows the last, so two names give exactly two lines.
	 */
	@SuppressWarnings("unchecked")
	@SuppressLint("NewApi")
	final void showLinks() {
		if (((List<Link>) questionData[13]).size() > 0) {
			linksLayout = (LinearLayout) findViewById(R.id.ll_question_detail_links);
			TextView linksText = new TextView(this);
			ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
			linksText.setLayoutParams(layoutParams);
			linksText.setMaxWidth(SignUtil.dipToPx(this, 200.0F));
			linksText.setGravity(Gravity.CENTER_HORIZONTAL);
			linksText.setBackgroundColor(Color.WHITE);
			linksText.setTextSize(17);
			linksText.setGravity(Gravity.LEFT);
			linksText.setLineSpacing(1.2f, 1.2f);
			linksText.setAutoLinkMask(Linkify.WEB_URLS);
			// setBackground needs API level 16, which is why NewApi is suppressed on this method.
			linksText.setBackground(null);

			for (int i = 0; i < ((List<Link>) questionData[13]).size(); i++) {
				final Link link = ((List<Link>) questionData[13]).get(i);
				SpannableString appendText = null;
				if (i == ((List<Link>) questionData[13]).size() - 1) {
					appendText = new SpannableString(link.getLinkName());
				}else {
					appendText = new SpannableString(link.getLinkName()+"\n");
				}
				// The span covers only the name, e.g. 0 to 5 for a five-letter name, so the
				// appended newline stays outside the clickable range.
				int end = String.valueOf(link.getLinkName()).length();
				appendText.setSpan(new AnswerLinkClickSpan(this,link), 0, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
				linksText.append(appendText);
			}
			// 可选将TextView设置MovementMethod，否则点击链接无效
			linksText.setMovementMethod(LinkMovementMethod.getInstance());
			linksLayout.addView(linksText);
		}
	}

	private void initViews() {
		questionView = (TextView) findViewById(R.id.tv_question_detail_question);
		answerView = (TextView) findViewById(R.id.tv_question_detail_answer);
		questionImage = (SmartImageView) findViewById(R.id.iv_question_detail_img);
		midText = (TextView) findViewById(R.id.tv_question_detail_mid);
		answerImage = (BrivoLioSmartImageView) findViewById(R.id.iv_question_detail_answer_img);

		wrongCountView = (TextView) findViewById(R.id.tv_wrong_count);
		rightCountView = (TextView) findViewById(R.id.tv_right_count);
		commentCountView = (TextView) findViewById(R.id.tv_comment_count);
	}

	/**
	 * Wrong and right taps submit their counter. The comment tap opens ChatCommentActivity with
	 * slot 0 as qid, which reads "null" if nothing has been stored there yet.
	 */
	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.ll_wrong_count:
			submitCount("wrong_count");
			break;

		case R.id.ll_right_count:
			submitCount("right_count");
			break;

		case R.id.ll_comment_count:
			Intent intent = new Intent(this, ChatCommentActivity.class);
			intent.putExtra("qid", questionData[0] + "");
			startActivity(intent);
			break;
		}
	}

	@SuppressLint("NewApi")
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_question);
		prefs = this.getSharedPreferences("chat", Context.MODE_PRIVATE);

		this.findViewById(R.id.answer_detail_back).setOnClickListener(new QuestionDetailFinishListener(this));

		questionId = this.getIntent().getStringExtra("qid");
		// pos defaults to 0 when the extra is absent and is passed only to the loader.
		Integer pos = this.getIntent().getIntExtra("pos", 0);
		pageStyle = this.getIntent().getStringExtra("page_style");

		// With an empty or missing qid no loader starts, so questionData keeps its empty slots.
		if (!TextUtils.isEmpty(questionId))
			loadQuestion(pos);

		initViews();

		this.findViewById(R.id.ll_comment_count).setOnClickListener(this);

		// Stored ids are wrapped in '#', e.g. "#12##40#"; searching for "#12#" matches id 12 but
		// not 112. A match shows the active icon and leaves the button without a listener, so a
		// marked question cannot be voted again from this screen.
		if (prefs.getString("wrong_count_id", "").contains("#" + questionId + "#")) {
			findViewById(R.id.iv_wrong_count).setBackgroundResource(R.drawable.question_buttom_error_bg);
		} else {
			findViewById(R.id.iv_wrong_count).setBackgroundResource(R.drawable.question_buttom_error_gray);
			findViewById(R.id.ll_wrong_count).setOnClickListener(this);
		}

		// Same check for the right counter, against right_count_id.
		if (prefs.getString("right_count_id", "").contains("#" + questionId + "#")) {
			findViewById(R.id.iv_right_count).setBackgroundResource(R.drawable.question_buttom_heart);
		} else {
			findViewById(R.id.iv_right_count).setBackgroundResource(R.drawable.question_buttom_heart_gray);
			findViewById(R.id.ll_right_count).setOnClickListener(this);
		}

		// Runs on every open, even when questionId is empty.
		submitCount("view_count");

		answerImage.setOnClickListener(new OpenImageClickListener(this));
	}

}
