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
      super();
      this.fragment = fragment;
      this.page = page;
  }
  
  final NewsFragment fragment;
  
  public void run()
  {
    // num=10 must match the fragment's pageSize for the scroll listener's page arithmetic.
    String str = HttpUtil2.request("http://api.newsapp.example/getArticleListImprove/?cid_rel=" + this.fragment.categoryId + "&page=" + this.page + "&num=10", this.fragment.getActivity());
    int j = 0;
    // A failed request (null or "no_network") or an unreadable reply ends up in the catch, which
    // reports it as message 4.
    try
    {
      JSONObject localJSONObject = new JSONObject(str);
      // Articles and banners are parsed only when error_code is not "200". Otherwise message 3 is
      // sent.
      if (!((String)localJSONObject.getString("error_code")).equals("200"))
      {
        JSONArray localJSONArray1 = localJSONObject.getJSONArray("result");
        ArrayList localArrayList = new ArrayList();
        int i = 0;
        while (i < localJSONArray1.length())
        {
          // A missing field throws JSONException and drops the whole page, including entries
          // already parsed in this loop.
          JSONObject localJSONObject1 = localJSONArray1.getJSONObject(i);
          HashMap localHashMap1 = new HashMap();
          localHashMap1.put("id", localJSONObject1.getString("id"));
          localHashMap1.put("title", localJSONObject1.getString("title"));
          localHashMap1.put("comment_count", localJSONObject1.getString("comment_count"));
          localHashMap1.put("source", localJSONObject1.getString("source"));
          localHashMap1.put("icon", localJSONObject1.getString("icon"));
          localHashMap1.put("short", localJSONObject1.getString("short"));
          localArrayList.add(localHashMap1);
          i += 1;
        }
        // The page's articles go with message 1 or 2; the handler appends them on the main thread,
        // so each page extends the list rather than replacing it.
        // Banners are appended for every page that returns them, and message 1 makes the handler
        // rebuild the pager from the whole list. An empty recomm array sends message 2 and leaves
        // the pager unchanged.
        JSONArray localJSONArray2 = localJSONObject.getJSONArray("recomm");
        if (localJSONArray2.length() > 0)
        {
          while (j < localJSONArray2.length())
          {
            JSONObject localObject = localJSONArray2.getJSONObject(j);
            HashMap localHashMap1 = new HashMap();
            localHashMap1.put("article_id", ((JSONObject)localObject).getString("article_id"));
            localHashMap1.put("comment_count", ((JSONObject)localObject).getString("comment_count"));
            localHashMap1.put("ban_img", new String(((JSONObject)localObject).getString("ban_img").getBytes("utf-8")));
            localHashMap1.put("name", ((JSONObject)localObject).getString("name"));
            this.fragment.banners.add(localHashMap1);
            j += 1;
          }
          this.fragment.handler.obtainMessage(1, localArrayList).sendToTarget();
          return;
        }
        this.fragment.handler.obtainMessage(2, localArrayList).sendToTarget();
        return;
      }
      this.fragment.handler.sendEmptyMessage(3);
      return;
    }
    catch (Exception localObject)
    {
      ((Exception)localObject).printStackTrace();
      this.fragment.handler.sendEmptyMessage(4);
    }
  }
}
