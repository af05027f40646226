package com.solnetro.base.data.db.typeConverter;

import androidx.room.TypeConverter;

/** Stores a boolean as 1 or 0, and reads any non-zero value as true. */
public class RoomBoolIntConverter {
    @TypeConverter
    public static Integer toInt(boolean value) {
        return value ? 1 : 0;
    }

    @TypeConverter
    public static boolean toBoolean(int value) {
        return value != 0;
    }
}
