/*
 * Request body built only through setters; a field never set stays null.
 */
package com.chat.vt.vidtalk.ui.userinfo.entity;

/**
 * Body of PUT /api/user/{uid}. Only the fields that were set are sent: Gson drops nulls, so each
 * field is a boxed or object type.
 */
public class ChangeUserInfoRequest {
    private String nickname;
    private Integer age;
    private String initPwd;

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    /**
     * Takes a primitive but stores it boxed, so once this is called age is always sent, even when
     * it is 0.
     */
    public void setAge(int age) {
        this.age = age;
    }

    public void setInitPwd(String initPwd) {
        this.initPwd = initPwd;
    }
}
