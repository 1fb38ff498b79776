/*
 * Shows news in pages: loadNews checks the network, sets loading and runs NewsFetchTask on a new
 * thread, and showNewsPage displays a page and advances the page counter. The fields page,
 * loading, newsItems, newsType and footerView are package-private, so the helper classes given
 * this activity can reach them.
 */
package com.brivolio.activity;

import android.os.Bundle;
import android.os.Handler;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.baidu.mobstat.StatService;
import com.brivolio.android.loltools.R;
import com.brivolio.util.BackKeyActivity;

import java.util.List;

public class NewsListActivity extends BackKeyActivity
{
    TextView footerView;

    NewsListMessageHandler newsLoader;

    public Handler handler = new NewsListHandler(this);

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);

        setContentView(R.layout.activity_news_list);
        newsLoader = new NewsListMessageHandler(this);

        findViewById(R.id.activity_back).setOnClickListener(new NewsListBackListener(this));
        loadNews();

        ((ImageView) findViewById(R.id.refresh)).setOnClickListener(new NewsListRefreshListener(this));
    }

    final void loadNews()
    {
        int type = NetworkUtil.getNetworkType(this);
        if (type == 0)
        {
            Toast.makeText(NewsListActivity.this, getString(R.string.no_network), Toast.LENGTH_LONG).show();
        }
        else
        {
            // Marks a fetch as started before its thread runs.
            loading = true;
            new Thread(new NewsFetchTask(this)).start();
        }
    }

    boolean loading;
    /**
     * Numbering starts at 1; showNewsPage raises it after every page, so after the first page it
     * is 2.
     */
    int page = 1;
    List<ArticleItem> newsItems;
    int newsType = 103;
    private NewsListAdapter newsAdapter;

    // The first page sets up the list; later pages only refresh the adapter.
    final void showNewsPage()
    {
        // Page 1 builds the list; later pages only notify the existing adapter, which must already
        // exist from a page-1 call.
        if (page == 1)
        {
            ListView listView = (ListView) findViewById(R.id.list_view);

            findViewById(R.id.load_tip_layout).setVisibility(View.GONE);

            // Guard keeps a second page-1 pass from adding another footer.
            if (footerView == null)
            {
                footerView = new TextView(this);
                footerView.setPadding(0, 10, 0, 10);
                footerView.setText("加载更多...");
                footerView.setGravity(Gravity.CENTER);
                listView.addFooterView(footerView);
            }

            newsAdapter = new NewsListAdapter(this);
            listView.setAdapter(newsAdapter);
            listView.setOnScrollListener(new NewsListScrollListener(this));
            listView.setOnItemClickListener(new NewsItemClickListener(this));
        }
        else
        {
            newsAdapter.notifyDataSetChanged();
        }
        // E.g. page 1 sets up the list and leaves page at 2; page 2 refreshes the adapter and
        // leaves 3.
        page++;
    }

    @Override
    public void onPause()
    {
        super.onPause();
        StatService.onPageEnd(this, "新闻列表");
    }

    @Override
    public void onResume()
    {
        super.onResume();
        StatService.onPageStart(this, "新闻列表");
    }
}
