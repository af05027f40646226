// Stand-in for SQLCipher's SQLiteDatabaseHook (its native library can't load on this host). Nothing is encrypted
// here and no key is set, so no hook is ever called; the callers only pass null.
package net.zetetic.database.sqlcipher;

public interface SQLiteDatabaseHook {
}
