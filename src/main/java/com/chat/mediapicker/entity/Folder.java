/*
 * Holds a display name and the media list that loaders append to. getMedias returns that same
 * list, so readers see later additions.
 */
package com.chat.mediapicker.entity;

import java.util.ArrayList;

/**
 * A named group of media shown in the picker's folder list ("all" or one directory).
 */
public class Folder {

    public String name;

    private final ArrayList<Media> medias = new ArrayList<>();

    public Folder(String name) {
        this.name = name;
    }

    public void addMedias(Media media) {
        medias.add(media);
    }

    public ArrayList<Media> getMedias() {
        return medias;
    }
}
