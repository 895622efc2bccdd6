/*
 * Bundles the chosen Media list with a private flag so both can travel in one Parcelable. The list
 * is written as a typed list and read back through Media.CREATOR, and the flag follows as a single
 * byte. The constructor must read in the same order that writeToParcel writes.
 */
package com.chat.mediapicker.entity;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

/**
 * A picker result for chat images: the chosen media and whether they go out as private images.
 */
public class ResultImgEntity implements Parcelable {

    private ArrayList<Media> selects;
    private boolean privateImg;

    public ResultImgEntity(ArrayList<Media> selects, boolean privateImg) {
        // The list is kept as given, not copied.
        this.selects = selects;
        this.privateImg = privateImg;
    }

    protected ResultImgEntity(Parcel in) {
        this.selects = in.createTypedArrayList(Media.CREATOR);
        // Any non-zero byte reads as true, while writeToParcel only ever writes 1 or 0.
        this.privateImg = in.readByte() != 0;
    }

    public ArrayList<Media> getSelects() {
        return selects;
    }

    public boolean isPrivateImg() {
        return privateImg;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeTypedList(this.selects);
        dest.writeByte(this.privateImg ? (byte) 1 : (byte) 0);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<ResultImgEntity> CREATOR = new Creator<ResultImgEntity>() {
        @Override
        public ResultImgEntity createFromParcel(Parcel source) {
            return new ResultImgEntity(source);
        }

        @Override
        public ResultImgEntity[] newArray(int size) {
            return new ResultImgEntity[size];
        }
    };

    @Override
    public String toString() {
        return "ResultImgEntity{" +
                "selects=" + selects +
                ", privateImg=" + privateImg +
                '}';
    }
}
