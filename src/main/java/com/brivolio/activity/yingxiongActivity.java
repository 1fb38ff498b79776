/*
 * Hero list screen. onCreate inflates the layout, installs a static YingxiongHandler as uiHandler,
 * sets up the filter drawer and the two tab buttons, and then calls loadHeroes. loadHeroes checks
 * the network and starts background FetchTask threads for the free and full hero lists. When a
 * bound name is saved it also starts one for the last-used list, and each task feeds a handler
 * tied to its own view. The static filterTags map pairs each filter label with a tag key.
 */
package com.brivolio.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.baidu.mobstat.StatService;
import com.brivolio.android.loltools.R;
import com.brivolio.listing.FetchTask;
import com.brivolio.listing.HeroListHandler;
import com.brivolio.listing.LastUsedHandler;
import com.brivolio.util.BackKeyActivity;
import com.brivolio.widget.SlideHolder;

import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class yingxiongActivity extends BackKeyActivity  implements View.OnTouchListener{

    /**
     * Static, so it is shared by every instance. Each initFilters call puts the same 11 keys
     * again, overwriting rather than duplicating them.
     */
    public static Map<String, String> filterTags = new HashMap<String, String>();
    /**
     * Static handler reassigned in every onCreate. loadHeroes posts to it, so it must be set
     * before loadHeroes runs.
     */
    public static Handler uiHandler;
    
    /**
     * Holds only the most recently created FetchTask; earlier tasks keep running on their own
     * threads.
     */
    private FetchTask heroLoader = null;
    LinearLayout heroAllLayout = null;
    LinearLayout mianfeiLayout = null;
    Button allButton = null;
    Button mianfeiButton = null;
    TextView filterView = null;
    EditText searchBox = null;
    TextView backView = null;
    View loadTipLayout;
    ListView settingList = null;
    List<String> filterNames = null;
    TextView filterTitle = null;
    LinearLayout filterPanel = null;
    View contentLayout;
    
    SlideHolder slideHolder = null;
	RelativeLayout layoutRight = null;
    /**
     * X position of the first touch seen by onTouch; 0 means no touch has been recorded yet.
     */
    float touchStartX = 0;
    
    /**
     * Fills filterNames with the 11 labels in display order and gives each one a tag key in
     * filterTags. It then sets up the right-hand SlideHolder drawer with direction -1, a
     * HeroListCallback slide listener and touch interception turned off.
     */
    @SuppressLint({ "NewApi", "WrongCall" }) 
    private void initFilters() 
    {
    	//筛选条件
    	filterNames = new ArrayList<String>();
    	filterNames.add("近战");
    	filterNames.add("远程");
		filterNames.add("物理");
		filterNames.add("坦克");
		filterNames.add("法系");
		filterNames.add("辅助");
		filterNames.add("打野");
		filterNames.add("突进");
	    filterNames.add("男性");
		filterNames.add("女性");
		filterNames.add("全部All");
    	
		filterTags.put("近战", "melee_tag");
		filterTags.put("远程", "range_tag");
		filterTags.put("物理", "physical_tag");
		filterTags.put("坦克", "tank_tag");
		filterTags.put("法系", "mage_tag");
		filterTags.put("辅助", "support_tag");
		filterTags.put("打野", "jungle_tag");
		filterTags.put("突进", "charge_tag");
		filterTags.put("男性", "boy_tag");
		filterTags.put("女性", "girl_tag");
		filterTags.put("全部All", "all");
		
    	
		//右侧抽屉初始化
		
		slideHolder = (SlideHolder) findViewById(R.id.slideHolder);
		slideHolder.setDirection(-1);
		slideHolder.setOnSlideListener(new HeroListCallback(this));
		
		layoutRight = (RelativeLayout) findViewById(R.id.layout_right);
		filterTitle = (TextView)findViewById(R.id.filter_title);
	

		settingList = (ListView) findViewById(R.id.lv_set);
		
		slideHolder.setDirection(-1);
		slideHolder.setAllowInterceptTouch(false);
			 
		
    }
   
    
    /**
     * Requires uiHandler to be set. When NetworkUtil.getNetworkType returns 0 it posts code 3 and
     * fetches nothing. Otherwise it posts code 2 and starts two FetchTask threads, plus a third
     * for the last-used list when bind_name is saved.
     */
    final void loadHeroes() 
    {
        if (NetworkUtil.getNetworkType(this) == 0)
        {
            uiHandler.sendEmptyMessage(3);
        }
			
        else
        {
			ListView listView = (ListView) findViewById(R.id.Hero_list);
            ListView allHeroList = (ListView)findViewById(R.id.all_Hero_list);
            HeroListHandler heroHandler = new HeroListHandler(listView,this);
            // Both hero lists use the R.string.Hero base URL and differ only by the "free" or
            // "all" suffix; each list gets its own HeroListHandler.
            heroLoader = new FetchTask((String)getResources().getText(R.string.Hero)+"free", heroHandler);
            uiHandler.sendEmptyMessage(2);
            new Thread(heroLoader).start();
            
            // The locals are reused for the second list; the first thread already holds its own
            // task and handler.
            heroHandler = new HeroListHandler(allHeroList,this);
            heroLoader = new FetchTask((String)getResources().getText(R.string.Hero)+"all", heroHandler);
            new Thread(heroLoader).start();
            
            
            LinearLayout lastUserListView = (LinearLayout) findViewById(R.id.yingxiong_last_used);
        	LastUsedHandler lastUsedHandler = new LastUsedHandler(lastUserListView,this);
            View last_emptyLayout = findViewById(R.id.last_empty1);
            Button last_emptybtn = (Button) findViewById(R.id.last_empty_button1);
        	last_emptybtn.setOnClickListener(new LastUsedBindClickListener(this));
        	String lastUsedJson = getSharedPreferences("setting", Context.MODE_PRIVATE).getString(
					"bind_name", "");
			
			String bindWhere = getSharedPreferences("setting", Context.MODE_PRIVATE).getString(
					"bind_where", "");
	        // Without a saved bind_name, the last-used list is hidden and the empty layout with
	        // its bind button is shown. Otherwise the name and bind_where are URL-encoded into
	        // last_used_url.
	        if (TextUtils.isEmpty(lastUsedJson)) 
	        {
	        	lastUserListView.setVisibility(View.GONE);
				last_emptyLayout.setVisibility(View.VISIBLE);
			}
			else 
	        {
				last_emptyLayout.setVisibility(View.GONE);
				lastUserListView.setVisibility(View.VISIBLE);
				// The single-argument URLEncoder.encode uses the platform's default charset.
				new Thread(new FetchTask(getString(R.string.last_used_url, URLEncoder.encode(lastUsedJson),
						URLEncoder.encode(bindWhere)), lastUsedHandler)).start();
			}

            
            
            
            
            
        }
        		
    }
    
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    	super.onActivityResult(requestCode, resultCode, data);
    	// Result code 112 from a launched activity fires the back view's click handler, just as a
    	// tap would.
    	if(resultCode==112)
    	{
    		backView.performClick();
    	}
    }
    @SuppressLint("NewApi") 
    @Override
    protected void onCreate(Bundle savedInstanceState)
    { 
        super.onCreate(savedInstanceState);
		// requestWindowFeature has to come before setContentView, or Android throws at runtime.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		
        setContentView(R.layout.hero_activity);
        loadTipLayout = findViewById(R.id.load_tip_layout);
        contentLayout = findViewById(R.id.yingxiong_content);
        // Assigned before initFilters and loadHeroes, so the network check in loadHeroes has a
        // handler to post to.
        yingxiongActivity.uiHandler = new YingxiongHandler(this);
        //筛选条件
        initFilters();
        
        heroAllLayout = (LinearLayout)findViewById(R.id.hero_all_layout);
        mianfeiLayout = (LinearLayout)findViewById(R.id.hero_mianfei_layout);
        
        mianfeiButton = (Button)findViewById(R.id.mianfei);
        allButton = (Button)findViewById(R.id.allbtn);
        
        // The free tab starts out selected: its button gets the pressed background, and the
        // all-heroes layout is hidden.
        mianfeiButton.setBackgroundResource(R.drawable.left_down);
        
        heroAllLayout.setVisibility(View.GONE);
        
        backView = (TextView)findViewById(R.id.activity_back);       
        searchBox = (EditText)findViewById(R.id.search);
        filterView = (TextView)findViewById(R.id.filter);
        filterView.setVisibility(View.GONE);
        
      	mianfeiButton.setOnClickListener(new FreeTabClickListener(this));
    	allButton.setOnClickListener(new AllTabClickListener(this));
		backView.setOnClickListener(new LoadClickListener(this));
		filterView.setOnClickListener(new ToggleClickListener(this));
		searchBox.setOnClickListener(new SearchHeroClickListener(this));
		// Runs last because it needs the views looked up above.
		loadHeroes();
    }
    
   
    @Override 
    public void onPause()
    {
    	super.onPause();
    	// Analytics page timing: onPageEnd here pairs with onPageStart in onResume under the same
    	// page name.
    	StatService.onPageEnd(this, "英雄首页");
    }
    @Override
    public void onResume()
    {
    	super.onResume();
    	StatService.onPageStart(this, "英雄首页");
    }
	/**
	 * Stores the X of the first touch only, because touchStartX is not reset in the shown code,
	 * and consumes every event by returning true.
	 */
	@Override
	public boolean onTouch(View v, MotionEvent e) {
		if (touchStartX == 0) {
			touchStartX = e.getX();
		}
		return true;
	}

}
