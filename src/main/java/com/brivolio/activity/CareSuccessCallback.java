/*
 * Runs on the UI thread after HeroCareTask has saved a new care entry. It sets the shared care
 * flag, shows a success toast and turns the care button into a cancel button.
 */
package com.brivolio.activity;

import android.util.Log;
import android.widget.Button;
import android.widget.Toast;

import com.brivolio.android.loltools.R;

class CareSuccessCallback implements Runnable {

	CareSuccessCallback(HeroCareTask task)
	{
		this.task=task;
	}

	final HeroCareTask task;

	@Override
	public void run() {
		Log.i("aa", "success");
		//加关注成功
		ResultActivity.addingCare=true;
		Toast.makeText(task.activity, "加关注成功", Toast.LENGTH_SHORT).show();
		Button careButton=(Button) task.activity.findViewById(R.id.cancle_care);
		careButton.setText(R.string.cancle_care);
		// The new listener keeps this callback so it can reach the activity through task.
		careButton.setOnClickListener(new CancelCareClickListener(this));
	}

}
