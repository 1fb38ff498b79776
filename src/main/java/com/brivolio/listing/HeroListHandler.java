/*
 * Turns a JSON hero list into a sized ListView. For each message with an "init" string, it parses
 * the result array into Hero objects appended to the heroes list and sets a new HeroListAdapter on
 * the ListView. It then fixes the list height from the hero count and the screen height, attaches
 * a HeroItemClickListener and sends message 1 to yingxiongActivity.uiHandler. The heroes list is
 * created once in the constructor and never cleared, so a second message adds to the heroes
 * already loaded.
 */
package com.brivolio.listing;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.DisplayMetrics;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.Toast;

import com.brivolio.activity.yingxiongActivity;
import com.brivolio.entity.Hero;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class HeroListHandler extends Handler{
	public static boolean loading=false;

	String jsonData=null;

	ListView listView=null;

	List<Hero> heroes=null;

	Context context = null;

	public HeroListHandler(ListView listView, Context context) {
		heroes = new ArrayList<Hero>();
		this.listView=listView;
		this.context=context;
	}

  @SuppressLint("InlinedApi")
	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);
		Bundle bundle = msg.getData();
		jsonData = bundle.getString("init");

		if (jsonData != null) {
			try {
				JSONObject jsonObject = new JSONObject(jsonData);
				JSONArray jsonArray = jsonObject.getJSONArray("result");
				int temp=jsonArray.length();
				
				for (int i = 0; i < temp; i++) {
				    jsonObject = jsonArray.getJSONObject(i);
					Hero hero = new Hero();
		            hero.setId(jsonObject.optInt("id"));
					hero.setImgSrc(jsonObject.optString("img"));
					// Each name gets a "-" appended after name_c; for example "Ashe" is stored as
					// "Ashe-".
					hero.setName(jsonObject.optString("name_c")+"-");
					hero.setTitle(jsonObject.optString("title"));
					hero.setFilter(jsonObject.optString("tags"));
					heroes.add(hero);
				}
			} catch (JSONException e) {
				Toast.makeText(context, "抱歉，加载数据出现问题，请点击刷新按钮，尝试重新获得数据。", Toast.LENGTH_LONG).show();
				e.printStackTrace();
			}
			
			// A null listView skips the adapter, the sizing, the click listener and the uiHandler
			// message, so the parsed heroes are only held in memory.
			if (listView != null) {
				HeroListAdapter adapter = new HeroListAdapter(heroes, listView, context);
				listView.setAdapter(adapter);
				
				DisplayMetrics dm=new DisplayMetrics();                      
        ((Activity)context).getWindowManager().getDefaultDisplay().getMetrics(dm);   
        
				// Height is row count times a pixel height for the screen. For example, 10 heroes
				// at 1920 px or taller give 10*192+5 = 1925. Screens from 900 to under 1920 use 122
				// per row, and smaller ones use 92.
				if (dm.heightPixels>=1920) {
					listView.setLayoutParams(new android.widget.LinearLayout.LayoutParams(
							LinearLayout.LayoutParams.MATCH_PARENT, heroes.size() * 192+5));
				}else if(dm.heightPixels<1920 && dm.heightPixels>=900){
				  listView.setLayoutParams(new android.widget.LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT, heroes.size() * 122+5));
        }else {
					listView.setLayoutParams(new android.widget.LinearLayout.LayoutParams(
							LinearLayout.LayoutParams.MATCH_PARENT, heroes.size() * 92));
				}
				
				listView.setOnItemClickListener(new HeroItemClickListener(this));
				// Sent only after the adapter, height and click listener are in place; message 1
				// carries no data.
				yingxiongActivity.uiHandler.sendEmptyMessage(1);
			}
		}
	}

}
