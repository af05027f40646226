// Stand-in for SQLCipher's SQLiteOpenHelper (its native library can't load on this host), with the members its one
// subclass uses: CustomSQLiteOpenHelper opens its file by path through the stand-in SQLiteDatabase, over Android's
// own SQLite. NOTHING IS ENCRYPTED HERE.
package net.zetetic.database.sqlcipher;

import android.content.Context;

public abstract class SQLiteOpenHelper {

    public SQLiteOpenHelper(Context context, String name,
            android.database.sqlite.SQLiteDatabase.CursorFactory factory, int version) {
    }

    public abstract void onCreate(SQLiteDatabase db);

    public abstract void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion);

    public void onOpen(SQLiteDatabase db) {
    }
}
