/*
 * Receives the outcome of SubmitFeedbackTask, read from the message's "result" boolean, and
 * updates FeedbackActivity through a weak reference. The submit button is re-enabled either way;
 * success clears both input fields.
 */
package com.brivolio.activity;

import android.os.Handler;
import android.os.Message;
import android.widget.EditText;
import android.widget.Toast;

import com.brivolio.android.loltools.R;

import java.lang.ref.WeakReference;

class FeedbackHandler extends Handler {
	private WeakReference<FeedbackActivity> activityRef;
	
	public FeedbackHandler(FeedbackActivity activity) {
		activityRef = new WeakReference<FeedbackActivity>(activity);
	}
	
	@Override
	public void handleMessage(Message msg) {
		FeedbackActivity activity = activityRef.get();
		Toast.makeText(activity,
				msg.getData().getBoolean("result") ? activity.getString(R.string.thanks_feedback) : activity.getString(R.string.fail_feedback),
						Toast.LENGTH_LONG).show();
		activity.findViewById(R.id.feedback_submit).setEnabled(true);
		if(msg.getData().getBoolean("result")) {
			EditText content = (EditText) activity.findViewById(R.id.feed_con);
			EditText contact = (EditText) activity.findViewById(R.id.feed_concat);
			content.setText("");
			contact.setText("");
		} else {
			// A false or absent "result", such as the empty message sent on an exception, shows
			// this second toast right after fail_feedback.
			Toast.makeText(activity,
					activity.getString(R.string.network_timeout), Toast.LENGTH_LONG).show();
		}
	}
}
