/*
 * Web-view client that routes link clicks on the common web screen to native screens. After each
 * page loads, it injects a script object whose functions turn page calls into navigations.
 * shouldOverrideUrlLoading then catches every navigation. Item ids open GoodDetailActivity, hero
 * names start a background FetchTask, one fixed upgrade link is ignored, and any other link opens
 * a new CommonWebViewActivity.
 */
package com.brivolio.activity;

import android.content.Intent;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Toast;

import com.brivolio.android.loltools.R;
import com.brivolio.listing.FetchTask;
import com.brivolio.listing.HeroDetailHandler;

class CommonWebViewClient extends WebViewClient {

    CommonWebViewClient(CommonWebViewActivity activity)
    {
        this.activity=activity;
    }

    private final CommonWebViewActivity activity;

    @Override
    public void onPageFinished(WebView view, String url) {
        if (activity.webView!=null) {
            activity.webView.loadUrl("javascript:var lolbox={};lolbox.openWebViewActivity=function(url){window.location=url};lolbox.openZBItemActivity=function(id){window.location='detail://'+id};lolbox.openHeroDetailActivity=function(name){window.location='detail_name://'+name};");
        }
    }
    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        // With no network, a toast is shown and no link is followed.
        if (NetworkUtil.getNetworkType(activity)==0) {
            Toast.makeText(activity, activity.getString(R.string.no_network), Toast.LENGTH_LONG).show();
        }else {
            if ("http://lolbox.duowan.com/phone/upgrade/lolbox.apk".equals(url.trim())) {
                // 升级包链接不做处理
            }else if (url.startsWith("detail://")) {
                int id=Integer.parseInt(url.substring(9));
                activity.startActivity(new Intent(activity, GoodDetailActivity.class).putExtra("id", id));
                activity.overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
            }else if (url.startsWith("http://lolbox.duowan.com/phone/detail_name://")) {
                // 45 is the length of the prefix tested just above, so the remainder is the hero
                // name.
                String heroName=url.substring(45);
                HeroDetailHandler hero = new HeroDetailHandler(activity);
                FetchTask task=new FetchTask("http://herodata.example/lolHeroInfoByName/"+"?name="+heroName, hero);
                new Thread(task).start();

            }
            else {
                activity.startActivity(new Intent(activity, CommonWebViewActivity.class).putExtra("url", url));
                activity.overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
            }
        }
        // Every URL is consumed here, so the web view never follows a link itself.
        return true;
    }
}
