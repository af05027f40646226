/*
 * Converts a named database between encrypted and plain form through WssCipherUtils. Each method
 * first asks for the file's current state, logs it, and converts only when the state is the one to
 * convert from.
 */
package com.elvalio.itelmobiledialer.imbackend.database

import android.content.Context
import com.elvalio.logger.Timber
import java.io.IOException

class WssDataBaseMediator {
    companion object {
        @JvmStatic
        @Throws(IOException::class)
        fun checkAndDecrypt(context: Context,dbName:String,key: String) {
            // Any state other than ENCRYPTED leaves the file untouched.
            val state = WssCipherUtils.getDatabaseState(context, dbName)
            Timber.a("DatabaseIssue " + state.name)
            if (state == WssCipherUtils.State.ENCRYPTED) {
                val databaseFile = context.getDatabasePath(dbName)
                // The key string becomes its UTF-8 bytes. Decrypt gets the resolved file path,
                // while encrypt below gets only the name.
                WssCipherUtils.decrypt(
                    context,
                    databaseFile,
                    key.toByteArray(Charsets.UTF_8)
                )
            }
        }
        @JvmStatic
        @Throws(IOException::class)
        fun checkAndEncrypt(context: Context,dbName:String,key: String) {
            val state = WssCipherUtils.getDatabaseState(context, dbName)
            Timber.a("DatabaseIssue " + state.name)
            // Only an UNENCRYPTED database is encrypted, so an already encrypted one is not
            // processed twice.
            if (state == WssCipherUtils.State.UNENCRYPTED) {
                WssCipherUtils.encrypt(
                    context,dbName,
                    key.toByteArray(Charsets.UTF_8)
                )
            }
        }
        @JvmStatic
        val databaseName: String
            get() = "wssdatabase.db"
    }
}
