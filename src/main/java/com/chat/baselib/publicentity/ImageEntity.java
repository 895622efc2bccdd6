/*
 * A Gson-filled photo record. Only status changes on the client, through setStatus, for example
 * from 0 to 1 once a private photo is bought. It holds only strings and an int, so it serializes
 * whole inside the lists that carry it.
 */
package com.chat.baselib.publicentity;

import java.io.Serializable;

/**
 * One stored photo of a user (public album, private album). Serializable so whole lists travel in
 * intents and fragment arguments.
 */
public class ImageEntity implements Serializable {

    /**
     * Photo id, sent back as photoId when a private photo is bought.
     */
    private String id;
    /**
     * Address of the image.
     */
    private String images;
    /**
     * 0 locked (private photo not bought), 1 bought or free to view.
     */
    private int status;
    /**
     * Text attached to the photo; null when the reply omits it.
     */
    private String content;
    /**
     * "date time", e.g. "2020-01-31 12:00:00".
     */
    private String createTime;

    public String getId() {
        return id;
    }

    public String getImages() {
        return images;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        // Lets a screen show a photo unlocked without reloading the list.
        this.status = status;
    }

    public String getContent() {
        return content;
    }

    public String getCreateTime() {
        return createTime;
    }

    @Override
    public String toString() {
        // For logging: all five fields, with nulls printed as null.
        return "ImageEntity{" +
                "id='" + id + '\'' +
                ", images='" + images + '\'' +
                ", status=" + status +
                ", content='" + content + '\'' +
                ", createTime='" + createTime + '\'' +
                '}';
    }
}
