/*
 * A chat screen where the user asks an expert questions, typed or spoken, and answers come back
 * from background threads. onCreate binds the views, removes this expert's id from the stored
 * unread list, opens the local stores and refreshes the hot-question suggestions when none are
 * stored or they are older than three days. It then starts loading the history, and onResume
 * decides whether to poll for an answer. Sent and received messages both go into the shared
 * messages list that backs the adapter, and uiHandler redraws the screen by message code. While
 * the activity is alive it is published in AppConfig.expertChatActivity, and onDestroy clears that
 * reference.
 */
package com.brivolio.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.view.animation.ScaleAnimation;
import android.view.inputmethod.InputMethodManager;
import android.widget.AbsListView;
import android.widget.AutoCompleteTextView;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.iflytek.cloud.InitListener;
import com.iflytek.cloud.RecognizerListener;
import com.iflytek.cloud.SpeechRecognizer;
import com.brivolio.android.loltools.R;
import com.brivolio.db.ChatNoteStore;
import com.brivolio.db.LinkStore;
import com.brivolio.db.QuestionStore;
import com.brivolio.db.VideoStore;
import com.brivolio.entity.Link;
import com.brivolio.entity.MessageContext;
import com.brivolio.entity.Video;
import com.brivolio.util.AppConfig;
import com.brivolio.util.ListAtTopChecker;
import com.brivolio.util.PullDownListView;
import com.brivolio.util.PullRefreshListener;
import com.brivolio.util.SignUtil;
import com.brivolio.util.ToastUtil;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class ExpertChatActivity extends Activity {
	
	/**
	 * hotQuestions holds the stored suggestion string, with entries separated by "##". When
	 * onlineStatus is "0", the expert is offline, and both typing focus and the voice panel are
	 * blocked.
	 */
	String hotQuestions, onlineStatus;
	String inputText;
	SharedPreferences prefs;
	ChatNoteStore messageStore;
	MessageAdapter chatAdapter;
	VideoStore videoStore;
	LinkStore linkStore;
	QuestionStore questionStore;
	
	TextView chatTipView;
	TextView voiceDownText;
	TextView voiceUpText;
	
	AutoCompleteTextView inputEdit;
	
	Animation rotateAnimation;
	private Animation pulseAnimation;
	
	ImageButton cancelVoiceButton;
	ImageButton recordButton;
	ImageButton voiceInnerButton;
	ImageButton voiceOuterButton;
	
	ListView listView;
	
	LinearLayout progressLayout;
	private LinearLayout voiceLayout;
	
	PullDownListView pullDownView;
	
	private View loadingView;
	private SpeechRecognizer speechRecognizer;
	/**
	 * Set to true in onCreate and onResume, and to false in onPause.
	 */
	private Boolean isActive;
	private String nickName;
	private static final Integer REQUEST_TIMEOUT = 5000;
	String userId;
	
	
	/**
	 * Starts true, but onCreate sets it to false before any onResume reads it, so onResume's first
	 * polling branch depends only on the chatNotes_erpert flag.
	 */
	boolean initialized = true;
	Integer pageIndex = 1, pageSize = 20;
	
	/**
	 * Stays "" when the intent has no "mid" extra. It is used as each message's flag and as the
	 * suffix of the "isgetAnswer_" preference key.
	 */
	String expertMid = "";
	
	long lastAccessTime = 0L;

	/**
	 * Holds the return code of startListening; any value other than 0 shows the failure toast.
	 */
	int listenStatus = 0;
	
	List<MessageContext> messages = new ArrayList<MessageContext>();
	/**
	 * Holds only the answer-poll threads started by requestAnswer, so that hasRunningThreads can
	 * tell whether a poll is still in progress.
	 */
	private List<Thread> threads = new ArrayList<Thread>();
	
	/**
	 * Code 2 is sent after a message is appended to messages, and code 4 is sent before onResume
	 * starts a visible poll.
	 */
	@SuppressLint("HandlerLeak")
	Handler uiHandler = new ChatHandler(this);
	
	private AbsListView.OnScrollListener scrollListener = new ChatScrollListener(this);
	private View.OnTouchListener touchListener = new ChatTouchListener(this);
	private PullRefreshListener refreshListener = new ChatTickListener(this);
	private ListAtTopChecker topListener = new ListTopChecker(this);
	private InitListener initListener = new SpeechInitListener(this);
	private RecognizerListener recognizerListener = new SpeechRecognizerListener(this);

	/**
	 * Appends the message to messages first and then stores it. The id returned by saveNote is
	 * written into the same object, so the list entry gets it too. Flag is always the current
	 * expertMid.
	 */
	final MessageContext buildMessage(String type, String content, String answerImg,
			String sendTime, String fromId, String toId, String portrait,
			String nick, List<Link> links, List<Video> videos) {
		MessageContext message = new MessageContext();
		message.setA_uid(toId);
		message.setContent(content);
		message.setAnswer_img(answerImg);
		message.setQ_uid(fromId);
		message.setSend_time(sendTime);
		message.setType(type);
		message.setPortrait(portrait);
		message.setNick_name(nick);
		message.setFlag(expertMid);
		message.setLinks(links);
		message.setVideos(videos);
		messages.add(message);
		message.setId("" + messageStore.saveNote(message));
		return message;
	}

	/**
	 * Reads the "result" object. On any exception, including a missing "answer_videos" or
	 * "answer_links" array, it returns an empty MessageContext that was never appended or stored.
	 * On success the answer is saved with type "1", q_uid set to userId and a_uid set to the
	 * returned mid.
	 */
	MessageContext parseAnswer(JSONObject resp) {
		MessageContext message = new MessageContext();

		try {
			JSONObject result = resp.getJSONObject("result");
			String answer = result.optString("answer", "");
			String answerImages = result.optString("answer_images", "");
			String mid = result.optString("mid", "");
			String portrait = result.optString("portrait", "");
			String nick = result.optString("nick_name", "");
			// getJSONArray throws when the key is absent, unlike the optString calls above, which
			// fall back to "".
			JSONArray videoArray = result.getJSONArray("answer_videos");
			List<Link> links = new ArrayList<Link>();
			List<Video> videos = new ArrayList<Video>();
			int count = videoArray.length();
			if (count > 0) {
				for (int j = 0; j < videoArray.length(); j++) {
					Video video = new Video();
					JSONObject item = (JSONObject) videoArray.get(j);
					video.setVideoName(item.getString("title"));
					video.setVideoAddr(item.getString("addr"));
					videos.add(video);
				}
			}
			JSONArray linkArray = result.getJSONArray("answer_links");
			count = linkArray.length();
			if (count > 0) {
				for (int j = 0; j < count; j++) {
					Link link = new Link();
					JSONObject item = (JSONObject) linkArray.get(j);
					link.setLinkName(item.getString("title"));
					link.setUrl(item.getString("link"));
					links.add(link);
				}
			}
			message = buildMessage("1", answer, answerImages, formatTime(new Date()),
					userId, mid, portrait, nick, links, videos);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return message;
	}

	/**
	 * show is passed through to AnswerPollTask unchanged. The thread is recorded in threads after
	 * it starts, so hasRunningThreads sees it on its next call.
	 */
	private void requestAnswer(Boolean show) {
		// request token derived from the user id
		String token = SignUtil.sign("loldata" + userId + "YOUR_SIGN_SALT");
		Thread answerThread = new Thread(new AnswerPollTask(this, show, token));
    	answerThread.start();
    	threads.add(answerThread);
	}

	private void fetchHotQuestions() {
		// This thread is not added to threads, so hasRunningThreads never waits on it.
		new Thread(new HotQuestionLoader(this, prefs)).start();
	}
	
	private void initListView() {
		loadingView = getLayoutInflater().inflate(R.layout.loading_view, null);
		listView.setAdapter(chatAdapter);
		listView.setOnScrollListener(scrollListener);
		// With TRANSCRIPT_MODE_NORMAL, the list scrolls to new items only when the last item is
		// already visible.
		listView.setTranscriptMode(ListView.TRANSCRIPT_MODE_NORMAL);
		listView.setOnTouchListener(touchListener);
		listView.setKeepScreenOn(true);
		// Posted so the scroll to the bottom runs after the list has been laid out with its
		// adapter.
		listView.post(new ExpertScrollToBottomTask(this));
		registerForContextMenu(this.listView);
		pullDownView = (PullDownListView) this.findViewById(R.id.chatting_pull_down_view);
		pullDownView.setTopViewInitialize(true);
		pullDownView.setIsCloseTopAllowRefersh(false);
		pullDownView.setHasbottomViewWithoutscroll(false);
		pullDownView.setOnRefreshAdapterDataListener(refreshListener);
		pullDownView.setOnListViewTopListener(topListener);
	}
	
	final void syncHistory() {
		new Thread(new HistoryLoader(this)).start();
	}
	
	private void bindViews() {
		inputEdit = ((AutoCompleteTextView) findViewById(R.id.message_chat_edt));
		listView = ((ListView) findViewById(R.id.lv_message_chat_listview));
		voiceLayout = ((LinearLayout) findViewById(R.id.ll_voice));
		voiceOuterButton = (ImageButton) findViewById(R.id.ib_chat_voice_outer);
		voiceInnerButton = (ImageButton) findViewById(R.id.ib_chat_voice_inner);
		voiceUpText = ((TextView) findViewById(R.id.tv_voice_up));
		voiceDownText = ((TextView) findViewById(R.id.tv_voice_down));
		cancelVoiceButton = (ImageButton) findViewById(R.id.ib2);
		recordButton = (ImageButton) findViewById(R.id.ib1);
		progressLayout = (LinearLayout) findViewById(R.id.ll_progress);
		chatTipView = (TextView) findViewById(R.id.chat_tip);
	}

	private void initAnimations() {
		rotateAnimation = AnimationUtils.loadAnimation(this, R.anim.rotate);
		rotateAnimation.setInterpolator(new LinearInterpolator());
		// Scales between 90% and 110% around the view's centre. A repeat count of 30 gives 31
		// plays of 2 s each, so about 62 s of pulsing.
		pulseAnimation = new ScaleAnimation(0.9F, 1.1F, 0.9F, 1.1F,
				ScaleAnimation.RELATIVE_TO_SELF, 0.5F,
				ScaleAnimation.RELATIVE_TO_SELF, 0.5F);
		pulseAnimation.setDuration(2000L);
		pulseAnimation.setRepeatCount(30);
	}

	final void refreshAnswer() {
		requestAnswer(false);
	}

	private void handleBack() {
		// Back first closes the voice panel if it is VISIBLE or INVISIBLE, and closes the screen
		// only when the panel is GONE.
		if (voiceLayout.getVisibility() != View.GONE) {
			voiceLayout.setVisibility(View.GONE);
		} else {
			finish();
		}
	}
	
	/**
	 * Returns the same object at once, before MessageSendTask finishes. The redraw signal goes
	 * through AppConfig.expertChatActivity rather than this, so that reference must be set, which
	 * onCreate does.
	 */
	public MessageContext sendMessage(MessageContext message) {
		message.setSendStatus("0");
		AppConfig.expertChatActivity.uiHandler.sendEmptyMessage(2);
		String content = message.getContent();
		new Thread(new MessageSendTask(this, content, message)).start();
		return message;
	}

	@SuppressLint("SimpleDateFormat")
	public String formatTime(Date date) {
		// A new formatter is built on each call, so no instance is shared between threads. For
		// example, 5 March at 14:07 gives "03-05 14:07", with no year.
		SimpleDateFormat format = new SimpleDateFormat("MM-dd HH:mm");
		return format.format(date);
	}

	@SuppressLint("SdCardPath")
	public void configureRecognizer() {
		// Applied before every startListening call in startSay: the dictation domain, Chinese
		// language and Mandarin accent.
		speechRecognizer.setParameter("domain", "iat");
		speechRecognizer.setParameter("language", "zh_cn");
		speechRecognizer.setParameter("accent", "mandarin ");
	}

	public Boolean hasRunningThreads() {
		// Stops at the first live thread. When none is alive, including when the list is empty, it
		// clears the list so that finished threads do not pile up.
		Iterator<Thread> threadIterator = threads.iterator();
		boolean hasRunning = false;
		while (threadIterator.hasNext()) {
			Thread thread = threadIterator.next();
			if (thread.isAlive()) {
				hasRunning = true;
				break;
			}
		}
		if (!hasRunning) {
			threads.clear();
		}
		return hasRunning;
	}

	public void close(View view) {
		finish();
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		isActive = true;
		getWindow().setSoftInputMode(
				WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
		setContentView(R.layout.activity_chat);
		
		// A missing or empty "mid" extra both become "".
		expertMid = TextUtils.isEmpty(getIntent().getStringExtra("mid")) ? "" : getIntent().getStringExtra("mid");
		prefs = getSharedPreferences("chat", Context.MODE_PRIVATE);
		
		// remove this question from the stored list of unread expert answers
		String unreadMids = prefs.getString("has_new_expert_answer", "");
		String remainingMids = "";
		// For example, "a#b#c#" with expertMid "b" is rewritten as "a#c#", and empty segments are
		// dropped. Values of zero or one character are left as stored.
		if (unreadMids.length() > 1) {
			String[] mids = unreadMids.split("#");
			for (String mid : mids) {
				if (!expertMid.equals(mid) && !TextUtils.isEmpty(mid)) {
					remainingMids += (mid + "#");
				}
			}
			prefs.edit().putString("has_new_expert_answer", remainingMids).commit();
		}

		onlineStatus = getIntent().getStringExtra("online_status");
		nickName = getIntent().getStringExtra("nick_name");
		messageStore = new ChatNoteStore(this);
		videoStore = new VideoStore(this);
		linkStore = new LinkStore(this);
		questionStore = new QuestionStore(this);
		AppConfig.expertChatActivity = this;
		bindViews();

		if ("0".equals(onlineStatus)) {
			// An offline expert cannot be typed to, and sayPrepare refuses to open the voice
			// panel.
			inputEdit.setFocusable(false);
		}

		initialized = false;
		AppConfig.enabled = false;
		userId = prefs.getString("userID", "");

		SharedPreferences.Editor editor = prefs.edit();
		// onResume reads this key with a default of true, so clearing it here skips onResume's
		// first polling branch unless something sets it again.
		editor.putBoolean("chatNotes_erpert", false).commit();
		initAnimations();

		chatTipView.setText(
				TextUtils.isEmpty(nickName) ? "1006快问" : nickName + ""
				);

		chatAdapter = new MessageAdapter(this, messages,
				this, messageStore);
		
		initListView();
		speechRecognizer = SpeechRecognizer.createRecognizer(this, initListener);

		inputEdit.setOnFocusChangeListener(new InputFocusListener(this));
		// This must come after initListView, because a view keeps only one touch listener, so this
		// one replaces touchListener.
		listView.setOnTouchListener(new TouchHideKeyboardListener(this));
		
		hotQuestions = prefs.getString("hotQuestion", "");
		// A missing "hotQuestion_time" reads as 0, which makes the interval larger than three days
		// and triggers a fetch.
		if (TextUtils.isEmpty(hotQuestions)) {
			fetchHotQuestions();
			editor.putLong("hotQuestion_time", new Date().getTime()).commit();
		} else {
			// Both times are epoch milliseconds, so a refresh is due once three days have passed.
			long interval = new Date().getTime() - prefs.getLong("hotQuestion_time", 0L);
			if (interval > 259200000) {
				fetchHotQuestions();
				editor.putLong("hotQuestion_time", new Date().getTime()).commit();
			}
		}
		// Splits the value read before any fetch started. An empty string gives one empty entry.
		String[] allHotQuestions = hotQuestions.split("##");
		inputEdit.setAdapter(new AutoCompleteAdapter(this, allHotQuestions));
		inputEdit.setOnClickListener(new SendClickListener(this));
		syncHistory();
	}

	@Override
	protected void onDestroy() {
		// The adapter reference is dropped before super.onDestroy, and the recognizer is cancelled
		// before it is destroyed.
		chatAdapter = null;
		super.onDestroy();
		// Both globals are set by onCreate or onResume; clearing them marks that no expert chat is
		// open.
		AppConfig.userId = "";
		AppConfig.expertChatActivity = null;
		speechRecognizer.cancel();
		speechRecognizer.destroy();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean keyHandled;
		// Back is always consumed here, so the default handling never runs for it.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			handleBack();
			keyHandled = true;
		} else {
			keyHandled = super.onKeyDown(keyCode, event);
		}
		return keyHandled;
	}

	@Override
	protected void onPause() {
		super.onPause();
		isActive = false;
		// "isstopNote" is false while paused and is set back to true at the end of onResume.
		prefs.edit().putBoolean("isstopNote", false).commit();
		AppConfig.enabled = false;
		ToastUtil.cancel();
	}
	
	@Override
	protected void onResume() {
		super.onResume();
		isActive = true;
		boolean loadNotes = prefs.getBoolean("chatNotes_erpert", true);
		// The first branch runs when chatNotes_erpert is true and initialized is false: it signals
		// code 4 and polls visibly.
		if ((loadNotes) && (!initialized)) {
			uiHandler.sendEmptyMessage(4);
			Log.i("ChatActivity", "answer 1");
			requestAnswer(true);
		}
		// A missing "isgetAnswer_" key counts as answered, so the second branch polls only when
		// false was stored for this expert. It also skips the poll while an earlier poll thread is
		// still alive.
		boolean alreadyAnswered = prefs.getBoolean("isgetAnswer_" + expertMid, true);
		if ((!loadNotes) && (!alreadyAnswered)) {
			Log.i("ChatActivity", "answer 2");
			if (!hasRunningThreads()) {
				Log.i("ChatActivity", "getAnswer()");
				requestAnswer(true);
			}
			AppConfig.enabled = true;
		}
		AppConfig.userId = expertMid;
		prefs.edit().putBoolean("isstopNote", true).commit();
	}

	public void sayPrepare(View view) {
		// When the expert is online, this toggles the voice panel and hides the keyboard before
		// showing the panel. When offline, it only shows a toast. In both cases the list is
		// scrolled to its end.
		if (!"0".equals(onlineStatus)) {
			InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);

			if (voiceLayout.getVisibility() == View.GONE) {
				imm.hideSoftInputFromWindow(inputEdit.getWindowToken(),
						InputMethodManager.HIDE_NOT_ALWAYS);
				voiceLayout.setVisibility(View.VISIBLE);
			} else {
				voiceLayout.setVisibility(View.GONE);
			}
		} else {
			ToastUtil.show(this, "专家离线状态,不能发送信息哦!", Toast.LENGTH_SHORT);
		}
		listView.setSelection(messages.size());
	}

	public void send(View view) {

		MessageContext message = new MessageContext();
		inputText = inputEdit.getText().toString();
		// Empty input shows a toast and changes nothing.
		if (TextUtils.isEmpty(inputText)) {
			ToastUtil.show(this, "请输入内容", Toast.LENGTH_SHORT);
		} else {
			message.setA_uid("");
			message.setContent(inputText);
			message.setAnswer_img("");
			message.setQ_uid(userId);
			message.setSend_time(formatTime(new Date()));
			message.setType("0");
			message.setFlag(expertMid);
			message.setSendStatus("0");
			// Unlike buildMessage, the question is not saved to messageStore or given an id here.
			// It is appended, the screen is redrawn and the input is cleared before QuestionSender
			// starts.
			messages.add(message);
			uiHandler.sendEmptyMessage(2);
			inputEdit.setText("");
			new Thread(new QuestionSender(this, message)).start();
		}
	}

	public void startSay(View view) {
		recordButton.setVisibility(View.VISIBLE);
		cancelVoiceButton.setVisibility(View.VISIBLE);
		recordButton.setAnimation(pulseAnimation);
		voiceUpText.setText("");
		voiceDownText.setText("正在聆听您的问题");
		// All four voice buttons are disabled before listening starts.
		voiceOuterButton.setEnabled(false);
		voiceInnerButton.setEnabled(false);
		recordButton.setEnabled(false);
		cancelVoiceButton.setEnabled(false);
		configureRecognizer();
		// configureRecognizer runs just above, so every session uses the same parameters.
		listenStatus = speechRecognizer.startListening(recognizerListener);
		if (listenStatus != 0) {
			runOnUiThread(new RecognizeFailedToast(this));
		}
	}
}
