/*
 * Writes and reads chat notes in the chatNote table. saveNote inserts one note and passes its new
 * row id to the video, link and question stores, which record it in their ques_id column; their
 * queries later fetch attachments by that id. Writers and most readers hold the shared helper's
 * monitor, since they close the helper's connection when done and another thread could otherwise
 * find it closed mid-use.
 */
package com.brivolio.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;

import com.brivolio.entity.MessageContext;

import java.util.ArrayList;
import java.util.List;

public class ChatNoteStore {
	
	private ChatDbHelper dbHelper;
	private VideoStore videoStore;
	private LinkStore linkStore;
	private QuestionStore questionStore;
	/**
	 * Opened in the constructor; saveNote closes it at the end of each call and reopens it at the
	 * start of the next call if needed.
	 */
	private SQLiteDatabase database;
	
	public ChatNoteStore(Context context){
		dbHelper = ChatDbHelper.getInstance(context);
		videoStore = new VideoStore(context);
		linkStore = new LinkStore(context);
		questionStore = new QuestionStore(context);
		this.database = dbHelper.getWritableDatabase();
	}
	
	/**
	 * 保存聊天记录,返回聊天记录在数据库中的id
	 */
	public Integer saveNote(MessageContext mc){
		synchronized (dbHelper) {
			if(!database.isOpen()){
				database = dbHelper.getWritableDatabase();
			}
			ContentValues contentValues = new ContentValues();
			contentValues.put("content", mc.getContent());
			contentValues.put("a_uid", mc.getA_uid());
			contentValues.put("answer_img", mc.getAnswer_img());
			contentValues.put("flag", mc.getFlag());
			contentValues.put("nick_name", mc.getNick_name());
			contentValues.put("portrait", mc.getPortrait());
			contentValues.put("q_uid", mc.getQ_uid());
			contentValues.put("send_time", mc.getSend_time());
			contentValues.put("sendStatus", mc.getSendStatus());
			contentValues.put("type", mc.getType());
			
			long result = 0;
			// The child stores get their connection from the same helper, so their inserts run as
			// nested transactions inside this one. If anything throws, setTransactionSuccessful is
			// skipped and endTransaction rolls back the note together with its attachments.
			database.beginTransaction();
			try{
				// insert returns the new _id, or -1 if the row could not be written. That value,
				// narrowed to int, becomes the ques_id of every attached video, link and question.
				result = database.insert("chatNote", "id", contentValues);
				videoStore.insertAll(mc.getVideos(), (int)result);
				linkStore.insertAll(mc.getLinks(), (int)result);
				questionStore.insertAll(mc.getQuestions(),(int)result);
				database.setTransactionSuccessful();
			}catch(Exception e){
				e.printStackTrace();
			}finally{
				database.endTransaction();
				database.close();
			}
			// Stays 0 if insert itself threw before assigning result.
			return (int)result;
		}
	}
	/**
	 * 更新聊天记录的发送状态
	 */
	public Integer updateSendStatus(String id ,String sendStatus){
		// Under the same lock as saveNote, as it closes the shared connection too.
		synchronized (dbHelper) {
			SQLiteDatabase database = dbHelper.getReadableDatabase();
			ContentValues contentValues = new ContentValues();
			contentValues.put("sendStatus", sendStatus);
			// _id is the primary key, so the count is 1 when the note exists and 0 when it does
			// not.
			int result = database.update("chatNote", contentValues, "_id=?", new String[]{id});
			database.close();
			return result;
		}
	}
	/**
	 * 返回专家回复的信息中的图片的数组
	 */
	public List<String []> queryAnswerImages(){
		SQLiteDatabase database = dbHelper.getReadableDatabase();
		List<String []> images = new ArrayList<String []>();
		// Rows whose answer_img is NULL also fail the != test and are left out. Each array holds
		// _id, send_time and answer_img in that order.
		String sql = "select _id,send_time,answer_img from chatNote where answer_img!=''";
		Cursor cursor = database.rawQuery(sql, new String[]{  });
		if(cursor!=null){
			while(cursor.moveToNext()){
				images.add(new String []{cursor.getString(0),cursor.getString(1),cursor.getString(2)});
			}
			cursor.close();
		}
		cursor.close();
		return images;
	}
	/**
	 * 查询聊天记录
	 */
	public List<MessageContext> queryByFlag(Integer startIndex,Integer count,String flag){
		// Under the same lock as saveNote, as it closes the shared connection too.
		synchronized (dbHelper) {
			SQLiteDatabase database = dbHelper.getReadableDatabase();
			// Newest first by _id. LIMIT startIndex,count skips startIndex rows and then takes
			// count, so startIndex 20 with count 10 returns the 21st to 30th newest notes with
			// that flag.
			String sql = "select * from chatNote where flag=? order by _id desc limit ?,? ";
			Cursor cursor = database.rawQuery(sql, new String[]{  flag, startIndex.toString(), count.toString() });
			List<MessageContext> list = new ArrayList<MessageContext>();
			if(cursor!=null){
				while(cursor.moveToNext()){
					// Only chatNote columns are copied, with _id exposed as the message id;
					// attachments are not loaded.
					MessageContext mc = new MessageContext();
					mc.setContent(cursor.getString(cursor.getColumnIndex("content")));
					mc.setA_uid(cursor.getString(cursor.getColumnIndex("a_uid")));
					mc.setAnswer_img(cursor.getString(cursor.getColumnIndex("answer_img")));
					mc.setFlag(cursor.getString(cursor.getColumnIndex("flag")));
					mc.setNick_name(cursor.getString(cursor.getColumnIndex("nick_name")));
					mc.setPortrait(cursor.getString(cursor.getColumnIndex("portrait")));
					mc.setQ_uid(cursor.getString(cursor.getColumnIndex("q_uid")));
					mc.setSend_time(cursor.getString(cursor.getColumnIndex("send_time")));
					mc.setSendStatus(cursor.getString(cursor.getColumnIndex("sendStatus")));
					mc.setType(cursor.getString(cursor.getColumnIndex("type")));
					mc.setId(cursor.getString(cursor.getColumnIndex("_id")));
					list.add(mc);
				}
				cursor.close();
			}
			database.close();
			return list;
		}
	}
	/**
	 * 批量插入聊天记录
	 */
	public void insertAll(List<MessageContext> mcList){
		// Under the same lock as saveNote, as it closes the shared connection too.
		synchronized (dbHelper) {
			SQLiteDatabase database = dbHelper.getReadableDatabase();
			// One transaction for the whole batch: a failing row stops the loop and rolls back
			// every row inserted earlier in this call. Unlike saveNote, this writes no attachments
			// and returns no ids.
			database.beginTransaction();
			try{
				for (MessageContext mc : mcList) {
					database.execSQL("insert into chatNote (content,a_uid,answer_img,flag," +
							"nick_name,portrait,q_uid,send_time,sendStatus,type) values(?,?,?,?,?,?,?,?,?,?)",
							new Object[]{mc.getContent(),mc.getA_uid(),mc.getAnswer_img(),
							mc.getFlag(),mc.getNick_name(),mc.getPortrait(),mc.getQ_uid(),mc.getSend_time(),
							mc.getSendStatus(),mc.getType()});
				}
				database.setTransactionSuccessful();
			}catch(SQLException e){
				e.printStackTrace();
			}finally{
				database.endTransaction();
			}
			database.close();
		}
	}
}
