/*
 * Creates the city table in fayi.db on first open and seeds it with five rows.
 */
package com.vallelor.ms.commontools;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * fayi.db：城市表 city(AreaID, AreaName, AreaParentID 为所属省的 id)
 */
public class DataBaseHelper extends SQLiteOpenHelper {
	/**
	 * Each row gives AreaID, AreaName and AreaParentID in the column order of the create
	 * statement.
	 */
	private static final Object[][] CITIES = { { 2, "北京市", 1 }, { 4, "上海市", 3 }, { 9, "广州市", 8 },
			{ 10, "深圳市", 8 }, { 12, "杭州市", 11 } };

	public DataBaseHelper(Context context, String name, SQLiteDatabase.CursorFactory factory, int version) {
		super(context, name, factory, version);
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
		db.execSQL("create table city (AreaID integer primary key, AreaName text, AreaParentID integer)");
		for (Object[] city : CITIES) {
			// Bound arguments let each Object row go in as it is, mixing integer ids with text
			// names.
			db.execSQL("insert into city values (?, ?, ?)", city);
		}
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
	}
}
