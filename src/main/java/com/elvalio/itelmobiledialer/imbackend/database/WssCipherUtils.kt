package com.elvalio.itelmobiledialer.imbackend.database

import android.content.Context
import java.io.File
import java.io.IOException
import net.zetetic.database.sqlcipher.SQLiteDatabase

/**
 * Finds whether the IM database file is plain or SQLCipher-encrypted, and converts it between the
 * two with sqlcipher_export.
 */
object WssCipherUtils {

    enum class State { DOES_NOT_EXIST, UNENCRYPTED, ENCRYPTED }

    /** A file that opens without a key is UNENCRYPTED; one that exists but does not is ENCRYPTED. */
    @JvmStatic
    fun getDatabaseState(context: Context, dbName: String): State {
        val file = context.getDatabasePath(dbName)
        if (!file.exists()) return State.DOES_NOT_EXIST
        return try {
            val db = SQLiteDatabase.openDatabase(file.absolutePath, "", null, SQLiteDatabase.OPEN_READONLY, null, null)
            db.version
            db.close()
            State.UNENCRYPTED
        } catch (e: Exception) {
            State.ENCRYPTED
        }
    }

    /** Replaces the plain database file with a copy encrypted under the key. */
    @JvmStatic
    @Throws(IOException::class)
    fun encrypt(context: Context, dbName: String, key: ByteArray) {
        val original = context.getDatabasePath(dbName)
        val temp = File.createTempFile("wss", "tmp", context.cacheDir)
        val db = SQLiteDatabase.openDatabase(original.absolutePath, "", null, SQLiteDatabase.OPEN_READWRITE, null, null)
        val version = db.version
        db.close()
        val encrypted = SQLiteDatabase.openOrCreateDatabase(temp.absolutePath, key, null, null, null)
        encrypted.rawExecSQL("ATTACH DATABASE ? AS plaintext KEY ''", original.absolutePath)
        encrypted.rawExecSQL("SELECT sqlcipher_export('main', 'plaintext')")
        encrypted.rawExecSQL("DETACH DATABASE plaintext")
        encrypted.version = version
        encrypted.close()
        replace(original, temp)
    }

    /** Replaces the encrypted database file with a plain copy. */
    @JvmStatic
    @Throws(IOException::class)
    fun decrypt(context: Context, databaseFile: File, key: ByteArray) {
        val temp = File.createTempFile("wss", "tmp", context.cacheDir)
        val encrypted = SQLiteDatabase.openDatabase(databaseFile.absolutePath, key, null, SQLiteDatabase.OPEN_READWRITE, null, null)
        val version = encrypted.version
        encrypted.rawExecSQL("ATTACH DATABASE ? AS plaintext KEY ''", temp.absolutePath)
        encrypted.rawExecSQL("SELECT sqlcipher_export('plaintext')")
        encrypted.rawExecSQL("DETACH DATABASE plaintext")
        encrypted.close()
        val plain = SQLiteDatabase.openDatabase(temp.absolutePath, "", null, SQLiteDatabase.OPEN_READWRITE, null, null)
        plain.version = version
        plain.close()
        replace(databaseFile, temp)
    }

    private fun replace(target: File, source: File) {
        if (!target.delete() || !source.renameTo(target)) {
            throw IOException("could not replace ${target.absolutePath}")
        }
    }
}
