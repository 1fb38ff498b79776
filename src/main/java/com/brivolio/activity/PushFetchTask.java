/*
 * Fetches the latest push notice from push_url and shows it as a notification only when its id is
 * greater than the last id stored in "lastNoti". The new id is then stored, so a notice is shown
 * once. With nothing stored, the comparison starts from 0. Any failure is only logged.
 */
package com.brivolio.activity;

import android.content.Context;

import com.brivolio.android.loltools.R;

import java.net.HttpURLConnection;
import java.net.URL;

import org.json.JSONObject;

class  PushFetchTask implements Runnable{
		
		final NoticeService service;
		
		PushFetchTask(NoticeService service){
			this.service = service;
		}
		
		@Override
		public void run() {
			try {
				URL url = new URL(service.getString(R.string.push_url));  
				HttpURLConnection connection = (HttpURLConnection) url.openConnection();  
				connection.setConnectTimeout(5000);  
				connection.setRequestMethod("GET");  
				if(connection.getResponseCode() == 200){  
				 String result = new String(NetworkUtil.readStream(connection.getInputStream()));  
				 
				 JSONObject json = new JSONObject(result);
				
				 int errorCode = json.getInt("error_code");
				 if(errorCode == 0)
				 {
					 // result is read as a string and parsed again, which accepts it either as a
					 // nested object or as JSON text.
					 JSONObject notice = new JSONObject(json.getString("result"));
					int lastId = notice.getInt("id");
					String title = notice.getString("title");
					String content = notice.getString("content");
					// Example: with a stored id of 41, notice 42 is shown and 42 is stored. If the
					// next poll returns 42 again, it is skipped.
					if (lastId > service.getSharedPreferences("lastNoti", Context.MODE_PRIVATE).getInt("lastPushiId", 0)) {
						service.showNotification(title, content, lastId);
					    service.getSharedPreferences("lastNoti", Context.MODE_PRIVATE).edit().
					    putInt("lastPushiId", lastId).commit();
					}					
				}
				}  
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		
	}
