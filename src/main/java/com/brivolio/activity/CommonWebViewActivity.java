/*
 * Screen that shows a URL in a WebView and, for player-detail pages, lets the user follow or
 * unfollow that player. onCreate loads the intent's "url" and parses the decoded URL's query for
 * the server (sn) and player (target) names. It uses them to show a care button whose text and
 * click listener depend on whether "check_<target>_<server>" is already in the comma-separated
 * care_list setting. startCare and cancelCare use that same key format, and cancelCare also clears
 * the per-key preferences file. Back first walks the WebView history.
 */
package com.brivolio.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.Toast;

import com.baidu.mobstat.StatService;
import com.brivolio.android.loltools.R;
import com.brivolio.util.BackKeyActivity;

import java.net.URLDecoder;

public class CommonWebViewActivity extends BackKeyActivity {
    String targetName;
    String serverName;
    Handler handler;
    WebView webView;
    ProgressBar progressBar;

    /**
     * Looks the zone name up in three tables of paired arrays and returns the server at the same
     * index. For example, "网通二" is index 1 of the second table, giving "德玛西亚". Both sides are
     * trimmed before comparing; an unmatched name returns "".
     */
    final String mapZoneName(String name) {
        String resultName = "";
        String[] dianXinZone = {"电信一", "电信二", "电信三", "电信四", "电信五", "电信六", "电信七", "电信八", "电信九",
                "电信十", "电信十一", "电信十二", "电信十三", "电信十四", "电信十五", "电信十六", "电信十七", "电信十八"};

        String[] dianXinServer = {"艾欧尼亚", "祖安", "诺克萨斯", "班德尔城", "皮尔特沃夫", "战争学院", "巨神峰", "雷瑟守备",
                "裁决之地", "黑色玫瑰", "暗影岛", "钢铁烈阳", "均衡教派", "水晶之痕", "影流", "守望之海", "征服之海", "卡拉曼达"};
        String[] wangTongZone = {"网通一", "网通二", "网通三", "网通四", "网通五", "网通六"};
        String[] wangTongServer = {"比尔吉沃特", "德玛西亚", "弗雷尔卓德", "无畏先锋", "恕瑞玛", "扭曲森林"};

        String[] jiaoYuZone = {"教育一"};
        String[] jiaoYuServer = {"教育网专区"};

        for (int i = 0; i < dianXinZone.length; i++) {
            if (dianXinZone[i].trim().equals(name.trim())) {
                resultName = dianXinServer[i];
                return resultName;
            }
        }
        for (int i = 0; i < wangTongZone.length; i++) {
            if (wangTongZone[i].trim().equals(name.trim())) {
                resultName = wangTongServer[i];
                return resultName;
            }
        }
        for (int i = 0; i < jiaoYuZone.length; i++) {
            if (jiaoYuZone[i].trim().equals(name.trim())) {
                resultName = jiaoYuServer[i];
                return resultName;
            }
        }
        return resultName;
    }

    /**
     * Removes this player's key from care_list, deletes its per-key preferences file, then turns
     * the button back into a follow button with a refresh listener.
     */
    final void cancelCare() {
        String cares = getSharedPreferences("setting", Activity.MODE_PRIVATE)
                .getString("care_list", "");
        String key = "check_" + targetName + "_" + serverName;
        // Returns early on an empty list or when the key text is absent, leaving the button and
        // settings unchanged.
        if ("".equals(cares)) {
            return;
        }
        if (cares.indexOf(key) == -1) {
            return;
        }
        // Rebuilds the list without exact matches of the key. "check_A_s1,check_B_s2" minus
        // check_A_s1 builds ",check_B_s2", and the delete below drops the leading comma.
        String[] careKeys = cares.split(",");
        StringBuffer sb = new StringBuffer();
        for (int i = 0; i < careKeys.length; i++) {
            if (key.equals(careKeys[i].trim())) {
                continue;
            }
            sb.append(",").append(careKeys[i]);

        }
        // When every entry was removed the buffer is empty and this leaves it empty, so care_list
        // becomes "".
        sb.delete(0, 1);
        getSharedPreferences("setting", Activity.MODE_PRIVATE).edit()
                .putString("care_list", sb.toString()).commit();
        // Each followed player has its own preferences file named by its key; it is wiped together
        // with the list entry.
        this.getSharedPreferences(key, Activity.MODE_PRIVATE).edit().clear()
                .commit();

        ResultActivity.addingCare = true;
        Button careButton = (Button) this.findViewById(R.id.cancle_care);
        careButton.setOnClickListener(new WebViewRefreshClickListener(this));
        careButton.setText(R.string.care);
        Toast.makeText(this, "取消关注成功", Toast.LENGTH_LONG).show();
    }

    /**
     * Refuses with a toast when there is no network or the key text is already in care_list;
     * otherwise starts HeroCareTask on a new thread.
     */
    final void startCare() {
        if (NetworkUtil.getNetworkType(this) == 0) {
            Toast.makeText(this, R.string.no_network, Toast.LENGTH_SHORT).show();
            return;
        }

        if (getSharedPreferences("setting", Activity.MODE_PRIVATE).getString(
                "care_list", "").indexOf("check_" + targetName + "_" + serverName) != -1) {
            Toast.makeText(this, R.string.care_fail_repeat, Toast.LENGTH_SHORT)
                    .show();
            return;
        }

        // Makes sure handler is set before the background task starts.
        if (handler == null) {
            handler = new Handler();
        }
        Toast.makeText(this, "处理中...", Toast.LENGTH_SHORT).show();
        new Thread(new HeroCareTask(CommonWebViewActivity.this)).start();
    }

    @Override
    public void onBackPressed() {
        // webView stays null when onCreate found no network, so back then just closes the screen.
        if (webView == null || !webView.canGoBack()) {
            super.onBackPressed();
        } else {
            webView.goBack();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_res_result);
        findViewById(R.id.activity_back).setOnClickListener(
                new WebViewBackClickListener(this));
        // Without a network nothing is loaded, no WebView is set up and the care button stays in
        // its layout default.
        boolean network = NetworkUtil.getNetworkType(this) != 0;
        if (!network) {
            Toast.makeText(this, getString(R.string.no_network), Toast.LENGTH_LONG)
                    .show();
            findViewById(R.id.pb).setVisibility(View.GONE);
        } else {
            progressBar = (ProgressBar) findViewById(R.id.pb);
            progressBar.setMax(100);
            webView = (WebView) findViewById(R.id.res_result_t);
            WebSettings webSettings = webView.getSettings();
            webSettings.setJavaScriptEnabled(true);

            webSettings.setDomStorageEnabled(true);
            webSettings.setDatabaseEnabled(true);
            // Web database files go under this app package's own data directory.
            String dbPath = "/data/data/" + getClass().getPackage().getName() + "/app_database/";
            webSettings.setDatabasePath(dbPath);

            webView.setWebViewClient(new CommonWebViewClient(this));
            webView.setWebChromeClient(new CommonWebChromeClient(this));

            Intent intent = getIntent();
            String url = intent.getStringExtra("url");
            // Carries the fromCare extra into the static ResultActivity.addingCare flag.
            Boolean isCare = intent.getBooleanExtra("fromCare", false);
            if (isCare) {
                ResultActivity.addingCare = true;
            } else {
                ResultActivity.addingCare = false;
            }
            webView.loadUrl(url);

            String tempUrl = url;
            try {
                // If decoding throws, tempUrl stays the raw url and parsing continues on it.
                tempUrl = URLDecoder.decode(tempUrl, "utf-8");
            } catch (Exception e) {
            }
            // Only player-detail URLs are parsed. For "…?sn=X&target=Y" the query splits on '&';
            // the part starting with "sn" gives serverName X and the one starting with "target"
            // gives targetName Y. Parts with no value after '=' are ignored.
            if (tempUrl.trim().startsWith("http://lolbox.duowan.com/phone/playerDetail.php?")) {
                tempUrl = tempUrl.substring(tempUrl.indexOf("?") + 1);
                Log.i("aa", "aaa=" + tempUrl);
                String[] tempString = tempUrl.split("&");
                for (int i = 0; i < tempString.length; i++) {
                    if (tempString[i].trim().startsWith("sn")) {
                        Log.i("aa", "bbb");
                        String[] tempString2 = tempString[i].trim().split("=");
                        if (tempString2 != null&&tempString2.length > 1) {
                            serverName = tempString2[1];
                        }
                    } else if (tempString[i].trim().startsWith("target")) {
                        String[] tempString2 = tempString[i].trim().split("=");
                        if (tempString2 != null&&tempString2.length > 1) {
                            targetName = tempString2[1];
                        }
                    }
                }
            }
            Log.i("aa", tempUrl + ";name=" + targetName + ";where=" + serverName);
            // The button appears only when both names were found; contain decides both its label
            // and how WebViewButtonClickListener treats a click.
            if (serverName != null && !"".equals(serverName) && targetName != null && !"".equals(targetName)) {
                Button careButton = (Button) findViewById(R.id.cancle_care);
                careButton.setVisibility(View.VISIBLE);
                boolean contain = getSharedPreferences("setting", Activity.MODE_PRIVATE)
                        .getString("care_list", "").indexOf(
                                "check_" + targetName + "_" + serverName) != -1;
                careButton.setText(contain ? R.string.cancle_care : R.string.care);

                careButton.setOnClickListener(new WebViewButtonClickListener(this, contain));
            }
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        StatService.onPageEnd(this, "战绩查看");
    }

    @Override
    public void onResume() {
        super.onResume();
        StatService.onPageStart(this, "战绩查看");
    }

}
