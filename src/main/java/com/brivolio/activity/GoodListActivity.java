/*
 * Lists the items of one category in a local HTML page, good_list.html, shown in a WebView with
 * JavaScript enabled. Data goes into the page by calling its JavaScript show function with the
 * JSON text as a string argument. Cached text from good_<id> is injected at once if pageLoaded is
 * true; otherwise it is kept in pendingData. When online, GoodListFetchTask then runs on its own
 * thread. Page readiness, pending data and the id are kept in fields that the web client and fetch
 * task receive through this activity.
 */
package com.brivolio.activity;

import android.os.Bundle;
import android.os.Handler;
import android.view.Window;
import android.webkit.WebView;
import android.widget.TextView;
import android.widget.Toast;

import com.baidu.mobstat.StatService;
import com.brivolio.android.loltools.R;
import com.brivolio.util.BackKeyActivity;

import java.io.File;
import java.io.IOException;

import org.json.JSONObject;

public class GoodListActivity extends BackKeyActivity {

    Handler handler = new Handler();

    WebView webView;

    boolean pageLoaded;
    /**
     * This holds cached text that arrived before the page was ready. It stays null when there is
     * no cache.
     */
    String pendingData;
    int id;
    boolean hasCache;

    private void loadCache() {
        String storagePath = NetworkUtil.getStoragePath(this, "data");
        if (!"".equals(storagePath)) {
            File file = new File(storagePath + "good_" + id);
            if (file.exists()) {
                try {
                    String content = NetworkUtil.readFile(file);
                    if (content != null && !"".equals(content)) {
                        hasCache = true;

                        if (pageLoaded) {
                            // JSONObject.quote turns the text into a quoted, escaped string
                            // literal, so {"a":1} becomes show("{\"a\":1}") and the script
                            // receives text rather than an object.
                            webView.loadUrl("javascript:show(" + JSONObject.quote(content) + ")");
                        } else {
                            pendingData = content;
                        }
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    private void fetchData() {
        new Thread(new GoodListFetchTask(this)).start();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        requestWindowFeature(Window.FEATURE_NO_TITLE);

        setContentView(R.layout.activity_good_list);

        id = getIntent().getIntExtra("id", 0);

        findViewById(R.id.activity_back).setOnClickListener(new GoodListBackListener(this));

        ((TextView) findViewById(R.id.title_info)).setText("-" + getIntent().getStringExtra("name"));

        webView = (WebView) findViewById(R.id.web_view);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.setWebViewClient(new GoodListWebViewClient(this));
        // The asset load is asynchronous, and pageLoaded starts false. So unless something sets it
        // before loadCache runs, the cached text goes to pendingData.
        webView.loadUrl("file:///android_asset/good_list.html");

        loadCache();

        // Unlike the detail screen, the no-network toast appears here even when the cache was
        // shown.
        if (NetworkUtil.getNetworkState(this) == 0) {
            Toast.makeText(this, getString(R.string.no_network), Toast.LENGTH_LONG).show();
        } else {
            fetchData();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (webView != null) {
            webView.onPause();
        }

        StatService.onPageEnd(this, "物品分类列表");
    }

    @Override
    public void onResume() {
        super.onResume();
        if (webView != null) {
            webView.onResume();
        }

        StatService.onPageStart(this, "物品分类列表");
    }
}
