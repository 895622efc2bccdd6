/*
 * Pairs a face id with its character string; the constructor sets both, and the setters allow
 * later changes without any validation.
 */
package com.chat.baselib.publicentity;

/**
 * 表情实体类
 */
public class FaceEntity {
    private int faceId;
    private String character;

    public FaceEntity(int faceId, String character) {
        this.faceId = faceId;
        this.character = character;
    }

    public int getFaceId() {
        return faceId;
    }

    public void setFaceId(int faceId) {
        this.faceId = faceId;
    }

    public String getCharacter() {
        return character;
    }

    public void setCharacter(String character) {
        this.character = character;
    }
}
