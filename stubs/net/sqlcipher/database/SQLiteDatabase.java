// Stand-in for SQLCipher for Android (net.sqlcipher), which greenDAO's encrypted database calls;
// SQLCipher's native libraries do not load here. The stand-in hands every call on to Android's own
// SQLite, so the database file is NOT encrypted and the key is not used.
package net.sqlcipher.database;

import android.content.Context;
import android.database.CursorWrapper;
import android.database.SQLException;

/**
 * An open database, backed by an android.database.sqlite.SQLiteDatabase.
 */
public class SQLiteDatabase {

    /**
     * Builds the cursors of rawQuery; the stand-in takes no factory of its own.
     */
    public interface CursorFactory {
    }

    private final android.database.sqlite.SQLiteDatabase delegate;

    public SQLiteDatabase(android.database.sqlite.SQLiteDatabase delegate) {
        this.delegate = delegate;
    }

    /**
     * Loads SQLCipher's native libraries; the stand-in has none.
     */
    public static void loadLibs(Context context) {
    }

    public android.database.sqlite.SQLiteDatabase getDelegate() {
        return delegate;
    }

    public net.sqlcipher.Cursor rawQuery(String sql, String[] selectionArgs) {
        return new WrappedCursor(delegate.rawQuery(sql, selectionArgs));
    }

    public void execSQL(String sql) throws SQLException {
        delegate.execSQL(sql);
    }

    public void execSQL(String sql, Object[] bindArgs) throws SQLException {
        delegate.execSQL(sql, bindArgs);
    }

    public SQLiteStatement compileStatement(String sql) throws SQLException {
        return new SQLiteStatement(delegate.compileStatement(sql));
    }

    public void beginTransaction() {
        delegate.beginTransaction();
    }

    public void endTransaction() {
        delegate.endTransaction();
    }

    public boolean inTransaction() {
        return delegate.inTransaction();
    }

    public void setTransactionSuccessful() {
        delegate.setTransactionSuccessful();
    }

    public boolean isDbLockedByCurrentThread() {
        return delegate.isDbLockedByCurrentThread();
    }

    public boolean isOpen() {
        return delegate.isOpen();
    }

    public void close() {
        delegate.close();
    }

    static final class WrappedCursor extends CursorWrapper implements net.sqlcipher.Cursor {
        WrappedCursor(android.database.Cursor cursor) {
            super(cursor);
        }
    }
}
