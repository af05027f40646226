package start;

import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.provider.BaseColumns;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The phone's own calendar (its calendar app's provider, CalendarContract's authority): it keeps the rows that it is
 * given in each table that the path names (events, calendars), each with its _id, and answers a query, update or
 * delete on a table, or on one row when the path ends with its id, with the asked columns.
 */
public final class PhoneCalendar extends ContentProvider {

    private final Map<String, List<ContentValues>> tables = new LinkedHashMap<>();
    private long lastId;

    @Override
    public boolean onCreate() {
        return true;
    }

    /** The rows that the uri names: its table's, or the one whose id ends the path. */
    private synchronized List<ContentValues> rows(Uri uri) {
        List<ContentValues> table = tables.computeIfAbsent(uri.getPathSegments().get(0), name -> new ArrayList<>());
        if (uri.getPathSegments().size() < 2) return table;
        List<ContentValues> one = new ArrayList<>();
        for (ContentValues row : table) {
            if (uri.getLastPathSegment().equals(row.getAsString(BaseColumns._ID))) one.add(row);
        }
        return one;
    }

    @Override
    public synchronized Uri insert(Uri uri, ContentValues values) {
        ContentValues row = new ContentValues(values);
        row.put(BaseColumns._ID, ++lastId);
        rows(uri).add(row);
        return ContentUris.withAppendedId(uri, lastId);
    }

    @Override
    public synchronized Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
        List<ContentValues> rows = rows(uri);
        String[] columns = projection;
        if (columns == null) columns = rows.isEmpty() ? new String[]{BaseColumns._ID} : rows.get(0).keySet().toArray(new String[0]);
        MatrixCursor cursor = new MatrixCursor(columns);
        for (ContentValues row : rows) {
            Object[] values = new Object[columns.length];
            for (int c = 0; c < columns.length; c++) values[c] = row.get(columns[c]);
            cursor.addRow(values);
        }
        return cursor;
    }

    @Override
    public synchronized int update(Uri uri, ContentValues values, String selection, String[] args) {
        List<ContentValues> rows = rows(uri);
        for (ContentValues row : rows) row.putAll(values);
        return rows.size();
    }

    @Override
    public synchronized int delete(Uri uri, String selection, String[] args) {
        List<ContentValues> rows = rows(uri);
        int count = rows.size();
        tables.get(uri.getPathSegments().get(0)).removeAll(new ArrayList<>(rows));
        return count;
    }

    @Override
    public String getType(Uri uri) {
        return null;
    }
}
