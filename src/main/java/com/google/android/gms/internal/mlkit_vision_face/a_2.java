package com.google.android.gms.internal.mlkit_vision_face;

import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.util.Log;
import android.widget.Toast;

import androidx.room.RoomDatabase;
import androidx.room.util.CursorUtil;
import androidx.room.util.StringUtil;

import java.util.Collection;
import java.util.concurrent.ThreadLocalRandom;

/**
 * The app's shared helpers that its callers reach under this name: Room query building, a column
 * lookup, broadcast intents, toasts and message text.
 */
public final class a_2 {
    private a_2() {
    }

    /** A random port from min (inclusive) to max (exclusive). */
    public static int randomPort(int min, int max) {
        return ThreadLocalRandom.current().nextInt(min, max);
    }

    /** Appends one placeholder per item and then tail; returns the number of items. */
    public static int c(Collection<?> items, StringBuilder sql, String tail) {
        int size = items.size();
        StringUtil.appendPlaceholders(sql, size);
        sql.append(tail);
        return size;
    }

    /** The index of a column that the query must have returned. */
    public static int d(Cursor cursor, String column) {
        return CursorUtil.getColumnIndexOrThrow(cursor, column);
    }

    /** Appends one placeholder per item and then the three parts; returns the number of items. */
    public static int d(Collection<?> items, StringBuilder sql, String tail, String next, String rest) {
        int size = c(items, sql, tail);
        sql.append(next);
        sql.append(rest);
        return size;
    }

    /** A broadcast intent for action carrying one string extra. */
    public static Intent intentWithExtra(String action, String key, String value) {
        Intent intent = new Intent(action);
        intent.putExtra(key, value);
        return intent;
    }

    /** The message with the exception's stack trace appended. */
    public static String appendStackTrace(Throwable error, StringBuilder message) {
        message.append(Log.getStackTraceString(error));
        return message.toString();
    }

    /** The builder with the number and then the text appended. */
    public static String h(int value, String text, StringBuilder builder) {
        builder.append(value);
        builder.append(text);
        return builder.toString();
    }

    public static String k(Object value, String prefix) {
        return prefix + value;
    }

    public static String m(String prefix, boolean value) {
        return prefix + value;
    }

    /** Appends one placeholder per item and then tail; returns the finished SQL. */
    public static String o(Collection<?> items, StringBuilder sql, String tail) {
        c(items, sql, tail);
        return sql.toString();
    }

    /** Starts a query of the given DAO outside any suspending transaction. */
    public static StringBuilder p(RoomDatabase db, String head) {
        db.assertNotSuspendingTransaction();
        StringBuilder sql = StringUtil.newStringBuilder();
        sql.append(head);
        return sql;
    }

    /** Shows the string resource as a toast of the given length. */
    public static void showToast(Context context, int resId, Context resources, int duration) {
        Toast.makeText(context, resources.getString(resId), duration).show();
    }
}
