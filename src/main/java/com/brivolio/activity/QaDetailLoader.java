/*
 * Background job that loads one question's detail and writes it into QuestionDetailActivity's
 * shared questionData array. Slots 0 to 12 and slot 15 hold strings from the result object, slot
 * 13 holds a list of Link and slot 14 holds a list of Video. Handler message 2 reads these slots
 * to fill the screen, so every slot must be written before that message is sent. A missing result,
 * an exception or error_code 200 sends message 3, which shows a network-failure toast.
 */
package com.brivolio.activity;

import android.text.TextUtils;

import com.brivolio.android.loltools.R;
import com.brivolio.entity.Link;
import com.brivolio.entity.Video;
import com.brivolio.util.HttpUtil2;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 提问详情网络请求线程
 * 
 */
class QaDetailLoader implements Runnable {


	/**
	 * This value picks the type parameter: a flag of 0 sends type 1, and any other value sends
	 * type 0.
	 */
	private final Integer flag;

	final QuestionDetailActivity activity;
	QaDetailLoader(QuestionDetailActivity activity, Integer flag) {
		this.activity = activity;
		this.flag = flag;
	}
	@Override
	public void run() {
		// 获取已保存在本地的用户id
		this.activity.userId = this.activity.prefs.getString("userID", "");
		String result = "";
		String type;
		if (this.flag == 0) {
			type = "1";
		} else {
			type = "0";
		}
		try {
			// With no saved user id, no request is made and result stays empty. Parsing the empty
			// result then throws, which ends in message 3.
			if (!TextUtils.isEmpty(this.activity.userId)) {
				List<NameValuePair> params = new ArrayList<NameValuePair>();
				params.add(new BasicNameValuePair("channel", "3"));
				params.add(new BasicNameValuePair("type", type));
				params.add(new BasicNameValuePair("qid", this.activity.questionId));
				result = HttpUtil2.request(
						this.activity.getResources().getString(R.string.get_qa_detail),
						params);
			}

			if (result == null || result.equals("no_network")) {
				this.activity.handler.sendEmptyMessage(3);
			} else {
				JSONObject json = new JSONObject(result);
				int errorCode = json.getInt("error_code");
				// An error_code other than 0 or 200 sends no message at all, so the loading tip
				// stays on screen.
				if (errorCode == 0) {
					JSONObject jo = json.getJSONObject("result");
					this.activity.questionData[0] = jo.optString("qid", "");
					this.activity.questionData[1] = jo.optString("question", "");
					this.activity.questionData[2] = jo.optString("answer", "");
					// view_count fills both slots 3 and 7, and a_user_name fills both slots 5 and
					// 11. The handler reads slot 11 for the name.
					this.activity.questionData[3] = jo.optString("view_count", "");
					this.activity.questionData[4] = jo.optString("time", "");
					this.activity.questionData[5] = jo.optString("a_user_name", "");
					this.activity.questionData[6] = jo.optString("answer_images", "");
					this.activity.questionData[7] = jo.optString("view_count", "");
					this.activity.questionData[8] = jo.optString("wrong_count", "");
					this.activity.questionData[9] = jo.optString("right_count", "");
					this.activity.questionData[10] = jo.optString("comment_count", "");
					this.activity.questionData[11] = jo.optString("a_user_name", "");
					this.activity.questionData[12] = jo.optString("a_user_img", "");

					// getJSONArray throws when answer_links or answer_videos is missing, so the
					// job goes to message 3 instead of 2, whereas the optString fields above fall
					// back to empty strings.
					JSONArray array = jo.getJSONArray("answer_links");
					List<Link> linkList = new ArrayList<Link>();
					Link link = null;
					JSONObject linkJson = null;
					int linkCount = array.length();
					if (linkCount > 0) {
						for (int i = 0; i < linkCount; i++) {
							link = new Link();
							// Each entry must be an object with title and link; video entries need
							// title and addr instead. A missing key throws the same way.
							linkJson = (JSONObject) array.get(i);
							link.setLinkName(linkJson.getString("title"));
							link.setUrl(linkJson.getString("link"));
							linkList.add(link);
						}
					}
					this.activity.questionData[13] = linkList;

					array = jo.getJSONArray("answer_videos");
					List<Video> videoList = new ArrayList<Video>();
					Video video = null;
					JSONObject videoJson = null;
					if (array.length() > 0) {
						for (int j = 0; j < array.length(); j++) {
							video = new Video();
							videoJson = (JSONObject) array.get(j);
							video.setVideoName(videoJson.getString("title"));
							video.setVideoAddr(videoJson.getString("addr"));
							videoList.add(video);
						}
					}
					this.activity.questionData[14] = videoList;
					this.activity.questionData[15] = jo.optString("a_user_id", "");
					// This is sent only after every slot, including both lists, has been filled.
					this.activity.handler.sendEmptyMessage(2);
				} else if (errorCode == 200) {
					this.activity.handler.sendEmptyMessage(3);
				}
			}
		} catch (Exception e) {
			this.activity.handler.sendEmptyMessage(3);
			e.printStackTrace();
		}

	}
}
