/*
 * Stores favourite cinemas in a local SQLite database opened through DBHelper, using two tables:
 * tab_collect for rows saved without a user and tab_collect_sync for rows tagged with a mobile
 * value. Each public method picks the table, mostly from whether mobile is null, and hands off to
 * a synchronized protected method. That method opens the database, runs one statement or query
 * inside a transaction, and closes the database in a finally block. Because each helper closes
 * what it opened, calls need no particular order. Rows are built from DetailEntity objects and
 * read back into them, and the list is returned wrapped in a Collection.
 */
package com.m1905.micro.reserve.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.text.TextUtils;

import com.m1905.micro.reserve.dao.Collection;
import com.m1905.micro.reserve.dao.Collection$ResultEntity;
import com.m1905.micro.reserve.dao.Collection$ResultEntity$CinemasEntity;
import com.m1905.micro.reserve.dao.DetailEntity;

import java.util.ArrayList;
import java.util.List;

public class CollectRecorder {
	/**
	 * The bucket strings only gate addRecord and the four-argument updateRecord, which return
	 * false for an empty bucket; no bucket value is stored in or filtered on in either table.
	 */
	public static final String BUCKET_PLAYLOG = "playlog";// 观影日志
	public static final String BUCKET_COLLECT = "collect";// 收藏影院
	public static final String OP_ADD = "add";
	public static final String OP_DEL = "del";
	/**
	 * Shared opener; every helper method gets a database from it and closes that database before
	 * returning.
	 */
	private DBHelper helper;

	/**
	 * 实例化DBHelper对象
	 * 
	 * @param context
	 *            上下文
	 */
	public CollectRecorder(Context context) {
		helper = new DBHelper(context);
	}

	/**
	 * 增加一条收藏纪录(离线)
	 * 
	 * @param info
	 *            详细信息对象
	 * @return 是否成功
	 */
	public boolean addCollect(DetailEntity info, String mobile) {
		// Any non-null mobile, even an empty string, sends the row to the per-user table and
		// stamps it with that mobile.
		if (mobile != null) {
			return addRecord(DBHelper.TABLE_COLLECT_SYNC, info,
					BUCKET_COLLECT, mobile);
		} else {
			return addRecord(DBHelper.TABLE_COLLECT, info, BUCKET_COLLECT,
					null);
		}
	}

	/**
	 * 添加数据基类方法
	 * 
	 * @param table
	 * @param item
	 * @param bucket
	 * @return 是否添加成功
	 */
	protected synchronized boolean addRecord(String table, DetailEntity item,
			String bucket, String mobile) {
		boolean result = false;
		long insertID = 0;

		// An empty table or bucket, or a null item, skips the database entirely and yields false
		// because insertID stays 0.
		if (!TextUtils.isEmpty(table) && item != null
				&& !TextUtils.isEmpty(bucket)) {
			SQLiteDatabase db = helper.getWritableDatabase();
			ContentValues values = new ContentValues();
			values.put(DBHelper.FIELD_CINEMA_ID, item.getId());
			values.put(DBHelper.FIELD_CINEMA_NAME, item.getCinema_name());
			values.put(DBHelper.FIELD_CINEMA_HOST, item.getHost_name());
			values.put(DBHelper.FIELD_CINEMA_ADDRESS, item.getAddress());
			values.put(DBHelper.FIELD_CINEMA_TYPE, item.getType());
			// New rows start with sync 0; both updateRecord overloads write 1 instead.
			values.put(DBHelper.FIELD_CINEMA_SYNC, 0);
			values.put(DBHelper.FIELD_CINEMA_IMG, item.getCinema_img());
			values.put(DBHelper.FIELD_CINEMA_LOGO, item.getCinema_logo());
			values.put(DBHelper.FIELD_CINEMA_FEATURE, item.getCinema_feature());
			values.put(DBHelper.FIELD_CINEMA_DESC, item.getCinema_desc());
			values.put(DBHelper.FIELD_CINEMA_STATUS, item.getReserve_status());
			values.put(DBHelper.FIELD_CINEMA_MINPRICE, item.getMin_price());
			values.put(DBHelper.FIELD_CINEMA_ENDSECO, item.getEnd_second());
			values.put(DBHelper.FIELD_CINEMA_STARTSECO, item.getStart_second());
			values.put(DBHelper.FIELD_CINEMA_LONGITUDE, item.getLon());
			values.put(DBHelper.FIELD_CINEMA_LATITUDE, item.getLat());
			values.put(DBHelper.FIELD_CINEMA_TEL, item.getCinema_phone());
			values.put(DBHelper.FIELD_CINEMA_AREA_ONE, item.getArea1_name());
			values.put(DBHelper.FIELD_CINEMA_AREA_TWO, item.getArea2_name());
			values.put(DBHelper.FIELD_CINEMA_AREA_THREE, item.getArea3_name());
			values.put(DBHelper.FIELD_CINEMA_APP_BANNER,
					item.getCinema_app_banner());
			values.put(DBHelper.FIELD_CINEMA_APP_LOGO,
					item.getCinema_app_logo());
			values.put(DBHelper.FIELD_CINEMA_APP_FAV, item.getCinema_app_fav());
			values.put(DBHelper.FIELD_CINEMA_MCOUNT,item.getMcount());
			// Without a mobile the column is left out, so the row stores NULL there; the first
			// updateRecord overload matches such rows with IS NULL.
			if (mobile != null) {
				values.put(DBHelper.FIELD_CINEMA_USER, mobile);
			}
			try {
				db.beginTransaction();
				// insert returns the new row id, or -1 on failure. Nothing checks cinemaid first,
				// so adding the same cinema twice gives two rows; hasCollect can be used to test
				// for an existing row.
				insertID = db.insert(table, null, values);
				db.setTransactionSuccessful();
			} catch (Exception ex) {
				System.out.println();
			} finally {
				db.endTransaction();
				db.close();
			}
			// true only for a positive row id; a caught exception leaves insertID at 0, and -1
			// from a failed insert also gives false.
			result = insertID > 0;
		} else {
			result = insertID > 0;
		}
		return result;
	}

	/**
	 * 删除一条收藏(离线)
	 * 
	 * @param string
	 * @param isSync
	 *            是否已同步
	 * @param mobile
	 * @return 始终为false
	 */
	public boolean delCollect(String string, boolean isSync, String mobile) {
		// An empty id does nothing. Otherwise isSync, not mobile, picks the table, and mobile is
		// passed only for the synced table, so the plain table is matched by cinemaid alone. The
		// delete's outcome is discarded, and false is returned in every case.
		if (!TextUtils.isEmpty(string)) {
			if (isSync) {
				delRecord(DBHelper.TABLE_COLLECT_SYNC, BUCKET_COLLECT, string,
						null, mobile);
			} else {
				delRecord(DBHelper.TABLE_COLLECT, BUCKET_COLLECT, string, null,
						null);
			}
		}

		return false;
	}

	/**
	 * 删除数据库方法
	 * 
	 * @param table
	 * @param bucket
	 * @param id
	 * @param videoID
	 * @return 是否删除成功
	 */
	protected synchronized boolean delRecord(String table, String bucket,
			String id, String videoID, String mobile) {
		boolean result = false;
		long rowCout = 0;

		if (!TextUtils.isEmpty(table)) {
			SQLiteDatabase db = helper.getWritableDatabase();
			try {
				db.beginTransaction();
				// 新建一个StringBuffer对象(存储查询条件)
				StringBuffer whereClause = new StringBuffer("");
				// 新建一个list对象(用来封装查询条件的值)
				List<String> whereArgs = new ArrayList<String>();
				// The clause uses whichever of mobile and id are non-null: both give "mobile=? and
				// cinemaid=?", one gives that single test, and neither gives an empty clause that
				// deletes every row. Example: mobile "u1" and id "5" give args ["u1", "5"].
				if (mobile != null) {
					whereClause.append(DBHelper.FIELD_CINEMA_USER);
					whereClause.append("=?");
					whereArgs.add(mobile);
				}
				if (mobile != null) {
					if (id != null) {
						whereClause.append(" and ");
						whereClause.append(DBHelper.FIELD_CINEMA_ID);
						whereClause.append("=?");
						whereArgs.add(id);
					}
				} else if (id != null) {
					whereClause.append(DBHelper.FIELD_CINEMA_ID);
					whereClause.append("=?");
					whereArgs.add(id);
				}
				// delete returns the number of rows removed; every duplicate with that cinemaid
				// for the user goes, and result is true when at least one row went.
				rowCout = db.delete(table, whereClause.toString(), whereArgs
						.toArray(new String[0]));
				db.setTransactionSuccessful();
			} finally {
				db.endTransaction();
				db.close();
			}
			result = rowCout > 0;
		} else {
			result = rowCout > 0;
		}
		return result;
	}

	/**
	 * 获取所有本地收藏数据(离线非离线都同步)
	 * 
	 * @param mobile
	 *            用户名
	 * @return 收藏列表
	 */
	public Collection getCollect(String mobile) {
		// Uses the same table choice as addCollect, so this reads back the rows written with the
		// same mobile argument.
		if (mobile != null) {
			return getRecords(DBHelper.TABLE_COLLECT_SYNC, BUCKET_COLLECT,
					null, mobile);
		} else {
			return getRecords(DBHelper.TABLE_COLLECT, BUCKET_COLLECT, null,
					null);
		}
	}

	/**
	 * 获取@Collection数据接口
	 * 
	 * @param tableName
	 * @param bucketName
	 * @param snsUserID
	 * @return 收藏集合实体
	 */
	protected synchronized Collection getRecords(String tableName,
			String bucketName, String snsUserID, String mobile) {
		// The Collection, result, cinemas and list chain is built before any query. Callers
		// therefore get an empty, non-null list when the table name is empty, the table is empty,
		// or a query error is caught.
		Collection result = new Collection();
		result.setResult(new Collection$ResultEntity());
		result.getResult().setCinemas(new Collection$ResultEntity$CinemasEntity());
		result.getResult().getCinemas()
				.setCinema(new ArrayList<DetailEntity>());
		if (!TextUtils.isEmpty(tableName)) {
			SQLiteDatabase db = helper.getReadableDatabase();
			try {
				db.beginTransaction();
				// 新建一个StringBuffer对象(存储查询条件)
				StringBuffer selection = new StringBuffer("");
				// 新建一个list对象(用来封装查询条件的值)
				List<String> list = new ArrayList<String>();
				// When mobile is null the selection stays empty, and the query returns every row
				// of the table.
				if (mobile != null) {
					selection.append(DBHelper.FIELD_CINEMA_USER);
					selection.append("=?");
					list.add(mobile);
				}

				// Rows come back ordered by cinemaid descending, so higher cinema ids come first
				// in the list.
				Cursor cursor = db.query(tableName, null, selection.toString(),
						list.toArray(new String[0]), null, null,
						DBHelper.FIELD_CINEMA_ID + " DESC ", null);
				// Each row becomes a fresh DetailEntity. Columns are looked up by name, so the
				// column order in the create statement does not matter here.
				while (cursor.moveToNext()) {
					DetailEntity item = new DetailEntity();
					item.setId(cursor.getInt(cursor
							.getColumnIndex(DBHelper.FIELD_CINEMA_ID)));
					item.setCinema_name(cursor.getString(cursor
							.getColumnIndex(DBHelper.FIELD_CINEMA_NAME)));
					item.setHost_name(cursor.getString(cursor
							.getColumnIndex(DBHelper.FIELD_CINEMA_HOST)));
					item.setAddress(cursor.getString(cursor
							.getColumnIndex(DBHelper.FIELD_CINEMA_ADDRESS)));
					item.setType(cursor.getInt(cursor
							.getColumnIndex(DBHelper.FIELD_CINEMA_TYPE)));
					item.setCinema_img(cursor.getString(cursor
							.getColumnIndex(DBHelper.FIELD_CINEMA_IMG)));
					item.setCinema_logo(cursor.getString(cursor
							.getColumnIndex(DBHelper.FIELD_CINEMA_LOGO)));
					item.setCinema_feature(cursor.getString(cursor
							.getColumnIndex(DBHelper.FIELD_CINEMA_FEATURE)));
					item.setCinema_desc(cursor.getString(cursor
							.getColumnIndex(DBHelper.FIELD_CINEMA_DESC)));
					item.setReserve_status(cursor.getInt(cursor
							.getColumnIndex(DBHelper.FIELD_CINEMA_STATUS)));
					item.setMin_price(cursor.getInt(cursor
							.getColumnIndex(DBHelper.FIELD_CINEMA_MINPRICE)));
					item.setEnd_second(cursor.getInt(cursor
							.getColumnIndex(DBHelper.FIELD_CINEMA_ENDSECO)));
					item.setStart_second(cursor.getInt(cursor
							.getColumnIndex(DBHelper.FIELD_CINEMA_STARTSECO)));
					item.setLon(cursor.getFloat(cursor
							.getColumnIndex(DBHelper.FIELD_CINEMA_LONGITUDE)));
					item.setLat(cursor.getFloat(cursor
							.getColumnIndex(DBHelper.FIELD_CINEMA_LATITUDE)));
					item.setCinema_phone(cursor.getString(cursor
							.getColumnIndex(DBHelper.FIELD_CINEMA_TEL)));
					item.setArea1_name(cursor.getString(cursor
							.getColumnIndex(DBHelper.FIELD_CINEMA_AREA_ONE)));
					item.setArea2_name(cursor.getString(cursor
							.getColumnIndex(DBHelper.FIELD_CINEMA_AREA_TWO)));
					item.setArea3_name(cursor.getString(cursor
							.getColumnIndex(DBHelper.FIELD_CINEMA_AREA_THREE)));
					item.setCinema_app_banner(cursor.getString(cursor
							.getColumnIndex(DBHelper.FIELD_CINEMA_APP_BANNER)));
					item.setCinema_app_logo(cursor.getString(cursor
							.getColumnIndex(DBHelper.FIELD_CINEMA_APP_LOGO)));
					item.setCinema_app_fav(cursor.getString(cursor
							.getColumnIndex(DBHelper.FIELD_CINEMA_APP_FAV)));
					item.setMcount(cursor.getInt(cursor
							.getColumnIndex(DBHelper.FIELD_CINEMA_MCOUNT)));

					result.getResult().getCinemas().getCinema().add(item);
				}
				// If reading a row throws, the catch below swallows it, and the entries added so
				// far are still returned.
				cursor.close();
				db.setTransactionSuccessful();
			} catch (Exception ex) {
				System.out.println();
			} finally {
				db.endTransaction();
				db.close();
			}
		}
		return result;
	}

	/**
	 * 查询收藏是否存在(离线)
	 * 
	 * @param videoID
	 *            目标ID
	 * @param id
	 * @param mobile
	 * @return 是否存在
	 */
	public boolean hasCollect(String videoID, String id, String mobile) {
		// Only mobile and id shape the query in hasRecord; videoID does not enter the selection.
		if (mobile != null) {
			return hasRecord(DBHelper.TABLE_COLLECT_SYNC, BUCKET_COLLECT,
					videoID, id, mobile);
		} else {
			return hasRecord(DBHelper.TABLE_COLLECT, BUCKET_COLLECT, videoID,
					id, mobile);
		}
	}

	/**
	 * 查询记录是否存在
	 * 
	 * @param tableName
	 * @param bucketName
	 * @param videoID
	 * @param id
	 * @param mobile
	 * @return 是否存在
	 */
	protected synchronized boolean hasRecord(String tableName,
			String bucketName, String videoID, String id, String mobile) {
		boolean result = false;
		long rowCount = 0;

		// An empty table name reports false without opening the database.
		if (TextUtils.isEmpty(tableName)) {
			result = rowCount > 0;
		} else {
			SQLiteDatabase db = helper.getReadableDatabase();
			try {
				db.beginTransaction();
				// 新建一个StringBuffer对象(存储查询条件)
				StringBuffer selection = new StringBuffer("");
				// 新建一个list对象(用来封装查询条件的值)
				List<String> list = new ArrayList<String>();
				// Same clause rules as delRecord: mobile and id each add a test when non-null.
				// With both null the selection is empty, and any row in the table makes the answer
				// true.
				if (mobile != null) {
					selection.append(DBHelper.FIELD_CINEMA_USER);
					selection.append("=?");
					list.add(mobile);
				}
				if (mobile != null) {
					if (id != null) {
						selection.append(" and ");
						selection.append(DBHelper.FIELD_CINEMA_ID);
						selection.append("=?");
						list.add(id);
					}
				} else if (id != null) {
					selection.append(DBHelper.FIELD_CINEMA_ID);
					selection.append("=?");
					list.add(id);
				}
				Cursor cursor = db.query(tableName, null, selection.toString(),
						list.toArray(new String[0]), null, null, null);
				// Any count of one or more means present, so duplicate rows for the same cinema
				// still give true.
				rowCount = cursor.getCount();
				cursor.close();
				db.setTransactionSuccessful();

			} finally {
				// With no catch, a query failure reaches the caller once the transaction is ended
				// and the database closed.
				db.endTransaction();
				db.close();
			}
			result = rowCount > 0;
		}
		return result;
	}

	/**
	 * 移除一条收藏(离线)
	 * 
	 * @param votesID
	 * @param mobile
	 * @return 是否成功
	 */
	public boolean removeCollect(String votesID, String mobile) {
		// The id selects the row. A null id deletes every row for this user, or every row of
		// tab_collect when mobile is null.
		if (mobile != null) {
			// Here the table follows mobile rather than a flag, and delRecord's true or false is
			// returned as is.
			return delRecord(DBHelper.TABLE_COLLECT_SYNC, BUCKET_COLLECT, votesID,
					null, mobile);
		} else {
			return delRecord(DBHelper.TABLE_COLLECT, BUCKET_COLLECT, votesID,
					null, null);
		}
	}

	/**
	 * 更新一条收藏（离线）
	 * 
	 * @param info
	 * @return 是否成功
	 */
	public boolean updateCollect(DetailEntity info, String mobile) {
		// Always targets the per-user table, even when mobile is null; in that case updateRecord
		// matches and writes rows whose mobile column is NULL.
		return updateRecord(DBHelper.TABLE_COLLECT_SYNC, info, mobile);
	}

	/**
	 * Upsert for one cinema. It fills the same columns as addRecord but with sync 1, tries an
	 * UPDATE keyed on user and cinemaid, and inserts only when no row matched. Example: two stored
	 * rows for user u1 and cinema 5 are both overwritten, update returns 2, and the result is
	 * true.
	 */
	protected synchronized boolean updateRecord(String table,
			DetailEntity item, String mobile) {
		boolean result = false;
		long insertID = 0;

		if (!TextUtils.isEmpty(table) && item != null) {
			SQLiteDatabase db = helper.getWritableDatabase();
			ContentValues values = new ContentValues();
			values.put(DBHelper.FIELD_CINEMA_ID, item.getId());
			values.put(DBHelper.FIELD_CINEMA_NAME, item.getCinema_name());
			values.put(DBHelper.FIELD_CINEMA_HOST, item.getHost_name());
			values.put(DBHelper.FIELD_CINEMA_ADDRESS, item.getAddress());
			values.put(DBHelper.FIELD_CINEMA_TYPE, item.getType());
			// sync 1 marks rows written by this path apart from rows added by addRecord with 0.
			values.put(DBHelper.FIELD_CINEMA_SYNC, 1);
			values.put(DBHelper.FIELD_CINEMA_IMG, item.getCinema_img());
			values.put(DBHelper.FIELD_CINEMA_LOGO, item.getCinema_logo());
			values.put(DBHelper.FIELD_CINEMA_FEATURE, item.getCinema_feature());
			values.put(DBHelper.FIELD_CINEMA_DESC, item.getCinema_desc());
			values.put(DBHelper.FIELD_CINEMA_STATUS, item.getReserve_status());
			values.put(DBHelper.FIELD_CINEMA_MINPRICE, item.getMin_price());
			values.put(DBHelper.FIELD_CINEMA_ENDSECO, item.getEnd_second());
			values.put(DBHelper.FIELD_CINEMA_STARTSECO, item.getStart_second());
			values.put(DBHelper.FIELD_CINEMA_LONGITUDE, item.getLon());
			values.put(DBHelper.FIELD_CINEMA_LATITUDE, item.getLat());
			values.put(DBHelper.FIELD_CINEMA_TEL, item.getCinema_phone());
			values.put(DBHelper.FIELD_CINEMA_AREA_ONE, item.getArea1_name());
			values.put(DBHelper.FIELD_CINEMA_AREA_TWO, item.getArea2_name());
			values.put(DBHelper.FIELD_CINEMA_AREA_THREE, item.getArea3_name());
			values.put(DBHelper.FIELD_CINEMA_APP_BANNER,
					item.getCinema_app_banner());
			values.put(DBHelper.FIELD_CINEMA_APP_LOGO,
					item.getCinema_app_logo());
			values.put(DBHelper.FIELD_CINEMA_APP_FAV, item.getCinema_app_fav());
			values.put(DBHelper.FIELD_CINEMA_MCOUNT, item.getMcount());
			if (mobile != null) {
				values.put(DBHelper.FIELD_CINEMA_USER, mobile);
			}
			try {
				db.beginTransaction();
				// An existing row for the same cinema and user is updated in place; otherwise a
				// row is added. A caught failure leaves insertID at 0 and yields false.
				String where = (mobile != null ? DBHelper.FIELD_CINEMA_USER + "=?"
						: DBHelper.FIELD_CINEMA_USER + " IS NULL")
						+ " and " + DBHelper.FIELD_CINEMA_ID + "=?";
				// The argument order follows the clause: mobile first when present, then the
				// cinema id as a string. Example: a null mobile and id 5 give "mobile IS NULL and
				// cinemaid=?" with args ["5"].
				String[] args = mobile != null ? new String[] { mobile,
						String.valueOf(item.getId()) } : new String[] { String
						.valueOf(item.getId()) };
				// update returns the count of changed rows, held in insertID. Zero means no match
				// and triggers the insert, whose -1 on failure also makes the result false.
				insertID = db.update(table, values, where, args);
				if (insertID == 0) {
					insertID = db.insert(table, null, values);
				}
				db.setTransactionSuccessful();
			} catch (Exception ex) {
				System.out.println();
			} finally {
				db.endTransaction();
				db.close();
			}

			result = insertID > 0;
		} else {
			result = insertID > 0;
		}
		return result;
	}

	/**
	 * This overload performs a plain insert, as addRecord does, except that the row gets sync 1.
	 * An empty table or bucket, or a null item, returns false without touching the database.
	 */
	protected synchronized boolean updateRecord(String table,
			DetailEntity item, String bucket, String mobile) {
		boolean result = false;
		long insertID = 0;

		if (!TextUtils.isEmpty(table) && item != null
				&& !TextUtils.isEmpty(bucket)) {
			SQLiteDatabase db = helper.getWritableDatabase();
			ContentValues values = new ContentValues();
			values.put(DBHelper.FIELD_CINEMA_ID, item.getId());
			values.put(DBHelper.FIELD_CINEMA_NAME, item.getCinema_name());
			values.put(DBHelper.FIELD_CINEMA_HOST, item.getHost_name());
			values.put(DBHelper.FIELD_CINEMA_ADDRESS, item.getAddress());
			values.put(DBHelper.FIELD_CINEMA_TYPE, item.getType());
			values.put(DBHelper.FIELD_CINEMA_SYNC, 1);
			values.put(DBHelper.FIELD_CINEMA_IMG, item.getCinema_img());
			values.put(DBHelper.FIELD_CINEMA_LOGO, item.getCinema_logo());
			values.put(DBHelper.FIELD_CINEMA_FEATURE, item.getCinema_feature());
			values.put(DBHelper.FIELD_CINEMA_DESC, item.getCinema_desc());
			values.put(DBHelper.FIELD_CINEMA_STATUS, item.getReserve_status());
			values.put(DBHelper.FIELD_CINEMA_MINPRICE, item.getMin_price());
			values.put(DBHelper.FIELD_CINEMA_ENDSECO, item.getEnd_second());
			values.put(DBHelper.FIELD_CINEMA_STARTSECO, item.getStart_second());
			values.put(DBHelper.FIELD_CINEMA_LONGITUDE, item.getLon());
			values.put(DBHelper.FIELD_CINEMA_LATITUDE, item.getLat());
			values.put(DBHelper.FIELD_CINEMA_TEL, item.getCinema_phone());
			values.put(DBHelper.FIELD_CINEMA_AREA_ONE, item.getArea1_name());
			values.put(DBHelper.FIELD_CINEMA_AREA_TWO, item.getArea2_name());
			values.put(DBHelper.FIELD_CINEMA_AREA_THREE, item.getArea3_name());
			values.put(DBHelper.FIELD_CINEMA_APP_BANNER,
					item.getCinema_app_banner());
			values.put(DBHelper.FIELD_CINEMA_APP_LOGO,
					item.getCinema_app_logo());
			values.put(DBHelper.FIELD_CINEMA_APP_FAV, item.getCinema_app_fav());
			values.put(DBHelper.FIELD_CINEMA_MCOUNT, item.getMcount());
			if (mobile != null) {
				values.put(DBHelper.FIELD_CINEMA_USER, mobile);
			}
			try {
				db.beginTransaction();
				// No existing row is checked, so calling this for a cinema already stored adds a
				// second row.
				insertID = db.insert(table, null, values);
				db.setTransactionSuccessful();

			} catch (Exception ex) {
				System.out.println();
			} finally {
				db.endTransaction();
				db.close();
			}

			result = insertID > 0;
		} else {
			result = insertID > 0;
		}
		return result;
	}
}
