/*
 * Parses the open-chat list returned by an async HTTP call into the activity's chatList. It then
 * signals the activity's handler with a message code: 2 when rows were loaded, 4 when the server
 * reports a nonzero error_code, and 3 when the request itself fails. Each row becomes a map of
 * four string fields, and a missing field becomes "".
 */
package com.brivolio.activity;

import com.loopj.android.http.AsyncHttpResponseHandler;

import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

class  ChatListResponseHandler extends AsyncHttpResponseHandler{
		
		final OpenChatActivity activity;
		
		ChatListResponseHandler(OpenChatActivity activity) {
			this.activity = activity;
		}
		
		@Override
		public void onSuccess(String response) {
			try {
				JSONObject jObject = new JSONObject(response);
				int errorCode = jObject.getInt("error_code");
				if (errorCode == 0) {
					JSONArray jArray = jObject.getJSONArray("result");
					// An empty result array leaves the old list and the preferences as they were
					// and sends no message.
					if (jArray.length() > 0) {
						// The list is cleared only once a non-empty reply is confirmed, so the
						// previous rows survive any other outcome.
						activity.chatList.clear();
						for (int i = 0; i < jArray.length(); i++){
							Map<String, String> map = new HashMap<String, String>();
		    				JSONObject data = (JSONObject) jArray.get(i);
		    				map.put("type", data.optString("type", ""));
		    				map.put("count", data.optString("count", ""));
		    				map.put("id", data.optString("id", ""));
		    				map.put("name", data.optString("name", ""));
		    				activity.chatList.add(map);
						}
						// 加载完成后更新UI
						activity.preferences.edit().putBoolean("first_time",false).commit();
						//保存刷新时间
						activity.preferences.edit().putLong("refresh_time",new Date().getTime()).commit();
						activity.handler.sendEmptyMessage(2);
					}
				} else {
					activity.handler.sendEmptyMessage(4);
				}
			} catch (Exception e) {
				// Malformed JSON is only logged, and no message is sent in that case.
				e.printStackTrace();
			}
			
		}
		@Override
		public void onFailure(Throwable error, String content) {
			activity.handler.sendEmptyMessage(3);
		}
	}
