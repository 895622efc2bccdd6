/*
 * Lists only video rows. The base class builds the folders, and the first one is titled with the
 * all_video string.
 */
package com.chat.mediapicker.data;

import android.content.Context;
import android.provider.MediaStore;

import com.chat.vt.vidtalk.R;

/**
 * Picker loader for the device's videos. Pass it to LoaderManager.initLoader; the folders arrive
 * in the DataCallback.
 */
public class VideoLoader extends FolderLoader {

    public VideoLoader(Context context, DataCallback callback) {
        super(context, callback);
    }

    @Override
    int[] mediaTypes() {
        return new int[]{MediaStore.Files.FileColumns.MEDIA_TYPE_VIDEO};
    }

    @Override
    String allFolderName(Context context) {
        return context.getString(R.string.all_video);
    }
}
