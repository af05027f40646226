// Stand-in for SQLCipher's SQLiteNotADatabaseException (its native library can't load on this host). Nothing is
// encrypted here, so a wrong key never throws it; Android's SQLite reports a damaged file as its own
// SQLiteDatabaseCorruptException.
package net.zetetic.database.sqlcipher;

import android.database.sqlite.SQLiteException;

public class SQLiteNotADatabaseException extends SQLiteException {
}
