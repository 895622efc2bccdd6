/*
 * Content provider under the "media" authority that lists the files a test creates, as the media
 * store would. add() writes the bytes into a DCIM folder under the app's external files dir and
 * appends a row of path, name, date, media type, size and id. query() returns the rows newest
 * first, keeping only those whose media type is among the selection args, and fills just the
 * requested columns in projection order. ROWS is static and so outlives a test, which is why
 * install() empties it before registering the provider.
 */
package com.chat.mediapicker;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.provider.MediaStore;

import org.robolectric.Robolectric;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * The phone's media store on the test host: files the test makes, listed under
 * content://media/external/file as MediaStore lists them (path, name, date, type, size, id).
 */
public class TestMediaStore extends ContentProvider {
    /**
     * Each row keeps its values in the order of the column list in query(): path, name, date
     * added, media type, size, id; the type filter reads index 3 because of that order.
     */
    private static final List<Object[]> ROWS = new ArrayList<>();

    /** Registers the store under the "media" authority, empty. */
    public static void install() {
        ROWS.clear();
        Robolectric.setupContentProvider(TestMediaStore.class, "media");
    }

    /** Writes a file into the phone's pictures folder and lists it; newest is listed first. */
    public static File add(Context context, String name, int mediaType, byte[] bytes) {
        File dir = new File(context.getExternalFilesDir(null), "DCIM");
        dir.mkdirs();
        File file = new File(dir, name);
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(bytes);
        } catch (IOException e) {
            throw new AssertionError(e);
        }
        // Date and id both take the new row count, so they rise with each file: the third file
        // added gets date 3L and id 3. Size is the number of bytes written.
        ROWS.add(new Object[]{file.getPath(), name, (long) ROWS.size() + 1, mediaType, (long) bytes.length, ROWS.size() + 1});
        return file;
    }

    @Override
    public boolean onCreate() {
        return true;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sortOrder) {
        List<String> columns = Arrays.asList(MediaStore.Files.FileColumns.DATA, MediaStore.Files.FileColumns.DISPLAY_NAME,
                MediaStore.Files.FileColumns.DATE_ADDED, MediaStore.Files.FileColumns.MEDIA_TYPE,
                MediaStore.Files.FileColumns.SIZE, MediaStore.Files.FileColumns._ID);
        MatrixCursor cursor = new MatrixCursor(projection);
        // Selection args are compared as strings against each row's media type; the selection text
        // is never read, and null args list every row.
        List<String> types = args == null ? null : Arrays.asList(args);
        // Walks the list backwards so that the file added last is the first row of the cursor.
        for (int i = ROWS.size() - 1; i >= 0; i--) {
            Object[] row = ROWS.get(i);
            if (types != null && !types.contains(String.valueOf(row[3]))) {
                continue;
            }
            Object[] out = new Object[projection.length];
            for (int c = 0; c < projection.length; c++) {
                // Each projected column is looked up among the six names above, so a projection
                // can ask for any subset in any order.
                out[c] = row[columns.indexOf(projection[c])];
            }
            cursor.addRow(out);
        }
        return cursor;
    }

    @Override
    public String getType(Uri uri) {
        return null;
    }

    /**
     * The store is read-only: insert returns null, while delete and update change nothing and
     * report zero rows.
     */
    @Override
    public Uri insert(Uri uri, ContentValues values) {
        return null;
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        return 0;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        return 0;
    }
}
