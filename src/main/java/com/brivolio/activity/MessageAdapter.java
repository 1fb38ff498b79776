/*
 * List adapter for ExpertChatActivity's chat that binds each MessageContext to one of two row
 * layouts. Type "1" messages use the left layout, with face-replaced text, an optional image, link
 * and question lists, and video entries. Every other type uses the right layout, with send-status
 * indicators. Rows are recycled through a MessageViewHolder kept in the view's tag, and the
 * message text view is tagged 0 or 1 so getView can tell which layout a recycled view holds. A
 * time header appears only when a message comes more than 30 seconds after the previous one.
 */
package com.brivolio.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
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
import com.brivolio.util.FaceSpanUtil;
import com.brivolio.util.SignUtil;
import com.brivolio.view.imageview.BrivoLioSmartImageView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class MessageAdapter extends BaseAdapter {
    /**
     * Used to inflate rows, build the extra text views, and start activities; the listener classes
     * read it directly through their adapter reference.
     */
    Context context;
    ExpertChatActivity mActivity;
    LayoutInflater mInflater;
    /**
     * Holds the caller's list itself, so additions made by the activity appear once the adapter is
     * notified.
     */
    private List<MessageContext> messages;
    ChatNoteStore store;

    public MessageAdapter(Context context, List<MessageContext> messages, ExpertChatActivity mActivity, ChatNoteStore store) {
        this.messages = new ArrayList();
        this.messages = messages;
        this.context = context;
        this.mActivity = mActivity;
        this.mInflater = LayoutInflater.from(context);
        this.store = store;
    }

    @Override
    public int getCount() {
        return this.messages.size();
    }

    @Override
    public Object getItem(int position) {
        return Integer.valueOf(position);
    }

    @Override
    public long getItemId(int position) {
        return (long) position;
    }

    /**
     * Looks up the right-hand row's child views into the holder and tags the text view with 1, the
     * marker getView checks with findViewWithTag before reusing a recycled view as a right row.
     */
    private void initRightHolder(View view, MessageViewHolder holder) {
        holder.avatar = (SmartImageView) view.findViewById(R.id.iv_chat_img);
        holder.titleView = (TextView) view.findViewById(R.id.tv_chat_time);
        holder.infoView = (TextView) view.findViewById(R.id.tv_chat_msg);
        holder.infoView.setTag(Integer.valueOf(1));
        view.setTag(holder);
        holder.actionButton = (ImageButton) view.findViewById(R.id.chat_dianzan);
        holder.container = (LinearLayout) view.findViewById(R.id.rl_chat);
        holder.footer = (LinearLayout) view.findViewById(R.id.ll_videos_list);
        holder.progressBar = (ProgressBar) view.findViewById(R.id.chat_pb);
        holder.chatButton = (ImageButton) view.findViewById(R.id.chat_fail);
        holder.bottomBar = (LinearLayout) view.findViewById(R.id.chat_questions);
        holder.root = (RelativeLayout) view.findViewById(R.id.ll_reanswer);
    }

    /**
     * Same lookups for the left-hand layout, but the text view is tagged 0 so recycled left rows
     * can be recognised.
     */
    private void initLeftHolder(View view, MessageViewHolder holder) {
        holder.avatar = (SmartImageView) view.findViewById(R.id.iv_chat_img);
        holder.titleView = (TextView) view.findViewById(R.id.tv_chat_time);
        holder.infoView = (TextView) view.findViewById(R.id.tv_chat_msg);
        holder.infoView.setTag(Integer.valueOf(0));
        holder.actionButton = (ImageButton) view.findViewById(R.id.chat_dianzan);
        holder.container = (LinearLayout) view.findViewById(R.id.rl_chat);
        holder.footer = (LinearLayout) view.findViewById(R.id.ll_videos_list);
        holder.progressBar = (ProgressBar) view.findViewById(R.id.chat_pb);
        holder.chatButton = (ImageButton) view.findViewById(R.id.chat_fail);
        view.setTag(holder);
        holder.bottomBar = (LinearLayout) view.findViewById(R.id.chat_questions);
        holder.root = (RelativeLayout) view.findViewById(R.id.ll_reanswer);
    }

    @Override
    public View getDropDownView(int position, View convertView, ViewGroup parent) {
        return super.getDropDownView(position, convertView, parent);
    }

    @Override
    @SuppressLint({"SimpleDateFormat", "NewApi"})
    public View getView(int position, View convertView, ViewGroup parent) {
        MessageContext messageContext = this.messages.get(position);
        MessageViewHolder holder;
        // Type "1" takes the left layout; any other value, including null, falls through to the
        // right-layout code below.
        if ("1".equals(messageContext.getType())) {
            if (convertView == null) {
                convertView = this.mInflater.inflate(R.layout.chat_listview_item_left, null);
                holder = new MessageViewHolder(this);
                initLeftHolder(convertView, holder);
            } else if (convertView.findViewWithTag(Integer.valueOf(0)) == null) {
                convertView = this.mInflater.inflate(R.layout.chat_listview_item_left, null);
                holder = new MessageViewHolder(this);
                initLeftHolder(convertView, holder);
            } else {
                holder = (MessageViewHolder) convertView.getTag();
            }
            // Emoticon codes in the content are turned into image spans before display.
            holder.infoView.setText(FaceSpanUtil.replaceFaces(messageContext.getContent(), this.context));
            BrivoLioSmartImageView img = (BrivoLioSmartImageView) convertView.findViewById(R.id.iv);
            if (TextUtils.isEmpty(messageContext.getAnswer_img())) {
                img.setVisibility(View.GONE);
            }else{
            	 img.setVisibility(View.VISIBLE);
                // The image view's tag caches the URL it last loaded, so a recycled row already
                // showing this URL skips the reload and the listener rebinding.
                if(!messageContext.getAnswer_img().equals(img.getTag())){
                	img.loadImage(messageContext.getAnswer_img(), "chat");
                	img.setTag(messageContext.getAnswer_img());
                	img.setOnClickListener(new ImageClickListener(this, messageContext));
                }
            }
            
            // On left rows, a list of at most one message or positions 0 and 1 never show a time
            // header; later rows compare against the previous message.
            if (this.messages.size() <= 1 || position <= 1) {
                holder.titleView.setVisibility(View.GONE);
            } else {
                try {
                    String previousTime;
                    String sendTime;
                    long seconds = 0;
                    SimpleDateFormat simpleDateFormat = new SimpleDateFormat("MM-dd HH:mm");
                    previousTime = this.messages.get(position - 1).getSend_time();
                    sendTime = this.messages.get(position).getSend_time();
                    // The header text defaults to the raw send time, which is already in display
                    // form when it contains a colon; epoch values are reformatted in the branches
                    // below.
                    String dateTime = sendTime;
                    // Send times come either as "MM-dd HH:mm" strings, detected by a colon, or as
                    // epoch seconds, and each pairing is converted to a gap in seconds. Example: a
                    // previous "1000" and a current "1045" give 1045 - 1000 = 45 seconds, so the
                    // header shows the current time reformatted.
                    if (previousTime.contains(":") && sendTime.contains(":")) {
                        seconds = (simpleDateFormat.parse(sendTime).getTime() - simpleDateFormat.parse(previousTime).getTime()) / 1000;
                    } else if (previousTime.contains(":") && !sendTime.contains(":")) {
                        seconds = (Long.parseLong(sendTime) * 1000 - simpleDateFormat.parse(previousTime).getTime()) / 1000;
                        dateTime = simpleDateFormat.format(new Date(Long.parseLong(sendTime) * 1000));
                    } else if (!previousTime.contains(":") && sendTime.contains(":")) {
                        seconds = (simpleDateFormat.parse(sendTime).getTime() - Long.parseLong(previousTime) * 1000) / 1000;
                    } else if (!previousTime.contains(":") && !sendTime.contains(":")) {
                        seconds = Long.parseLong(sendTime) - Long.parseLong(previousTime);
                        dateTime = simpleDateFormat.format(new Date(Long.parseLong(sendTime) * 1000));
                    } else {
                        dateTime = null;
                        seconds = 0;
                    }
                    // Gaps of 30 seconds or less, including negative gaps, hide the header.
                    if (seconds > 30) {
                        holder.titleView.setVisibility(View.VISIBLE);
                        holder.titleView.setText(String.valueOf(dateTime));
                    } else {
                        holder.titleView.setVisibility(View.GONE);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            holder.avatar.setImageUrl(messageContext.getPortrait());
            // A new listener per bind keeps a recycled row's avatar pointing at the current
            // message.
            holder.avatar.setOnClickListener(new AvatarClickListener(this, messageContext));
            // Row 0 gets no long-press copy listener; a recycled row bound there drops its old one.
            if (position != 0) {
                holder.container.setOnLongClickListener(new MessageLongClickListener(this, messageContext));
            } else {
                holder.container.setOnLongClickListener(null);
            }
            
            TextView textView;
            int i;
            SpannableString entry;
            // Links go in an extra TextView tagged "textView" inside the container. It is created
            // once per row and reused after that, and its text is cleared and rebuilt on every
            // bind.
            if (messageContext.getLinks().size() > 0) {
                if (holder.container.findViewWithTag("textView") == null) {
                    textView = new TextView(this.context);
                    textView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                    // The link view is capped at 200 dp, converted to pixels for this screen.
                    textView.setMaxWidth(SignUtil.dip2px(this.context, 200.0f));
                    textView.setGravity(Gravity.CENTER_HORIZONTAL);
                    textView.setBackgroundColor(Color.WHITE);
                    textView.setTextSize(17.0f);
                    textView.setGravity(Gravity.LEFT);
                    textView.setAutoLinkMask(Linkify.WEB_URLS);
                    textView.setBackground(null);
                    // Long presses on the link text are handled here and reported as consumed.
                    textView.setOnLongClickListener(new ConsumeLongClickListener(this));
                } else {
                    textView = (TextView) holder.container.findViewWithTag("textView");
                }
                textView.setText("");
                for (i = 0; i < messageContext.getLinks().size(); i++) {
                    Link linkInfo = messageContext.getLinks().get(i);
                    // Every name except the last gets a trailing newline, giving one link per
                    // line; the span covers only the name and not the newline.
                    if (i == messageContext.getLinks().size() - 1) {
                        entry = new SpannableString(linkInfo.getLinkName());
                    } else {
                        entry = new SpannableString(linkInfo.getLinkName() + "\n");
                    }
                    entry.setSpan(new LinkClickSpan(this, linkInfo), 0, linkInfo.getLinkName().length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    textView.append(entry);
                }
                // LinkMovementMethod is required for taps to reach the ClickableSpan, that is
                // LinkClickSpan.onClick.
                textView.setMovementMethod(LinkMovementMethod.getInstance());

                // The check runs before the tag is set, so a newly built view is not found yet and
                // gets added exactly once, while a reused view is already in place.
                if (holder.container.findViewWithTag("textView") == null) {
                    holder.container.addView(textView);
                }
                textView.setTag("textView");
            } else {
                // Without links, any link view left over from a recycled row is taken out of the
                // container.
                textView = (TextView) holder.container.findViewWithTag("textView");
                holder.container.removeView(textView);
            }
            // The video list is rebuilt from scratch on every bind. Each video gets an inflated
            // row whose thumbnail opens the video dialog and whose name uses
            // VideoDialogClickListener.
            holder.footer.removeAllViewsInLayout();
            if (messageContext.getVideos().size() > 0) {
                for (Video video : messageContext.getVideos()) {
                    ImageView iv;
                    View videoView = this.mInflater.inflate(R.layout.video, null);
                    holder.footer.addView(videoView);
                    TextView videoNameView = (TextView) videoView.findViewById(R.id.tv_video_name);
                    iv = (ImageView) videoView.findViewById(R.id.iv_video);
                    iv.setOnClickListener(new VideoClickListener(this, messageContext, video));
                    videoNameView.setText(String.valueOf(video.getVideoName()));
                    videoNameView.setOnClickListener(new VideoDialogClickListener(this, messageContext, video));
                }
            }
            // Questions follow the same build-once, tag-and-reuse pattern as links, but inside
            // bottomBar with a QuestionClickSpan over each name; the bar is hidden when there are
            // none.
            if (messageContext.getQuestions().size() > 0) {
                holder.bottomBar.setVisibility(View.VISIBLE);
                if (holder.bottomBar.findViewWithTag("textView") == null) {
                    textView = new TextView(this.context);
                    textView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                    textView.setMaxWidth(SignUtil.dip2px(this.context, 200.0f));
                    textView.setGravity(Gravity.CENTER_HORIZONTAL);
                    textView.setBackgroundColor(Color.WHITE);
                    textView.setTextSize(17.0f);
                    textView.setGravity(Gravity.LEFT);
                    textView.setAutoLinkMask(Linkify.WEB_URLS);
                    textView.setBackground(null);
                } else {
                    textView = (TextView) holder.bottomBar.findViewWithTag("textView");
                }
                textView.setText("");
                for (i = 0; i < messageContext.getQuestions().size(); i++) {
                    Question question = messageContext.getQuestions().get(i);
                    if (i == messageContext.getQuestions().size() - 1) {
                        entry = new SpannableString(question.getName());
                    } else {
                        entry = new SpannableString(question.getName() + "\n");
                    }
                    entry.setSpan(new QuestionClickSpan(this, question), 0, question.getName().length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    textView.append(entry);
                }
                textView.setMovementMethod(LinkMovementMethod.getInstance());

                if (holder.bottomBar.findViewWithTag("textView") == null) {
                    holder.bottomBar.addView(textView);
                }
                textView.setTag("textView");
            } else {
                holder.bottomBar.setVisibility(View.GONE);
                textView = (TextView) holder.container.findViewWithTag("textView");
                holder.bottomBar.removeView(textView);
            }

            // The left layout never shows the ll_reanswer area, so it is hidden on each bind to
            // undo any earlier state.
            holder.root.setVisibility(View.GONE);
            return convertView;
        }

        // Right-hand rows: a recycled view is reused only if it contains the 1-tagged text view;
        // otherwise a new right row is inflated.
        if (convertView == null) {
            convertView = this.mInflater.inflate(R.layout.chat_listview_item_right, null);
            holder = new MessageViewHolder(this);
            initRightHolder(convertView, holder);
        } else if (convertView.findViewWithTag(Integer.valueOf(1)) == null) {
            convertView = this.mInflater.inflate(R.layout.chat_listview_item_right, null);
            holder = new MessageViewHolder(this);
            initRightHolder(convertView, holder);
        } else {
            holder = (MessageViewHolder) convertView.getTag();
        }
        // Right rows suppress the header only at position 0 or for a single-message list, then
        // apply the same 30-second gap rule as left rows.
        if (this.messages.size() <= 1 || position <= 0) {
            holder.titleView.setVisibility(View.GONE);
        } else {
            try {
                SimpleDateFormat simpleDateFormat = new SimpleDateFormat("MM-dd HH:mm");
                String previousTime = this.messages.get(position - 1).getSend_time();
                String sendTime = this.messages.get(position).getSend_time();
                long seconds = 0;
                String dateTime = sendTime;
                if (previousTime.contains(":") && sendTime.contains(":")) {
                    seconds = (simpleDateFormat.parse(sendTime).getTime() - simpleDateFormat.parse(previousTime).getTime()) / 1000;
                } else if (previousTime.contains(":") && !sendTime.contains(":")) {
                    seconds = (Long.parseLong(sendTime) * 1000 - simpleDateFormat.parse(previousTime).getTime()) / 1000;
                    dateTime = simpleDateFormat.format(new Date(Long.parseLong(sendTime) * 1000));
                } else if (!previousTime.contains(":") && sendTime.contains(":")) {
                    seconds = (simpleDateFormat.parse(sendTime).getTime() - Long.parseLong(previousTime) * 1000) / 1000;
                } else if (!previousTime.contains(":") && !sendTime.contains(":")) {
                    seconds = Long.parseLong(sendTime) - Long.parseLong(previousTime);
                    dateTime = simpleDateFormat.format(new Date(Long.parseLong(sendTime) * 1000));
                } else {
                    dateTime = null;
                    seconds = 0;
                }
                if (seconds > 30) {
                    holder.titleView.setVisibility(View.VISIBLE);
                    holder.titleView.setText(String.valueOf(dateTime));
                } else {
                    holder.titleView.setVisibility(View.GONE);
                }

            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        // A sendStatus of "0" shows the spinner, and "1" shows the retry button wired to
        // ResendDialogClickListener. Any other value, including null, hides both.
        if ("0".equals(messageContext.getSendStatus())) {
            holder.progressBar.setVisibility(View.VISIBLE);
            holder.chatButton.setVisibility(View.GONE);
        } else if ("1".equals(messageContext.getSendStatus())) {
            holder.chatButton.setVisibility(View.VISIBLE);
            holder.chatButton.setOnClickListener(new ResendDialogClickListener(this, messageContext));
            holder.progressBar.setVisibility(View.GONE);
        } else {
            holder.chatButton.setVisibility(View.GONE);
            holder.progressBar.setVisibility(View.GONE);
        }

        // A new copy listener is set on every bind, so a recycled row points at the current
        // message.
        holder.container.setOnLongClickListener(new MessageCopyLongClickListener(this, messageContext));
        holder.infoView.setText(messageContext.getContent());
        holder.avatar.setImageUrl(messageContext.getPortrait());
        return convertView;
    }
}
