/*
 * Holds what is sent when paying for a private photo: the photo id, the other user's id and a
 * source value. All three are set in the constructor, and only the first two have accessors.
 */
package com.chat.vt.vidtalk.ui.image.entity;

public class PayPrivateRequestEntity {
    private String photoId;
    private long toUserId;
    private int source;


    public PayPrivateRequestEntity(String photoId, long toUserId, int source) {
        this.photoId = photoId;
        this.toUserId = toUserId;
        this.source = source;
    }

    public String getPhotoId() {
        return photoId;
    }

    public void setPhotoId(String photoId) {
        this.photoId = photoId;
    }

    public long getToUserId() {
        return toUserId;
    }

    public void setToUserId(long toUserId) {
        this.toUserId = toUserId;
    }

}
