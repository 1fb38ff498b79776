package com.brivolio.activity;

import android.app.AlertDialog;
import android.view.View;

import com.brivolio.entity.MessageContext;

class ResendConfirmClickListener implements View.OnClickListener {
	final ResendDialogClickListener listener;
	private final AlertDialog dialog;
	private final MessageContext context;

	ResendConfirmClickListener(ResendDialogClickListener listener, AlertDialog dialog, MessageContext context) {
		this.listener = listener;
		this.dialog = dialog;
		this.context = context;
	}

	@Override
	public void onClick(View v) {
		// Dismiss first, then resend; only the returned message's send status is carried onto the
		// shown item before the list refreshes.
		this.dialog.dismiss();
		MessageContext message = this.listener.adapter.mActivity.sendMessage(this.context);
		this.context.setSendStatus(message.getSendStatus());
		this.listener.adapter.notifyDataSetChanged();
	}
}
