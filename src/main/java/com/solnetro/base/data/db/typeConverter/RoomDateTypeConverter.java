package com.solnetro.base.data.db.typeConverter;

import androidx.room.TypeConverter;

import java.util.Date;

/** Stores a Date as its epoch millis; null stays null both ways. */
public class RoomDateTypeConverter {
    @TypeConverter
    public static Long toLong(Date date) {
        return date == null ? null : date.getTime();
    }

    @TypeConverter
    public static Date toDate(Long millis) {
        return millis == null ? null : new Date(millis);
    }
}
