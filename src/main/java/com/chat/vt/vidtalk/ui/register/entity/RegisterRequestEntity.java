/*
 * Request body for sign-up, serialized to JSON with the chosen sex, age and device id.
 */
package com.chat.vt.vidtalk.ui.register.entity;

public class RegisterRequestEntity {
    private int sex;
    private int age;
    private String afUid;

    public RegisterRequestEntity(int sex, int age,String afUid) {
        this.sex = sex;
        this.age = age;
        this.afUid = afUid;
    }
}
