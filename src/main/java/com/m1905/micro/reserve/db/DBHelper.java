/*
 * Opens and versions the SQLite file that holds favourite cinemas, and defines the table and
 * column names CollectRecorder uses for every query. onCreate builds two tables with identical
 * columns: one for rows without a user and one for rows tagged with a mobile value. Each table is
 * keyed by an autoincrementing id that is separate from the cinema id. On upgrade both tables are
 * dropped and rebuilt, so stored favourites do not survive a version change.
 */
package com.m1905.micro.reserve.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.m1905.micro.reserve.util.LogUtils;

/**
 * 
 * 说明:收藏数据库
 * 
 */
public class DBHelper extends SQLiteOpenHelper {
	/**
	 * Row key of both tables; CollectRecorder never writes it, so SQLite assigns it on insert.
	 */
	public static final String FIELD_ID = "id";

	/**
	 * 0 for rows inserted by addRecord, 1 for rows written by either updateRecord overload.
	 */
	public static final String FIELD_CINEMA_SYNC = "sync";
	/**
	 * Holds the mobile value passed to CollectRecorder, or NULL when none was given.
	 */
	public static final String FIELD_CINEMA_USER = "mobile";
	/**
	 * Not unique in the schema, so several rows may share one cinema id.
	 */
	public static final String FIELD_CINEMA_ID = "cinemaid";
	public static final String FIELD_CINEMA_NAME = "cinemaName";
	public static final String FIELD_CINEMA_HOST = "hostName";
	public static final String FIELD_CINEMA_ADDRESS = "cinemaAddress";
	public static final String FIELD_CINEMA_TYPE = "type";
	public static final String FIELD_CINEMA_DESC = "desc";
	public static final String FIELD_CINEMA_IMG = "cinemaImg";
	public static final String FIELD_CINEMA_LOGO = "cinemaLogo";
	public static final String FIELD_CINEMA_FEATURE = "feature";
	/**
	 * Declared varchar(50); CollectRecorder reads both coordinate columns back with getFloat.
	 */
	public static final String FIELD_CINEMA_LONGITUDE = "longitude";
	public static final String FIELD_CINEMA_LATITUDE = "latitude";
	public static final String FIELD_CINEMA_TEL = "cinemaPhone";
	public static final String FIELD_CINEMA_STATUS = "reserveStatus";
	public static final String FIELD_CINEMA_MINPRICE = "minPrice";
	public static final String FIELD_CINEMA_ENDSECO = "endSecond";
	public static final String FIELD_CINEMA_STARTSECO = "startSecond";
	public static final String FIELD_CINEMA_AREA_ONE = "areaName1";
	public static final String FIELD_CINEMA_AREA_TWO = "areaName2";

	public static final String FIELD_CINEMA_AREA_THREE = "areaName3";
	public static final String FIELD_CINEMA_APP_BANNER = "cinemAppBanner";
	public static final String FIELD_CINEMA_APP_LOGO = "cinemAppLogo";
	public static final String FIELD_CINEMA_APP_FAV = "cinemAppFav";
	public static final String FIELD_CINEMA_MCOUNT = "mcount";

	public static final String TABLE_COLLECT = "tab_collect";
	public static final String TABLE_COLLECT_SYNC = "tab_collect_sync";

	private static final String DB_NAME = "filmNews.db";
	/**
	 * Raising this makes SQLiteOpenHelper call onUpgrade on an existing file, which empties both
	 * tables.
	 */
	private static final int VERSION = 9;

	public DBHelper(Context context) {
		this(context, DB_NAME, null, VERSION);
	}

	public DBHelper(Context context, String name) {
		this(context, name, null, VERSION);
	}

	public DBHelper(Context context, String name, int version) {
		this(context, name, null, version);
	}

	/**
	 * Every constructor ends here; the shorter ones fill in DB_NAME, a null cursor factory and
	 * VERSION where the caller gives none.
	 */
	public DBHelper(Context context, String name,
			SQLiteDatabase.CursorFactory factory, int version) {
		super(context, name, factory, version);
	}

	/**
	 * Runs when the database file is first created, and again from onUpgrade after the drops; the
	 * two statements differ only in the table name.
	 */
	@Override
	public void onCreate(SQLiteDatabase db) {
		// 创建收藏表
		db.execSQL("create table "+TABLE_COLLECT+"("
				+ DBHelper.FIELD_CINEMA_ID + " integer , "
				+ DBHelper.FIELD_CINEMA_NAME + " varchar(50) , "
				+ DBHelper.FIELD_CINEMA_HOST + " text , "
				+ DBHelper.FIELD_CINEMA_USER + " text , "
				+ DBHelper.FIELD_CINEMA_ADDRESS + " text , "
				+ DBHelper.FIELD_CINEMA_TYPE + " integer , "
				+ DBHelper.FIELD_CINEMA_SYNC + " integer , "
				+ DBHelper.FIELD_CINEMA_IMG + " text , "
				+ DBHelper.FIELD_CINEMA_LOGO + " text , "
				+ DBHelper.FIELD_CINEMA_FEATURE + " text , "
				+ DBHelper.FIELD_CINEMA_DESC + " text , "
				+ DBHelper.FIELD_CINEMA_LONGITUDE + " varchar(50) , "
				+ DBHelper.FIELD_CINEMA_LATITUDE + " varchar(50) , "
				+ DBHelper.FIELD_CINEMA_TEL + " varchar(50) , "
				+ DBHelper.FIELD_CINEMA_STATUS + " integer,"
				+ DBHelper.FIELD_CINEMA_MINPRICE + " integer,"
				+ DBHelper.FIELD_CINEMA_ENDSECO + " integer,"
				+ DBHelper.FIELD_CINEMA_STARTSECO + " integer,"
				+ DBHelper.FIELD_CINEMA_AREA_ONE + " text,"
				+ DBHelper.FIELD_CINEMA_AREA_TWO + " text,"
				+ DBHelper.FIELD_CINEMA_AREA_THREE + " text,"
				+ DBHelper.FIELD_CINEMA_APP_BANNER + " text,"
				+ DBHelper.FIELD_CINEMA_APP_LOGO + " text,"
				+ DBHelper.FIELD_CINEMA_APP_FAV + " text,"
				+ DBHelper.FIELD_CINEMA_MCOUNT + " integer,"
				+ DBHelper.FIELD_ID + " integer primary key autoincrement"
				+ ")");
		
		db.execSQL("create table "+DBHelper.TABLE_COLLECT_SYNC+"("
				+ DBHelper.FIELD_CINEMA_ID + " integer , "
				+ DBHelper.FIELD_CINEMA_NAME + " varchar(50) , "
				+ DBHelper.FIELD_CINEMA_HOST + " text , "
				+ DBHelper.FIELD_CINEMA_USER + " text , "
				+ DBHelper.FIELD_CINEMA_ADDRESS + " text , "
				+ DBHelper.FIELD_CINEMA_TYPE + " integer , "
				+ DBHelper.FIELD_CINEMA_SYNC + " integer , "
				+ DBHelper.FIELD_CINEMA_IMG + " text , "
				+ DBHelper.FIELD_CINEMA_LOGO + " text , "
				+ DBHelper.FIELD_CINEMA_FEATURE + " text , "
				+ DBHelper.FIELD_CINEMA_DESC + " text , "
				+ DBHelper.FIELD_CINEMA_LONGITUDE + " varchar(50) , "
				+ DBHelper.FIELD_CINEMA_LATITUDE + " varchar(50) , "
				+ DBHelper.FIELD_CINEMA_TEL + " varchar(50) , "
				+ DBHelper.FIELD_CINEMA_STATUS + " integer,"
				+ DBHelper.FIELD_CINEMA_MINPRICE + " integer,"
				+ DBHelper.FIELD_CINEMA_ENDSECO + " integer,"
				+ DBHelper.FIELD_CINEMA_STARTSECO + " integer,"
				+ DBHelper.FIELD_CINEMA_AREA_ONE + " text,"
				+ DBHelper.FIELD_CINEMA_AREA_TWO + " text,"
				+ DBHelper.FIELD_CINEMA_AREA_THREE + " text,"
				+ DBHelper.FIELD_CINEMA_APP_BANNER + " text,"
				+ DBHelper.FIELD_CINEMA_APP_LOGO + " text,"
				+ DBHelper.FIELD_CINEMA_APP_FAV + " text,"
				+ DBHelper.FIELD_CINEMA_MCOUNT + " integer,"
				+ DBHelper.FIELD_ID + " integer primary key autoincrement "
				+ ")");
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int version) {
		// SQLiteOpenHelper calls onUpgrade only when the requested version is higher than the
		// stored one, so this test holds whenever the framework calls it.
		if (version > oldVersion) {
			LogUtils.d("更新数据库");
			// 收藏
			db.execSQL("drop table if exists " + TABLE_COLLECT);
			db.execSQL("drop table if exists " + TABLE_COLLECT_SYNC);

			onCreate(db);
			LogUtils.d("更新数据库完成");
		}

	}

}
