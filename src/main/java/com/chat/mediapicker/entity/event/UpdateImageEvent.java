/*
 * Plain holder for a refreshed folder list. The list is passed in uncopied and sits in a public
 * field that can be replaced.
 */
package com.chat.mediapicker.entity.event;

import com.chat.mediapicker.entity.Folder;

import java.util.ArrayList;

/**
 * EventBus event carrying a fresh folder list for an open picker; the first folder is shown.
 */
public class UpdateImageEvent {

    public ArrayList<Folder> list;

    public UpdateImageEvent(ArrayList<Folder> list) {
        this.list = list;
    }
}
