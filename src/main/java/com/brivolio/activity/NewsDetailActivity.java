/*
 * Shows one news article in a WebView whose address is news_info_url followed by the "id" intent
 * extra, with a progress bar driven by NewsDetailChromeClient; nothing loads without a network or
 * a valid id.
 */
package com.brivolio.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.webkit.WebView;
import android.widget.ProgressBar;
import android.widget.Toast;

import com.baidu.mobstat.StatService;
import com.brivolio.android.loltools.R;
import com.brivolio.util.BackKeyActivity;

public class NewsDetailActivity extends BackKeyActivity
{

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);

        setContentView(R.layout.activity_news_detail);

        findViewById(R.id.activity_back).setOnClickListener(new NewsDetailBackListener(this));
        webView = (WebView) findViewById(R.id.web_view);

        Intent intent = getIntent();
        // -1 marks a missing extra and leads to the data-error toast.
        int newsItemId = intent.getIntExtra("id", -1);

        int type = NetworkUtil.getNetworkType(this);
        // Type 0 is treated as no connection.
        if (type == 0)
        {
            Toast.makeText(NewsDetailActivity.this, getString(R.string.no_network), Toast.LENGTH_LONG).show();
        }
        else
        {
            if (newsItemId == -1)
            {
                Toast.makeText(this, "数据异常", Toast.LENGTH_LONG).show();
            }
            else
            {
                progressBar = (ProgressBar) findViewById(R.id.pb);
                progressBar.setVisibility(View.VISIBLE);
                progressBar = (ProgressBar) findViewById(R.id.pb);
                // WebView progress runs from 0 to 100, so this max lets the bar take those values
                // directly.
                progressBar.setMax(100);
                webView.setWebChromeClient(new NewsDetailChromeClient(this));

                // E.g. id 42 loads the news_info_url string with "42" appended.
                webView.loadUrl(getString(R.string.news_info_url) + newsItemId);
            }
        }
    }

    private WebView webView;
    ProgressBar progressBar;

    @Override
    public void onPause()
    {
        super.onPause();
        if (webView != null) webView.onPause();
        StatService.onPageEnd(this, "新闻详情");
        // Called during onPause so leaving this screen uses the slide-back animations; onResume
        // sets the forward pair.
        overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
    }

    @Override
    public void onResume()
    {
        super.onResume();
        if (webView != null) webView.onResume();
        StatService.onPageStart(this, "新闻详情");
        overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
    }
}
