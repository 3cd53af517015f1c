/*
 * Persists upload task beans as JSON in a SQLite table with a unique request id, through a lazily
 * created singleton whose file DbPathContext puts in the upload directory. add stamps a bean with
 * the current time and replaces any earlier row for its request id. getTasks returns batches, and
 * rows are removed by request id, by list, by age or all together. The data methods are
 * synchronized on the one instance.
 */
package com.mitator.recognition.online.upload.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

import com.mitator.recognition.online.upload.bean.UploadTaskBean;
import com.mitator.recognition.online.upload.UploadClientHolder.ClientInstanceHolder;
import com.mitator.recognition.util.GsonUtils;
import com.mitator.recognition.util.LogUtils;

import java.util.ArrayList;
import java.util.List;

public class UploadTaskDatabase extends SQLiteOpenHelper {
	private static DbPathContext pathContext;
	private static UploadTaskDatabase instance;

	/**
	 * Built once on the application context; later calls get the same instance whatever context
	 * they pass.
	 */
	public synchronized static UploadTaskDatabase getInstance(Context context) {
		Log.i("sf_upload","upload tsk getInstance :");
		if (instance == null) {
			pathContext = new DbPathContext(context.getApplicationContext());
			instance = new UploadTaskDatabase(pathContext);
		}
		return instance;
	}

	private UploadTaskDatabase(Context context) {
		super(context, "up_tsk.db", null, 1);
	}

	public synchronized  void deleteByRequestId(String requestId){
		SQLiteDatabase database=null;
		try {
			database=getWritableDatabase();
			String table="upload_task";
			String whereClause= "up_tsk_req_id=?";
			// With a unique request id, this removes at most one row.
			String[] whereArgs={requestId};
			database.delete(table,whereClause,whereArgs);
		}catch (Exception e){
			e.printStackTrace();
		}
	}




	@Override
	public void onCreate(SQLiteDatabase db) {
		// UNIQUE on the request id is what makes insertRecord's REPLACE overwrite instead of
		// duplicate.
		db.execSQL("CREATE TABLE if not exists upload_task (up_tsk_id integer PRIMARY KEY AUTOINCREMENT, up_tsk_req_id varchar(30) NOT NULL UNIQUE, up_tsk_date integer, up_tsk_bean text)");
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		// Logging only; the table is not migrated.
		LogUtils.print("upload tsk db update old:"+oldVersion+", new:"+newVersion);
	}

	@Override
	public String toString() {
		return "U_I"+super.toString();
	}


	/**
	 * A null bean, or any exception while opening or inserting, yields false; the exception is
	 * logged, not rethrown.
	 */
	public synchronized boolean add(UploadTaskBean bean)  {
		boolean success = false;
		if (bean == null)
			return success;

		SQLiteDatabase myDatabase = null;
		try {
			myDatabase = getWritableDatabase();
			insertRecord(myDatabase, bean);
			success = true;
		} catch (Exception e) {
			e.printStackTrace();
		}
		return success;
	}

	private synchronized void insertRecord(SQLiteDatabase db, UploadTaskBean bean) {
		ContentValues values = new ContentValues();

		values.put("up_tsk_req_id", bean.getRequestId());
		values.put("up_tsk_date", ClientInstanceHolder.currentTime());
		values.put("up_tsk_bean", GsonUtils.toJson(bean));

		// A matching request id causes the old row to be deleted and a new one inserted with a
		// fresh date, which moves it later for deleteBefore.
		db.insertWithOnConflict("upload_task", null, values,
				SQLiteDatabase.CONFLICT_REPLACE);
	}

	public synchronized ArrayList<UploadTaskBean> getTasks(int count) {
		// Counts below 1 mean no limit, e.g. getTasks(-5) reads every row that parses.
		if(count<1){count=Integer.MAX_VALUE;}
		ArrayList<UploadTaskBean> tasks = new ArrayList<UploadTaskBean>();
		Cursor cursor = null;
		try {
			cursor = getReadableDatabase().rawQuery(
					"select * from upload_task", null);
			// Beans that fail to parse or parse to null are skipped without using up the count:
			// rows [bad, A, B] with count 1 give [A]. No ORDER BY is given.
			while (cursor != null && cursor.moveToNext()) {
				try{
					UploadTaskBean bean=GsonUtils.fromJson(
							cursor.getString(cursor.getColumnIndex("up_tsk_bean")),UploadTaskBean.class);
					if(bean!=null){
						tasks.add(bean);
						if(tasks.size()>=count){break;}
					}
				}catch (Exception e){e.printStackTrace();}

			}
		} catch (Exception e) {
			// On a failure mid-scan, the beans gathered so far are returned.
			e.printStackTrace();
		} finally {
			if (cursor != null) {
				cursor.close();
			}
		}
		return tasks;
	}

	public synchronized void deleteTasks(List<UploadTaskBean> tasks){
		if(tasks==null||tasks.isEmpty())return;
		try {
			SQLiteDatabase database=getWritableDatabase();
			for( UploadTaskBean task:tasks){
				// Each task's delete is caught separately, so the loop continues past a failure.
				try {
					String table="upload_task";
					String whereClause= "up_tsk_req_id=?";
					String[] whereArgs={task.getRequestId()};
					database.delete(table,whereClause,whereArgs);
				}catch (Exception e){
					e.printStackTrace();
				}}

		}catch (Exception e){
			e.printStackTrace();
		}
	}

	public synchronized  void deleteBefore(String dateBefore){
		// The converted cutoff must match the unit currentTime() stored; zero or less returns
		// without deleting.
		int time=ClientInstanceHolder.toTimestamp(dateBefore,-1);
		if(time<=0)return;
		try {
			SQLiteDatabase database=getWritableDatabase();
			String table="upload_task";
			String whereClause= "up_tsk_date<?";
			// The text argument is compared numerically because of the column's integer affinity:
			// cutoff 1000 deletes 999 and keeps 1000.
			String[] whereArgs={String.valueOf(time)};
			database.delete(table,whereClause,whereArgs);
		}catch (Exception e){
			e.printStackTrace();
		}
	}

	public synchronized void  clearAll(){
		try {
			SQLiteDatabase database=getWritableDatabase();
			// Rows go but the table and its AUTOINCREMENT counter remain.
			database.execSQL("delete from upload_task");
		}catch (Exception e){e.printStackTrace();}

	}
}
