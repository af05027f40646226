package com.elvalio.itelmobiledialer.imbackend.database

/** The IM database's type converters: every column is a plain SQLite type, so it holds none. */
class TypeConverter
