/*
 * Copy action for a "copy" ChatDialog: it dismisses the dialog, puts the message content on the
 * clipboard, and confirms with a toast.
 */
package com.brivolio.util;

import android.annotation.SuppressLint;
import android.content.ClipboardManager;
import android.content.Context;
import android.view.View;
import android.widget.Toast;

class CopyClickListener implements android.view.View.OnClickListener {

	final ChatDialog dialog;

	CopyClickListener(ChatDialog dialog) {
		this.dialog = dialog;
	}

	@Override
	@SuppressLint("NewApi")
	public void onClick(View v) {
		dialog.dismiss();
		ClipboardManager clip = (ClipboardManager) dialog.context.getSystemService(Context.CLIPBOARD_SERVICE);
		// Leading and trailing whitespace is trimmed from the copied text.
		clip.setText(dialog.messageContext.getContent().toString().trim()); // 复制

		Toast.makeText(dialog.context, "已复制", Toast.LENGTH_SHORT).show();
	}
}
