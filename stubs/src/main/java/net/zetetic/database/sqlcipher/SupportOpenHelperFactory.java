// Stand-in for SQLCipher's SupportOpenHelperFactory (its native library can't load on this host): Room's databases
// open through androidx.sqlite's framework helper on Android's own SQLite. NOTHING IS ENCRYPTED HERE: the
// passphrase is ignored and the file is plain SQLite.
package net.zetetic.database.sqlcipher;

import androidx.sqlite.db.SupportSQLiteOpenHelper;
import androidx.sqlite.db.framework.FrameworkSQLiteOpenHelperFactory;

public class SupportOpenHelperFactory implements SupportSQLiteOpenHelper.Factory {

    public SupportOpenHelperFactory(byte[] password) {
    }

    @Override
    public SupportSQLiteOpenHelper create(SupportSQLiteOpenHelper.Configuration configuration) {
        return new FrameworkSQLiteOpenHelperFactory().create(configuration);
    }
}
