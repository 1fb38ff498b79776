/*
 * Chat entry screen showing recommended topics in a grid, with buttons for expert, quick and hall
 * chat. fetchRecommendations posts a signed request to the recommTheme path and hands the reply to
 * ChatListResponseHandler; onCreate fetches once and onResume fetches again only when the stored
 * refresh time is old and first_time is false. Both question buttons require AppConfig.state to be
 * 1, and the quick one also uploads a JPush registration ID when none is saved.
 */
package com.brivolio.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import com.baidu.mobstat.StatService;
import com.brivolio.android.loltools.R;
import com.brivolio.util.AppConfig;
import com.brivolio.util.ToastUtil;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Map;

@SuppressLint("HandlerLeak")
public class OpenChatActivity extends Activity
{
    private MyGridView gridView;
    LinearLayout loadingLayout;
    private ScrollView scrollView;
    TextView reloadView;
    LinearLayout topLayout;
    private String savedRegistrationId = "";
    List<Map<String, String>> chatList = new ArrayList<Map<String,String>>();
    Handler handler = new OpenChatHandler(this);
    private ChatListResponseHandler responseHandler;

    final void fetchRecommendations()
    {

        // Read from the same "chat" preferences where MainActivity checks for userID; empty means
        // no request is sent.
        String userId = preferences.getString("userID", "");
        // The xcode is NetworkUtil.sign applied to databaseName, then the user ID, then a fixed
        // suffix, joined in that order.
        String sign = AppConfig.databaseName + userId + "YOUR_XCODE_SALT";
        String xcode = NetworkUtil.sign(sign);
        com.loopj.android.http.RequestParams params = new com.loopj.android.http.RequestParams();
        params.put("user", userId);
        params.put("channel", "3");
        params.put("xcode", xcode);
        // E.g. a databaseName of "db" gives serverUrl + "recommTheme/db/".
        String url = AppConfig.serverUrl + "recommTheme/" + AppConfig.databaseName + "/";
        if (!TextUtils.isEmpty(userId))
        {
            // loopj 1.4.4 holds the response handler only weakly: the field keeps it until the reply.
            new com.loopj.android.http.AsyncHttpClient().post(url, params, responseHandler = new ChatListResponseHandler(this));
        }

    }

    final void uploadRegistrationId()
    {
        new Thread(new UserTokenTask(this, preferences, registrationId, readDeviceId())).start();
    }

    final String readDeviceId()
    {
        return ((TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE)).getDeviceId();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_chat_main);

        // 0f means not yet set, so the density is read once per process and reused by later
        // creations.
        if(AppConfig.screenScale==0f)
        {
            DisplayMetrics dm = new DisplayMetrics();
            this.getWindowManager().getDefaultDisplay().getMetrics(dm);
            AppConfig.screenScale=dm.density;
        }
        findViewById(R.id.chat_setting).setOnClickListener(new OpenChatSettingListener(this));

        preferences = this.getSharedPreferences("chat", Context.MODE_PRIVATE);
        // A second preferences file, named by AppConfig.openNameKey.
        appPreferences = this.getSharedPreferences(AppConfig.openNameKey, Context.MODE_PRIVATE);

        gridView = (MyGridView) findViewById(R.id.open_gridview);

        loadingLayout = (LinearLayout) findViewById(R.id.open_lodding);

        reloadView = (TextView) findViewById(R.id.open_relodding);

        scrollView = (ScrollView) findViewById(R.id.open_scroll);

        topLayout = (LinearLayout) findViewById(R.id.ll_scroll_top);

        reloadView.setOnClickListener(new OpenChatRetryListener(this));

        gridAdapter = new OpenChatAdapter(this);
        gridView.setAdapter(gridAdapter);

        gridView.setOnItemClickListener(new OpenChatItemClickListener(this));

        Date date = new Date();
        // Each edit commits on its own, synchronously, before the first fetch.
        preferences.edit().putLong("refresh_time", date.getTime()).commit();
        preferences.edit().putBoolean("first_time", true).commit();

        fetchRecommendations();
    }

    @Override
    protected void onDestroy()
    {
        preferences.edit().putBoolean("first_time", true).commit();
        super.onDestroy();
    }

    @Override
    protected void onPause()
    {
        super.onPause();
    }

    // Reload the recommendations once eleven minutes have passed since the last refresh.
    @Override
    protected void onResume()
    {
        super.onResume();
        Date date = new Date();
        long refreshTime = preferences.getLong("refresh_time", 0);
        Boolean firstTime = preferences.getBoolean("first_time", false);

        // 11*6*10*1000 is 660000 ms. onCreate stores first_time as true, so this branch stays off
        // until first_time is false, however much time has passed.
        if (date.getTime() - refreshTime > 11 * 6 * 10 * 1000 && !firstTime)
        {
            fetchRecommendations();
        }
    }

    public void start_chat_expert(View view)
    {
        // State 1 opens the expert screen and logs the event; any other value only shows the
        // maintenance toast.
        if (AppConfig.state==1)
        {
            Intent intent=new Intent(this,ExpertActivity.class);
            startActivity(intent);
            StatService.onEvent(this, "expertsQuestion", "专家提问", 1);
        }
        else
        {
            ToastUtil.show(this, "问答系统正在维护", Toast.LENGTH_SHORT);
        }
    }

    /**
     * Like the other start_chat methods it has the public void (View) form that an android:onClick
     * layout attribute calls.
     */
    public void start_chat_fast(View view)
    {
        if (AppConfig.state==1)
        {
            Intent intent=new Intent(this,ChatActivity.class);
            startActivity(intent);
            StatService.onEvent(this, "quickQuestion", "快速提问", 1);
            // Same registration flow as MainActivity: init first, then fetch and upload an ID only
            // when none is saved.
            cn.jpush.android.api.JPushInterface.init(this);
            savedRegistrationId = preferences.getString("registrationID", "");
            if (TextUtils.isEmpty(savedRegistrationId))
            {
                registrationId = cn.jpush.android.api.JPushInterface.getRegistrationID(this);
                if (!TextUtils.isEmpty(registrationId))
                {
                    uploadRegistrationId();
                }
            }
        }
        else
        {
            ToastUtil.show(this, "问答系统正在维护", Toast.LENGTH_SHORT);
        }

    }
    /**
     * Unlike the two question buttons, the hall opens regardless of AppConfig.state.
     */
    public void start_chat_hall(View view)
    {
        Intent intent=new Intent(this,HallActivity.class);
        startActivity(intent);
        StatService.onEvent(this, "publicSquare", "广场点击统计", 1);
    }
    private String registrationId;
    OpenChatAdapter gridAdapter;
    SharedPreferences appPreferences;
    SharedPreferences preferences;
}
