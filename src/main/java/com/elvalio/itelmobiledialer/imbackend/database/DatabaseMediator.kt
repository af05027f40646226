/*
 * Checks an SQLCipher database file against the encryption mode expected for it, and moves aside
 * any file that does not match. handleDatabaseEncryption is the entry point. It opens the file
 * either with the key or with no passphrase, using the probe helpers. On a mismatch, or on any
 * exception, it copies the file to a backup-prefixed name in the same directory and deletes the
 * original, which leaves the name free for a fresh database. It returns true only when that
 * backup-and-delete path ran. The object also holds helpers that export a whole database between
 * encrypted and plain files through sqlcipher_export.
 */
package com.elvalio.itelmobiledialer.imbackend.database

import android.content.Context
import android.text.format.Formatter
import com.elvalio.logger.Timber
import java.io.File
import net.zetetic.database.sqlcipher.SQLiteDatabase

object DatabaseMediator {

    /**
     * The native SQLCipher library must be loaded before any SQLiteDatabase call below; this init
     * block runs on first access to the object, ahead of the first method call.
     */
    init {
        System.loadLibrary("sqlcipher")
    }
    @JvmStatic
    fun handleDatabaseEncryption(
        context: Context,
        databaseName: String,
        encryptionKey: ByteArray,
        encrypted: Boolean
    ): Boolean {
        Timber.d("handleDatabaseEncryption ++ databaseName: $databaseName")
        // Stays false for a missing file and for a check that passes; it is set only on the paths
        // that back up and delete.
        var isBackupDeleted = false
        try {
            val dbPath = context.getDatabasePath(databaseName).path
            val dbFile = File(dbPath)

            // A missing file is not an error: false is returned without a backup, and whoever
            // opens the database next creates it.
            if (!dbFile.exists()) {
                Timber.d("$databaseName does not exist, will be created fresh")
                return false
            }

            // encrypted selects the probe. With true, the key must open the file; with false, the
            // file must open with no passphrase.
            if (encrypted) {
                // Encrypted mode: verify database can be opened with current key
                if (canOpenDatabaseWithKey(dbPath, encryptionKey)) {
                    Timber.d("$databaseName successfully verified with current encryption key")
                } else {
                    Timber.e("$databaseName cannot be opened with current encryption key - encryption mismatch or corruption")
                    // Backup and delete the problematic database
                    backupAndDeleteDatabase(context, databaseName)
                    isBackupDeleted = true
                }
            } else {
                // Unencrypted mode: verify database is NOT encrypted
                if (!isDatabaseEncrypted(context, dbPath)) {
                    Timber.d("$databaseName is unencrypted as expected")
                } else {
                    Timber.e("$databaseName is encrypted but should be unencrypted - deleting")
                    // Backup and delete the incorrectly encrypted database
                    backupAndDeleteDatabase(context, databaseName)
                    isBackupDeleted = true

                }
            }
        } catch (e: Exception) {
            // Any exception thrown inside the try also leads to backup and delete. An exception
            // thrown by backupAndDeleteDatabase within this handler is not caught here and
            // propagates to the caller.
            Timber.e(e, "$databaseName transition failed. Please reinstall the app.")
            e.printStackTrace()
            backupAndDeleteDatabase(context, databaseName)
            isBackupDeleted = true
        }

        Timber.d("handleDatabaseEncryption -- databaseName: $databaseName")
        return isBackupDeleted
    }

    private fun backupAndDeleteDatabase(
        context: Context,
        databaseName: String,) {
        // The backup sits in the same directory with a "backup-" prefix, so wssdatabase.db becomes
        // backup-wssdatabase.db, and only one backup per database is kept.
        val backupDbName = "backup-$databaseName"

        val dbPath = context.getDatabasePath(databaseName)
        val parent = context.getDatabasePath(databaseName).parent
        val targetDestination = File(parent, backupDbName)
        Timber.d("backupAndDeleteDatabase database path: ${targetDestination.absoluteFile}")
        if (dbPath.exists()) {
            targetDestination.parentFile?.mkdirs()

            // An older backup is removed first through Context.deleteDatabase, which also clears
            // its journal files, so the copy below does not take the already-exists branch.
            if(targetDestination.exists())
                context.deleteDatabase(backupDbName)

            // A missing source or a destination that is still present throws. A regular file is
            // copied byte for byte, while a directory only gets an empty directory of the same
            // name created at the backup location.
            if (!dbPath.exists()) {
                throw NoSuchFileException(
                    file = dbPath,
                    reason = "The source file doesn't exist."
                )
            } else if (targetDestination.exists()) {
                throw FileAlreadyExistsException(
                    file = dbPath,
                    other = targetDestination,
                    reason = "The destination file already exists."
                )
            } else if (!dbPath.isDirectory) {
                targetDestination.parentFile?.mkdirs()
                // use closes both streams even if copyTo throws.
                dbPath.inputStream().use { input ->
                    targetDestination.outputStream().use { output ->
                        input.copyTo(output)
                    }
                }
            } else {
                if (!targetDestination.mkdirs()) {
                    throw FileSystemException(
                        file = dbPath,
                        other = targetDestination,
                        reason = "Failed to create target directory."
                    )
                }
            }
            // Both sizes are logged before the original is deleted, so the source and its copy can
            // be compared in the log.
            Timber.d("$databaseName DatabaseSize : %s", getDatabaseFileSize(context, databaseName))
            Timber.d("$backupDbName DatabaseSize : %s", getDatabaseFileSize(context, backupDbName))

            // Now delete the original database
            context.deleteDatabase(databaseName)
        } else {
            Timber.e("$databaseName database not found.")
        }
    }

    /**
     * Builds a keyed copy of a plain file. The existing target is deleted, and a new file is
     * opened with encryptionKey. The plain file is attached to that connection with an empty key,
     * and sqlcipher_export copies it from 'plain' into 'main' before it is detached. user_version
     * is then set from the source, so Room sees the same schema version. Errors are caught and
     * logged, not rethrown, and context is not used.
     */
    private fun encryptDatabase(context: Context, unencryptedPath: String, encryptedPath: String, encryptionKey: ByteArray) {
        Timber.d("encryptDatabase ++")
        Timber.d("unencryptedPath: $unencryptedPath")
        Timber.d("encryptedPath: $encryptedPath")

        var encryptedDb: SQLiteDatabase? = null
        var unencryptedDb: SQLiteDatabase? = null

        try {
            // Open unencrypted database
            unencryptedDb = SQLiteDatabase.openDatabase(unencryptedPath, "", null, SQLiteDatabase.OPEN_READWRITE, null)



            // Delete existing encrypted database if it exists
            val encryptedFile = File(encryptedPath)
            // Removes any old target so openOrCreateDatabase starts from an empty file.
            if (encryptedFile.exists()) {
                encryptedFile.delete()
            }

            // Create new encrypted database
            encryptedDb = SQLiteDatabase.openOrCreateDatabase(encryptedPath, encryptionKey, null, null, null)

            // Export unencrypted data to encrypted database
            encryptedDb.rawExecSQL("ATTACH DATABASE '$unencryptedPath' AS plain KEY '';")
            encryptedDb.rawExecSQL("SELECT sqlcipher_export('main', 'plain');")
            encryptedDb.rawExecSQL("DETACH DATABASE plain;")

            // Set target database version with source database version
            encryptedDb.rawExecSQL("PRAGMA user_version = ${unencryptedDb.version};")

            Timber.d("Encrypted DB getVersion: %s", encryptedDb.version)

        } catch (e: Exception) {
            Timber.e("encryptDatabase error: %s", e.message)
            e.printStackTrace()
        } finally {
            unencryptedDb?.close()
            encryptedDb?.close()
            Timber.d("encryptDatabase --")
        }
    }

    /**
     * Mirror of encryptDatabase. The keyed file is opened with the key, and the plain target is
     * recreated empty. That target is attached with an empty key and filled by
     * sqlcipher_export('plain'), which exports main into the named database. The version is then
     * copied through the plain connection. Errors are logged, not rethrown.
     */
    private fun decryptDatabase(context: Context, encryptedPath: String, unencryptedPath: String, encryptionKey: ByteArray) {
        Timber.d("decryptDatabase ++")

        var encryptedDb: SQLiteDatabase? = null
        var unencryptedDb: SQLiteDatabase? = null

        try {
            // Open encrypted database
            encryptedDb = SQLiteDatabase.openOrCreateDatabase(encryptedPath, encryptionKey, null, null, null)



            // Delete existing unencrypted database if it exists
            val unencryptedFile = File(unencryptedPath)
            // Removes an old plain file so the export writes into a new database.
            if (unencryptedFile.exists()) {
                unencryptedFile.delete()
            }

            // Create new unencrypted database
            unencryptedDb = SQLiteDatabase.openOrCreateDatabase(unencryptedPath, "", null, null, null)

            // Export encrypted data to unencrypted database
            encryptedDb.rawExecSQL("ATTACH DATABASE '$unencryptedPath' AS plain KEY '';")
            encryptedDb.rawExecSQL("SELECT sqlcipher_export('plain');")
            encryptedDb.rawExecSQL("DETACH DATABASE plain;")

            // Set unencrypted database version with source database version
            unencryptedDb.version = encryptedDb.version

            Timber.d("encryptedDb version: %s", encryptedDb.version)
            Timber.d("plainDb version: %s",unencryptedDb.version)

        } catch (e: Exception) {
            Timber.e("decryptDatabase error: %s",e.message)
            e.printStackTrace()
        } finally {
            encryptedDb?.close()
            unencryptedDb?.close()
            Timber.d("decryptDatabase --")
        }
    }

    /**
     * Opening read-only with an empty passphrase succeeds only on a file that reads as plain,
     * which gives false.
     */
    private fun isDatabaseEncrypted(context: Context, databasePath: String): Boolean {
        return try {
            // Try to open without encryption - NO PASSPHRASE
            val unencryptedDb = SQLiteDatabase.openDatabase(
                databasePath,
                "",
                null,
                SQLiteDatabase.OPEN_READONLY,
                null
            )
            unencryptedDb.use {
                Timber.d("unencrypted db version: %s", it.version)
                it.close()
                false
            }
        } catch (e: Exception) {
            // On failure, a message containing "file is not a database" gives true, any other
            // message gives false, and a null message counts as true.
            e.message?.contains("file is not a database") ?: true
            // If we get "file is not a database", it's encrypted
        }
    }

    /**
     * True only if the file opens read-only with the key. Any exception, whether from a wrong key,
     * corruption or an I/O error, yields false, so handleDatabaseEncryption treats every one of
     * them as a mismatch.
     */
    private fun canOpenDatabaseWithKey(
        databasePath: String,
        encryptionKey: ByteArray
    ): Boolean {
        return try {
            // Try to open database with encrypted key - WITH PASSPHRASE
            val db = SQLiteDatabase.openDatabase(
                databasePath,
                encryptionKey,
                null,
                SQLiteDatabase.OPEN_READONLY,
                null
            )

            db.use {
                Timber.d("Database successfully opened with provided encryption key, version: %s",
                    it.version)
                it.close()
                true
            }
        } catch (e: Exception) {
            Timber.e(e, "Failed to open database with provided encryption key")
            false
        }
    }

    /**
     * Returns a human-readable size from Formatter for the logs, or a fixed message when the file
     * is missing, so a missing file never throws here.
     */
    private fun getDatabaseFileSize(context: Context, databaseName: String): String {
        val databasePath = context.getDatabasePath(databaseName)
        return if (databasePath.exists()) {
            val sizeInBytes = databasePath.length()
            Formatter.formatFileSize(context, sizeInBytes)
        } else {
            "Database file does not exist"
        }
    }
}
