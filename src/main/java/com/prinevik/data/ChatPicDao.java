/*
 * Reads and writes the ChatNote and PicUploading tables of Notice.db and shapes each row as an
 * untyped HashMap keyed by column name. On a normal return, every method has opened a database
 * through the helper, stored it in the shared database field, run one statement or query and
 * closed it, so no connection stays open between calls. Single-row getters map only the first
 * matching row, and list queries add a 1-based "id" position to each row. Both kinds return null
 * rather than an empty result when nothing matches.
 */
package com.prinevik.data;

import android.app.Activity;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class ChatPicDao {
	private SQLiteDatabase database;
	private NoticeDbHelper dbHelper;
	/**
	 * Each list query points this at a fresh list and returns that same object, so a later query
	 * does not change lists already handed out.
	 */
	ArrayList results;
	
	public ChatPicDao(Activity activity) {
		dbHelper = new NoticeDbHelper(activity, "Notice.db", null, 1);
	}
	
	public void deleteChatNote(int id) {
		database = dbHelper.getWritableDatabase();
		// The int is concatenated into the SQL, so it needs no quoting. It must be the stored
		// AUTOINCREMENT key "ID", not the 1-based "id" that the list queries add.
		database.execSQL("delete from ChatNote where ID="+id);
		database.close();
	}
	
	public void deletePicUploading(String imageGuid) {
		database = dbHelper.getWritableDatabase();
		// String.valueOf turns a null guid into the text "null", so a null argument here, as in
		// the other methods, matches only rows whose value is literally that text.
		database.execSQL("delete from PicUploading where imageGuid=?", new Object[] { String.valueOf(imageGuid) });
		database.close();
	}
	
	public void updatePicState(String state,String imageGuid) {
		database = dbHelper.getWritableDatabase();
		database.execSQL("update PicUploading set state=? where imageGuid=?",
				new Object[] { String.valueOf(state), String.valueOf(imageGuid) });
		database.close();
	}
	
	public void saveChatNotes(ArrayList saveChatNotes) {
		database = dbHelper.getWritableDatabase();
		
		// Each map is inserted by its own statement with no surrounding transaction, so an
		// exception midway leaves the rows already inserted in place. A key missing from a map
		// becomes the text "null" through String.valueOf, which passes the not-null column
		// constraint.
		for(int i=0; i<saveChatNotes.size(); i++) {
			database.execSQL("insert into ChatNote (path,operId,imageGuid,attachFileName) " +
					"values (?,?,?,?)",
					new Object[] {
							String.valueOf(((Map)saveChatNotes.get(i)).get("path")),
							String.valueOf(((Map)saveChatNotes.get(i)).get("operId")),
							String.valueOf(((Map)saveChatNotes.get(i)).get("imageGuid")),
							String.valueOf(((Map)saveChatNotes.get(i)).get("attachFileName")) });
		}
		database.close();
	}
	
	public ArrayList queryChatNotesByImageGuid(String imageGuid) {
		ArrayList query = null;
		results = new ArrayList();
		
		database = dbHelper.getReadableDatabase();
		Cursor cursor = database.rawQuery("select * from ChatNote where imageGuid=?",
				new String[] { String.valueOf(imageGuid) });
		// No matching rows returns null instead of an empty list, so callers must check for null
		// before iterating.
		if(cursor.getCount()!=0) {
			cursor.moveToFirst();
			for(int i=0; i<cursor.getCount(); i++) {
				HashMap result = new HashMap();
				// "id" is the position in this result, e.g. 1, 2, 3 for three rows, while "ID" is
				// the stored key that deleteChatNote expects.
				result.put("id", i+1);
				result.put("ID", cursor.getInt(cursor.getColumnIndex("ID")));
				result.put("path", cursor.getString(cursor.getColumnIndex("path")));
				result.put("imageGuid", cursor.getString(cursor.getColumnIndex("imageGuid")));
				result.put("attachFileName", cursor.getString(cursor.getColumnIndex("attachFileName")));
				
				results.add(result);
				cursor.moveToNext();
			}
			cursor.close();
			database.close();
			query = results;
		} else {
			cursor.close();
			database.close();
		}
		return query;
	}
	
	public ArrayList queryPicUploadings(String operId) {
		ArrayList query = null;
		results = new ArrayList();
		
		database = dbHelper.getReadableDatabase();
		Cursor cursor = database.rawQuery("select * from PicUploading where operId=?",
				new String[] { String.valueOf(operId) });
		if(cursor.getCount()!=0) {
			cursor.moveToFirst();
			for(int i=0; i<cursor.getCount(); i++) {
				HashMap result = new HashMap();
				result.put("id", i+1);
				// state is read as an int here but as a String in the single-row getters, so the
				// type of the map value depends on which method built it.
				result.put("state", cursor.getInt(cursor.getColumnIndex("state")));
				result.put("picTitle", cursor.getString(cursor.getColumnIndex("picTitle")));
				result.put("imageGuid", cursor.getString(cursor.getColumnIndex("imageGuid")));
				
				results.add(result);
				cursor.moveToNext();
			}
			cursor.close();
			database.close();
			query = results;
		} else {
			cursor.close();
			database.close();
		}
		return query;
	}
	
	public HashMap getPicUploadingByOperId(String operId) {
		HashMap query = null;
		
		database = dbHelper.getReadableDatabase();
		Cursor cursor = database.rawQuery("select * from PicUploading where operId=?",
				new String[] { String.valueOf(operId) });
		if(cursor.getCount()!=0) {
			// Several PicUploading rows can share an operId; only the first row the cursor returns
			// is mapped.
			cursor.moveToFirst();
			query = new HashMap();
			query.put("state", cursor.getString(cursor.getColumnIndex("state")));
			query.put("isHas", cursor.getString(cursor.getColumnIndex("isHas")));
			query.put("picTitle", cursor.getString(cursor.getColumnIndex("picTitle")));
			query.put("picDescribe", cursor.getString(cursor.getColumnIndex("picDescribe")));
			query.put("lat", cursor.getString(cursor.getColumnIndex("lat")));
			query.put("lng", cursor.getString(cursor.getColumnIndex("lng")));
			query.put("imageGuid", cursor.getString(cursor.getColumnIndex("imageGuid")));

			cursor.close();
			database.close();
		} else {
			cursor.close();
			database.close();
		}
		
		return query;
	}
	
	public HashMap getPicUploadingByImageGuid(String imageGuid) {
		HashMap query = null;
		
		database = dbHelper.getReadableDatabase();
		Cursor cursor = database.rawQuery("select * from PicUploading where imageGuid=?",
				new String[] { String.valueOf(imageGuid) });
		if(cursor.getCount()!=0) {
			cursor.moveToFirst();
			query = new HashMap();
			query.put("state", cursor.getString(cursor.getColumnIndex("state")));
			query.put("isHas", cursor.getString(cursor.getColumnIndex("isHas")));
			query.put("picTitle", cursor.getString(cursor.getColumnIndex("picTitle")));
			query.put("picDescribe", cursor.getString(cursor.getColumnIndex("picDescribe")));
			query.put("lat", cursor.getString(cursor.getColumnIndex("lat")));
			query.put("lng", cursor.getString(cursor.getColumnIndex("lng")));
			query.put("imageGuid", cursor.getString(cursor.getColumnIndex("imageGuid")));
			
			cursor.close();
			database.close();
		} else {
			cursor.close();
			database.close();
		}
		
		return query;
	}
	
	public Map getChatNoteByImageGuid(String imageGuid) {
		HashMap query = null;
		
		database = dbHelper.getReadableDatabase();
		Cursor cursor = database.rawQuery("select * from ChatNote where imageGuid=?",
				new String[] { String.valueOf(imageGuid) });
		if(cursor.getCount()!=0) {
			cursor.moveToFirst();
			query = new HashMap();
			query.put("ID", cursor.getInt(cursor.getColumnIndex("ID")));
			query.put("path", cursor.getString(cursor.getColumnIndex("path")));
			query.put("imageGuid", cursor.getString(cursor.getColumnIndex("imageGuid")));
			query.put("attachFileName", cursor.getString(cursor.getColumnIndex("attachFileName")));
			cursor.close();
			database.close();
		} else {
			cursor.close();
			database.close();
		}
		
		return query;
	}
	
	/**
	 * Maps rows the same way as queryChatNotesByImageGuid but filters on operId instead.
	 */
	public ArrayList queryChatNotesByOperId(String operId) {
		ArrayList query = null;
		results = new ArrayList();
		
		database = dbHelper.getReadableDatabase();
		Cursor cursor = database.rawQuery("select * from ChatNote where operId=?",
				new String[] { String.valueOf(operId) });
		if(cursor.getCount()!=0) {
			cursor.moveToFirst();
			for(int i=0; i<cursor.getCount(); i++) {
				HashMap result = new HashMap();
				result.put("id", i+1);
				result.put("ID", cursor.getInt(cursor.getColumnIndex("ID")));
				result.put("path", cursor.getString(cursor.getColumnIndex("path")));
				result.put("imageGuid", cursor.getString(cursor.getColumnIndex("imageGuid")));
				result.put("attachFileName", cursor.getString(cursor.getColumnIndex("attachFileName")));
				
				results.add(result);
				cursor.moveToNext();
			}
			cursor.close();
			database.close();
			query = results;
		} else {
			cursor.close();
			database.close();
		}
		
		return query;
	}
	
	/**
	 * Same columns as queryChatNotesByOperId, limited to the first matching row and without the
	 * "id" position.
	 */
	public Map getChatNoteByOperId(String operId) {
		HashMap query = null;
		
		database = dbHelper.getReadableDatabase();
		Cursor cursor = database.rawQuery("select * from ChatNote where operId=?",
				new String[] { String.valueOf(operId) });
		if(cursor.getCount()!=0) {
			cursor.moveToFirst();
			query = new HashMap();
			query.put("ID", cursor.getInt(cursor.getColumnIndex("ID")));
			query.put("path", cursor.getString(cursor.getColumnIndex("path")));
			query.put("imageGuid", cursor.getString(cursor.getColumnIndex("imageGuid")));
			query.put("attachFileName", cursor.getString(cursor.getColumnIndex("attachFileName")));
			cursor.close();
			database.close();
		} else {
			cursor.close();
			database.close();
		}
		
		return query;
	}

}
