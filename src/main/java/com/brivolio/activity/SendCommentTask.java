/*
 * Posts a comment in two blocking network steps, so it must run off the main thread. It first GETs
 * get_xcode with the encoded content, plus the vid for pubId 42, and takes a non-empty 200 body as
 * the xcode. It then POSTs a form with uid, xcode, content, title, pub_id and vid to the live or
 * regular comment script. On a 200 reply it posts CommentPostedToast to the activity's handler;
 * any exception is printed and ends the task.
 */
package com.brivolio.activity;

import android.content.Context;

import com.brivolio.android.loltools.R;

import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;

/* 发表评论 */
class SendCommentTask implements Runnable {

	private final String content;

	final PlayActivity owner;

	SendCommentTask(PlayActivity activity, String content) {
		owner = activity;
		this.content = content;
	}

	@Override
	public void run() {
		HttpURLConnection conn = null;
		try {
			String encodedContent = URLEncoder.encode(content, "utf-8");
			String param = "";
			// With pubId 42 the vid is also sent and listed in xcode_k, and the post goes to
			// the live endpoint.
			if (owner.pubId == 42) {
				param = "?content=" + encodedContent + "&vid=" + owner.videoId + "&xcode_k=content,vid";
			} else {
				param = "?content=" + encodedContent + "&xcode_k=content";
			}

			URL xcodeUrl = new URL(owner.getString(R.string.get_xcode) + param);
			conn = (HttpURLConnection) xcodeUrl.openConnection();
			conn.setConnectTimeout(5000);
			if (conn.getResponseCode() == 200) {
				InputStream is = conn.getInputStream();
				byte[] response = NetworkUtil.readFully(is);
				is.close();
				// conn is reused for the POST, and the finally block disconnects only the latest
				// connection, so the first one is closed here.
				conn.disconnect();
				// Decoded with the platform default charset.
				String xcode = new String(response);
				if (xcode != null && !"".equals(xcode)) {
					StringBuffer sb = new StringBuffer();
					// uid is 0 when user_info has no login_uid.
					int uid = owner.getSharedPreferences("user_info", Context.MODE_PRIVATE).getInt("login_uid", 0);
					sb.append("uid=").append(uid);
					sb.append("&xcode=").append(xcode);
					sb.append("&content=").append(encodedContent);
					sb.append("&title=").append(URLEncoder.encode(owner.title, "utf-8"));
					sb.append("&pub_id=").append(owner.pubId);
					sb.append("&vid=").append(owner.videoId);
					String path = "http://v.iphone.example/bin/" + (owner.pubId == 42 ? "app_comment_create_live.php" : "app_comment.php");
					byte[] data = sb.toString().getBytes();
					URL url = new URL(path);
					conn = (HttpURLConnection) url.openConnection();
					conn.setRequestMethod("POST");
					conn.setConnectTimeout(5000);
					conn.setDoInput(true);
					conn.setDoOutput(true);
					conn.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
					conn.setRequestProperty("Content-Length", data.length + "");
					OutputStream outStream = conn.getOutputStream();
					outStream.write(data);
					outStream.flush();
					// getResponseCode sends the body and waits for the reply; only a 200 shows the
					// toast, and other codes end quietly.
					if (conn.getResponseCode() == 200) {
						owner.handler.post(new CommentPostedToast(this));
					}
					outStream.close();
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			if (conn != null)
				conn.disconnect();

		}
	}
}
