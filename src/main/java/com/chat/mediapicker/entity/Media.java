/*
 * Plain record of one picker item with public fields. The loaders fill it from MediaStore rows,
 * and it is passed between screens as a Parcelable. The Parcel constructor reads the fields in
 * exactly the order writeToParcel writes them, so a field added to one must be added at the same
 * place in the other.
 */
package com.chat.mediapicker.entity;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * One picture or video found on the device. An id of -1 marks the camera tile or an "add"
 * placeholder, -2 an image that is already on the server.
 */
public class Media implements Parcelable {

    /**
     * Local file path (or an address for images already on the server).
     */
    public String path;
    public String name;
    /**
     * Date added, in seconds.
     */
    public long time;
    /**
     * MediaStore media type: 1 image, 3 video.
     */
    public int mediaType;
    /**
     * File size in bytes.
     */
    public long size;
    /**
     * MediaStore row id for items from the device; the negative values listed in the class comment
     * mark items without a row.
     */
    public int id;
    /**
     * Name of the folder holding the file.
     */
    public String parentDir;

    /**
     * Stores every field as given, with no checks, so null strings are kept.
     */
    public Media(String path, String name, long time, int mediaType, long size, int id, String parentDir) {
        this.path = path;
        this.name = name;
        this.time = time;
        this.mediaType = mediaType;
        this.size = size;
        this.id = id;
        this.parentDir = parentDir;
    }

    protected Media(Parcel in) {
        this.path = in.readString();
        this.name = in.readString();
        this.time = in.readLong();
        this.mediaType = in.readInt();
        this.size = in.readLong();
        this.id = in.readInt();
        this.parentDir = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.path);
        dest.writeString(this.name);
        dest.writeLong(this.time);
        dest.writeInt(this.mediaType);
        dest.writeLong(this.size);
        dest.writeInt(this.id);
        dest.writeString(this.parentDir);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Required by Parcelable. ResultImgEntity also uses it to read back its Media list.
     */
    public static final Creator<Media> CREATOR = new Creator<Media>() {
        @Override
        public Media createFromParcel(Parcel source) {
            return new Media(source);
        }

        @Override
        public Media[] newArray(int size) {
            return new Media[size];
        }
    };

    @Override
    public String toString() {
        // time and parentDir are left out of the text.
        return "Media{" +
                "path='" + path + '\'' +
                ", name='" + name + '\'' +
                ", mediaType=" + mediaType +
                ", size=" + size +
                ", id=" + id +
                '}';
    }
}
