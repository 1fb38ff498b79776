/*
 * Opens the detail screen for the article behind a banner, passing the article id, title and
 * comment count stored in the BannerFragment, and slides the new screen in from the right.
 */
package com.brivolio.activity.news;

import android.content.Intent;
import android.view.View;

import com.brivolio.android.loltools.R;

class BannerClickListener
  implements View.OnClickListener
{
    BannerClickListener(BannerFragment fragment) {
        this.fragment = fragment;
    }
    
    final BannerFragment fragment;
    
    public void onClick(View v)
    {
        Intent intent = new Intent(this.fragment.getActivity(),NewsDetailActivity.class);
        // The id is sent as an int, so parseInt throws if the stored id is not a number.
        intent.putExtra("id", Integer.parseInt(this.fragment.articleId));
        intent.putExtra("title", this.fragment.title);
        intent.putExtra("comment_count", this.fragment.commentCount);
        this.fragment.startActivity(intent);
        this.fragment.getActivity().overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
    }
}
