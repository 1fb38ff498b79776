/*
 * Long-lived service that schedules NoticePollTask on a Handler ten minutes after creation and
 * cancels it on destroy; fetchNotices runs PushFetchTask on a new thread, and showNotification
 * posts a custom-layout notice that opens MainActivity.
 */
package com.brivolio.activity;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.IBinder;
import android.widget.RemoteViews;

import com.brivolio.android.loltools.R;

public class NoticeService extends Service
{


    /**
     * Built while the service is constructed, so it posts to the main thread's looper.
     */
    Handler handler = new Handler();
    Runnable periodicTask = new NoticePollTask(this);

    private IBinder binder = new NoticeBinder(this);

    final void showNotification(String tickerText, String title, int id)
    {
        NotificationManager manager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        Notification notification = new Notification();
        notification.icon = R.drawable.ic_launcher;
        notification.tickerText = tickerText;
        notification.defaults = Notification.DEFAULT_SOUND;
        notification.audioStreamType = Notification.STREAM_DEFAULT;
        RemoteViews views = new RemoteViews(getPackageName(), R.layout.inflate_notification);
        views.setTextViewText(R.id.title, tickerText);
        views.setTextViewText(R.id.title_info, title);
        notification.contentView = views;
        // FLAG_ONE_SHOT lets the pending intent be used only once.
        notification.contentIntent = PendingIntent.getActivity(this, 0,new Intent(this, MainActivity.class), PendingIntent.FLAG_ONE_SHOT);
        // Every notice uses this id, so a new one replaces the last, and MainActivity.onResume
        // cancels it by the same id.
        manager.notify(R.drawable.ic_launcher, notification);
    }

    @Override
    public void onCreate()
    {
        handler.postDelayed(periodicTask, INTERVAL_MS);
        super.onCreate();
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId)
    {
        // START_STICKY asks the system to recreate the service after it is killed; the intent is
        // not used.
        return START_STICKY;
    }

    static final Integer INTERVAL_MS = 600000;

    @Override
    public IBinder onBind(Intent intent)
    {
        return binder;
    }

    @Override
    public void onDestroy()
    {
        handler.removeCallbacks(periodicTask);
        super.onDestroy();
    }

    final void fetchNotices()
    {
        new Thread(new PushFetchTask(this)).start();
    }

}
