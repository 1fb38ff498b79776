/*
 * Creates and migrates the local SQLite file chat.db at schema version 2, which holds chat notes,
 * the videos, links and questions attached to them, and a times table. Every store in this package
 * reaches it through getInstance, so they share one helper object, which ChatNoteStore also uses
 * as its lock.
 */
package com.brivolio.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class ChatDbHelper extends SQLiteOpenHelper {
	
	/**
	 * Holds the first helper built; later getInstance calls ignore their context argument.
	 */
	private static ChatDbHelper instance = null;
	
	public ChatDbHelper(Context context) {
		super(context, "chat.db", null, 2);
	}
	
	/**
	 * 单例工厂方法，管理唯一数据库连接
	 */
	public static synchronized ChatDbHelper getInstance(Context context){
		if(instance == null)
			instance = new ChatDbHelper(context);
		return instance;
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
		db.execSQL("create table link(_id INTEGER  PRIMARY KEY AUTOINCREMENT," +
				"link_name TEXT,ques_id TEXT,url TEXT)");
		db.execSQL("create table video(_id INTEGER  PRIMARY KEY AUTOINCREMENT," +
				"playCount TEXT,video_name TEXT,video_addr TEXT,ques_id TEXT)");
		db.execSQL("create table chatNote(_id INTEGER  PRIMARY KEY AUTOINCREMENT," +
				"content TEXT,type TEXT,send_time TEXT,q_uid TEXT,a_uid TEXT,status TEXT,answer_img TEXT," +
				"flag TEXT,portrait TEXT, nick_name TEXT,sendStatus TEXT)");
		db.execSQL("create table times(_id INTEGER  PRIMARY KEY AUTOINCREMENT," +
				"userid TEXT,t TEXT,name TEXT)");
		db.execSQL("create table question(_id INTEGER  PRIMARY KEY AUTOINCREMENT," +
				"name TEXT,ques_id TEXT,qid TEXT)");
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		// A version-1 database lacks only the question table, so the upgrade adds just that. Any
		// other old version passes through unchanged, and fresh installs get all five tables from
		// onCreate.
		if(oldVersion==1){
			db.execSQL("create table question(_id INTEGER  PRIMARY KEY AUTOINCREMENT," +
					"name TEXT,ques_id TEXT,qid TEXT)");
		}
	}
}
