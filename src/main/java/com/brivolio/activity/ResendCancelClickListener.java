/*
 * Cancel button of the resend dialog: dismisses the dialog and leaves the message untouched.
 */
package com.brivolio.activity;

import android.app.AlertDialog;
import android.view.View;

class ResendCancelClickListener implements View.OnClickListener {
	final ResendDialogClickListener listener;
	private final AlertDialog dialog;

	ResendCancelClickListener(ResendDialogClickListener listener, AlertDialog dialog) {
		this.listener = listener;
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		this.dialog.dismiss();
	}
}
