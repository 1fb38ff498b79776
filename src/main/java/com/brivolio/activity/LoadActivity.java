/*
 * Splash screen: it starts NoticeService and adds a launcher shortcut while a preference flag is
 * unset. When a network is present it also starts ArticleCategoryLoader on a new thread. After
 * 1200 ms it runs LoadToMainRunnable.
 */
package com.brivolio.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Parcelable;

import com.baidu.mobstat.StatService;
import com.brivolio.android.loltools.R;

public class LoadActivity extends Activity {

    public void createShortcut() {  
        // Broadcasts the install-shortcut action with the app name, the launcher icon and a main
        // launcher intent that points back to this class. Setting "duplicate" to false asks the
        // launcher not to add a second copy.
        Intent shortcut = new Intent("com.android.launcher.action.INSTALL_SHORTCUT");  
         // 快捷方式名称  
        shortcut.putExtra(Intent.EXTRA_SHORTCUT_NAME, getString(R.string.app_name));  
        Parcelable icon = Intent.ShortcutIconResource.fromContext(  
                this, R.drawable.ic_launcher); 
        shortcut.putExtra(Intent.EXTRA_SHORTCUT_ICON_RESOURCE, icon);  
        shortcut.putExtra("duplicate", false); // 不允许重复创建  
        Intent launchIntent=new Intent(Intent.ACTION_MAIN);  
         launchIntent.addCategory(Intent.CATEGORY_LAUNCHER);  
         launchIntent.setClass(this, getClass()); 
         shortcut.putExtra("android.intent.extra.shortcut.INTENT", launchIntent); 
         sendBroadcast(shortcut);  
         
    } 
	
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.load);
        
        startService(new Intent(this, NoticeService.class));

        //创建快捷方式
        SharedPreferences config = this.getSharedPreferences("setting", Context.MODE_PRIVATE);
        // The flag defaults to true, so the shortcut broadcast is sent only until false is stored;
        // commit writes that value synchronously.
        if(config.getBoolean("first_build_shortcut", true)){
	        	this.createShortcut();
	        	SharedPreferences.Editor editor = config.edit();
	            editor.putBoolean("first_build_shortcut", false);  
	            editor.commit(); 
        }

        // A network type of 0 counts as no network, so the category loader is skipped when
        // offline.
        int networkType = NetworkUtil.getNetworkType(this);
        // 有网络时才加载
        if(networkType != 0){
	        new Thread(new ArticleCategoryLoader(this)).start(); // 启动线程
        }
        new Handler().postDelayed(new LoadToMainRunnable(LoadActivity.this),1200);
        
        
    }
    
	@Override
	public void onPause() {
		super.onPause();
		StatService.onPageEnd(this, "加载页");
	}

	@Override
	public void onResume() {
		super.onResume();
		StatService.onPageStart(this, "加载页");
	}

}
