/*
 * Stores and fetches the links attached to a chat note, keyed by the note's _id, which is kept in
 * the link table's ques_id column.
 */
package com.brivolio.db;

import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;

import com.brivolio.entity.Link;

import java.util.ArrayList;
import java.util.List;

public class LinkStore {

	private ChatDbHelper dbHelper;
	
	public LinkStore(Context context){
		dbHelper = ChatDbHelper.getInstance(context);
	}
	
	/**
	 * 根据ques_id在数据库中查询
	 */
	public List<Link> queryByQuesId(String ques_id){
		SQLiteDatabase database = dbHelper.getReadableDatabase();
		String sql = "select * from link where ques_id=?";
		Cursor cursor = database.rawQuery(sql, new String[]{ques_id});
		// An id with no rows yields an empty list; null comes back only when rawQuery gives no
		// cursor.
		if(cursor!=null){
			List<Link> links = new ArrayList<Link>();
			while(cursor.moveToNext()){
				Link link = new Link();
				link.setLinkName(cursor.getString(cursor.getColumnIndex("link_name")));
				link.setUrl(cursor.getString(cursor.getColumnIndex("url")));
				link.setQues_id(cursor.getString(cursor.getColumnIndex("ques_id")));
				links.add(link);
			}
			cursor.close();
			return links;
		}
		database.close();
		return null;
	}
	
	public void insertAll(List<Link> links,Integer note_id){
		SQLiteDatabase database = dbHelper.getReadableDatabase();
		// An empty list does nothing and opens no transaction. A null list throws here, and
		// saveNote's catch-all turns that into a rollback of the whole save.
		if(links.size()>0){
			try{
				database.beginTransaction();
				for (Link link : links) {
					database.execSQL("insert into link (link_name,url,ques_id) values(?,?,?)",
							new Object []{link.getLinkName(),link.getUrl(),note_id});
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
