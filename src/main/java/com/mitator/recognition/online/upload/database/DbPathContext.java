/*
 * Resolves every database name to a file inside UploadPaths.dbDir, making the directory and an
 * empty file when they are absent. Both openOrCreateDatabase overloads go through that same
 * lookup, so an SQLiteOpenHelper built on this wrapper opens its file there whichever route it
 * takes.
 */
package com.mitator.recognition.online.upload.database;

import android.content.Context;
import android.content.ContextWrapper;
import android.database.DatabaseErrorHandler;
import android.database.sqlite.SQLiteDatabase;

import com.mitator.recognition.online.upload.UploadClientHolder.UploadPaths;

import java.io.File;
import java.io.IOException;

/**
 * 将数据库文件放在上传目录下,而不是应用默认的数据库目录
 */
final class DbPathContext extends ContextWrapper {

	public DbPathContext(Context base) {
		super(base);
	}

	@Override
	public File getDatabasePath(String name) {
		File file = null;
		try {

			String dbDir = UploadPaths.dbDir;
			file = new File(dbDir);
			if (!file.exists()) {
				file.mkdir();
			}
			file = new File(dbDir, name);
			if (!file.exists()) {
				file.createNewFile();
			}

		} catch (IOException e) {
			// On an IOException the File for the requested name is still returned, though it may
			// not exist yet.
			e.printStackTrace();
		}
		return file;
	}

	@Override
	public SQLiteDatabase openOrCreateDatabase(String name, int mode,
			SQLiteDatabase.CursorFactory factory) {
		File file = getDatabasePath(name);

		// Mode, cursor factory and error handler are ignored; the resolved file is opened with a
		// null factory.
		return SQLiteDatabase.openOrCreateDatabase(file, null);
	}

	@Override
	public SQLiteDatabase openOrCreateDatabase(String name, int mode,
			SQLiteDatabase.CursorFactory factory, DatabaseErrorHandler errorHandler) {
		File file = getDatabasePath(name);

		return SQLiteDatabase.openOrCreateDatabase(file, null);
	}

}
