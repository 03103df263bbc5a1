package com.prinevik.data;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * All three tables live in Notice.db. NoticeDao and ChatPicDao each open it with version 1, so they
 * share one schema.
 */
public class NoticeDbHelper extends SQLiteOpenHelper {

	public NoticeDbHelper(Context context, String name, SQLiteDatabase.CursorFactory factory,
			int version) {
		super(context, name, factory, version);
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
		db.execSQL("CREATE TABLE NoticeList(operId text not null,title text not null,contents text not null,DepartName text not null,createTime text not null,Did text not null,groupId text not null,state text not null)");
		db.execSQL("CREATE TABLE ChatNote(ID integer primary key AUTOINCREMENT,path text not null,operId text not null,imageGuid text not null,attachFileName text not null)");	
		db.execSQL("CREATE TABLE PicUploading(operId text not null,picTitle text not null,picDescribe text not null,lat text not null,lng text not null,imageGuid text not null,isHas text not null,state text not null)");
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		// An upgrade discards every stored table before onCreate runs again.
		db.execSQL("DROP TABLE IF EXISTS NoticeList");
		db.execSQL("DROP TABLE IF EXISTS ChatNote");
		db.execSQL("DROP TABLE IF EXISTS PicUploading");
		onCreate(db);
	}

}
