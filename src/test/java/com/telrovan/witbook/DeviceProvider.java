/*
 * Plays a device content provider in memory. Insert files each row under its URI's path with the
 * next id for that path, and query returns the rows stored under the queried path as a cursor.
 * Tests read the public lists directly and set refuseInserts to make writes fail.
 */
package com.telrovan.witbook;

import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

/** Plays a device's content provider (calendar, contacts) in memory: rows per path, ids from 1. */
public class DeviceProvider extends ContentProvider {
    /**
     * Kept parallel to rows: entry i is the query-free URI that row i was inserted under, so both
     * lists always grow together.
     */
    public final List<Uri> uris = new ArrayList<>();
    public final List<ContentValues> rows = new ArrayList<>();
    /**
     * While set, insert stores nothing and returns null, as a provider does on a rejected write.
     */
    public boolean refuseInserts;

    @Override
    public boolean onCreate() {
        return true;
    }

    /** The rows kept under a path, e.g. "events". */
    public List<ContentValues> rows(String path) {
        List<ContentValues> found = new ArrayList<>();
        for (int i = 0; i < rows.size(); i++) {
            // Compares the whole path, so "events" does not match rows stored under "/events/5" or
            // under another table.
            if (uris.get(i).getPath().equals("/" + path)) found.add(rows.get(i));
        }
        return found;
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        if (refuseInserts) return null;
        // Drops any query parameters so that rows are filed under the plain path that rows() and
        // query() look up.
        Uri base = uri.buildUpon().clearQuery().build();
        ContentValues row = new ContentValues(values);
        // Ids count per path from 1: the third row under /events gets 3 whatever other paths hold,
        // and delete never removes a row, so no id repeats.
        row.put("_id", rows(base.getPath().substring(1)).size() + 1);
        uris.add(base);
        rows.add(row);
        return ContentUris.withAppendedId(base, row.getAsLong("_id"));
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        List<ContentValues> found = rows(uri.getPath().substring(1));
        Set<String> columns = new LinkedHashSet<>();
        for (ContentValues row : found) columns.addAll(row.keySet());
        // Without a projection, the columns are the union of all stored keys in first-seen order;
        // a row lacking a column gives null in that cell.
        String[] names = projection != null ? projection : columns.toArray(new String[0]);
        MatrixCursor cursor = new MatrixCursor(names);
        for (ContentValues row : found) {
            Object[] values = new Object[names.length];
            for (int i = 0; i < names.length; i++) values[i] = row.get(names[i]);
            cursor.addRow(values);
        }
        return cursor;
    }

    @Override
    public String getType(Uri uri) {
        return null;
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        // Delete and update change nothing and report zero rows.
        return 0;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        return 0;
    }
}
