/*
 * Shows live streams that are fetched in the background. onCreate creates the LiveHandler before
 * it starts a LiveFetchTask thread. setupList may run more than once. On its first call it reveals
 * the list and computes the image height, and on every call it installs a new adapter.
 */
package com.brivolio.activity;

import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.Window;
import android.widget.ListView;

import com.baidu.mobstat.StatService;
import com.brivolio.android.loltools.R;
import com.brivolio.util.BackKeyActivity;

import java.util.ArrayList;
import java.util.HashMap;

public class LiveActivity extends BackKeyActivity {
    ArrayList<HashMap<String, String>> liveList;
    LiveHandler    liveLoader;

    private LiveListAdapter listAdapter;

    /**
     * Stays zero until the first setupList call, so it also marks whether the list has been shown
     * yet.
     */
    int imageHeight;
    
    /**
     * 初始化视频列表Adapter并设置
     */
    final void setupList() {
        ListView listView = ((ListView) findViewById(R.id.list_view));

        if (imageHeight == 0) { // 视频列表第一次加载
            findViewById(R.id.list_view).setVisibility(View.VISIBLE); //设置视频列表可见
            findViewById(R.id.load_tip_layout).setVisibility(View.GONE); //提示的布局不可见
            // 计算图片高度
            imageHeight = computeImageHeight();
        }
        // 添加ListHeader
        if (listView.getHeaderViewsCount() == 0) {
            // These count checks keep repeated setupList calls from stacking extra empty header
            // and footer views.
            listView.addHeaderView(new View(this));
        }
        
        // 添加ListFooter
        if (listView.getFooterViewsCount() == 0) {
            listView.addFooterView(new View(this));
        }

        // 设置listView的Adapter
        listAdapter = new LiveListAdapter(this);
        listView.setAdapter(listAdapter);
        listView.setOnItemClickListener(new LiveItemClickListener(this));
    }


    /**
     * 在子线程中加载直播列表
     */
    private void loadLives() {
    	LiveFetchTask fetchTask = new LiveFetchTask(this);
    	new Thread(fetchTask).start();
    }
    
    /**
     * 计算图片高度
     * @return
     */
    private int computeImageHeight() {
        DisplayMetrics dm = getResources().getDisplayMetrics();
        // Keeps a 601:129 width-to-height ratio. Multiplying before dividing keeps integer
        // precision, so a width of 1080 px gives 139320 / 601 = 231.
        return (dm.widthPixels) * 129 / 601;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Has to run before setContentView, because Android accepts window features only before
        // content is set.
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_live);
        liveLoader = new LiveHandler(this);
        loadLives();
        findViewById(R.id.activity_back).setOnClickListener(new LiveCloseListener(this));
    }

	@Override
	public void onPause() {
		super.onPause();
		StatService.onPageEnd(this, "直播");
	}

	@Override
	public void onResume() {
		super.onResume();
		StatService.onPageStart(this, "直播");
	}
}
