/*
 * Handles a message whose Bundle carries a JSON string under "init". It copies the top-level
 * "count" into HeroPinglunActivity.startIndex and appends one PingLun per element of result.list
 * to the shared comments list. It then clears HeroPinglunActivity.isLoading and either attaches a
 * new CommentAdapter to the ListView or invalidates the existing one. The comments list is never
 * cleared, so each message adds to the rows already shown.
 */
package com.brivolio.listing;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.widget.ListView;

import com.brivolio.activity.HeroPinglunActivity;
import com.brivolio.entity.PingLun;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class CommentListHandler extends Handler {
    String jsonData = null;

    List<PingLun> comments = null;

    ListView listView = null;

    CommentAdapter adapter = null;

    Context  context = null;

    public CommentListHandler(List<PingLun> comments, ListView listView, CommentAdapter adapter,
            Context context) {
        this.listView = listView;
        this.comments = comments;
        this.adapter = adapter;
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
                JSONObject result = jsonObject.getJSONObject("result");
                // The count is read from the top level, not from inside "result". A missing count,
                // or one that is not a number, gives 0.
                HeroPinglunActivity.startIndex=jsonObject.optInt("count");
                
				System.out.println(HeroPinglunActivity.startIndex+"-----"+jsonObject.optInt("count"));
                
				JSONArray list = result.getJSONArray("list");
                int temp = list.length();

                for (int i = 0; i < temp; i++) {
                    PingLun comment = new PingLun();
                    jsonObject = list.getJSONObject(i);
                    comment.setNick(jsonObject.optString("nickname"));
                    comment.setNeirong(jsonObject.optString("comment"));
                    comment.setTime(jsonObject.optString("time"));
                    comments.add(comment);
                }
            } catch (Exception e) {
            }

            // Runs even when parsing stopped part way. isLoading is still cleared, and any
            // comments added before the failure stay in the list.
            HeroPinglunActivity.isLoading=false;
           
            // The first message creates the adapter and keeps it in this field. Later messages
            // invalidate it instead, so the list redraws from the grown comments list.
            if(adapter == null){
            	adapter = new CommentAdapter(comments, context);
            	listView.setAdapter(adapter);
            }else{
            	adapter.notifyDataSetInvalidated();
            }
        }
    }

}
