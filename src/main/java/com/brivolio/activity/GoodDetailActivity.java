/*
 * Shows the details of one item, chosen by the "id" extra. A cached JSON file named
 * good_detail_<id> under the "data" storage path is rendered first if it exists. When online,
 * GoodDetailLoadTask then fetches fresh data on a separate thread. showDetail expects an object
 * with a "result" member and fills an image, the name, the prices, and the attribute and skill
 * text. It also shows up to four clickable icons from each of the "from" and "for" arrays.
 * hasCache decides whether a non-cancelable progress dialog covers the screen during the fetch.
 */
package com.brivolio.activity;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.baidu.mobstat.StatService;
import com.loopj.android.image.SmartImageView;
import com.brivolio.android.loltools.R;
import com.brivolio.util.BackKeyActivity;

import java.io.File;
import java.io.IOException;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class GoodDetailActivity extends BackKeyActivity {

    int id;
    ProgressDialog progressDialog;
    Handler handler;
    boolean hasCache;

    /**
     * An empty storage path means there is nowhere to cache, so the method does nothing. hasCache
     * is set only for non-empty content, so an empty file counts as no cache. A read failure is
     * printed and the network fetch covers the gap.
     */
    private void loadCache() {
        String storagePath = NetworkUtil.getStoragePath(this, "data");
        if (!"".equals(storagePath)) {
            File file = new File(storagePath + "good_detail_" + id);
            if (file.exists()) {
                try {
                    String content = NetworkUtil.readFile(file);
                    if (content != null && !"".equals(content)) {
                        hasCache = true;
                        showDetail(content);
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Any JSON error outside the two inner try blocks is caught at the end. Fields already filled
     * before the error keep their values.
     */
    final void showDetail(String content) {

        try {
            JSONObject json = new JSONObject(content);
            // getJSONObject throws when "result" is absent, and the outer catch then skips all
            // display.
            json = json.getJSONObject("result");
            if (json != null) {
                ((SmartImageView) findViewById(R.id.img)).setImageUrl(json.getString("icon"));

                ((TextView) findViewById(R.id.title)).setText(json.getString("name"));

                ((TextView) findViewById(R.id.title_info)).setText("价格:    " + json.getString("price") + "    总价:"
                        + json.getString("total_price"));

                ((TextView) findViewById(R.id.content1)).setText(json.getString("attribute"));

                ((TextView) findViewById(R.id.content2)).setText(json.getString("skill"));

                JSONArray array = null;
                try {
                    // If "from" is absent or not an array, the empty catch below leaves array
                    // null, and the others section is hidden.
                    array = json.getJSONArray("from");
                    System.out.println(json.toString());

                } catch (JSONException e) {
                }

                if (array != null && array.length() > 0) {
                    LinearLayout layout = (LinearLayout) findViewById(R.id.good_list);

                    int count = array.length();
                    // At most four icons are shown: with six entries, only indexes 0 to 3 are
                    // added.
                    for (int i = 0; i < count && i < 4; i++) {
                        SmartImageView curImg = new SmartImageView(this);
                        curImg.setImageUrl(array.getJSONObject(i).getString("icon"));
                        // The size is 96 by 96 raw pixels, not density-independent units.
                        curImg.setLayoutParams(new ViewGroup.LayoutParams(96, 96));
                        curImg.setPadding(8, 8, 8, 8);
                        // The tag holds the entry's id as an Integer for the click listener to
                        // read.
                        curImg.setTag(array.getJSONObject(i).getInt("id"));
                        curImg.setOnClickListener(new GoodComponentClickListener(this));

                        layout.addView(curImg);
                    }

                } else {
                    findViewById(R.id.others).setVisibility(View.GONE);
                }

                // without a "for" list, the "from" items must not be shown again
                array = null;
                try {
                    // has() keeps a missing "for" from throwing. A "for" value that exists but is
                    // not an array throws and hides the section in the catch.
                    if (json.has("for")) {
                        array = json.getJSONArray("for");
                    }
                } catch (JSONException e) {
                    findViewById(R.id.others_for).setVisibility(View.GONE);
                }

                if (array != null && array.length() > 0) {

                    LinearLayout layout = (LinearLayout) findViewById(R.id.good_list_for);

                    int count = array.length();
                    // The same four-icon cap applies as for "from", but these icons use the
                    // upgrade click listener.
                    for (int i = 0; i < count && i < 4; i++) {
                        SmartImageView curImg = new SmartImageView(this);
                        curImg.setImageUrl(array.getJSONObject(i).getString("icon"));
                        curImg.setLayoutParams(new ViewGroup.LayoutParams(96, 96));
                        curImg.setPadding(8, 8, 8, 8);
                        curImg.setTag(array.getJSONObject(i).getInt("id"));
                        curImg.setOnClickListener(new GoodUpgradeClickListener(this));

                        layout.addView(curImg);
                    }
                } else {
                    findViewById(R.id.others_for).setVisibility(View.GONE);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void fetchData() {
        new Thread(new GoodDetailLoadTask(this)).start();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_good_detail);

        handler = new Handler();

        // A missing extra gives id 0, so the cache lookup uses good_detail_0.
        id = getIntent().getIntExtra("id", 0);

        findViewById(R.id.activity_back).setOnClickListener(new GoodDetailBackListener(this));

        // The cache is read before the network check, so cached details still appear offline, and
        // the toast is shown only when there is no cache.
        loadCache();

        if (NetworkUtil.getNetworkState(this) == 0) {
            if (!hasCache) {
                Toast.makeText(this, getString(R.string.no_network), Toast.LENGTH_LONG).show();
            }
        } else {
            // When cached content is already on screen, no blocking dialog is shown, but the fetch
            // still runs to refresh it.
            if (!hasCache) {
                progressDialog = new ProgressDialog(this);
                progressDialog.setCancelable(false);
                progressDialog.setMessage(getString(R.string.loading_data));
                progressDialog.show();
            }

            fetchData();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        StatService.onPageEnd(this, "工具-物品详情");
    }

    @Override
    public void onResume() {
        super.onResume();
        StatService.onPageStart(this, "工具-物品详情");
    }
}
