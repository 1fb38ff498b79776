/*
 * Builds the rows of a chat list, choosing one of two layouts per message: messages whose type is
 * "1" use the left layout, which shows the answer text, an optional image, web links, videos, a
 * numbered question list and a re-search area, while every other message uses the right layout,
 * which shows text plus a sending or failed indicator. getView reuses recycled rows through a
 * ViewHolder stored as the row's tag, and it tells the two layouts apart by an Integer tag on the
 * content TextView. The inner span and listener classes act on clicks: they start activities, show
 * a ChatDialog, or run the resend flow through the ChatActivity and then rebind rows with
 * notifyDataSetChanged.
 */
package com.brivolio.activity;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.util.Linkify;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.loopj.android.image.SmartImageView;
import com.brivolio.android.loltools.R;
import com.brivolio.db.ChatNoteStore;
import com.brivolio.entity.Link;
import com.brivolio.entity.MessageContext;
import com.brivolio.entity.Question;
import com.brivolio.entity.Video;
import com.brivolio.util.ChatDialog;
import com.brivolio.util.FaceSpanUtil;
import com.brivolio.util.SignUtil;
import com.brivolio.view.imageview.BrivoLioSmartImageView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class ChatMessageAdapter extends BaseAdapter {

	/**
	 * Replaced by the constructor, so the adapter reads the caller's own list object; changes the
	 * caller makes to it appear on screen after notifyDataSetChanged.
	 */
	private List<MessageContext> messages = new ArrayList<MessageContext>();
	Context context;
	ChatActivity activity;
	ChatNoteStore messageStore;
	LayoutInflater inflater;

	/**
	 * The inflater is taken from the given context once here and used for every row, video item
	 * and resend dialog.
	 */
	public ChatMessageAdapter(Context context, List<MessageContext> messages,
			ChatActivity activity, ChatNoteStore messageStore) {
		this.messages = messages;
		this.context = context;
		this.activity = activity;
		this.inflater = LayoutInflater.from(context);
		this.messageStore = messageStore;
	}

	/**
	 * Finds the right-layout child views once per inflated row and stores the holder as the row's
	 * tag, so a recycled row skips these lookups.
	 */
	private void bindRightViews(View v, ViewHolder holder) {
		holder.avatar = (SmartImageView) v.findViewById(R.id.iv_chat_img);
		holder.time = (TextView) v.findViewById(R.id.tv_chat_time);
		holder.content = (TextView) v.findViewById(R.id.tv_chat_msg);
		// tag 1 marks a view inflated from the right-hand layout
		holder.content.setTag(1);
		v.setTag(holder);
		holder.iv_dianzan = (ImageButton) v.findViewById(R.id.chat_dianzan);
		holder.bubble = (LinearLayout) v.findViewById(R.id.rl_chat);
		holder.ll_videos = (LinearLayout) v.findViewById(R.id.ll_videos_list);
		holder.progress = (ProgressBar) v.findViewById(R.id.chat_pb);
		holder.failButton = (ImageButton) v.findViewById(R.id.chat_fail);
		holder.chat_questions = (LinearLayout) v
				.findViewById(R.id.chat_questions);
		holder.ll_reanswer = (RelativeLayout) v.findViewById(R.id.ll_reanswer);
	}

	/**
	 * Binds the left layout the same way as bindRightViews, except that the content view is tagged
	 * with the Integer 0.
	 */
	private void bindLeftViews(View v, ViewHolder holder) {
		holder.avatar = (SmartImageView) v.findViewById(R.id.iv_chat_img);
		holder.time = (TextView) v.findViewById(R.id.tv_chat_time);
		holder.content = (TextView) v.findViewById(R.id.tv_chat_msg);
		// tag 0 marks a view inflated from the left-hand layout
		holder.content.setTag(0);
		holder.iv_dianzan = (ImageButton) v.findViewById(R.id.chat_dianzan);
		holder.bubble = (LinearLayout) v.findViewById(R.id.rl_chat);
		holder.ll_videos = (LinearLayout) v.findViewById(R.id.ll_videos_list);
		holder.progress = (ProgressBar) v.findViewById(R.id.chat_pb);
		holder.failButton = (ImageButton) v.findViewById(R.id.chat_fail);
		v.setTag(holder);
		holder.chat_questions = (LinearLayout) v
				.findViewById(R.id.chat_questions);
		holder.ll_reanswer = (RelativeLayout) v.findViewById(R.id.ll_reanswer);
	}

	@Override
	public int getCount() {
		return messages.size();
	}

	@Override
	public View getDropDownView(int position, View convertView, ViewGroup parent) {
		return super.getDropDownView(position, convertView, parent);
	}

	/**
	 * Returns the position itself, boxed as an Integer, not the MessageContext at that position.
	 */
	@Override
	public Object getItem(int position) {
		return position;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@SuppressLint({ "SimpleDateFormat", "NewApi" })
	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		// The message type decides the layout; any type other than "1", including null, takes the
		// right-layout branch.
		final MessageContext mc = messages.get(position);
		if ("1".equals(mc.getType())) {
			if (convertView == null) {
				convertView = inflater.inflate(
						R.layout.chat_listview_item_left, null);
				holder = new ViewHolder();
				bindLeftViews(convertView, holder);
			} else {
				// A recycled row may come from the other layout, so the left-layout tag 0 is
				// searched for first; if it is missing the row is inflated again and not reused.
				if (convertView.findViewWithTag(0) == null) {
					convertView = inflater.inflate(
							R.layout.chat_listview_item_left, null);
					holder = new ViewHolder();
					bindLeftViews(convertView, holder);
				} else {
					holder = (ViewHolder) convertView.getTag();
				}
			}

			// 加载答案内容
			SpannableStringBuilder sb = FaceSpanUtil.replaceFaces(
					mc.getContent(), context);
			holder.content.setText(sb);
			// 加载图片
			final BrivoLioSmartImageView iv = (BrivoLioSmartImageView) convertView
					.findViewById(R.id.iv);
			// The image view keeps the URL it last loaded as its tag, so a row recycled for the
			// same image skips the reload and keeps its click listener.
			if (!TextUtils.isEmpty(mc.getAnswer_img())) {
				iv.setVisibility(View.VISIBLE);
				if (!mc.getAnswer_img().equals(iv.getTag())) {
					iv.loadImage(mc.getAnswer_img(), "chat");
					iv.setTag(mc.getAnswer_img());
					iv.setOnClickListener(new ChatImageClickListener(mc));
				}
			} else {
				iv.setVisibility(View.GONE);
			}

			// The timestamp shows only if this message came more than 30 seconds after the one
			// before it; in this branch rows 0 and 1 never show a time.
			if (messages.size() > 1) {
				if (position > 1) {
					try {
						SimpleDateFormat sdf = new SimpleDateFormat(
								"MM-dd HH:mm");
						String sendTime0 = messages.get(position - 1)
								.getSend_time();
						String sendTime1 = messages.get(position)
								.getSend_time();
						long time = 0;
						// A send time that contains ':' is parsed with the "MM-dd HH:mm" pattern,
						// and any other value is read as epoch seconds; mixed pairs convert the
						// seconds value to milliseconds before the difference is taken. Example:
						// "1400000000" then "1400000045" gives 45, which is more than 30, so the
						// time is shown.
						if (sendTime0.contains(":") && sendTime1.contains(":"))// 都是字符串
						{
							time = (sdf.parse(sendTime1).getTime()-sdf.parse(sendTime0).getTime()) / 1000;
						} else if (sendTime0.contains(":")
								&& !sendTime1.contains(":")) {
							time = (Long.parseLong(sendTime1) * 1000 - sdf.parse(
									sendTime0).getTime()) / 1000;
							// Only a numeric send time is reformatted for display; a time that
							// already has ':' is shown as it was stored.
							sendTime1 = sdf.format(new Date(Long.parseLong(sendTime1) * 1000));
						} else if (!sendTime0.contains(":")
								&& sendTime1.contains(":")) {
							time = (sdf.parse(sendTime1).getTime() - Long.parseLong(sendTime0) * 1000) / 1000;
						} else if (!sendTime0.contains(":")
								&& !sendTime1.contains(":")) {
							time = Long.parseLong(sendTime1)
									- Long.parseLong(sendTime0);
							sendTime1 = sdf.format(new Date(Long.parseLong(sendTime1) * 1000));
						}
						// The gap is in seconds, so a gap of exactly 30 still hides the time
						// label.
						if (time > 30) {
							holder.time.setVisibility(View.VISIBLE);
							holder.time.setText(sendTime1 + "");
						} else {
							holder.time.setVisibility(View.GONE);
						}
					} catch (Exception e) {
						// A parse failure, a non-numeric value or a null send time ends here
						// without touching the label, so it keeps the visibility it had from the
						// row's last use.
						e.printStackTrace();
					}
				} else {
					holder.time.setVisibility(View.GONE);
				}
			} else {
				holder.time.setVisibility(View.GONE);
			}
			// Each bind creates a new avatar click listener that holds this message, so a tap
			// opens the profile of whichever message the row now shows.
			holder.avatar.setImageUrl(mc.getPortrait());
			holder.avatar.setOnClickListener(new ChatPortraitClickListener(mc));

			// Row 0's bubble gets no long-press dialog; a recycled row bound there drops its old one.
			if (position != 0) {
				holder.bubble.setOnLongClickListener(new ChatLeftBubbleLongClickListener(mc));
			} else {
				holder.bubble.setOnLongClickListener(null);
			}

			// The link TextView is built in code and found again by the String tag "textView", so
			// one view is reused inside the bubble and not added twice.
			if (mc.getLinks().size() > 0) {
				TextView tvLink;
				if (holder.bubble.findViewWithTag("textView") == null) {
					// 新建
					tvLink = new TextView(context);
					ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(
							ViewGroup.LayoutParams.WRAP_CONTENT,
							ViewGroup.LayoutParams.WRAP_CONTENT);
					tvLink.setLayoutParams(params);
					tvLink.setMaxWidth(SignUtil
							.dp2px(context, 200f));
					tvLink.setGravity(Gravity.CENTER_HORIZONTAL);

					tvLink.setBackgroundColor(Color.WHITE);
					tvLink.setTextSize(17);
					tvLink.setGravity(Gravity.LEFT);

					// Along with the WebLinkSpan spans, WEB_URLS auto-linking makes plain URLs in
					// the appended text clickable.
					tvLink.setAutoLinkMask(Linkify.WEB_URLS);

					tvLink.setBackground(null);

					// This listener returns true, so a long press on the link text counts as
					// handled.
					tvLink.setOnLongClickListener(new ChatTextViewLongClickListener());
				} else {
					tvLink = (TextView) holder.bubble.findViewWithTag("textView");
				}
				
				// Clearing the text first stops a recycled row from keeping links that belong to a
				// different message.
				tvLink.setText("");
				for (int i = 0; i < mc.getLinks().size(); i++) {
					tvLink.cancelLongPress();
					Link link = mc.getLinks().get(i);
					SpannableString ss;
					// Every link except the last gets a trailing newline, so there is one link per
					// line and no blank line at the end.
					if (i == mc.getLinks().size() - 1) {
						ss = new SpannableString(link.getLinkName());
					} else {
						ss = new SpannableString(link.getLinkName() + "\n");
					}
					// The span covers only the link name and leaves out the newline, so tapping
					// the empty rest of a line does not open that link.
					ss.setSpan(new WebLinkSpan(link), 0, link.getLinkName()
							.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
					tvLink.append(ss);
				}
				// LinkMovementMethod sends touches to the ClickableSpans; without it the spans
				// would draw but would not respond to taps.
				tvLink.setMovementMethod(LinkMovementMethod.getInstance());

				// The tag is set only after this check, so a view built a moment ago is not found
				// yet and is added exactly once.
				if(holder.bubble.findViewWithTag("textView") == null){
					holder.bubble.addView(tvLink);
				}
				
				tvLink.setTag("textView");
			} else {
				// When the message has no links, any link view left from an earlier use of the row
				// is removed from the bubble.
				TextView tvLink = (TextView) holder.bubble.findViewWithTag("textView");
				holder.bubble.removeView(tvLink);
			}

			// 加载视频
			holder.ll_videos.removeAllViewsInLayout();
			// The video container was emptied just above, so every bind inflates a new item for
			// each video and items from other messages do not stay.
			if (mc.getVideos().size() > 0) {
				for (final Video video : mc.getVideos()) {
					View videoView = inflater.inflate(R.layout.video, null);
					holder.ll_videos.addView(videoView);
					TextView nameView = (TextView) videoView.findViewById(R.id.tv_video_name);
					ImageView coverView = (ImageView) videoView.findViewById(R.id.iv_video);
					// 点击视频
					coverView.setOnClickListener(new VideoCoverClickListener(mc, video));

					nameView.setText(video.getVideoName() + "");

					nameView.setOnClickListener(new VideoTitleClickListener(mc, video));
				}
			}

			// 吐槽大厅
			if (mc.getQuestions().size() > 0) {
				// The fixed range 10 to 12 makes characters 10 and 11 of the layout's prompt text
				// into a link to HallActivity; the prompt must be at least 12 characters long.
				holder.chat_questions.setVisibility(View.VISIBLE);
				TextView tv_zheli = (TextView) holder.chat_questions
						.findViewById(R.id.chat_tv_zheli);
				SpannableString ss = new SpannableString(tv_zheli.getText()
						.toString());
				ss.setSpan(new HallLinkSpan(), 10, 12,
						Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
				tv_zheli.setText(ss);
				tv_zheli.setMovementMethod(LinkMovementMethod.getInstance());

				TextView tvLink;
				// The question list uses the same "textView" tag scheme as the link list, but
				// inside the chat_questions_onlcik container.
				if (holder.chat_questions.findViewById(R.id.chat_questions_onlcik).findViewWithTag("textView") == null) {
					// 新建
					tvLink = new TextView(context);
					ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(
							ViewGroup.LayoutParams.WRAP_CONTENT,
							ViewGroup.LayoutParams.WRAP_CONTENT);
					tvLink.setLayoutParams(params);
					tvLink.setMaxWidth(SignUtil
							.dp2px(context, 200f));
					tvLink.setGravity(Gravity.CENTER_HORIZONTAL);

					tvLink.setBackgroundColor(Color.WHITE);
					tvLink.setTextSize(17);
					tvLink.setLineSpacing((float) 1.3, (float) 1.3);
					tvLink.setGravity(Gravity.LEFT);

					tvLink.setAutoLinkMask(Linkify.WEB_URLS);

					tvLink.setBackground(null);

				} else {
					tvLink = (TextView) holder.chat_questions.findViewWithTag("textView");
				}
				tvLink.setText("");
				// The questions are numbered from 1, for example "1.first" and then "2.second",
				// with no newline after the last one.
				for (int i = 0; i < mc.getQuestions().size(); i++) {
					Question question = mc.getQuestions().get(i);
					SpannableString questionText;
					if (i == mc.getQuestions().size() - 1) {
						questionText = new SpannableString((i + 1) + "."
								+ question.getName());
					} else {
						questionText = new SpannableString((i + 1) + "."
								+ question.getName() + "\n");
					}
					// The span covers the number, the dot and the name. Example: for i = 0 and the
					// name "abc", the span runs from 0 to 5, so the whole "1.abc" is tappable.
					questionText.setSpan(new QuestionLinkSpan(question), 0,
							((i + 1) + ".").length() + question.getName().length(),
							Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
					tvLink.append(questionText);
				}
				tvLink.setMovementMethod(LinkMovementMethod.getInstance());

				// As with the links, the new view is added only when no tagged view is found yet,
				// and the tag is set after that.
				if(holder.chat_questions.findViewById(R.id.chat_questions_onlcik).findViewWithTag("textView") == null){
					LinearLayout questionsLayout = (LinearLayout) holder.chat_questions
						.findViewById(R.id.chat_questions_onlcik);
					questionsLayout.addView(tvLink);
				}
				
				tvLink.setTag("textView");

			} else {
				// Hides the section and takes out any question view left from a row that was used
				// before.
				holder.chat_questions.setVisibility(View.GONE);
				TextView tvLink = (TextView) holder.chat_questions
						.findViewById(R.id.chat_questions_onlcik)
						.findViewWithTag("textView");
				LinearLayout questionsLayout = (LinearLayout) holder.chat_questions
						.findViewById(R.id.chat_questions_onlcik);
				questionsLayout.removeView(tvLink);
			}

			// 再次搜索区
			if (mc.getAutomatic() == 0) {// 为0时显示再次搜索区
				// A value of 0 for automatic shows the re-search area; if the re-answer succeeded
				// (value 1), the tip is shown in place of the two prompts.
				holder.ll_reanswer.setVisibility(View.VISIBLE);
				TextView tv_two = (TextView) holder.ll_reanswer
						.findViewById(R.id.ll_reanswer_tv2);
				TextView tv_one = (TextView) holder.ll_reanswer
						.findViewById(R.id.ll_reanswer_tv1);
				TextView tv_three = (TextView) holder.ll_reanswer
						.findViewById(R.id.ll_reanswer_tip);
				// The listener keeps the position as it was when the row was bound and passes it
				// to the activity's removeMessage.
				tv_two.setOnClickListener(new ChatReanswerClickListener(position));
				
				if(mc.getIsSuccess_reAnswer() == 1){
					tv_two.setVisibility(View.GONE);
					tv_one.setVisibility(View.GONE);
					tv_three.setVisibility(View.VISIBLE);
				}else{
					tv_two.setVisibility(View.VISIBLE);
					tv_one.setVisibility(View.VISIBLE);
					tv_three.setVisibility(View.GONE);
				}
			} else {
				holder.ll_reanswer.setVisibility(View.GONE);
			}

		} else {
			// The right-layout rows use the same recycling check as the left ones, this time with
			// the Integer tag 1.
			if (convertView == null) {
				convertView = inflater.inflate(
						R.layout.chat_listview_item_right, null);
				holder = new ViewHolder();
				bindRightViews(convertView, holder);
			} else {
				// 防止错乱，必须要一个tag
				if (convertView.findViewWithTag(1) == null) {
					convertView = inflater.inflate(
							R.layout.chat_listview_item_right, null);
					holder = new ViewHolder();
					bindRightViews(convertView, holder);
				} else {
					holder = (ViewHolder) convertView.getTag();
				}
			}

			// Unlike the left branch, a row at position 1 can show its time here, since only row 0
			// is skipped.
			if (messages.size() > 1) {
				// 与上一条间隔不超过30秒则不显示时间
				if (position > 0) {
					try {
						SimpleDateFormat sdf = new SimpleDateFormat(
								"MM-dd HH:mm");
						String sendTime0 = messages.get(position - 1)
								.getSend_time();
						String sendTime1 = messages.get(position)
								.getSend_time();
						long time = 0;
						if (sendTime0.contains(":") && sendTime1.contains(":"))// 都是字符串
						{
							time = (sdf.parse(sendTime1).getTime()-sdf.parse(sendTime0).getTime()) / 1000;
						} else if (sendTime0.contains(":")
								&& !sendTime1.contains(":")) {
							time = (Long.parseLong(sendTime1) * 1000 - sdf.parse(
									sendTime0).getTime()) / 1000;
							sendTime1 = sdf.format(new Date(Long.parseLong(sendTime1) * 1000));
						} else if (!sendTime0.contains(":")
								&& sendTime1.contains(":")) {
							time = (sdf.parse(sendTime1).getTime() - Long.parseLong(sendTime0) * 1000) / 1000;
						} else if (!sendTime0.contains(":")
								&& !sendTime1.contains(":")) {
							time = Long.parseLong(sendTime1)
									- Long.parseLong(sendTime0);
							sendTime1 = sdf.format(new Date(Long.parseLong(sendTime1) * 1000));
						}
						if (time > 30) {
							holder.time.setVisibility(View.VISIBLE);
							holder.time.setText(sendTime1 + "");
						} else {
							holder.time.setVisibility(View.GONE);
						}
					} catch (Exception e) {
						e.printStackTrace();
					}
				} else {
					holder.time.setVisibility(View.GONE);
				}
			} else {
				holder.time.setVisibility(View.GONE);
			}

			// The send status "0" shows the progress bar and "1" shows the fail button with a
			// resend listener; any other status hides both indicators.
			if ("0".equals(mc.getSendStatus())) {
				// 发送中
				holder.progress.setVisibility(View.VISIBLE);
				holder.failButton.setVisibility(View.GONE);
			} else if ("1".equals(mc.getSendStatus())) {
				// 发送失败
				holder.failButton.setVisibility(View.VISIBLE);
				holder.failButton
						.setOnClickListener(new ChatResendClickListener(mc));
				holder.progress.setVisibility(View.GONE);
			} else {
				holder.failButton.setVisibility(View.GONE);
				holder.progress.setVisibility(View.GONE);
			}

			// Right-side bubbles always get the copy dialog on long press, row 0 included.
			holder.bubble.setOnLongClickListener(new ChatRightBubbleLongClickListener(mc));

			SpannableStringBuilder sb = FaceSpanUtil.replaceFaces(
					mc.getContent(), context);
			holder.content.setText(sb);
			holder.avatar.setImageUrl(mc.getPortrait());
		}
		return convertView;
	}

	/**
	 * Opens QuestionDetailActivity with the question's id as "qid", and draws the link in the link
	 * color without an underline.
	 */
	class QuestionLinkSpan extends ClickableSpan {

		private final Question question;

		QuestionLinkSpan(Question question) {
			this.question = question;
		}

		@Override
		public void onClick(View widget) {
			Intent intent = new Intent(context, QuestionDetailActivity.class);
			intent.putExtra("qid", question.getQid());
			context.startActivity(intent);
		}

		@Override
		public void updateDrawState(TextPaint ds) {
			ds.setColor(context.getResources().getColor(R.color.link));
			ds.setUnderlineText(false);
		}
	}

	/**
	 * Opens HallActivity; it is drawn like the other link spans.
	 */
	class HallLinkSpan extends ClickableSpan {

		@Override
		public void onClick(View widget) {
			Intent intent = new Intent(context, HallActivity.class);
			context.startActivity(intent);
		}

		@Override
		public void updateDrawState(TextPaint ds) {
			ds.setColor(context.getResources().getColor(R.color.link));
			ds.setUnderlineText(false);
		}
	}

	/**
	 * Opens WebLinkActivity with the link's URL as the "url" extra rather than passing it to a
	 * browser.
	 */
	class WebLinkSpan extends ClickableSpan {
		private final Link link;

		WebLinkSpan(Link link) {
			this.link = link;
		}

		@Override
		public void onClick(View widget) {
			Intent intent = new Intent(context, WebLinkActivity.class);
			intent.putExtra("url", link.getUrl());
			context.startActivity(intent);
		}

		@Override
		public void updateDrawState(TextPaint ds) {
			ds.setColor(context.getResources().getColor(R.color.link));
			ds.setUnderlineText(false);
		}

	}

	/**
	 * Opens the "video" ChatDialog for this message and video; tapping the title does the same
	 * through VideoTitleClickListener.
	 */
	class VideoCoverClickListener implements View.OnClickListener {

		private final MessageContext mc;
		private final Video video;

		VideoCoverClickListener(MessageContext mc, Video video) {
			this.mc = mc;
			this.video = video;
		}

		@Override
		public void onClick(View view) {
			ChatDialog dialog = new ChatDialog(context, R.style.dialog,
					"video", mc, video);
			dialog.show();
		}
	}

	class VideoTitleClickListener implements View.OnClickListener {

		private final MessageContext mc;
		private final Video video;

		VideoTitleClickListener(MessageContext mc, Video video) {
			this.mc = mc;
			this.video = video;
		}

		@Override
		public void onClick(View view) {
			ChatDialog dialog = new ChatDialog(context, R.style.dialog,
					"video", mc, video);
			dialog.show();
		}
	}

	/**
	 * 消息长按监听，弹出对话框
	 * 
	 */
	class ChatLeftBubbleLongClickListener implements View.OnLongClickListener {

		private final MessageContext mc;

		ChatLeftBubbleLongClickListener(MessageContext mc) {
			this.mc = mc;
		}

		/**
		 * Shows the "copy" dialog with no video, and returns false, so the long click is reported
		 * as not handled.
		 */
		@Override
		public boolean onLongClick(View view) {
			ChatDialog dialog = new ChatDialog(context, R.style.dialog,
					"copy", mc, null);
			dialog.show();
			return false;
		}
	}

	/**
	 * 消息长按监听，弹出对话框
	 * 
	 */
	class ChatRightBubbleLongClickListener implements View.OnLongClickListener {

		private final MessageContext mc;

		ChatRightBubbleLongClickListener(MessageContext mc) {
			this.mc = mc;
		}

		/**
		 * Behaves the same as the left-bubble listener, for messages on the sending side.
		 */
		@Override
		public boolean onLongClick(View view) {
			ChatDialog dialog = new ChatDialog(context, R.style.dialog,
					"copy", mc, null);
			dialog.show();
			return false;
		}
	}

	/**
	 * 消息重发点击处理，弹出对话框
	 * 
	 */
	class ChatResendClickListener implements View.OnClickListener {

		private final MessageContext mc;

		ChatResendClickListener(MessageContext mc) {
			this.mc = mc;
		}

		@Override
		public void onClick(View view) {
			// Builds the confirm dialog from resend_dialog and hands the same AlertDialog to both
			// buttons, so each button can dismiss it.
			AlertDialog.Builder builder = new AlertDialog.Builder(context);
			View v = inflater.inflate(R.layout.resend_dialog, null);
			builder.setView(v);
			final AlertDialog dialog = builder.create();
			TextView confirmTextView = (TextView) v
					.findViewById(R.id.tv_chat_dialog_resend);
			TextView cancelTextView = (TextView) v
					.findViewById(R.id.tv_chat_dialog_cancle);

			confirmTextView
					.setOnClickListener(new ResendConfirmClickListener(dialog,
							mc));

			cancelTextView.setOnClickListener(new ResendCancelClickListener(
					dialog));
			dialog.show();
		}
	}

	/**
	 * 消息重发确认点击处理
	 * 
	 */
	class ResendConfirmClickListener implements View.OnClickListener {

		private final AlertDialog dialog;
		private final MessageContext mc;

		ResendConfirmClickListener(AlertDialog dialog, MessageContext mc) {
			this.dialog = dialog;
			this.mc = mc;
		}

		@Override
		public void onClick(View view) {
			// The dialog is dismissed before the send. Only the status from the result of
			// sendMessage is copied onto the row's message, and notifyDataSetChanged then rebinds
			// the row to show the progress bar or the fail button.
			dialog.dismiss();
			MessageContext sent = activity.sendMessage(mc);
			mc.setSendStatus(sent.getSendStatus());
			notifyDataSetChanged();
		}
	}

	/**
	 * 消息重发取消点击处理
	 * 
	 */
	class ResendCancelClickListener implements View.OnClickListener {

		private final AlertDialog dialog;

		ResendCancelClickListener(AlertDialog dialog) {
			this.dialog = dialog;
		}

		@Override
		public void onClick(View view) {
			dialog.dismiss();
		}
	}

	/**
	 * Returns true for every long press, so a long press on the link text is consumed there.
	 */
	class ChatTextViewLongClickListener implements View.OnLongClickListener{

		@Override
		public boolean onLongClick(View v) {
			return true;
		}
		
	}
	/**
	 * 点击头像跳转至答主主页
	 * 
	 */
	class ChatPortraitClickListener implements View.OnClickListener {

		private final MessageContext mc;

		ChatPortraitClickListener(MessageContext mc) {
			this.mc = mc;
		}

		/**
		 * Starts AnswerActivity with the answering user's id from the message as the "mid" extra.
		 */
		@Override
		public void onClick(View view) {
			Intent intent = new Intent(context, AnswerActivity.class);
			intent.putExtra("mid", mc.getA_uid());
			context.startActivity(intent);

		}
	}

	/**
	 * 其他问题click处理
	 * 
	 */
	class ChatReanswerClickListener implements View.OnClickListener {

		private final int position;

		ChatReanswerClickListener(int position) {
			this.position = position;
		}

		/**
		 * Passes the stored position, not the current one, so it points at the right row only
		 * while the list stays unchanged after binding.
		 */
		@Override
		public void onClick(View view) {
			activity.removeMessage(position);
		}
	}
	
	/**
	 * 点击图片跳转至图片查看界面
	 * 
	 */
	class ChatImageClickListener implements View.OnClickListener {

		private final MessageContext message;
		ChatImageClickListener(MessageContext mc){
			this.message = mc;
		}
		/**
		 * Reads the image URL when the click happens, taken from the message captured when the
		 * listener was set.
		 */
		@Override
		public void onClick(View view) {
			Intent intent = new Intent(context,
					ImageDetailActivity.class);
			intent.putExtra("imgurl", message.getAnswer_img());
			context.startActivity(intent);
			
		}
		
	}

	/**
	 * Caches a row's child views; the right layout fills chat_questions and ll_reanswer too, but
	 * getView only uses them in the left branch.
	 */
	class ViewHolder {
		SmartImageView avatar;// 头像
		ImageButton iv_dianzan;
		TextView time;// 显示时间
		LinearLayout ll_videos;// 视频方块
		TextView content;// 内容
		LinearLayout bubble;// 内容气泡
		ProgressBar progress;// 等待标志
		ImageButton failButton;// 发送失败红色!
		LinearLayout chat_questions;// 吐槽大厅吧
		RelativeLayout ll_reanswer;// 再次搜索
	}

}
