/*
 * Opens a resend dialog for a failed message: inflates resend_dialog, builds an AlertDialog around
 * it and wires the resend and cancel texts to their listeners.
 */
package com.brivolio.activity;

import android.app.AlertDialog;
import android.view.View;
import android.widget.TextView;

import com.brivolio.android.loltools.R;
import com.brivolio.entity.MessageContext;

class ResendDialogClickListener implements View.OnClickListener {
	final MessageAdapter adapter;
	private final MessageContext message;

	ResendDialogClickListener(MessageAdapter adapter, MessageContext message) {
		this.adapter = adapter;
		this.message = message;
	}

	@Override
	public void onClick(View v) {
		AlertDialog.Builder builder = new AlertDialog.Builder(this.adapter.context);
		View view = this.adapter.mInflater.inflate(
				R.layout.resend_dialog, null);
		builder.setView(view);
		// The dialog is created before the listeners so both can receive it and dismiss it; each
		// click builds a new dialog.
		final AlertDialog dialog = builder.create();
		TextView resendView = (TextView)view.findViewById(R.id.tv_chat_dialog_resend);
		TextView cancelView = (TextView)view.findViewById(R.id.tv_chat_dialog_cancle);
		resendView.setOnClickListener(new ResendConfirmClickListener(this, dialog, message));
		cancelView.setOnClickListener(new ResendCancelClickListener(this, dialog));
		dialog.show();
	}
}
