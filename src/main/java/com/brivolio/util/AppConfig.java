/*
 * Holds process-wide mutable settings and shared references as public static fields that other
 * classes read and write directly, with no synchronization or persistence, so every value returns
 * to the default written here when the process restarts.
 */
package com.brivolio.util;

import android.content.Context;

import com.brivolio.activity.ChatActivity;
import com.brivolio.activity.ExpertChatActivity;

/**
 * @ClassName: AppConfig
 * @FileName: AppConfig.java
 */
public class AppConfig {
	public static String keyword = "";
	public static int videoIndex = 0;
	public static int selectedIndex = 0;
	public static int resultCode = 0;
	public static Context appContext = null;// 上下文
	public static Boolean enabled = true; // 开关
	public static ChatActivity chatActivity = null; // 聊天活动
	public static ExpertChatActivity expertChatActivity = null; // 专家聊天活动
	public static int unreadCount = 0;
	public static long lastTime = 0;
	public static String userId = "";
	public static int mode = 1;
	
	/**
	 * FaceSpanUtil reads this to size faces; until it is set, the default 0 leaves them unscaled.
	 */
	public static float screenScale = 0; // 屏幕密度
	
	public static String openNameKey = "open_name";
	public static int state = 0;
	
	public static String token = "";
	
	public static String databaseName = "loldata";
	public static String serverUrl = "http://ask.example/";

}
