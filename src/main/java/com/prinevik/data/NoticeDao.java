/*
 * Stores and reads server notices in the NoticeList table of Notice.db, keeping read state in a
 * text column where '0' is unread and '1' is read. saveNotices inserts every notice as unread,
 * countUnread counts the '0' rows for one operator, and updateNoticeState changes the state by
 * Did. Each method opens the database, runs its statement and closes the database before
 * returning.
 */
package com.prinevik.data;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class NoticeDao {
	private SQLiteDatabase database;
	private NoticeDbHelper dbHelper;
	ArrayList notices;
	
	public NoticeDao(Context context) {
		dbHelper = new NoticeDbHelper(context, "Notice.db", null, 1);
	}
	
	public int countUnread(String operId) {
		int unreadNum = 0;
		database = dbHelper.getReadableDatabase();
		// count(*) without grouping always yields one row, so the result is 0, not an error, when
		// the operator has no unread notices.
		Cursor cursor = database.rawQuery("select count(*) from NoticeList where state='0' and " +
				"operId=?", new String[] { String.valueOf(operId) });
		if(cursor.getCount()!=0) {
			cursor.moveToFirst();
			unreadNum = cursor.getInt(0);
		}
		cursor.close();
		database.close();
		return unreadNum;
	}
	
	public ArrayList queryNotices(String operId,String groupId) {
		notices = new ArrayList();
		
		database = dbHelper.getReadableDatabase();
		Cursor cursor;
		// groupId must not be null. The value "all" drops the group filter and returns every
		// notice of the operator.
		if(!groupId.equals("all")) {
			cursor = database.rawQuery("select * from NoticeList where operId=? and groupId=?",
					new String[] { String.valueOf(operId), groupId });
		} else {
			cursor = database.rawQuery("select * from NoticeList where operId=?",
					new String[] { String.valueOf(operId) });
		}
		if(cursor.getCount()!=0) {
			// Rows are walked from last to first, so the list is the reverse of the cursor's
			// order. No matching rows gives an empty list, not null.
			cursor.moveToLast();
			for(int i=0; i<cursor.getCount(); i++) {
				HashMap notice = new HashMap();
				notice.put("title", cursor.getString(cursor.getColumnIndex("title")));
				notice.put("contents", cursor.getString(cursor.getColumnIndex("contents")));
				notice.put("DepartName", cursor.getString(cursor.getColumnIndex("DepartName")));
				notice.put("createTime", cursor.getString(cursor.getColumnIndex("createTime")));
				notice.put("Did", cursor.getString(cursor.getColumnIndex("Did")));
				notice.put("groupId", cursor.getString(cursor.getColumnIndex("groupId")));
				notice.put("state", cursor.getString(cursor.getColumnIndex("state")));
				
				notices.add(notice);

				cursor.moveToPrevious();
			}
		}
		
		cursor.close();
		database.close();
		return notices;
	}
	
	public void saveNotices(ArrayList saveNotices) {
		database = dbHelper.getWritableDatabase();
        // The list is inserted from its last element to its first. If rows come back in insertion
        // order, [A,B,C] is stored as C,B,A, and queryNotices reverses that to return A,B,C.
        for(int i=(saveNotices.size()-1); i>=0; i--) {
        	database.execSQL("insert into NoticeList (operId,title,contents,DepartName,createTime,Did," +
        			"groupId,state) " +
        			"values (?,?,?,?,?,?,?,'0')", //0表示未读，1表示已读
        			new Object[] {
        			String.valueOf(((Map)saveNotices.get(i)).get("operId")),
        			String.valueOf(((Map)saveNotices.get(i)).get("title")),
        			String.valueOf(((Map)saveNotices.get(i)).get("contents")),
        			String.valueOf(((Map)saveNotices.get(i)).get("DepartName")),
        			String.valueOf(((Map)saveNotices.get(i)).get("createTime")),
        			String.valueOf(((Map)saveNotices.get(i)).get("Did")),
        			String.valueOf(((Map)saveNotices.get(i)).get("groupId")) });
        }
		database.close();
	}
	
	public void deleteNotice(String Did) {
		database = dbHelper.getWritableDatabase();
		// Did has no unique constraint, so this deletes every row with that Did, whatever its
		// operId.
		database.execSQL("delete from NoticeList where Did=?", new Object[] { String.valueOf(Did) });
		database.close();
	}
	
	public void updateNoticeState(String state,String Did) {
		database = dbHelper.getWritableDatabase();
		database.execSQL("update NoticeList set state=? where Did=?",
				new Object[] { String.valueOf(state), String.valueOf(Did) });
		database.close();
	}

}
