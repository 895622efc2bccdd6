/*
 * Base loader callbacks. onCreateLoader builds a CursorLoader over the external files table,
 * filtered to the subclass's media types. onLoadFinished walks the cursor into Media objects,
 * files each one both into the first folder and into the folder named after its parent directory,
 * and passes the list to the DataCallback. Both folders therefore hold the same objects, newest
 * first. Subclasses supply only the media types and the first folder's name.
 */
package com.chat.mediapicker.data;

import android.app.LoaderManager;
import android.content.Context;
import android.content.CursorLoader;
import android.content.Loader;
import android.database.Cursor;
import android.os.Bundle;
import android.provider.MediaStore;

import com.chat.mediapicker.entity.Folder;
import com.chat.mediapicker.entity.Media;

import java.io.File;
import java.util.ArrayList;

/**
 * Common part of the picker loaders: queries the MediaStore files table, newest first, and groups the rows
 * into an "all" folder followed by one folder per directory.
 */
abstract class FolderLoader implements LoaderManager.LoaderCallbacks<Cursor> {

    /**
     * onLoadFinished looks each column up by name, so the order of this array does not matter to
     * it.
     */
    static final String[] PROJECTION = new String[]{
            MediaStore.Files.FileColumns.DATA,
            MediaStore.Files.FileColumns.DISPLAY_NAME,
            MediaStore.Files.FileColumns.DATE_ADDED,
            MediaStore.Files.FileColumns.MEDIA_TYPE,
            MediaStore.Files.FileColumns.SIZE,
            MediaStore.Files.FileColumns._ID};

    private final Context context;
    private final DataCallback callback;

    FolderLoader(Context context, DataCallback callback) {
        this.context = context;
        this.callback = callback;
    }

    /**
     * MediaStore media types to list.
     */
    abstract int[] mediaTypes();

    /**
     * Name of the first folder, which holds every item.
     */
    abstract String allFolderName(Context context);

    @Override
    public Loader<Cursor> onCreateLoader(int id, Bundle args) {
        int[] types = mediaTypes();
        // One placeholder is added per type. For images and videos this gives media_type IN (?,?)
        // with the arguments "1" and "3".
        StringBuilder selection = new StringBuilder(MediaStore.Files.FileColumns.MEDIA_TYPE + " IN (");
        String[] selectionArgs = new String[types.length];
        for (int i = 0; i < types.length; i++) {
            selection.append(i == 0 ? "?" : ",?");
            selectionArgs[i] = String.valueOf(types[i]);
        }
        selection.append(")");
        // Rows arrive newest first, so every folder's list also ends up newest first.
        return new CursorLoader(context, MediaStore.Files.getContentUri("external"), PROJECTION,
                selection.toString(), selectionArgs, MediaStore.Files.FileColumns.DATE_ADDED + " DESC");
    }

    @Override
    public void onLoadFinished(Loader<Cursor> loader, Cursor cursor) {
        ArrayList<Folder> folders = new ArrayList<>();
        Folder all = new Folder(allFolderName(context));
        // The "all" folder always exists, so callers can show the first folder even when the
        // device has no media.
        folders.add(all);
        if (cursor != null) {
            // The loader may deliver the same cursor again after a change, so start from the top.
            cursor.moveToPosition(-1);
            int pathIndex = cursor.getColumnIndex(MediaStore.Files.FileColumns.DATA);
            int nameIndex = cursor.getColumnIndex(MediaStore.Files.FileColumns.DISPLAY_NAME);
            int timeIndex = cursor.getColumnIndex(MediaStore.Files.FileColumns.DATE_ADDED);
            int typeIndex = cursor.getColumnIndex(MediaStore.Files.FileColumns.MEDIA_TYPE);
            int sizeIndex = cursor.getColumnIndex(MediaStore.Files.FileColumns.SIZE);
            int idIndex = cursor.getColumnIndex(MediaStore.Files.FileColumns._ID);
            while (cursor.moveToNext()) {
                String path = cursor.getString(pathIndex);
                long size = cursor.getLong(sizeIndex);
                // Rows without a path or with an empty file cannot be shown or uploaded.
                if (path == null || size <= 0) {
                    continue;
                }
                // When the display name is missing, the last part of the path is used instead.
                String name = nameIndex >= 0 ? cursor.getString(nameIndex) : null;
                if (name == null) {
                    name = new File(path).getName();
                }
                int mediaType = cursor.getInt(typeIndex);
                File parent = new File(path).getParentFile();
                // A path with no parent directory goes into a folder with an empty name.
                String dirName = parent == null ? "" : parent.getName();
                Media media = new Media(path, name, cursor.getLong(timeIndex), mediaType, size,
                        cursor.getInt(idIndex), dirName);
                all.addMedias(media);
                // The same object is added to both folders, so a change to a Media shows in both.
                getFolder(folders, dirName).addMedias(media);
            }
        }
        // Runs on every delivery, including reloads after the store changes. Each time it sends a
        // new list whose first entry is the all folder.
        callback.onData(folders);
    }

    @Override
    public void onLoaderReset(Loader<Cursor> loader) {

    }

    /**
     * The folder of that name after the first one, created at the end when missing.
     */
    private static Folder getFolder(ArrayList<Folder> folders, String name) {
        // Starts at 1 to skip the all folder, so a directory with the same name still gets its own
        // entry. Folders are appended in the order of their newest item, because rows arrive
        // newest first.
        for (int i = 1; i < folders.size(); i++) {
            if (folders.get(i).name.equals(name)) {
                return folders.get(i);
            }
        }
        Folder folder = new Folder(name);
        folders.add(folder);
        return folder;
    }
}
