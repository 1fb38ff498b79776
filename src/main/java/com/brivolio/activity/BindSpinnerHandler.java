package com.brivolio.activity;

import android.os.Handler;
import android.os.Message;
import android.widget.ArrayAdapter;

import com.brivolio.android.loltools.R;

/**
 * 绑定界面的Handler，收到消息后设置服务器下拉列表<br>
 * Handler of the bind screen that fills the server spinner.
 */
class BindSpinnerHandler extends Handler {

    final BindActivity activity;//外部类引用

    /**
     * 构造函数<br>
     * Constructor of the class
     *
     * @param activity The activity which you call this Handler.
     */
    BindSpinnerHandler(BindActivity activity) {
        super();
        this.activity = activity;
    }

    /*
     * 处理其它线程发过来的消息<br>
     * Handles messages sent from other threads.
     *
     * @param msg 收到的消息
     */
    @Override
    public void handleMessage(Message msg) {

        // Only message 100 is handled. The spinner is built from regionNames, so that array must
        // be filled before the message is sent.
        switch (msg.what) {
            case 100:
                // 输入服务器
                activity.serverSpinner.setAdapter(new ArrayAdapter<String>(
                    activity, R.layout.spinner_item, activity.regionNames));

                // The listener gets this handler, not the activity.
                activity.serverSpinner.setOnItemSelectedListener(
                    new SpinnerItemSelectedListener(this));
                break;
            default:
                break;
        }
    }
}
