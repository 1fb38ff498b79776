/*
 * Hosts five tabs, each embedding its own activity, and keeps the chat tab's unread markers in
 * step with the "chat" preferences. onCreate records the application context and display size in
 * AppConfig, registers a connectivity receiver and a chat broadcast receiver that onDestroy
 * unregisters, and starts ChatService. It also starts background threads to register the user when
 * no userID is stored and to upload the JPush registration ID when none is saved.
 */
package com.brivolio.activity;

import android.annotation.SuppressLint;
import android.app.NotificationManager;
import android.app.TabActivity;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TabHost;
import android.widget.TabHost.TabSpec;
import android.widget.TabWidget;
import android.widget.TextView;
import android.widget.Toast;

import com.brivolio.activity.news.SampleTabsStyled;
import com.brivolio.android.loltools.R;
import com.brivolio.util.AppConfig;

@SuppressLint("CutPasteId")
public class MainActivity extends TabActivity
{
    private TabHost tabHost;

    private String registrationId = "";

    @SuppressLint("HandlerLeak")
    public Handler handler = new MainVisibilityHandler(this);

    @SuppressLint("CutPasteId")
    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        // Must come before setContentView; requesting a window feature after content has been
        // added makes Android throw.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_main);

        // The same "chat" file OpenChatActivity opens, holding userID, registrationID and the
        // unread flags read below.
        preferences = getSharedPreferences("chat", Context.MODE_PRIVATE);
        AppConfig.appContext = getApplicationContext();

        WindowManager wm = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
        // Raw display size in pixels, kept in AppConfig under these field names; e.g. a 720x1280
        // screen stores 720 and 1280.
        int width = wm.getDefaultDisplay().getWidth();
        int height = wm.getDefaultDisplay().getHeight();
        AppConfig.selectedIndex = width;
        AppConfig.resultCode = height;

        connectivityReceiver = new NetworkChangeReceiver();
        // Paired with unregisterReceiver in onDestroy; leaving it registered would leak the
        // receiver.
        registerReceiver(connectivityReceiver, new IntentFilter("android.net.conn.CONNECTIVITY_CHANGE"));

        this.tabHost = getTabHost();

        LayoutInflater inflater = getLayoutInflater();

        // Tags "0" to "4" follow the addTab order below, so each tag equals its tab index.
        TabSpec chatTab = tabHost.newTabSpec("0").setIndicator(inflater.inflate(R.layout.tab_chat, null)).setContent(new Intent(this, OpenChatActivity.class));
        TabSpec newsTab = tabHost.newTabSpec("1").setIndicator(inflater.inflate(R.layout.tab_news, null)).setContent(new Intent(this, SampleTabsStyled.class));
        TabSpec resultTab = tabHost.newTabSpec("2").setIndicator(inflater.inflate(R.layout.tab_result, null)).setContent(new Intent(this, ResultActivity.class));
        TabSpec heroTab = tabHost.newTabSpec("3").setIndicator(inflater.inflate(R.layout.tab_hero, null)).setContent(new Intent(this, yingxiongActivity.class));
        TabSpec dataTab = tabHost.newTabSpec("4").setIndicator(inflater.inflate(R.layout.tab_data, null)).setContent(new Intent(this, DataActivity.class));

        this.tabHost.addTab(chatTab);
        this.tabHost.addTab(newsTab);
        this.tabHost.addTab(resultTab);
        this.tabHost.addTab(heroTab);
        this.tabHost.addTab(dataTab);

        this.tabHost.setCurrentTab(0);

        tabWidget = this.tabHost.getTabWidget();

        this.tabHost.setOnTabChangedListener(new TabChangeListener(this));

        // Tab 0 is current here, so this is the chat tab's content and both tip icons are found
        // inside OpenChatActivity's layout; starting on another tab would return a different view.
        View chatView = getTabHost().getCurrentView();
        expertTipIcon = (ImageView) chatView.findViewById(R.id.iv_chat_bind_expert_tip);
        fastTipIcon = (ImageView) chatView.findViewById(R.id.iv_chat_bind_fast_tip);

        // Child 0 of the tab widget is the chat tab's indicator inflated from tab_chat, which
        // holds the tab badge.
        tipIcon = (TextView) tabWidget.getChildAt(0).findViewById(R.id.tip_icon);

        // Keys are read as spelled; a missing key counts as no unread messages.
        Boolean chatNews = preferences.getBoolean("chatNotes", false);
        Boolean expertNews = preferences.getBoolean("chatNotes_erpert", false);

        if (chatNews)
        {
            fastTipIcon.setVisibility(View.VISIBLE);
        }
        else
        {
            fastTipIcon.setVisibility(View.GONE);
        }

        if (expertNews)
        {
            expertTipIcon.setVisibility(View.VISIBLE);
        }
        else
        {
            expertTipIcon.setVisibility(View.GONE);
        }

        // The tab badge shows if either flag is set: chatNews false and expertNews true hides the
        // fast icon but shows the expert icon and the badge.
        if (!chatNews && !expertNews)
        {
            tipIcon.setVisibility(View.GONE);
        }
        else
        {
            tipIcon.setVisibility(View.VISIBLE);
        }

        chatReceiver = new MessageReceiver(this);
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("android.CHAT_RECEIVER");
        registerReceiver(chatReceiver, intentFilter);

        String userID = preferences.getString("userID", "");
        // Both a missing and an empty userID start registration on a background thread.
        if (TextUtils.isEmpty(userID))
        {
            registerUser();
        }

        chatServiceIntent = new Intent(MainActivity.this, ChatService.class);
        startService(chatServiceIntent);
        preferences.edit().putBoolean("isstopNote", false).commit();

        // init runs before getRegistrationID; an ID is fetched only when none is saved, and if
        // JPush returns an empty one nothing is uploaded and the check repeats on the next
        // onCreate.
        cn.jpush.android.api.JPushInterface.init(MainActivity.this);
        registrationId = preferences.getString("registrationID", "");
        if (TextUtils.isEmpty(registrationId))
        {
            fetchedRegistrationId = cn.jpush.android.api.JPushInterface.getRegistrationID(MainActivity.this);
            if (!TextUtils.isEmpty(fetchedRegistrationId))
            {
                uploadRegistrationId();
            }
        }
    }

    /**
     * TelephonyManager.getDeviceId needs the READ_PHONE_STATE permission and can return null on
     * devices without telephony.
     */
    final String readDeviceId()
    {
        return ((TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE)).getDeviceId();
    }

    final void registerUser()
    {
        new Thread(new UserRegisterRunnable(this, preferences, readDeviceId())).start();
    }

    @Override
    protected void onDestroy()
    {
        super.onDestroy();
        unregisterReceiver(connectivityReceiver);
        unregisterReceiver(chatReceiver);
    }

    @Override
    protected void onResume()
    {
        super.onResume();
        NotificationManager manager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        // Uses the same id NoticeService passes to notify, so bringing this screen back clears
        // that notice.
        manager.cancel(R.drawable.ic_launcher);
    }

    /**
     * Starts at 0, so the first back press is always more than two seconds after it and only shows
     * the hint.
     */
    private long lastBackPressTime;

    // A first back press only shows a hint; a second one within two seconds is passed on.
    @Override
    public boolean dispatchKeyEvent(KeyEvent event)
    {
        Log.e("dispatch", "dispatch");
        // Only the back key's down event is handled, so the key-up event is passed on untouched.
        if ((event.getKeyCode() == KeyEvent.KEYCODE_BACK) && (event.getAction() == KeyEvent.ACTION_DOWN))
        {
            // E.g. a press at 10000 ms stores 10000; one at 11500 ms (gap 1500) goes to super and
            // leaves, while one at 12500 ms (gap 2500) shows the hint again and restarts the
            // window.
            if (System.currentTimeMillis() - lastBackPressTime > 2000)
            {
                Toast.makeText(this.getApplicationContext(), "再按一次退出程序", Toast.LENGTH_SHORT).show();
                lastBackPressTime = System.currentTimeMillis();
            }
            else
            {
                return super.dispatchKeyEvent(event);
            }
            return true;
        }
        return super.dispatchKeyEvent(event);
    }

    final void uploadRegistrationId()
    {
        // Reads fetchedRegistrationId, so it must run after onCreate has filled that field.
        new Thread(new UserTokenTask(this, preferences, fetchedRegistrationId, readDeviceId())).start();
    }

    TabWidget tabWidget;
    int tabIndex;
    ImageView expertTipIcon;
    ImageView fastTipIcon;
    TextView tipIcon;
    SharedPreferences preferences;
    private NetworkChangeReceiver connectivityReceiver;
    private Intent chatServiceIntent;
    private MessageReceiver chatReceiver;
    String fetchedRegistrationId;
    String statusText;
}
