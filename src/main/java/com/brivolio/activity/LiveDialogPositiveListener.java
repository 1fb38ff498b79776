/*
 * Handles the positive button of a live item dialog. It opens BrowerActivity with the URL-decoded
 * obj_url and the live flag set to true.
 */
package com.brivolio.activity;

import android.content.DialogInterface;
import android.content.Intent;

import com.brivolio.android.loltools.R;

import java.net.URLDecoder;

class LiveDialogPositiveListener implements android.content.DialogInterface.OnClickListener {

    final LiveItemClickListener listener;

    private final String url;

    LiveDialogPositiveListener(LiveItemClickListener listener, String url) {
        this.listener = listener;
        this.url = url;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // A decoding or start failure is swallowed, so nothing opens and no error is shown.
        try {
            listener.activity.startActivity(new Intent(listener.activity,
                BrowerActivity.class).putExtra("url", URLDecoder.decode(url, "utf-8"))
                    .putExtra("live", true));
            listener.activity.overridePendingTransition(R.anim.slide_in_right,
                R.anim.slide_out_left);
        } catch (Exception e) {}
    }

}
