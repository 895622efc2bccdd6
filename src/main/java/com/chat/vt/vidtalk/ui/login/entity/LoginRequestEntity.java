/*
 * Body of the password sign-in; the constructor sets the numeric user id, password and afUid once.
 */
package com.chat.vt.vidtalk.ui.login.entity;

public class LoginRequestEntity {
    private long userId;
    private String pwd;
    private String afUid;

    public LoginRequestEntity(long userId, String pwd, String afUid) {
        this.userId = userId;
        this.pwd = pwd;
        this.afUid = afUid;
    }
}
