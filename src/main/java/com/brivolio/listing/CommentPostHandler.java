/*
 * Builds and sends a comment-post request once a value arrives. The constructor URL-encodes the
 * comment and title up front. A what == 1 message with an "init" string then joins string
 * resources, that string, the encoded fields and the suffix into a URL. A FetchTask on a new
 * thread fetches that URL and reports to a CommentPostResultHandler. Messages with another what
 * value, or with no "init" string, do nothing.
 */
package com.brivolio.listing;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Handler;
import android.os.Message;

import com.brivolio.android.loltools.R;

import java.net.URLEncoder;

@SuppressLint("NewApi")
public class CommentPostHandler extends Handler {
    String encodedComment;
    String encodedTitle;
    String response;
    String suffix;

    Context context;

    String url;

    public CommentPostHandler(String comment, String title, String suffix, Context context) {
        // Because encoding happens here, each handler instance posts one fixed comment and title,
        // whatever later messages carry.
        encodedComment = URLEncoder.encode(comment);
        encodedTitle = URLEncoder.encode(title);
        this.suffix = suffix;
        this.context = context;
    }

    @Override
    public void handleMessage(Message msg) {
        if (msg.what == 1) {
            response = msg.getData().getString("init");

            if (response != null) {
                // Pieces are joined in this fixed order. response and suffix go in as they are,
                // and only the comment and title are encoded.
                url = ((String) context.getResources().getText(R.string.plurladd_tou))
                		+ response
                        + ((String) context.getResources().getText(R.string.plurladd_num1))
                        + encodedComment
                        + ((String) context.getResources().getText(R.string.plurladd_num2))
                        + encodedTitle
                        + ((String) context.getResources().getText(R.string.plurladd_bottom))
                        + suffix;

                CommentPostResultHandler handler = new CommentPostResultHandler(
                        context);
                FetchTask fetchTask = new FetchTask(url, handler);
                new Thread(fetchTask).start();
            }
        }
    }
}
