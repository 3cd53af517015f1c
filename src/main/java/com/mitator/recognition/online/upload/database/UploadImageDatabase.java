/*
 * Stores upload image beans as JSON in a SQLite table keyed by a unique request id, behind a
 * lazily created singleton whose file DbPathContext places in the upload directory. add serializes
 * a bean, stamps it with the current time and replaces any row with the same request id. getTask
 * and getTasks read beans back; deleteByRequestId, deleteTasks, deleteBefore and clearAll remove
 * them. Every method except getTask, the lifecycle callbacks and toString is synchronized on the
 * instance.
 */
package com.mitator.recognition.online.upload.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

import com.mitator.recognition.online.upload.bean.UploadImageBean;
import com.mitator.recognition.online.upload.UploadClientHolder.ClientInstanceHolder;
import com.mitator.recognition.util.GsonUtils;
import com.mitator.recognition.util.LogUtils;

import java.util.ArrayList;
import java.util.List;

public class UploadImageDatabase extends SQLiteOpenHelper {

	private static DbPathContext pathContext;
	private static UploadImageDatabase instance;

	/**
	 * The first call builds the instance on the application context; later calls return the same
	 * instance and ignore their argument.
	 */
	public synchronized static UploadImageDatabase getInstance(Context context) {
		Log.i("sf_upload", "upload img getInstance :");
		if (instance == null) {
			pathContext = new DbPathContext(context.getApplicationContext());
			instance = new UploadImageDatabase(pathContext);
		}
		return instance;
	}

	private UploadImageDatabase(Context context) {
		super(context, "up_img.db", null, 1);
	}

	public synchronized  void deleteBefore(String dateBefore){
		// The cutoff must be in the same unit as currentTime(), which stamps each row; a result of
		// zero or less means nothing is deleted.
		int time=ClientInstanceHolder.toTimestamp(dateBefore,-1);
		if(time<=0)return;
		try {
			SQLiteDatabase database=getWritableDatabase();
			String table="upload_image";
			String whereClause= "up_img_date<?";
			// Although the cutoff is bound as text, the column's integer affinity makes the
			// comparison numeric: cutoff 1000 deletes a row at 999 and keeps one at 1000.
			String[] whereArgs={String.valueOf(time)};
			database.delete(table,whereClause,whereArgs);
		}catch (Exception e){
			e.printStackTrace();
		}
	}


	public synchronized  void deleteByRequestId(String requestId){
		SQLiteDatabase database=null;
		try {
			database=getWritableDatabase();
			String table="upload_image";
			// Request ids are unique here, so at most one row is deleted.
			String whereClause= "up_img_req_id=?";
			String[] whereArgs={requestId};
			database.delete(table,whereClause,whereArgs);
		}catch (Exception e){
			e.printStackTrace();
		}
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
		// The UNIQUE request id lets insertRecord's CONFLICT_REPLACE overwrite an existing entry
		// for the same id.
		db.execSQL("CREATE TABLE if not exists upload_image (up_img_id integer PRIMARY KEY AUTOINCREMENT, up_img_req_id varchar(30) NOT NULL UNIQUE, up_img_date integer, up_img_bean text)");
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		// Only logs; no migration exists, so a higher version leaves the schema unchanged.
		LogUtils.print("upload img db update old:"+oldVersion+", new:"+newVersion);
	}

	@Override
	public String toString() {
		return "U_I"+super.toString();
	}

	/**
	 * Returns true only when opening and inserting did not throw; any exception is logged and
	 * gives false, and a null bean gives false without opening the database.
	 */
	public synchronized boolean add(UploadImageBean bean) {
		boolean success = false;
		if (bean == null)
			return success;
		SQLiteDatabase myDatabase =null;
		try {
			myDatabase = getWritableDatabase();
			insertRecord(myDatabase, bean);
			success = true;
		}  catch (Exception e) {
			e.printStackTrace();
		}
		return success;
	}

	private synchronized  void insertRecord(SQLiteDatabase db, UploadImageBean bean) {
		ContentValues values = new ContentValues();
		values.put("up_img_req_id", bean.getRequestId());
		values.put("up_img_date", ClientInstanceHolder.currentTime());
		values.put("up_img_bean", GsonUtils.toJson(bean));

		// REPLACE deletes the old row with the same request id and inserts a new one with a new id
		// and a fresh date, so re-adding a bean renews the date that deleteBefore compares
		// against.
		db.insertWithOnConflict("upload_image", null, values,
				SQLiteDatabase.CONFLICT_REPLACE);
	}

	/**
	 * 获得requestId所对应的imageBean对象(若已经存在于本地)
	 */
	public UploadImageBean getTask(String requestId){
		// At most one row can match; returns null when none does or the JSON does not parse.
		UploadImageBean bean=null;
		Cursor cursor=null;
		try{
			String[] whereArgs={requestId};
			String sel="select * from upload_image where up_img_req_id = ?";
			cursor=getReadableDatabase().rawQuery(sel, whereArgs);
			if(cursor!=null&&cursor.moveToNext()){
				String json=cursor.getString(cursor.getColumnIndex("up_img_bean"));
				bean=GsonUtils.fromJson(json,UploadImageBean.class);
			}
		}catch (Exception e){
			e.printStackTrace();
		}finally {
			if(cursor!=null){
				cursor.close();
			}
		}
		return bean;
	}

	public synchronized ArrayList<UploadImageBean> getTasks(int count) {
		// A count below 1 lifts the limit, so getTasks(0) returns every row that parses.
		if(count<1){count=Integer.MAX_VALUE;}
		ArrayList<UploadImageBean> tasks = new ArrayList<UploadImageBean>();
		Cursor cursor = null;
		try {
			cursor = getReadableDatabase().rawQuery(
					"select * from upload_image", null);
			// Unparseable or null beans are skipped and not counted: with rows [A, bad, B, C] and
			// count 2 the result is [A, B]. With no ORDER BY, the row order is SQLite's.
			while (cursor != null && cursor.moveToNext()) {
				try{
					UploadImageBean bean=GsonUtils.fromJson(
							cursor.getString(cursor.getColumnIndex("up_img_bean")),UploadImageBean.class);
					if(bean!=null){
						tasks.add(bean);
						if(tasks.size()>=count){break;}
					}
				}catch (Exception e){e.printStackTrace();}

			}
		} catch (Exception e) {
			// A failure partway through still returns the beans read so far.
			e.printStackTrace();
		} finally {
			if (cursor != null) {
				cursor.close();
			}
		}
		return tasks;
	}


	public synchronized void  deleteTasks(List<UploadImageBean> tasks){
		if(tasks==null||tasks.isEmpty())return;
		try {
			SQLiteDatabase database=getWritableDatabase();
			for( UploadImageBean task:tasks){
				// The per-task catch keeps one failing delete from stopping the rest.
				try {
					String table="upload_image";
					String whereClause= "up_img_req_id=?";
					String[] whereArgs={task.getRequestId()};
					database.delete(table,whereClause,whereArgs);
				}catch (Exception e){e.printStackTrace();}

			}
		}catch (Exception e){e.printStackTrace();}
	}

	public synchronized  void clearAll(){
		try {
			SQLiteDatabase database=getWritableDatabase();
			// Empties the table without dropping it; the AUTOINCREMENT counter keeps counting.
			database.execSQL("delete from upload_image");
		}catch (Exception e){e.printStackTrace();}
	}

}
