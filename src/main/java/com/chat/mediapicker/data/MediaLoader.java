/*
 * Lists image and video rows in one query. The base class builds the folders, and the first one is
 * titled with the all_dir_name string.
 */
package com.chat.mediapicker.data;

import android.content.Context;
import android.provider.MediaStore;

import com.chat.vt.vidtalk.R;

/**
 * Picker loader for the device's images and videos together. Pass it to LoaderManager.initLoader;
 * the folders arrive in the DataCallback.
 */
public class MediaLoader extends FolderLoader {

    public MediaLoader(Context context, DataCallback callback) {
        super(context, callback);
    }

    @Override
    int[] mediaTypes() {
        return new int[]{MediaStore.Files.FileColumns.MEDIA_TYPE_IMAGE,
                MediaStore.Files.FileColumns.MEDIA_TYPE_VIDEO};
    }

    @Override
    String allFolderName(Context context) {
        return context.getString(R.string.all_dir_name);
    }
}
