/*
 * Downloads one page of news for the activity's current type and page on a worker thread and
 * appends each article to newsItems. The outcome goes to the newsLoader handler as a code: 2 when
 * the list holds items, 1 for a nonzero error_code, and 0 for an empty body, a non-200 reply or
 * any exception. The finally block clears the activity's loading flag so the scroll listener can
 * ask for the next page.
 */
package com.brivolio.activity;

import com.brivolio.android.loltools.R;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

class  NewsFetchTask implements Runnable{
		
		final NewsListActivity activity;
		
		NewsFetchTask(NewsListActivity activity){
			this.activity = activity;
		}

		@Override
		public void run() {
			HttpURLConnection connection = null;
			try {
				// The URL takes the form news_url?cid=<type>&page=<page>. The page is read at call
				// time and is not changed here.
				URL url = new URL(activity.getString(R.string.news_url) + "?cid="
						+ activity.newsType + "&page=" + activity.page);
				connection = (HttpURLConnection) url.openConnection();
				connection.setConnectTimeout(10000);
				if(connection.getResponseCode() == HttpURLConnection.HTTP_OK) {
					InputStream inStream = connection.getInputStream();
					String result = new String(NetworkUtil.readStream(inStream));
					if (result==null||"".equals(result)) {
						activity.newsLoader.sendEmptyMessage(0);
					}else {
						JSONObject jObject = new JSONObject(result);
						int errorCode = jObject.getInt("error_code");
						if (errorCode == 0) {
							JSONArray jArray = jObject.getJSONArray("result");
							// An empty array sends no message, though the loading flag is still
							// cleared in finally.
							if (jArray != null && jArray.length() > 0) {
								if (activity.newsItems==null) {
									activity.newsItems = new ArrayList<ArticleItem>();
								}
								int length = jArray.length();
								for (int i = 0; i < length; i++) {
									// The result is an array of arrays, each inner array holding
									// article objects with id, title and time. A missing field
									// throws, and the page is reported as code 0, but items
									// already added stay in the list.
									JSONArray items = jArray.getJSONArray(i);
									for (int j = 0; j < items.length(); j++) {
										int id = items.getJSONObject(j).getInt("id");
										String title = items.getJSONObject(j).getString("title");
										String time = items.getJSONObject(j).getString("time");
										ArticleItem item = new ArticleItem(id, title, time);
										activity.newsItems.add(item);
									}
								}
								// Code 2 is sent whenever the list is non-empty, including when it
								// only holds items from earlier pages.
								if (activity.newsItems!=null&&activity.newsItems.size()>0) {
									activity.newsLoader.sendEmptyMessage(2);
								}
							}
						} else {
							activity.newsLoader.sendEmptyMessage(1);
						}
					}
				} else {
					activity.newsLoader.sendEmptyMessage(0);
				}
			} catch (Exception e) {
				e.printStackTrace();
				activity.newsLoader.sendEmptyMessage(0);
			} finally {
				// Clearing the flag in finally means a failed request still lets the next scroll
				// retry.
				activity.loading = false;
				if (null != connection) {
					connection.disconnect();
				}
			}
		}
	}
