/*
 * Shows one banner image as a pager page that opens its article when tapped. newInstance sets the
 * four fields, and onCreate restores them after the fragment is recreated. onCreateView inflates
 * the page layout and keeps its image view. onActivityCreated runs after that, loads the decoded
 * URL into the view and attaches a BannerClickListener, which reads the same fields.
 */
package com.brivolio.activity.news;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.loopj.android.image.SmartImageView;
import com.brivolio.android.loltools.R;

import java.net.URLDecoder;

public final class BannerFragment extends Fragment {
    SmartImageView imageView;
    private String imageUrl = "207";
    String articleId = "a";
    String commentCount = "count";
    String title;
    
    /**
     * The third argument is stored as the comment count, the fourth is the article title.
     */
    public static BannerFragment newInstance(String url, String articleId, String commentCount, String title) {
        BannerFragment fragment = new BannerFragment();
        fragment.imageUrl = url;
        fragment.articleId = articleId;
        fragment.commentCount = commentCount;
        fragment.title = title;
        return fragment;
    }
    
    public void onActivityCreated(Bundle bundle) {
        super.onActivityCreated(bundle);
        // URLDecoder turns percent escapes and '+' in the stored URL into plain characters, using
        // the platform default charset, before the image is requested.
        imageView.setImageUrl(URLDecoder.decode(imageUrl));
        imageView.setOnClickListener(new BannerClickListener(this));
    }
    
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // The image URL, article id, comment count and title given to newInstance are saved and
        // restored, so a banner recreated by the system still opens its article.
        if ((bundle != null) && (bundle.containsKey("TestFragment:Content"))) {
            imageUrl = bundle.getString("TestFragment:Content");
            articleId = bundle.getString("article_id");
            commentCount = bundle.getString("comment_count");
            title = bundle.getString("name");
        }
    }
    
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle bundle) {
        View view = inflater.inflate(R.layout.child_image, container, false);
        imageView = (SmartImageView)view.findViewById(R.id.child_tab_img);
        return view;
    }
    
    public void onSaveInstanceState(Bundle bundle) {
        super.onSaveInstanceState(bundle);
        // onCreate restores all four values only when this key is present, so each key written
        // here must match the one read there.
        bundle.putString("TestFragment:Content", imageUrl);
        bundle.putString("article_id", articleId);
        bundle.putString("comment_count", commentCount);
        bundle.putString("name", title);
    }
}
