/*
 * Item category overview screen. A tagged view opens GoodListActivity, passing the tag as the
 * integer "id" and the view's text as "name", with a slide animation. The back button has its own
 * listener, and visits are reported to StatService.
 */
package com.brivolio.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import com.baidu.mobstat.StatService;
import com.brivolio.android.loltools.R;
import com.brivolio.util.BackKeyActivity;

public class GoodItemActivity extends BackKeyActivity {

    public void onClick(View v) {
        // Views without a tag are ignored. A tagged view must be a TextView with a numeric tag, or
        // the cast or parseInt below throws.
        if (v.getTag() != null) {
            Intent intent = new Intent(this, GoodListActivity.class);
            intent.putExtra("id", Integer.parseInt(v.getTag().toString()));
            intent.putExtra("name", ((TextView) v).getText());
            startActivity(intent);
            // This is called right after startActivity so the slide animation applies to this
            // transition.
            overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_good_item);

        findViewById(R.id.activity_back).setOnClickListener(new GoodItemBackListener(this));
    }

    @Override
    public void onPause() {
        super.onPause();
        StatService.onPageEnd(this, "物品总览");
    }

    @Override
    public void onResume() {
        super.onResume();
        StatService.onPageStart(this, "物品总览");
    }
}
