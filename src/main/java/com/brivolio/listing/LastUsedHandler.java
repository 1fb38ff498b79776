/*
 * Fills a LinearLayout with one row per hero from a JSON response. A message's "init" string is
 * read only when its error_code is "0", and the result array becomes Hero objects in the handler's
 * list. Each hero becomes an inflated last_used_item row with an image loaded from its URL, its
 * name and a LastUsedClickListener. The yingxong_empty view is hidden when rows exist and shown
 * when there are none.
 */
package com.brivolio.listing;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.loopj.android.image.SmartImageView;
import com.brivolio.android.loltools.R;
import com.brivolio.entity.Hero;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class LastUsedHandler extends Handler {

	String jsonData = null;
	LinearLayout container = null;

	List<Hero> heroes = null;
	Context context = null;

	public LastUsedHandler(LinearLayout container, Context context) {
		heroes = new ArrayList<Hero>();
		this.container = container;
		this.context = context;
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

				// Any other error_code leaves heroes unchanged, so the rows below are rebuilt from
				// earlier results, or the empty view shows if there are none.
				if (jsonObject.optString("error_code").equals("0")) {
					JSONArray jsonArray = jsonObject.getJSONArray("result");
					int temp = jsonArray.length();

					for (int i = 0; i < temp; i++) {
						jsonObject = jsonArray.getJSONObject(i);
						Hero hero = new Hero();

						hero.setId(jsonObject.optInt("id"));
						hero.setImgSrc(jsonObject.optString("img"));
						hero.setName(jsonObject.optString("name"));
						heroes.add(hero);
					}
				}
			} catch (JSONException e) {
				Toast.makeText(context, "抱歉，加载数据出现问题，请点击刷新按钮，尝试重新获得数据。",
						Toast.LENGTH_LONG).show();
			}

			// The context must be an Activity to supply this inflater.
			LayoutInflater inflater = ((Activity) context).getLayoutInflater();

			// Rows of an earlier load are dropped; child 0 is the empty view.
			container.removeViews(1, container.getChildCount() - 1);
			// heroes is not cleared between messages, so the rows removed above are rebuilt here
			// from every hero parsed so far, including heroes from earlier responses.
			if (heroes.size() > 0) {
				for (int i = 0; i < heroes.size(); i++) {
					// 将item布局转换成View对象
					View itemView = inflater.inflate(R.layout.last_used_item, null);
					Hero hero = heroes.get(i);

					SmartImageView imgView = (SmartImageView) itemView.findViewById(R.id.last_item_imageView1);
					imgView.setImageUrl(hero.getImgSrc());

					TextView nameView = (TextView) itemView.findViewById(R.id.last_item_textView1);
					nameView.setText(hero.getName());

					itemView.setOnClickListener(new LastUsedClickListener(this, hero));

					container.addView(itemView);
					// The empty view shows only when there is no hero.
					container.findViewById(R.id.yingxong_empty).setVisibility(View.GONE);
				}
			} else {
				container.findViewById(R.id.yingxong_empty).setVisibility(View.VISIBLE);
			}
		}
	}
}
