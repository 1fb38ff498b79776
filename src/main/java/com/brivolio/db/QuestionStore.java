/*
 * Keeps the question entries linked to a chat note. insertAll writes name and qid with the note's
 * _id as ques_id, and queryByQuesId reads them back for one id.
 */
package com.brivolio.db;

import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;

import com.brivolio.entity.Question;

import java.util.ArrayList;
import java.util.List;

public class QuestionStore {

	private ChatDbHelper dbHelper;
	
	public QuestionStore(Context context){
		dbHelper = ChatDbHelper.getInstance(context);
	}
	
	/**
	 * 根据ques_id在数据库中查询
	 */
	public List<Question> queryByQuesId(String ques_id){
		SQLiteDatabase database = dbHelper.getReadableDatabase();
		String sql = "select * from question where ques_id=?";
		Cursor cursor = database.rawQuery(sql, new String[]{ques_id});
		// A ques_id with no matching rows gives an empty list; null is returned only if rawQuery
		// yields no cursor.
		if(cursor!=null){
			List<Question> questions = new ArrayList<Question>();
			while(cursor.moveToNext()){
				Question question = new Question();
				question.setName(cursor.getString(cursor.getColumnIndex("name")));
				question.setQid(cursor.getString(cursor.getColumnIndex("qid")));
				question.setQues_id(cursor.getString(cursor.getColumnIndex("ques_id")));
				questions.add(question);
			}
			cursor.close();
			return questions;
		}
		database.close();
		return null;
	}
	
	public void insertAll(List<Question> questions,Integer note_id){
		SQLiteDatabase database = dbHelper.getReadableDatabase();
		// Skipping an empty list avoids an empty transaction. A null list throws, and when the
		// call comes from saveNote its catch-all rolls back the whole note.
		if(questions.size()>0){
			try{
				database.beginTransaction();
				for (Question question : questions) {
					database.execSQL("insert into question (name,qid,ques_id) values(?,?,?)",
							new Object []{question.getName(),question.getQid(),note_id});
				}
				database.setTransactionSuccessful();
			}catch(SQLException e){
				e.printStackTrace();
			}finally{
				database.endTransaction();
			}
		}
	}
}
