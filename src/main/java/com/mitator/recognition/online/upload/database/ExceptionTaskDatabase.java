/*
 * Keeps exception tasks as JSON rows in one SQLite table, behind a lazily created singleton whose
 * file DbPathContext places in the upload directory. add stamps each bean with
 * ClientInstanceHolder.currentTime() and serializes it whole. getTasks reads beans back in batches
 * and getTask reads one by request id. Rows are removed by request id, by list, by age through
 * deleteBefore, or all at once. The add, batch-read and delete methods are synchronized on the
 * instance, so those calls run one at a time; getTask is not.
 */
package com.mitator.recognition.online.upload.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

import com.mitator.recognition.online.upload.bean.ExceptionTaskBean;
import com.mitator.recognition.online.upload.UploadClientHolder.ClientInstanceHolder;
import com.mitator.recognition.util.GsonUtils;
import com.mitator.recognition.util.LogUtils;

import java.util.ArrayList;
import java.util.List;

public class ExceptionTaskDatabase extends SQLiteOpenHelper {

	private static DbPathContext pathContext;
	private static ExceptionTaskDatabase instance;

	/**
	 * The first call builds the instance on the application context, so the singleton holds that
	 * context rather than the caller's; later calls return the same instance and ignore their
	 * argument.
	 */
	public synchronized static ExceptionTaskDatabase getInstance(Context context) {
		Log.i("sf_upload","upload excep tsk getInstance :");
		if (instance == null) {
			pathContext = new DbPathContext(context.getApplicationContext());
			instance = new ExceptionTaskDatabase(pathContext);
		}
		return instance;
	}

	private ExceptionTaskDatabase(Context context) {
		super(context, "up_excep_tsk_v2.db", null, 1);
	}

	/**
	 * 删除dateBefore之前的数据(不包含本身)
	 */
	public synchronized void deleteBefore(String dateBefore){
		// Stored dates come from currentTime(), so the converted cutoff must be in the same unit;
		// a result of zero or less skips the delete entirely.
		int time=ClientInstanceHolder.toTimestamp(dateBefore,-1);
		if(time<=0)return;
		try {
			SQLiteDatabase database=getWritableDatabase();
			String table="up_excep_tsk";
			String whereClause= "up_excep_tsk_date<?";
			// The cutoff is bound as text, but SQLite applies the column's integer affinity, so
			// the comparison is numeric: a cutoff of 1000 removes a row at 999 and keeps one at
			// 1000.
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
			String table="up_excep_tsk";
			// Request ids are not unique in this table, so every row added with this id is
			// removed.
			String whereClause= "up_excep_tsk_req_id=?";
			String[] whereArgs={requestId};
			database.delete(table,whereClause,whereArgs);
		}catch (Exception e){
			e.printStackTrace();
		}
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
		// Runs only when the file has no database yet; with no UNIQUE on the request id, one id
		// can own several rows.
		db.execSQL("CREATE TABLE if not exists up_excep_tsk (up_excep_tsk_id integer PRIMARY KEY AUTOINCREMENT, up_excep_tsk_req_id varchar(30) NOT NULL, up_excep_tsk_date integer, up_excep_tsk_bean text)");
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		// Only logs: nothing migrates, so raising the version leaves the table as it is.
		LogUtils.print("upload excep tsk db update old:"+oldVersion+", new:"+newVersion);
	}

	@Override
	public String toString() {
		return "U_E_T"+super.toString();
	}



	/**
	 * Returns false only for a null bean; otherwise true, because a failure while opening or
	 * inserting is thrown to the caller rather than caught.
	 */
	public synchronized boolean add(ExceptionTaskBean bean)
			throws RuntimeException {
		boolean success = false;
		if (bean == null)
			return success;

		SQLiteDatabase myDatabase = getWritableDatabase();
		success = true;
		insertRecord(myDatabase, bean);
		return success;
	}

	private synchronized void insertRecord(SQLiteDatabase db, ExceptionTaskBean bean) {
		ContentValues values =  new ContentValues();
	      
		values.put("up_excep_tsk_req_id", bean.getRequestId());
		values.put("up_excep_tsk_date", ClientInstanceHolder.currentTime());
		values.put("up_excep_tsk_bean", GsonUtils.toJson(bean));

		// The only unique column is the autoincrement key, which is never supplied, so REPLACE
		// finds nothing to replace and an existing request id gets another row.
		db.insertWithOnConflict("up_excep_tsk", null, values,
				SQLiteDatabase.CONFLICT_REPLACE);
	}

	public synchronized ArrayList<ExceptionTaskBean> getTasks(int count) {
		// A count below 1 means no limit; for example, getTasks(0) returns every row that parses.
		if(count<1){count=Integer.MAX_VALUE;}
		ArrayList<ExceptionTaskBean> tasks = new ArrayList<ExceptionTaskBean>();
		Cursor cursor = null;
		try {
			cursor = getReadableDatabase().rawQuery(
					"select * from up_excep_tsk", null);
			// Rows whose JSON fails or parses to null are skipped and not counted: with rows [bad,
			// A, B, C] and count 2 the result is [A, B]. With no ORDER BY, SQLite decides which
			// rows come first.
			while (cursor != null && cursor.moveToNext()) {
				try{
					ExceptionTaskBean bean= GsonUtils.fromJson(
							cursor.getString(cursor.getColumnIndex("up_excep_tsk_bean")),
							ExceptionTaskBean.class);
					if(bean!=null){
						tasks.add(bean);
						if(tasks.size()>=count){break;}
					}
				}catch (Exception e){e.printStackTrace();}

			}
		} catch (Exception e) {
			// A failure partway through the scan still returns the beans collected so far.
			e.printStackTrace();
		} finally {
			if (cursor != null) {
				cursor.close();
			}
		}
		return tasks;
	}


	public synchronized void deleteTasks(List<ExceptionTaskBean> tasks){
		if(tasks==null||tasks.isEmpty())return;
		try {
			SQLiteDatabase database=getWritableDatabase();
			for( ExceptionTaskBean task:tasks){
				// Each delete has its own catch, so one failing task is logged and the rest are
				// still removed.
				try {
					String table="up_excep_tsk";
					String whereClause= "up_excep_tsk_req_id=?";
					String[] whereArgs={task.getRequestId()};
					database.delete(table,whereClause,whereArgs);
				}catch (Exception e){e.printStackTrace();}

			}
		}catch (Exception e){e.printStackTrace();}
	}

	/**
	 * 查询指定request_id的task
	 */
	public ExceptionTaskBean getTask(String requestId){
		// Returns null when no row matches or the JSON does not parse; when an id has several
		// rows, only the first one the query yields is read.
		ExceptionTaskBean bean=null;
		Cursor cursor=null;
		try{
			String[] whereArgs={requestId};
			String sel="select * from up_excep_tsk where up_excep_tsk_req_id = ?";
			cursor=getReadableDatabase().rawQuery(sel, whereArgs);
			if(cursor!=null&&cursor.moveToNext()){
				String json=cursor.getString(cursor.getColumnIndex("up_excep_tsk_bean"));
				bean= GsonUtils.fromJson(json,ExceptionTaskBean.class);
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

	public synchronized void clearAll(){
		try {
			SQLiteDatabase database=getWritableDatabase();
			// Clears the rows but keeps the table; a DELETE does not reset SQLite's AUTOINCREMENT
			// counter.
			database.execSQL("delete from up_excep_tsk");
		}catch (Exception e){e.printStackTrace();}
	}
}
