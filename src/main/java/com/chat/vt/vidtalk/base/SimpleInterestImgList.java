/*
 * Keeps one process-wide, mutable list of ImageEntity objects plus an int sayHi value, reached
 * through getInstance. setData(List) replaces the contents wholesale, while the indexed getData
 * and setData read and overwrite single slots. getData() hands out the internal list itself, so a
 * caller's changes to it are seen by every other caller.
 */
package com.chat.vt.vidtalk.base;

import com.chat.baselib.publicentity.ImageEntity;
import com.chat.baselib.utils.L;

import java.util.ArrayList;
import java.util.List;

public class SimpleInterestImgList {

    private static SimpleInterestImgList simpleInterestImgList;

    private ArrayList<ImageEntity> imageEntities = new ArrayList<>();

    private int sayHi;

    private SimpleInterestImgList() {

    }

    public static SimpleInterestImgList getInstance() {
        if (simpleInterestImgList == null) {
            synchronized (SimpleInterestImgList.class) {
                if (simpleInterestImgList == null) {
                    simpleInterestImgList = new SimpleInterestImgList();
                }
            }
        }
        return simpleInterestImgList;
    }

    public void setData(List<ImageEntity> imageEntities) {
        // A null list is logged and leaves the current contents as they were; an empty list clears
        // them.
        if (imageEntities == null) {
            L.e(SimpleInterestImgList.class, "空集合");
            return;
        }
        if (!this.imageEntities.isEmpty()) {
            this.imageEntities.clear();
        }
        // Elements are copied into the existing list, so later changes to the caller's list do not
        // affect this one.
        this.imageEntities.addAll(imageEntities);

    }

    public ArrayList<ImageEntity> getData() {
        return imageEntities;
    }

    /**
     * Throws IndexOutOfBoundsException for a position outside 0 to size-1, as does the indexed
     * setter below.
     */
    public ImageEntity getData(int position) {
        return imageEntities.get(position);
    }

    public void setData(int position, ImageEntity imageEntity) {
        imageEntities.set(position, imageEntity);
    }


    public int getSayHi() {
        return sayHi;
    }

    public void setSayHi(int sayHi) {
        this.sayHi = sayHi;
    }
}
