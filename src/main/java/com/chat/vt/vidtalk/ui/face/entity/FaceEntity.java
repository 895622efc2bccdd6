/*
 * Mutable value holder pairing an integer face id with its text description; the constructor sets
 * both, and each getter and setter reads or replaces one field with no checks.
 */
package com.chat.vt.vidtalk.ui.face.entity;

public class FaceEntity {

    /**
     * 表情的id
     */
    private int faceId;
    /**
     * 表情的文字描述
     */
    private String character;

    public FaceEntity(int faceId,String character){
        this.faceId=faceId;
        this.character=character;
    }

    public int getFaceId(){
        return faceId;
    }

    public void setFaceId(int faceId){
        this.faceId=faceId;
    }

    public String getCharacter(){
        return character;
    }

    public void setCharacter(String character){
        this.character=character;
    }
}
