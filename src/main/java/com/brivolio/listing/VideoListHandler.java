/*
 * Replaces the video list on each what == 1 message that carries an "init" string. It builds a
 * fresh list of Shipin from the JSON result array, copying the id, name, image, both times and the
 * four video address fields. It then sets a new VideoAdapter and a VideoItemClickListener on the
 * ListView. Because the videos field is replaced rather than appended to, the listener, which
 * reads this field, sees the same list as the newest adapter.
 */
package com.brivolio.listing;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.widget.ListView;

import com.brivolio.entity.Shipin;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

@SuppressLint("NewApi")
public class VideoListHandler extends Handler {

    String       jsonData = null;
    /**
     * Null until the first what == 1 message with data; VideoItemClickListener reads it through
     * this handler.
     */
    List<Shipin> videos   = null;
    ListView     listView = null;
    Context      context  = null;

    // 构造方法，获得页面的listView对象和上下文对象
    public VideoListHandler(ListView listView, Context context) { 
        this.listView = listView;
        this.context  = context;
    }

    @Override
    public void handleMessage(Message msg) {
        if (msg.what == 1) {
            jsonData = msg.getData().getString("init");

            if (jsonData != null) {
                // Assigned before parsing, so a failed parse still leaves a list for the adapter,
                // holding the items read before the error.
                videos = new ArrayList<Shipin>();
                try {
                    // 将数据转换为JSONObject
                    JSONObject jsonObject = new JSONObject(jsonData);
                    // 从jsonObject中获取跟json数据名为result的jsonArray
                    JSONArray jsonArray = jsonObject.getJSONArray("result");
                    // 获取result数据包含的实例个数
                    int size = jsonArray.length();

                    for (int i = 0; i < size; i++) {
                        // 从jsonArray中获取一个json对应的jsonobject
                        jsonObject = jsonArray.optJSONObject(i);
                        
                        Shipin  video     = new Shipin();
                        
                        // A missing or non-numeric id gives 0.
                        video.setId(jsonObject.optInt("id"));
                        video.setName(jsonObject.optString("name"));
                        video.setImg(jsonObject.optString("img"));
                        video.setTime(jsonObject.optString("time"));
                        video.setVtime(jsonObject.optString("vtime"));
                        video.setVideo_addr(jsonObject.optString("video_addr"));
                        video.setVideo_addr_high(jsonObject.optString("video_addr_high"));
                        video.setVideo_addr_super(jsonObject.optString("video_addr_super"));
                        video.setVideo_addr_page(jsonObject.optString("video_addr_page"));
                        
                        videos.add(video);
                    }
                } catch (JSONException e) {}

                // Parse errors are ignored above, so this still runs, possibly with an empty list.
                VideoAdapter adapter = new VideoAdapter(videos, listView, context);
                listView.setAdapter(adapter);
                listView.setOnItemClickListener(new VideoItemClickListener(this));
            }
        }
    }
}
