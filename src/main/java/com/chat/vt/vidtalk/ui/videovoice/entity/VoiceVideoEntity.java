/*
 * Data parsed from the server for a voice or video show: paired full and relative paths, the text,
 * the length, and two picture lists that the getters hand out directly and never as copies.
 */
package com.chat.vt.vidtalk.ui.videovoice.entity;

import java.util.ArrayList;
import java.util.List;

/**
 * The user's saved voice show (media type 6) or video show (media type 7). The "Half" values are
 * the relative paths the server expects back when saving; the others are full addresses for
 * display and playback.
 */
public class VoiceVideoEntity {

    private String filePath;
    private String filePathHalf;
    private String videoFirstPath;
    private String videoFirstPathHalf;
    private String content;
    /**
     * Length of the voice or video in seconds.
     */
    private int time;
    /**
     * Can still be null after parsing despite this initialiser, which is why the getters re-create
     * the lists.
     */
    private List<String> images = new ArrayList<>();
    /**
     * Mutable: the edit screen removes and adds entries before saving.
     */
    private List<String> imagesHalf = new ArrayList<>();

    public String getFilePath() {
        return filePath;
    }

    public String getFilePathHalf() {
        return filePathHalf;
    }

    public String getVideoFirstPath() {
        return videoFirstPath;
    }

    public String getVideoFirstPathHalf() {
        return videoFirstPathHalf;
    }

    public String getContent() {
        return content;
    }

    public int getTime() {
        return time;
    }

    public List<String> getImages() {
        if (images == null) {
            images = new ArrayList<>();
        }
        return images;
    }

    /**
     * Never returns null: a null list is replaced by a new empty one that is stored in the field,
     * so entries added by the caller stay in this object and are what gets saved.
     */
    public List<String> getImagesHalf() {
        if (imagesHalf == null) {
            imagesHalf = new ArrayList<>();
        }
        return imagesHalf;
    }

}
