/*
 * Shows goods in a paged GridView beside a slide-out category menu. Categories are built from a
 * string resource, and a message is then posted to GoodsListHandler. initMenu selects the first
 * category, resets paging and calls loadPage, which starts GoodsListLoadTask on a new thread.
 * refreshList sets up the grid on page 1 and only notifies the adapter on later pages, raising
 * page each time. The fields page, loading, categoryId, goods and categories are shared with the
 * helper classes, each of which is given this activity.
 */
package com.brivolio.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.baidu.mobstat.StatService;
import com.brivolio.android.loltools.R;
import com.brivolio.entity.Goods;
import com.brivolio.util.BackKeyActivity;
import com.brivolio.widget.SlideHolder;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class GoodsListActivity extends BackKeyActivity {

    SlideHolder slideHolder;
    TextView footerView;

    TagAdapter menuAdapter;
    GoodsListHandler handler;
    int categoryId;
    /**
     * This is the next page to request: it starts at 1 and refreshList raises it after each page
     * is shown.
     */
    int page = 1;
    int pageSize = 20;
    boolean loading;
    private GoodsListAdapter adapter;

    List<Map<String, String>> categories;
    List<Goods> goods = new ArrayList<Goods>();

    /**
     * Page 1 clears the previous category's goods and refreshes the adapter before loading. When
     * offline, the tip is hidden and no task starts, so page keeps its value.
     */
    final void loadPage(int id) {
        if (page == 1 && goods != null) {
            goods.clear();
            if (adapter != null) {
                adapter.notifyDataSetChanged();
            }
        }

        if (page == 1) {
            findViewById(R.id.load_tip_layout).setVisibility(View.VISIBLE);
        }
        if (NetworkUtil.getNetworkState(this) == 0) {
            Toast.makeText(this, getString(R.string.no_network), Toast.LENGTH_LONG).show();
            findViewById(R.id.load_tip_layout).setVisibility(View.GONE);
        } else {
            // The task gets this activity and the category id and runs off the UI thread.
            new Thread(new GoodsListLoadTask(this, id)).start();
        }
    }

    /**
     * Categories come from the goods string array, not the network. The first entry gets id "99",
     * and each later entry at index i gets id i - 1. With four entries the ids are 99, 0, 1 and 2.
     * The array must hold at least one entry, because tags[0] is read unconditionally.
     */
    private void loadCategories() {
        String[] tags = getResources().getStringArray(R.array.goods);
        categories = new ArrayList<Map<String, String>>();

        Map<String, String> map;

        map = new HashMap<String, String>();
        map.put("id", "99");
        map.put("tag", tags[0]);
        categories.add(map);

        for (int i = 1; i < tags.length; i++) {
            map = new HashMap<String, String>();
            map.put("id", i - 1 + "");
            map.put("tag", tags[i]);
            categories.add(map);
        }

        if (categories.size() > 0) {
            // sendEmptyMessage queues the message on the handler's looper, so it is handled after
            // onCreate returns rather than inside this call.
            handler.sendEmptyMessage(4);
        }
    }

    final void initMenu() {
        ListView menuView = (ListView) findViewById(R.id.menu_below);
        menuAdapter = new TagAdapter(this);
        menuAdapter.setSelectedIndex(0);
        menuView.setAdapter(menuAdapter);
        menuView.setOnItemClickListener(new TagItemClickListener(this));

        // With the resource layout above, entry 0 has id "99", so the first load requests category
        // 99.
        categoryId = Integer.parseInt(categories.get(0).get("id"));
        System.out.println("lllllllllllllll" + categoryId);
        goods.clear();
        // page is reset before loadPage so that loadPage clears the old goods and shows the
        // loading tip.
        page = 1;
        loading = false;
        loadPage(categoryId);
    }

    /**
     * This touches views, so it must run on the UI thread. Unlike the article list, the grid gets
     * no footer view.
     */
    public void refreshList() {
        if (page == 1) {
            findViewById(R.id.load_tip_layout).setVisibility(View.GONE);

            // A new adapter is created on each page-1 load, so switching category replaces the old
            // one.
            adapter = new GoodsListAdapter(this);
            GridView content = (GridView) findViewById(R.id.goods_list_grid);
            content.setAdapter(adapter);
            content.setOnItemClickListener(new GoodsItemClickListener(this));
            content.setOnScrollListener(new GoodsListScrollListener(this));
        } else {
            adapter.notifyDataSetChanged();
        }
        page++;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.goods_list_activity);

        slideHolder = (SlideHolder) findViewById(R.id.slideHolder);
        slideHolder.setDirection(-1); // 调节菜单出现位置

        // The handler must exist before loadCategories runs, because that method posts to it.
        handler = new GoodsListHandler(this);

        findViewById(R.id.activity_back).setOnClickListener(new GoodsListBackListener(this));

        findViewById(R.id.showCate).setOnClickListener(new GoodsMenuToggleListener(this));

        // When offline, categories are never built, so the menu and grid stay empty.
        if (NetworkUtil.getNetworkState(this) == 0) {
            Toast.makeText(this, getString(R.string.no_network), Toast.LENGTH_LONG).show();
            findViewById(R.id.load_tip_layout).setVisibility(View.GONE);
        } else {
            loadCategories();
        }
    }

    @Override
    public void onPause() {
        super.onPause();

        StatService.onPageEnd(this, "物品");
    }

    @Override
    public void onResume() {
        super.onResume();

        StatService.onPageStart(this, "物品");
    }
}
