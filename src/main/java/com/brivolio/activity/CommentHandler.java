package com.brivolio.activity;

import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Toast;

import com.brivolio.android.loltools.R;

import java.util.List;
import java.util.Map;

/**
 * Message codes from CommentLoadTask: 1 = a page (its items in msg.obj, maybe none), 2 = server
 * error code, 3 = no network or failed request.
 */
class CommentHandler extends Handler {
    CommentHandler(ChatCommentActivity activity)
    {
        this.activity=activity;
    }
    private final ChatCommentActivity activity;

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 1:
                List<Map<String, String>> page = (List<Map<String, String>>) msg.obj;
                activity.comments.addAll(page);
                activity.findViewById(R.id.load_tip_layout).setVisibility(View.GONE);
                activity.listView.setVisibility(View.VISIBLE);
                activity.commentAdapter.notifyDataSetChanged();
                // Re-arms CommentScrollListener, which clears hasMore while a page loads, unless
                // the page was empty, and drops its loading footer.
                activity.hasMore = !page.isEmpty();
                if(activity.listView.getFooterViewsCount() != 0)
                {
                    activity.listView.removeFooterView(activity.footerView);
                }
                break;

            case 2:
                activity.findViewById(R.id.load_tip_layout).setVisibility(View.GONE);
                activity.commentAdapter.notifyDataSetChanged();
                activity.hasMore = true;
                if(activity.listView.getFooterViewsCount() != 0)
                {
                    activity.listView.removeFooterView(activity.footerView);
                }
                break;

            // Hides the list too, so a failed later page also hides comments already shown.
            case 3:
                Toast.makeText(activity, "网络连接失败", Toast.LENGTH_SHORT).show();
                activity.findViewById( R.id.load_tip_layout).setVisibility(View.GONE);
                activity.listView.setVisibility(View.GONE);
                break;
        }
    }
}
