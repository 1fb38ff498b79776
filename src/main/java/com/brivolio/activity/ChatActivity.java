/*
 * Runs the chat screen, where the user asks questions by typing or by voice and answers arrive as
 * rows in the shared messages list. Sending appends a MessageContext, signals the handler with
 * what 2 and starts a worker thread. parseAnswer turns a JSON reply into a message that
 * newAnswerMessage appends and saves through messageStore. Answer-poll threads are kept in
 * loadThreads so that isAnswerLoading can tell whether one is alive. onCreate registers the
 * instance in AppConfig.chatActivity and onDestroy clears it. onPause and onResume switch
 * AppConfig.mode and the "chat" preference flags that decide whether an answer is polled on
 * return.
 */
package com.brivolio.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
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
import com.brivolio.entity.Question;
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
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class ChatActivity extends Activity {

	private SpeechRecognizer speechRecognizer;
	Animation rotateAnim;
	private Animation scaleAnim;
	private RecognizerListener recognizerListener = new ChatRecognizerListener(this);
	private static final Integer DEFAULT_TIMEOUT_MS = 5000;
	private LinearLayout voiceLayout;
	ImageButton voiceOuterButton, voiceInnerButton, secondVoiceButton,
			firstVoiceButton;
	TextView voiceUpText, voiceDownText;
	AutoCompleteTextView inputEdit;
	/**
	 * Holds the code returned by the last startListening call; startSay treats any value other
	 * than 0 as a failure.
	 */
	int recognizeResult = 0;
	/**
	 * Empty in ordinary chat, otherwise the expert id from the "mid" extra; it sets the flag on
	 * new messages and forms the per-expert answered preference key.
	 */
	String expertMid = "";
	com.brivolio.db.ChatNoteStore messageStore;
	com.brivolio.db.VideoStore videoStore;
	Integer pageIndex = 1, pageSize = 20;
	/**
	 * Backs chatAdapter and gains a row for each question and answer, so its size is the index
	 * just past the last row, which setSelection uses to jump to the bottom.
	 */
	List<MessageContext> messages = new ArrayList<MessageContext>();
	LinearLayout progressLayout;
	SharedPreferences prefs;
	private View loadingView;
	/**
	 * Holds every answer-poll thread started by loadAnswer; isAnswerLoading scans it and empties
	 * it once none is alive.
	 */
	private List<Thread> loadThreads = new ArrayList<Thread>();
	private Boolean isResumed;
	ListView messageListView;
	PullDownListView pullDownView;
	com.brivolio.db.QuestionStore questionStore;
	com.brivolio.db.LinkStore linkStore;
	TextView tipText;
	long lastTime = 0;
	String inputText;
	ChatMessageAdapter chatAdapter;
	boolean isFirstLoad = true;

	/**
	 * Read from the chat preferences under userID in onCreate, and empty when nothing was saved;
	 * it marks the user as the asker and feeds the poll signature.
	 */
	String userId;

	/**
	 * The pattern has no year or seconds, so 5 March 14:07 gives "03-05 14:07"; a new formatter
	 * per call avoids sharing a SimpleDateFormat, which is not thread-safe, between callers.
	 */
	@SuppressLint("SimpleDateFormat")
	public String formatTime(java.util.Date date) {
		SimpleDateFormat sdf = new SimpleDateFormat("MM-dd HH:mm");
		return sdf.format(date);
	}

	@SuppressLint("HandlerLeak")
	Handler handler = new ChatMessageHandler(this);

	/**
	 * Builds a message without adding or storing it; unlike newAnswerMessage, the flag is the
	 * literal "expert" when an expert id is set and empty otherwise, not the id itself.
	 */
	final MessageContext newMessage(String type, String content,
			String answerImg, String sendTime, String qUid, String aUid,
			String portrait, String nickName) {
		MessageContext message = new MessageContext();
		message.setA_uid(aUid);
		message.setContent(content);
		message.setAnswer_img(answerImg);
		message.setQ_uid(qUid);
		message.setSend_time(sendTime);
		message.setType(type);
		message.setPortrait(portrait);
		message.setNick_name(nickName);
		if (TextUtils.isEmpty(this.expertMid)) {
			message.setFlag("");
		} else {
			message.setFlag("expert");
		}
		return message;
	}

	/**
	 * Unlike newMessage, this appends the message to messages and saves it through messageStore,
	 * then stores the id returned by saveNote on the message as a string; the flag is expertMid
	 * itself, so it is empty in ordinary chat.
	 */
	final MessageContext newAnswerMessage(String type, String content,
			String answerImg, String sendTime, String qUid, String aUid,
			String portrait, String nickName, List<Link> links,
			int automatic, List<Video> videos, String qSeverId,
			List<Question> questions) {
		MessageContext message = new MessageContext();
		message.setA_uid(aUid);
		message.setContent(content);
		message.setAnswer_img(answerImg);
		message.setQ_uid(qUid);
		message.setSend_time(sendTime);
		message.setType(type);
		message.setPortrait(portrait);
		message.setNick_name(nickName);
		message.setFlag(expertMid);
		message.setLinks(links);
		message.setAutomatic(automatic);
		message.setVideos(videos);
		message.setQuestions(questions);
		message.setQ_sever_id(qSeverId);
		this.messages.add(message);
		message.setId(messageStore.saveNote(message) + "");
		return message;
	}

	/**
	 * Reads the answer from the response's "result" object. Text fields default to empty strings
	 * and exact_match defaults to 1 when absent. Any exception, such as a missing result object or
	 * a missing answer_videos, answer_links or suggest array, is caught and printed, and a blank
	 * MessageContext is returned. On success the returned message has already been appended and
	 * saved by newAnswerMessage.
	 */
	MessageContext parseAnswer(JSONObject result) {
		MessageContext message = new MessageContext();
		try {
			JSONObject aResult = result.getJSONObject("result");
			String answer = aResult.optString("answer", "");
			String answerImages = aResult.optString("answer_images", "");
			String mid = aResult.optString("mid", "");
			String portrait = aResult.optString("portrait", "");
			String nickName = aResult.optString("nick_name", "");
			int bAutomatic = aResult.optInt("exact_match", 1);
			String qid = aResult.optString("qid", "");
			// getJSONArray throws when the key is absent, unlike the opt calls above, so all three
			// arrays must be present for the parse to produce anything.
			JSONArray answerVideos = aResult.getJSONArray("answer_videos");
			List<Link> links = new ArrayList<Link>();
			List<Video> videos = new ArrayList<Video>();
			List<Question> questions = new ArrayList<Question>();
			if (answerVideos.length() > 0) {
				for (int j = 0; j < answerVideos.length(); j++) {
					Video video = new Video();
					// Every entry needs both title and addr; one missing field ends the whole
					// parse and discards the videos already collected.
					JSONObject videoObj = (JSONObject) answerVideos.get(j);
					video.setVideoName(videoObj.getString("title"));
					video.setVideoAddr(videoObj.getString("addr"));
					videos.add(video);
				}
			}
			JSONArray answerLinks = aResult.getJSONArray("answer_links");
			int answerLinkNum = answerLinks.length();
			if (answerLinkNum > 0) {
				for (int j = 0; j < answerLinkNum; j++) {
					Link link = new Link();
					JSONObject linkObj = (JSONObject) answerLinks.get(j);
					link.setLinkName(linkObj.getString("title"));
					link.setUrl(linkObj.getString("link"));
					links.add(link);
				}
			}

			JSONArray suggests = aResult.getJSONArray("suggest");
			int questionNum = suggests.length();
			if (questionNum > 0) {
				for (int b = 0; b < questionNum; b++) {
					Question question = new Question();
					// Each suggestion needs both question and qid, and the same all-or-nothing
					// rule applies as for videos and links.
					JSONObject quesObj = (JSONObject) suggests.get(b);
					question.setName(quesObj.getString("question"));
					question.setQid(quesObj.getString("qid"));
					questions.add(question);
				}
			}
			// Type "1" marks an answer, where send uses "0" for the user's own question; the asker
			// is this user, and the answerer is the mid taken from the response.
			message = newAnswerMessage("1", answer, answerImages,
					formatTime(new java.util.Date()), userId, mid,
					portrait, nickName, links, bAutomatic, videos, qid,
					questions);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return message;
	}

	/**
	 * The request signature xcode is a SignUtil hash of "loldata", the user id and a fixed suffix,
	 * computed on the calling thread. The thread is recorded so that isAnswerLoading can see it;
	 * show and source pass to the task unchanged.
	 */
	final void loadAnswer(Boolean show, int source) {
		String xcode = SignUtil.hash("loldata" + userId
				+ "SIGN_SALT_PLACEHOLDER");
		Thread thread = new Thread(new AnswerPollTask(this, show, source, xcode));
		thread.start();
		this.loadThreads.add(thread);
	}
	
	/**
	 * Runs the hot-question loader on its own thread and hands it the chat preferences; unlike
	 * answer polls, this thread is not tracked.
	 */
	private void loadHotQuestions() {
		new Thread(new HotQuestionLoader(this, prefs)).start();
	}
	
	/**
	 * Hot questions joined by "##", as cached under the hotQuestion preference; onCreate splits
	 * the string into autocomplete suggestions.
	 */
	String hotQuestions;

	/**
	 * TRANSCRIPT_MODE_NORMAL scrolls to new rows only when the last row is already visible. The
	 * posted Runnable runs after the list is laid out, so setSelection(messages.size()) lands at
	 * the bottom even on first display.
	 */
	private void initList() {
		loadingView = this.getLayoutInflater().inflate(R.layout.loading_view, null);
		messageListView.setAdapter(chatAdapter);
		messageListView.setOnScrollListener(scrollListener);
		messageListView.setTranscriptMode(ListView.TRANSCRIPT_MODE_NORMAL);
		// A ListView keeps only one touch listener, and onCreate later replaces this one with
		// HideKeyboardTouchListener.
		messageListView.setOnTouchListener(touchListener);
		messageListView.setKeepScreenOn(true);// 保持屏幕常亮
		messageListView.post(new Runnable() {
			@Override
			public void run() {
				messageListView.setSelection(messages.size());
			};
		});
		this.registerForContextMenu(messageListView);
		pullDownView = (PullDownListView) findViewById(R.id.chatting_pull_down_view);
		// The pull-down view is configured after the list has its adapter and listeners, with
		// refresh and at-top checks going to the listener fields built with this activity.
		pullDownView.setTopViewInitialize(true);
		pullDownView.setIsCloseTopAllowRefersh(false);
		pullDownView.setHasbottomViewWithoutscroll(false);
		pullDownView.setOnRefreshAdapterDataListener(refreshListener);
		pullDownView.setOnListViewTopListener(topListener);
	}

	final void loadStoredNotes() {
		new Thread(new ChatRecordLoader(this)).start();
	}

	private void bindViews() {
		inputEdit = (AutoCompleteTextView) findViewById(R.id.message_chat_edt);
		messageListView = (ListView) findViewById(R.id.lv_message_chat_listview);
		voiceLayout = (LinearLayout) findViewById(R.id.ll_voice); // 声音布局文件
		voiceOuterButton = (ImageButton) findViewById(R.id.ib_chat_voice_outer);
		voiceInnerButton = (ImageButton) findViewById(R.id.ib_chat_voice_inner);
		voiceUpText = (TextView) findViewById(R.id.tv_voice_up);
		voiceDownText = (TextView) findViewById(R.id.tv_voice_down);
		secondVoiceButton = (ImageButton) findViewById(R.id.ib2);
		firstVoiceButton = (ImageButton) findViewById(R.id.ib1);
		progressLayout = (LinearLayout) this.findViewById(R.id.ll_progress);
		tipText = (TextView) this.findViewById(R.id.chat_tip);
	}

	private void fetchNotes() {
		new Thread(new ChatNotesFetcher(this)).start();
	}

	/**
	 * The scale pulse grows from 90% to 110% around the view centre over 2000 ms, and a repeat
	 * count of 30 means 31 runs, about 62 seconds in all.
	 */
	private void initAnimations() {
		rotateAnim = AnimationUtils.loadAnimation(this, R.anim.rotate); // 加载文件
		rotateAnim.setInterpolator(new LinearInterpolator());
		scaleAnim = new ScaleAnimation(0.9f, 1.1f, 0.9f, 1.1f,
				Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF,
				0.5f);
		scaleAnim.setDuration(2000);
		scaleAnim.setRepeatCount(30);
	}

	private AbsListView.OnScrollListener scrollListener = new ChatListScrollListener(this);

	/**
	 * Polls with show false and source 1, whereas onResume uses show true and source 0.
	 */
	final void loadFirstAnswer() {
		loadAnswer(false, 1);
	}

	private View.OnTouchListener touchListener = new ChatTouchListener(this);
	private PullRefreshListener refreshListener = new ChatTickCallback(this);
	private ListAtTopChecker topListener = new ChatListTopChecker(this);

	private InitListener initListener = new ChatSpeechInitListener(this);

	/**
	 * iFlytek parameters: Mandarin, a 4000 ms limit on silence before speech and 1000 ms after it,
	 * punctuation on, cloud engine and UTF-8 text; startSay reapplies them before every session.
	 */
	private void configureRecognizer() {
		speechRecognizer.setParameter("language", "zh_cn");
		speechRecognizer.setParameter("vad_bos", "4000");
		speechRecognizer.setParameter("vad_eos", "1000");
		speechRecognizer.setParameter("asr_ptt", "1");
		speechRecognizer.setParameter("engine_type", "cloud");
		speechRecognizer.setParameter("text_encoding", "utf-8");
	}

	/**
	 * Back closes the voice panel whenever it is not GONE, which includes INVISIBLE, and only
	 * finishes the activity once the panel is already gone.
	 */
	private void handleBack() {
		if (voiceLayout.getVisibility() != View.GONE) {
			voiceLayout.setVisibility(View.GONE);
		} else {
			finish();
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		// Registered first so that code reaching the screen through AppConfig.chatActivity,
		// including sendMessage and removeMessage here, finds this instance.
		AppConfig.chatActivity = this;
		this.isResumed = true;
		this.getWindow().setSoftInputMode(
				WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
		setContentView(R.layout.activity_chat);
		// A null or empty mid extra becomes "", so expertMid is never null for later string
		// concatenation.
		this.expertMid = TextUtils.isEmpty(this.getIntent().getStringExtra(
				"mid")) ? "" : this.getIntent().getStringExtra("mid");
		messageStore = new ChatNoteStore(this);
		videoStore = new VideoStore(this);
		linkStore = new LinkStore(this);
		questionStore = new QuestionStore(this);
		bindViews();
		// initialized is declared true; setting it false lets onResume take its first polling
		// branch once the chatNotes flag reads true.
		initialized = false; // 未加载
		AppConfig.enabled = false;
		findViewById(R.id.chat_back_expert).setOnClickListener(new ChatCloseClickListener(this));
		prefs = getSharedPreferences("chat", MODE_PRIVATE);
		userId = prefs.getString("userID", "");
		// 清除读取历史状态
		prefs.edit().putBoolean("chatNotes", false).commit();
		initAnimations();
		// The adapter must exist before initList, which attaches it to the list.
		chatAdapter = new ChatMessageAdapter(this, messages, this, messageStore);
		initList();
		// 声音识别对象
		speechRecognizer = SpeechRecognizer.createRecognizer(this, initListener);
		inputEdit.setOnFocusChangeListener(new ChatInputFocusListener(this));
		// Replaces the touch listener that initList attached.
		messageListView.setOnTouchListener(new HideKeyboardTouchListener(this));
		// false fetches the notes from the server, true reads the ones already stored.
		boolean isGetNote = prefs.getBoolean("isGetNote", false);
		if (!isGetNote) {
			fetchNotes();
		} else {
			loadStoredNotes();
		}
		inputEdit.setOnClickListener(new ScrollToLatestClickListener(this));
		String friendTip = getIntent().getStringExtra("friendTip");
		// A tip in the launch intent is posted to the handler as message 8, the same path that
		// onNewIntent uses for later intents.
		if (!TextUtils.isEmpty(friendTip)) {
			Message msg = Message.obtain();
			msg.what = 8;
			msg.obj = friendTip;
			handler.sendMessage(msg);
		}
		hotQuestions = prefs.getString("hotQuestion", "");
		// 热门问题为空或超过三天时重新获取
		if (TextUtils.isEmpty(hotQuestions)
				|| (new Date().getTime() - prefs.getLong("hotQuestion_time", 0)) > 24 * 3600 * 3 * 1000) {
			loadHotQuestions();
		}
		// The split uses the cached string, since the reload runs on another thread; an empty
		// cache gives a single empty suggestion, because "".split returns a one-element array.
		String[] questions = hotQuestions.split("##");
		inputEdit.setAdapter(new AutoCompleteAdapter(this, questions));
	}

	@Override
	protected void onDestroy() {
		chatAdapter = null;
		super.onDestroy();
		AppConfig.chatActivity = null;
		speechRecognizer.cancel();
		speechRecognizer.destroy();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			handleBack();
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}
	
	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		// Only the new intent's tip is read, because getIntent still returns the launch intent
		// unless setIntent is called.
		String friendTip = intent.getStringExtra("friendTip");
		if (!TextUtils.isEmpty(friendTip)) {
			Message msg = Message.obtain();
			msg.what = 8;
			msg.obj = friendTip;
			handler.sendMessage(msg);
		}
	}

	/**
	 * isResumed false and AppConfig.mode 1 mark the screen as backgrounded. isstopNote is set
	 * false here and back to true in onResume. The broadcast carries action android.CHAT_RECEIVER
	 * with from set to chatactivity_receiver. Toasts and any recognizer session are stopped.
	 */
	@Override
	protected void onPause() {
		super.onPause();
		this.isResumed = false;
		AppConfig.mode = 1;
		prefs.edit().putBoolean("isstopNote", false).commit();
		Intent intent = new Intent();
		intent.setAction("android.CHAT_RECEIVER");
		intent.putExtra("from", "chatactivity_receiver");
		this.sendBroadcast(intent);
		AppConfig.enabled = false;
		ToastUtil.cancel();
		speechRecognizer.cancel();
	}

	/**
	 * Read only by onResume, which polls through its first branch while this is false.
	 */
	boolean initialized = true;

	@Override
	protected void onResume() {
		super.onResume();
		this.isResumed = true;
		AppConfig.mode = 0;
		// An unset chatNotes flag counts as true.
		boolean loadNotes = prefs.getBoolean("chatNotes", true);
		if (loadNotes && !initialized) {
			handler.sendEmptyMessage(4);
			Log.i("ChatActivity", "answer 1");
			loadAnswer(true, 0);
		}
		// The key is per expert: expertMid "" gives isgetAnswer_ and mid 42 gives isgetAnswer_42;
		// an absent key counts as already answered.
		boolean alreadyAnswered = prefs.getBoolean("isgetAnswer_" + expertMid,
				true);
		// This branch runs when no notes are pending and this conversation still waits for an
		// answer. It skips starting a second poll while a tracked thread is alive, and it sets
		// AppConfig.enabled either way.
		if (!loadNotes && !alreadyAnswered) {
			Log.i("ChatActivity", "answer 2");
			if(!isAnswerLoading()) {
				Log.i("ChatActivity", "getAnswer()");
				loadAnswer(true, 0);
			}
			AppConfig.enabled = true;
		}
		prefs.edit().putBoolean("isstopNote", true).commit();
	}
	
	/**
	 * Resends an existing message: it resets its status to "0", asks the registered activity's
	 * handler to redraw with what 2 and starts QuestionResendTask with the content; the message is
	 * not appended again.
	 */
	public MessageContext sendMessage(MessageContext message) {
		message.setSendStatus("0");
		com.brivolio.util.AppConfig.chatActivity.handler.sendEmptyMessage(2);
		String content = message.getContent();
		new Thread(new QuestionResendTask(this, content, message)).start();
		return message;
	}
	
	/**
	 * Returns true as soon as one recorded poll thread is alive. When none is, the list is cleared
	 * so finished threads do not pile up; for example, with two threads of which one is alive, it
	 * returns true and keeps both.
	 */
	public Boolean isAnswerLoading() {
		boolean loading = false;
		for (Thread thread : loadThreads) {
			if (thread.isAlive()) {
				loading = true;
				break;
			}
		}
		if (!loading) {
			loadThreads.clear();
		}
		return loading;
	}
	
	/**
	 * The lookup goes through the registered activity's list, and a position out of range throws
	 * IndexOutOfBoundsException before any thread starts.
	 */
	public void removeMessage(final int position) {
		final String qSeverId = com.brivolio.util.AppConfig.chatActivity.messages.get(position).getQ_sever_id();
		new Thread(new ReAnswerTask(this, qSeverId, position)).start();
	}

	/**
	 * Toggles the voice panel and hides the soft keyboard only when opening it; either way the
	 * list jumps to its last row.
	 */
	public void sayPrepare(View v) {
		final InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
		if (voiceLayout.getVisibility() == View.GONE) {
			/* 隐藏软键盘 */
			imm.hideSoftInputFromWindow(inputEdit.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
			voiceLayout.setVisibility(View.VISIBLE);
		} else {
			voiceLayout.setVisibility(View.GONE);
		}
		messageListView.setSelection(messages.size());
	}

	/**
	 * Empty input only shows a toast. Otherwise the question, with type "0" and status "0", is
	 * appended and drawn first through handler what 2, the field is cleared, and QuestionSendTask
	 * sends it in the background; inputText keeps the text that was sent.
	 */
	public void send(View v) {
		MessageContext message = new MessageContext();
		inputText = inputEdit.getText().toString();
		if (TextUtils.isEmpty(inputText)) {
			ToastUtil.show(this, "请输入内容", Toast.LENGTH_SHORT);
		} else {
			message.setA_uid("");
			message.setContent(inputText);
			message.setAnswer_img("");
			message.setQ_uid(userId);
			message.setSend_time(formatTime(new java.util.Date()));
			message.setType("0");
			message.setFlag(this.expertMid);
			message.setSendStatus("0");
			messages.add(message);
			handler.sendEmptyMessage(2);
			inputEdit.setText("");
			Thread thread = new Thread(new QuestionSendTask(this, message));
			thread.start();
		}
	}
	
	/**
	 * Starts the pulse on the first voice button and disables all four voice buttons while
	 * listening; this method never re-enables them.
	 */
	public void startSay(View v) {
		// 开启Animation动画
		firstVoiceButton.setVisibility(View.VISIBLE);
		secondVoiceButton.setVisibility(View.VISIBLE);
		firstVoiceButton.setAnimation(scaleAnim);
		voiceUpText.setText("");
		voiceDownText.setText("正在聆听您的问题");
		voiceOuterButton.setEnabled(false);
		voiceInnerButton.setEnabled(false);
		firstVoiceButton.setEnabled(false);
		secondVoiceButton.setEnabled(false);
		this.configureRecognizer();
		recognizeResult = speechRecognizer.startListening(recognizerListener);
		// startListening returns 0 on success, and any other code shows a toast while the buttons
		// stay disabled.
		if (recognizeResult != 0) {
			Toast.makeText(this, "识别失败,请重新输入", Toast.LENGTH_SHORT).show();
		}
	}
	
}
