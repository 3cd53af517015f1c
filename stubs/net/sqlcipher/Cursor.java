// Stand-in for SQLCipher for Android (net.sqlcipher), which greenDAO's encrypted database calls;
// SQLCipher's native libraries do not load here. The stand-in hands every call on to Android's own
// SQLite, so the database file is NOT encrypted and the key is not used.
package net.sqlcipher;

/**
 * The cursor that SQLiteDatabase.rawQuery returns.
 */
public interface Cursor extends android.database.Cursor {
}
