/*
 * SQLCipher open helper for the encrypted file elvaLioApp.db. The static block loads the native
 * library before any instance exists. onCreate makes my_table, and onUpgrade walks versions one
 * step at a time through applyMigration. The two ...WithEncryption methods open the file directly
 * through SQLiteDatabase static calls with the stored key, so the helper's create and upgrade
 * callbacks do not run on that path.
 */
package com.solnetro.base.data.db;

import android.content.Context;

import net.zetetic.database.sqlcipher.SQLiteDatabase;
import net.zetetic.database.sqlcipher.SQLiteOpenHelper;

import java.io.File;

public class CustomSQLiteOpenHelper extends SQLiteOpenHelper {

    private static final String DATABASE_NAME = "elvaLioApp.db";
    private static final int DATABASE_VERSION = 21;
    private final Context context;
    private final String encryptionKey;

    static {
        // Must run before any SQLCipher database call, because those calls go into this native
        // library.
        System.loadLibrary("sqlcipher");
    }

    public CustomSQLiteOpenHelper(Context context, String encryptionKey) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
        this.context = context;
        this.encryptionKey = encryptionKey;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // Example of creating a table in the database
        db.execSQL("CREATE TABLE IF NOT EXISTS my_table (id INTEGER PRIMARY KEY, name TEXT);");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // Apply migrations sequentially
        for (int version = oldVersion; version < newVersion; version++) {
            // Example: upgrading from 1 to 3 calls applyMigration(1, 2), which adds new_column,
            // then applyMigration(2, 3), which adds the index. Steps without a matching case do
            // nothing.
            applyMigration(db, version, version + 1);
        }
    }

    private void applyMigration(SQLiteDatabase db, int fromVersion, int toVersion) {
        // Handle each version-specific migration
        switch (fromVersion) {
            case 1:
                // Example: Alter the table from version 1 to 2
                db.execSQL("ALTER TABLE my_table ADD COLUMN new_column TEXT DEFAULT '';");
                break;
            case 2:
                db.execSQL("CREATE INDEX IF NOT EXISTS index_name ON my_table(name);");
                break;
        }
    }

    @Override
    public void onOpen(SQLiteDatabase db) {
        super.onOpen(db);
    }

    // Method to open a writable database
    public SQLiteDatabase getWritableDatabaseWithEncryption() {
        // Resolves to the app's private databases directory. The file need not exist yet.
        File file = context.getDatabasePath(DATABASE_NAME);
        // Creates the file if it is absent. An existing file opened with a different key fails to
        // open.
        SQLiteDatabase database = SQLiteDatabase.openOrCreateDatabase(
                file.getPath(),
                encryptionKey,
                null,   // No cursor factory
                null,
                null
        );
        return database;
    }

    // Method to open a readable database
    public SQLiteDatabase getReadableDatabaseWithEncryption() {
        File file = context.getDatabasePath(DATABASE_NAME);
        // The file must already exist for this call. The handle is read-only.
        SQLiteDatabase database = SQLiteDatabase.openDatabase(
                file.getPath(),
                encryptionKey,
                null,  // No cursor factory
                SQLiteDatabase.OPEN_READONLY,  // Open in read-only mode
                null
        );
        return database;
    }
}
