/*
 * Persists the videos attached to a chat note and reads them back by that note's _id, which both
 * methods treat as the video table's ques_id.
 */
package com.brivolio.db;

import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;

import com.brivolio.entity.Video;

import java.util.ArrayList;
import java.util.List;

public class VideoStore {

	private ChatDbHelper dbHelper;
	
	public VideoStore(Context context){
		dbHelper = ChatDbHelper.getInstance(context);
	}
	
	/**
	 * 根据聊天信息id在数据库中查询
	 */
	public List<Video> queryByQuesId(String ques_id){
		SQLiteDatabase database = dbHelper.getReadableDatabase();
		String sql = "select * from video where ques_id=?";
		Cursor cursor = database.rawQuery(sql, new String[]{ques_id});
		// Each Video gets its name, play count, ques_id and address; the table's own _id is not
		// copied. An id with no rows gives an empty list.
		if(cursor!=null){
			List<Video> videoList = new ArrayList<Video>();
			while(cursor.moveToNext()){
				Video video = new Video();
				video.setVideoName(cursor.getString(cursor.getColumnIndex("video_name")));
				video.setPlayCount(cursor.getString(cursor.getColumnIndex("playCount")));
				video.setQues_id(cursor.getString(cursor.getColumnIndex("ques_id")));
				video.setVideoAddr(cursor.getString(cursor.getColumnIndex("video_addr")));
				videoList.add(video);
			}
			cursor.close();
			return videoList;
		}
		database.close();
		return null;
	}
	
	public void insertAll(List<Video> videoList,Integer noteId){
		SQLiteDatabase database = dbHelper.getReadableDatabase();
		// An empty list writes nothing; a null list throws, and inside saveNote that aborts and
		// rolls back the whole save.
		if(videoList.size()>0){
			try {
				// When called from saveNote, its transaction is already open on the same
				// connection, so this one nests inside it.
				database.beginTransaction();
				for (Video video : videoList) {
					database.execSQL("insert into video (video_name,playCount,ques_id,video_addr) " +
							"values(?,?,?,?)",
							new Object []{video.getVideoName(),video.getPlayCount(),noteId,video.getVideoAddr()});
				}
				database.setTransactionSuccessful();
			} catch (SQLException e) {
				e.printStackTrace();
			}finally{
				database.endTransaction();
			}
		}
	}
}
