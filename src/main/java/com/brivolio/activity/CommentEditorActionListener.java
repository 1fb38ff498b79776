/*
 * Handles any editor action on PlayActivity's comment box, since actionId and event are never
 * checked. Empty text only gets a toast; otherwise the text goes to sendComment, the field is
 * cleared and the soft keyboard is hidden.
 */
package com.brivolio.activity;

import android.content.Context;
import android.view.KeyEvent;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.brivolio.android.loltools.R;

/* 点击完成时发表内容 */
class CommentEditorActionListener implements TextView.OnEditorActionListener {
	
	final PlayActivity owner;
	
	CommentEditorActionListener(PlayActivity activity) {
		owner = activity;
	}

	@Override
	public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
		EditText commentText = (EditText) owner.findViewById(R.id.send_comment);
		String comment = commentText.getText().toString();
		if (comment == null || "".equals(comment)) {
			Toast.makeText(owner, "评论内容不能为空", Toast.LENGTH_SHORT).show();
		} else {
			owner.sendComment(comment);
			commentText.setText("");
			// 隐藏软键盘
			InputMethodManager im = (InputMethodManager) owner.getSystemService(Context.INPUT_METHOD_SERVICE);
			im.hideSoftInputFromWindow(commentText.getWindowToken(), 0);
		}

		// Returns true in both branches, so the action is always consumed.
		return true;
	}
}
