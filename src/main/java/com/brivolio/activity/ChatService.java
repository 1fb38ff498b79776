/*
 * Background service that asks a server for answers to the user's questions and turns each answer
 * into a saved chat message, a broadcast and a status-bar notification. onCreate loads userId from
 * the "chat" preferences, posts pollTask and chatCheckTask on the handler, and opens messageStore.
 * Each onStartCommand starts a ChatServiceUserTask thread with the intent's "extras" string.
 * fetchAnswer posts a signed request and parses the reply, through parseAnswer for the full form.
 * It stores the message, then signals the UI through "android.CHAT_RECEIVER" broadcasts,
 * preference flags and showNotification. prefs, userId, chatFlag and messageStore are shared
 * state, so they must be set before the first poll.
 */
package com.brivolio.activity;

import android.annotation.SuppressLint;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.IBinder;
import android.text.TextUtils;
import android.util.Log;
import android.widget.RemoteViews;

import com.brivolio.android.loltools.R;
import com.brivolio.db.ChatNoteStore;
import com.brivolio.entity.Link;
import com.brivolio.entity.MessageContext;
import com.brivolio.entity.Question;
import com.brivolio.entity.Video;
import com.brivolio.util.AppConfig;
import com.brivolio.util.HttpUtil2;
import com.brivolio.util.SignUtil;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 轮询问题答案并发出通知的服务
 *
 */
public class ChatService extends Service {
	/**
	 * Placed in the expert notification text in fetchAnswer.
	 */
	String friendName;
	/**
	 * Copied into the flag of every MessageContext this service saves.
	 */
	String chatFlag;
	/**
	 * Assigned at the end of onCreate; every saved answer goes through it.
	 */
	private ChatNoteStore messageStore;
	/**
	 * The "chat" preferences file; holds userID plus the flags and expert-answer list that
	 * fetchAnswer writes.
	 */
	SharedPreferences prefs;
	// 对话检测任务的延时
	private static final Integer checkIntervalMs = 1000 * 60;
	// 自动轮询的初始延时
	static final Integer initialDelayMs = 5000;
	/**
	 * Created with the service, so posted tasks run on the looper of the thread that built it.
	 */
	Handler handler = new Handler();

	/**
	 * Given this service so it can call back into it; first posted after initialDelayMs in
	 * onCreate.
	 */
	Runnable pollTask = new ChatServicePollTask(this);

	private Context appContext;
	private String userId;
	private Boolean pending = false;

	// 检测聊天的idel时间
	private Runnable chatCheckTask = new ChatServiceIdleTask(this);

	/**
	 * The note is saved before returning, and the id is the value saveNote returned.
	 */
	private MessageContext createMessageContext(String type, String answer,
			String answer_img,// 由文字和图片组成的答案格式
			String sendTime, String qUid, String aUid, String portrait, String nickName,
			List<Link> links, List<Video> videos, List<Question> questions) {
		MessageContext mContext = new MessageContext();

		mContext.setA_uid(aUid);
		mContext.setContent(answer);
		mContext.setAnswer_img(answer_img);
		mContext.setQ_uid(qUid);
		mContext.setSend_time(sendTime);
		mContext.setType(type);
		mContext.setPortrait(portrait);
		mContext.setNick_name(nickName);
		mContext.setFlag(chatFlag);
		mContext.setLinks(links);
		mContext.setVideos(videos);
		mContext.setQuestions(questions);
		// The id is saveNote's return value turned into a string; fetchAnswer acts on an answer
		// only when this id is non-empty.
		mContext.setId("" + this.messageStore.saveNote(mContext));
		return mContext;
	}

	/**
	 * Builds a full answer from result.result, converting its answer_videos, answer_links and
	 * suggest arrays into lists, then saves it through createMessageContext. If anything throws,
	 * the catch returns the fresh unsaved context instead.
	 */
	private MessageContext parseAnswer(JSONObject result) {
		MessageContext mContext = new MessageContext();
		try {
			JSONObject tempresult = result.getJSONObject("result");
			String answer = tempresult.optString("answer", "");
			String answer_img = tempresult.optString("answer_images", "");
			String aUid = tempresult.optString("mid", "");
			String portrait = tempresult.optString("portrait", "");
			String nickName = tempresult.optString("nick_name", "");
			// getJSONArray and getString throw when a key is missing, so all three arrays, and
			// every title, addr, link, question and qid, must be present or nothing is saved.
			JSONArray answer_videos = tempresult.getJSONArray("answer_videos");
			JSONArray links = tempresult.getJSONArray("answer_links");
			JSONArray suggests = tempresult.getJSONArray("suggest");
			int linkCount = links.length();
			List<Link> linklist = new ArrayList<Link>();
			List<Video> videolist = new ArrayList<Video>();
			List<Question> questionList = new ArrayList<Question>();
			if (answer_videos.length() > 0) {
				for (int i = 0; i < answer_videos.length(); i++) {
					Video video = new Video();
					JSONObject temp = (JSONObject) answer_videos.get(i);
					video.setVideoName(temp.getString("title"));
					video.setVideoAddr(temp.getString("addr"));
					videolist.add(video);
				}
			}
			if (linkCount > 0) {
				for (int i = 0; i < linkCount; i++) {
					Link link = new Link();
					JSONObject temp = (JSONObject) links.get(i);
					link.setLinkName(temp.getString("title"));
					link.setUrl(temp.getString("link"));
					linklist.add(link);
				}
			}
			int suggestCount = suggests.length();
			if (suggestCount > 0) {
				for (int i = 0; i < suggestCount; i++) {
					Question question = new Question();
					JSONObject temp = (JSONObject) suggests.get(i);
					question.setName(temp.getString("question"));
					question.setQid(temp.getString("qid"));
					questionList.add(question);
				}
			}

			// Type "1" marks a reply; the current userId goes in as the question's uid and the
			// answerer's mid as aUid.
			mContext = createMessageContext("1", answer, answer_img,
					formatTime(new Date()), userId, aUid, portrait, nickName,
					linklist, videolist, questionList);

		} catch (Exception e) {
			e.printStackTrace();
		}
		return mContext;
	}
/**
 * 轮询获取问题答案
 * @param mid
 */
	void fetchAnswer(final String mid) {

		// The xcode signature is built from "loldata", then userId, then a constant suffix; it is
		// sent beside the user id so both must come from the same userId.
		String xcode = userId + "SIGN_SALT_PLACEHOLDER";
		xcode = SignUtil.sign("loldata" + xcode);
		List<NameValuePair> list = new ArrayList<NameValuePair>();
		list.add(new BasicNameValuePair("user", userId));
		list.add(new BasicNameValuePair("channel", "3"));
		list.add(new BasicNameValuePair("xcode", xcode));
		list.add(new BasicNameValuePair("mid", mid));
		// An empty mid asks for an ordinary answer (chat_type "0"); a non-empty mid asks about
		// that expert conversation ("1").
		list.add(new BasicNameValuePair("chat_type", TextUtils.isEmpty(mid) ? "0" : "1"));
		MessageContext answer;
		try {
			Log.i("ChatService", "getAnswer start");
			String returnInfo = HttpUtil2.post(
					getResources().getString(R.string.get_answer_along), list);
			// "no_network" is a sentinel string returned in place of a body, so it is checked
			// before JSON parsing.
			if ((returnInfo != null) && (!returnInfo.equals("no_network"))) {
				JSONObject result = new JSONObject(returnInfo);
				if (result.getInt("error_code") == 0) {
					// With flag 1 the reply carries only name, text, images and portrait, which
					// are saved directly; any other flag goes through parseAnswer, which also
					// needs the links, videos and suggestions.
					if (result.getInt("flag") == 1) {
						MessageContext mContext = new MessageContext();
						JSONObject tempresult = result.getJSONObject("result");
						String name = tempresult.optString("nick_name", "");
						String answer_img = tempresult
								.optString("answer_images", "");
						String content = tempresult.optString("answer", "");
						String portrait = tempresult.optString("portrait", "");
						mContext.setNick_name(name);
						mContext.setAnswer_img(answer_img);
						mContext.setContent(content);
						mContext.setPortrait(portrait);
						mContext.setSend_time(formatTime(new Date()));
						mContext.setType("1");
						mContext.setFlag(chatFlag);
						mContext.setId("" + messageStore.saveNote(mContext));
						answer = mContext;
					} else {
						answer = parseAnswer(result);
					}
					// An empty id means nothing was saved, so no broadcast or notification is
					// sent.
					if (!TextUtils.isEmpty(answer.getId())) {
						// The mid chosen here picks between the ordinary answer path and the
						// expert path; both send the same broadcast action with different flag
						// extras.
						if (TextUtils.isEmpty(mid)) {
							/**
							 * 发送意图更新列表提示自己有消息回来
							 */
							Intent intents = new Intent();
							intents.putExtra("flag", "red");
							intents.setAction("android.CHAT_RECEIVER");
							sendBroadcast(intents);
							showNotification("您的问题有答案啦", "您的问题已经有答案了,请赶快查看吧!" ,0,0,"");
							/* put 通知 true */
							SharedPreferences.Editor ed = prefs.edit();
							// Raises a pending-answer flag in prefs next to the "red" broadcast.
							ed.putBoolean("chatNotes", true);
							ed.commit();
							prefs.edit()
									.putBoolean("isgetAnswer_" + mid, true)
									.commit();

						}else{
							// has_new_expert_answer is a '#'-terminated list of mids. Starting
							// from "", mid 42 gives "42#"; 42 again splits to ["42"] and is
							// skipped; mid 7 then gives "42#7#".
							boolean alreadyListed = false;
							String expertString = prefs.getString("has_new_expert_answer", "");
							if(expertString.length()>1){
								String[] mids = expertString.split("#");
								for(String listed : mids){
									if(mid.equals(listed)){
										alreadyListed = true;
										break;
									}
								}
							}
							if(!alreadyListed||expertString.length()==0){
								expertString = expertString + mid + "#";
								prefs.edit().putString("has_new_expert_answer", expertString).commit();
							}
							Intent intents = new Intent();
							intents.putExtra("flag","red_expert");
							intents.putExtra("midFromService",mid);
							intents.setAction("android.CHAT_RECEIVER");
							sendBroadcast(intents);
							SharedPreferences.Editor ed = prefs.edit();
							ed.putBoolean("chatNotes_erpert", true);
							ed.commit();
							showNotification("1006快问", friendName+"专家给你回复了,赶快去查看吧",0,0,"expert");

						}
					}
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	/**
	 * statusFlag == 0 means an answer notice: it plays the default sound and opens the chat with
	 * flag=true. Non-zero values come from sendStatusNotice and pass the text as friendTip
	 * instead.
	 */
	private void showNotification(String title, String text,int count,int statusFlag,String isExpert) {
		NotificationManager manager = (NotificationManager) this
				.getSystemService(Context.NOTIFICATION_SERVICE);
		Notification notification = new Notification();
		notification.icon = R.drawable.ic_launcher;// Notification的图标
		notification.tickerText = title;// Notification在状态栏上显示的文本
		// Only answer notices (statusFlag 0) play the default sound; status notices arrive
		// silently.
		if(statusFlag==0){
			notification.defaults = Notification.DEFAULT_SOUND;// Notification的声音
		}
		notification.audioStreamType = Notification.STREAM_DEFAULT;
		RemoteViews contentView = new RemoteViews(getPackageName(),
				R.layout.inflate_notification);
		contentView.setTextViewText(R.id.title, title);
		contentView.setTextViewText(R.id.title_info, text);

		Intent intent;
		if(isExpert.equals("expert")){//点击的通知是专家发来的
			intent = new Intent(this, ExpertActivity.class);
		}else{
			intent = new Intent(this,
					ChatActivity.class);
			if(statusFlag==0){
				intent.putExtra("flag", true);
			}else{
				intent.putExtra("friendTip", text);
			}
			
		}

		notification.contentView = contentView;
		// Request code 0 with FLAG_ONE_SHOT makes the tap intent usable once.
		notification.contentIntent = PendingIntent.getActivity(this, 0, intent,
				PendingIntent.FLAG_ONE_SHOT);
		// A fixed notification id, so each new notice replaces the one before it.
		manager.notify(R.drawable.ic_launcher, notification);
	}

	@SuppressLint("SimpleDateFormat")
	public String formatTime(Date date) {
		// Month-day and hour:minute with no year; a new formatter is built each call.
		SimpleDateFormat sdf = new SimpleDateFormat("MM-dd HH:mm");
		return sdf.format(date);
	}

	public void sendStatusNotice(int flag) {
		// unreadCount moves 0→1 on flag 1 and 1→2 on flag 2, so each notice shows at most once per
		// cycle, and flag 2 only after flag 1. The flag is passed as statusFlag, so the tap opens
		// ChatActivity with the text as friendTip.
		if (flag == 1 && AppConfig.unreadCount == 0) {
			AppConfig.unreadCount = 1;
			showNotification("亲们", "您可以重新提问尽快获得答复哦", 0,flag,"");
		} else if (flag == 2 && AppConfig.unreadCount == 1) {
			AppConfig.unreadCount = 2;
			showNotification("亲们", "您的问题可能被快递员弄丢了,请您在发一遍",0,flag,"");
		}
	}

	@Override
	public IBinder onBind(Intent intent) {
		// Started service only; binding is not supported.
		return null;
	}

	@Override
	public void onCreate() {
		super.onCreate();
		// userId is read once here; an empty default still gets sent as the user in requests.
		prefs = getSharedPreferences("chat", Context.MODE_PRIVATE);
		userId = prefs.getString("userID", "");
		appContext = this.getApplicationContext();
		IntentFilter filter = new IntentFilter();
		filter.addAction("android.chat.CHAT_NOW_RECEIVER");
		// Tasks queued here run only after onCreate returns, so messageStore below is already set
		// when they first fire.
		handler.postDelayed(chatCheckTask, checkIntervalMs);
		handler.postDelayed(pollTask, initialDelayMs);
		this.messageStore = new ChatNoteStore(appContext);
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		handler.removeCallbacks(pollTask);
		handler.removeCallbacks(chatCheckTask);
	}

	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		// START_STICKY lets the system restart the service with a null intent, which is skipped
		// here so no user task runs without extras.
		if (intent != null) {
			String extras = intent.getStringExtra("extras");
			new Thread(new ChatServiceUserTask(this, extras)).start();
		}
		return START_STICKY;
	}
}
