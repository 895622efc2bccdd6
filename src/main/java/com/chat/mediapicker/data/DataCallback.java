/*
 * Single-method callback through which the picker loaders deliver their grouped folder list.
 */
package com.chat.mediapicker.data;

import com.chat.mediapicker.entity.Folder;

import java.util.ArrayList;

/**
 * Receives the folders a loader found; the first folder holds every item.
 */
public interface DataCallback {

    void onData(ArrayList<Folder> list);
}
