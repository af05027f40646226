package db.config

import androidx.sqlite.db.SupportSQLiteDatabase
import androidx.sqlite.db.SupportSQLiteQuery
import androidx.sqlite.db.SupportSQLiteStatement

/** Short names that the Kotlin callers use for the androidx.sqlite types. */
typealias SqliteStatement = SupportSQLiteStatement
typealias SqlQuery = SupportSQLiteQuery
typealias SupportDatabase = SupportSQLiteDatabase
