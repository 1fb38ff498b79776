package com.brivolio.activity.news;

import java.util.ArrayList;
import java.util.HashMap;

import com.brivolio.util.HttpUtil2;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Fetches one page of articles for the fragment's category on a worker thread and reports the
 * outcome to the fragment's handler.
 */
class ArticleListLoader
  implements Runnable
{
  private final int page;
  
  ArticleListLoader(NewsFragment fragment, int page) {
      this.fragment = fragment;
      this.page = page;
  }
  
  final NewsFragment fragment;
  
  public void run()
  {
    // num=10 must match the fragment's pageSize for the scroll listener's page arithmetic.
    String response = HttpUtil2.request("http://api.newsapp.example/getArticleListImprove/?cid_rel=" + this.fragment.categoryId + "&page=" + this.page + "&num=10", this.fragment.getActivity());
    int j = 0;
    // A failed request (null or "no_network") or an unreadable reply ends up in the catch, which
    // reports it as message 4.
    try
    {
      JSONObject json = new JSONObject(response);
      // Articles and banners are parsed only when error_code is not "200". Otherwise message 3 is
      // sent.
      if (!json.getString("error_code").equals("200"))
      {
        JSONArray articlesJson = json.getJSONArray("result");
        ArrayList articles = new ArrayList();
        int i = 0;
        while (i < articlesJson.length())
        {
          // A missing field throws JSONException and drops the whole page, including entries
          // already parsed in this loop.
          JSONObject articleJson = articlesJson.getJSONObject(i);
          HashMap article = new HashMap();
          article.put("id", articleJson.getString("id"));
          article.put("title", articleJson.getString("title"));
          article.put("comment_count", articleJson.getString("comment_count"));
          article.put("source", articleJson.getString("source"));
          article.put("icon", articleJson.getString("icon"));
          article.put("short", articleJson.getString("short"));
          articles.add(article);
          i += 1;
        }
        // The page's articles go with message 1 or 2; the handler appends them on the main thread,
        // so each page extends the list rather than replacing it.
        // Banners are appended for every page that returns them, and message 1 makes the handler
        // rebuild the pager from the whole list. An empty recomm array sends message 2 and leaves
        // the pager unchanged.
        JSONArray bannersJson = json.getJSONArray("recomm");
        if (bannersJson.length() > 0)
        {
          while (j < bannersJson.length())
          {
            JSONObject bannerJson = bannersJson.getJSONObject(j);
            HashMap banner = new HashMap();
            banner.put("article_id", bannerJson.getString("article_id"));
            banner.put("comment_count", bannerJson.getString("comment_count"));
            banner.put("ban_img", new String(bannerJson.getString("ban_img").getBytes("utf-8")));
            banner.put("name", bannerJson.getString("name"));
            this.fragment.banners.add(banner);
            j += 1;
          }
          this.fragment.handler.obtainMessage(1, articles).sendToTarget();
          return;
        }
        this.fragment.handler.obtainMessage(2, articles).sendToTarget();
        return;
      }
      this.fragment.handler.sendEmptyMessage(3);
      return;
    }
    catch (Exception e)
    {
      e.printStackTrace();
      this.fragment.handler.sendEmptyMessage(4);
    }
  }
}
