/*
 * Shows one news article in a WebView and lets the reader comment on it. onCreate wires the
 * helpers: a layout listener switches the button between post mode and comment-count mode, a touch
 * listener hides the keyboard, and a click listener starts a worker thread that calls getXcode and
 * then postComment. Results return to the main thread as handler messages, and the "isbusy"
 * preference, set by a kept comment and cleared by resetBusyTask, refuses new posts in between.
 */
package com.brivolio.activity.news;

import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.Window;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.Toast;

import com.baidu.mobstat.StatService;
import com.brivolio.activity.NetworkUtil;
import com.brivolio.android.loltools.R;
import com.brivolio.util.BackKeyActivity;
import com.brivolio.util.HttpUtil2;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONObject;

/**
 * 新闻详情活动
 */
public class NewsDetailActivity extends BackKeyActivity {
	/**
	 *是否可以评论，根据键盘显示状态判断，true为可发表评论；false为可点击查看跟帖
	 */
	boolean canPost;
	EditText commentInput;
	Button commentButton;
	/**
	 * Posted with a 30 000 ms delay by DetailCommentListener and cancelled by postComment when a
	 * post is refused.
	 */
	Runnable resetBusyTask = new DetailResetBusyTask(this);
	
	/**
	 * Built during construction on the main thread, so its messages and delayed tasks run there,
	 * where the views may be touched.
	 */
	Handler handler = new DetailCommentHandler(this);
	
	/**
	 * 向服务器请求xcode
	 */
	final String getXcode(String content) {
		// Sends the comment text with xcode_k set to "content"; the raw reply string, or null if
		// the request throws, becomes the xcode field in postComment.
		List<NameValuePair> list = new ArrayList<NameValuePair>();
		list.add(new BasicNameValuePair("content", content));
		list.add(new BasicNameValuePair("xcode_k", "content"));
		String result = null;
		try {
			result = HttpUtil2.post(
					"http://api.example/bin/get_xcode.php", list);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return result;
	}
	
	/**
	 * Runs on a worker thread and returns whether the comment was kept (error_code 0). error_code 0
	 * sets "isbusy", so a new post is refused until the delayed reset runs. Any other code cancels
	 * that reset and clears the flag at once so the user can retry. Message 3 re-enables the
	 * button in every case, also when the request or JSON parsing throws.
	 */
	final boolean postComment(String xcode, String content) {
		List<NameValuePair> list = new ArrayList<NameValuePair>();
		list.add(new BasicNameValuePair("content", content));
		// uid is always sent empty; aid is the article id as text, or "0" when the extra is
		// missing.
		list.add(new BasicNameValuePair("uid", ""));
		list.add(new BasicNameValuePair("title", this.getIntent().getStringExtra("title")));
		list.add(new BasicNameValuePair("aid", "" + this.getIntent().getIntExtra("id", 0)));
		list.add(new BasicNameValuePair("xcode", xcode));
		
		try {
			String result = HttpUtil2.post("http://api.example/bin/app_comment.php", list);
			Log.i("result_code", result);
			
			JSONObject jobj = new JSONObject(result);
			int errorCode = jobj.getInt("error_code");
			if( errorCode == 0) {
				//如果发表成功，则记录一下标志，下次发表会判断这个标志
				this.getSharedPreferences("setting", MODE_PRIVATE)
					.edit().putBoolean("isbusy", true).commit();
				return true;
			} else {
				//如果发表失败，则将标志设为false
				handler.removeCallbacks(resetBusyTask);
				this.getSharedPreferences("setting", MODE_PRIVATE)
					.edit().putBoolean("isbusy", false).commit();
			}
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			handler.sendEmptyMessage(3);
		}
		// Reached on a non-zero error_code or on any exception from the request or the parsing.
		return false;
	}
	
	private WebView webView;
	
	ProgressBar progressBar;
	
	@Override
	public void onCreate(Bundle bundle) {
		super.onCreate(bundle);
		// Must come before setContentView, as the platform requires for window features.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		this.setContentView(R.layout.news_detail);
		findViewById(R.id.activity_back).setOnClickListener(
				new DetailBackListener(this));
		webView = (WebView) findViewById(R.id.web_view);
		
		commentButton = (Button) findViewById(R.id.news_gentie_btn);
		// Starts as the bare count; the layout listener later appends the comment label or
		// switches to the post label.
		commentButton.setText(this.getIntent().getStringExtra("comment_count"));
		commentInput = (EditText) findViewById(R.id.news_gentie_editText1);
		
		//这一段代码是重点，当键盘显示时，会向Button显示“发表”字样
		View decorView = findViewById(R.id.news_root);
		ViewTreeObserver viewTreeObserver = decorView.getViewTreeObserver();
		viewTreeObserver
				.addOnGlobalLayoutListener(new DetailLayoutListener(this, decorView));
		
		webView.setOnTouchListener(new DetailTouchListener(this));
		commentButton.setOnClickListener(new DetailCommentListener(this));
		

		// -1 marks a missing id, so no article URL is built from it.
		int id = this.getIntent().getIntExtra("id", -1);
		int type = NetworkUtil.getNetworkType(this);
		
		// Network type 0 is treated as no connection: the article is not loaded and progressBar
		// stays null.
		if(type == 0) {
			Toast.makeText(this, getString(R.string.no_network), Toast.LENGTH_LONG).show();
		}else if(id == -1) {
			Toast.makeText(this, "数据异常", Toast.LENGTH_LONG).show();
		} else {
			progressBar = (ProgressBar)findViewById(R.id.pb);
			progressBar.setVisibility(View.VISIBLE);
			
			progressBar = (ProgressBar)findViewById(R.id.pb);
			progressBar.setMax(100);

			webView.setWebChromeClient(new DetailChromeClient(this));
			// The article URL is the configured base string with the numeric id appended.
			webView.loadUrl(this.getString(R.string.news_detail_url) + id);
		}
	}
	
	@Override
	public void onPause() {
	    super.onPause();
	    // Pauses and resumes the WebView's work together with the activity.
	    if( webView != null)
		    webView.onPause();
	    
	    StatService.onPageEnd(this, "新闻详情");
	}

	@Override
	public void onResume() {
	    super.onResume();
	    if( webView != null)
	    	webView.onResume();
	    StatService.onPageStart(this, "新闻详情");
	}
}
