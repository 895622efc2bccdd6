/*
 * Request body for a third-party sign-in, holding either only the account's openId or the full
 * profile of sex, age, type, nickName, headUrl and openId.
 */
package com.chat.vt.vidtalk.ui.guidance.entity;

public class ThirdLoginEntity {
    private Integer sex;
    private Integer age;
    /** 1 Facebook, 2 Google */
    private Integer type;
    private String nickName;
    private String headUrl;
    private String openId;

    /**
     * Because the other fields are boxed Integer or String, this constructor leaves them null and
     * sets only openId.
     */
    public ThirdLoginEntity(String openId) {
        this.openId = openId;
    }

    public ThirdLoginEntity(int sex, int age, int type, String nickName, String headUrl, String openId) {
        this.sex = sex;
        this.age = age;
        this.type = type;
        this.nickName = nickName;
        this.headUrl = headUrl;
        this.openId = openId;
    }
}
