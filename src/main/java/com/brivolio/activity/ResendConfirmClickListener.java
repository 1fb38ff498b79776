/*
 * Confirm button of the resend dialog: dismisses it, sends the message again through the adapter's
 * activity, then redraws the list.
 */
package com.brivolio.activity;

import android.app.AlertDialog;
import android.view.View;

import com.brivolio.entity.MessageContext;

class ResendConfirmClickListener implements View.OnClickListener {
	final ResendDialogClickListener listener;
	private final AlertDialog dialog;
	private final MessageContext message;

	ResendConfirmClickListener(ResendDialogClickListener listener, AlertDialog dialog, MessageContext message) {
		this.listener = listener;
		this.dialog = dialog;
		this.message = message;
	}

	@Override
	public void onClick(View v) {
		this.dialog.dismiss();
		MessageContext resent = this.listener.adapter.mActivity.sendMessage(this.message);
		// Only the send status of the returned message is copied onto the original, so the row
		// keeps its object and other fields.
		this.message.setSendStatus(resent.getSendStatus());
		this.listener.adapter.notifyDataSetChanged();
	}
}
