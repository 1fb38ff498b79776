/*
 * Handler for QuestionDetailActivity that turns messages from the loader and vote jobs into screen
 * updates. Message 2 fills the question screen from questionData, and message 3 shows a
 * network-failure toast. Messages 0 and 1 mark the wrong or thanks button as used and remember the
 * question id in preferences.
 */
package com.brivolio.activity;

import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import com.brivolio.android.loltools.R;
import com.brivolio.util.FaceSpanUtil;
import com.brivolio.util.ToastUtil;

class QuestionDetailHandler extends Handler {

	final QuestionDetailActivity activity;

	QuestionDetailHandler(
			final QuestionDetailActivity questionDetailActivity) {
		super();
		this.activity = questionDetailActivity;
	}

	@Override
	public void handleMessage(final Message msg) {
		switch (msg.what) {
		case 2:
			this.activity.findViewById(R.id.load_tip_layout).setVisibility(View.GONE);
			// The three counts come from slots 8, 9 and 10, which QaDetailLoader fills before it
			// sends message 2.
			this.activity.wrongCountView.setText("错误 "
					+ this.activity.questionData[8]);
			this.activity.rightCountView.setText("感谢 "
					+ this.activity.questionData[9]);
			this.activity.commentCountView.setText("评论 "
					+ this.activity.questionData[10]);
			this.activity.questionView.setText("" + this.activity.questionData[1]);
			this.activity.answerView.setText(FaceSpanUtil.replaceFaces(""
					+ this.activity.questionData[2], this.activity));
			// An empty image slot shows the default kuaiwen picture; any other value is loaded as
			// an image URL.
			if (TextUtils.isEmpty("" + this.activity.questionData[12])) {
				this.activity.questionImage.setBackgroundResource(R.drawable.kuaiwen);
			} else {
				this.activity.questionImage.setImageUrl("" + this.activity.questionData[12]);
			}
			// Tapping the picture opens the answer screen for the answering user through
			// AnswerButtonListener.
			this.activity.questionImage.setOnClickListener(new AnswerButtonListener(this));
			this.activity.midText.setText("" + this.activity.questionData[11]);
			this.activity.answerImage.loadImages("" + this.activity.questionData[6], "chat");
			this.activity.showLinks();
			this.activity.showVideos();
			break;
		case 3:
			ToastUtil.show(this.activity, "亲,网络请求失败了哦", Toast.LENGTH_SHORT);
			break;
		case 0:
			this.activity.findViewById(R.id.iv_wrong_count).setBackgroundResource(R.drawable.question_buttom_error_bg);
			// Voted ids are kept as one string with each id wrapped in # marks. For example,
			// voting on 12 and then 34 gives #12##34#.
			String wrongCountIds = this.activity.prefs.getString("wrong_count_id", "") + "#"
					+ this.activity.questionId + "#";
			this.activity.prefs.edit().putString("wrong_count_id", wrongCountIds)
					.commit();
			// Making the row unclickable stops a second vote on the same question from this
			// screen.
			this.activity.findViewById(R.id.ll_wrong_count).setClickable(false);
			break;
		case 1:
			this.activity.findViewById(R.id.iv_right_count).setBackgroundResource(R.drawable.question_buttom_heart);
			String rightCountIds = this.activity.prefs.getString("right_count_id", "") + "#"
					+ this.activity.questionId + "#";
			this.activity.prefs.edit().putString("right_count_id", rightCountIds)
					.commit();
			this.activity.findViewById(R.id.ll_right_count).setClickable(false);
			break;
		default:
			break;
		}
	}
}
