/*
 * Declares an entity class that has no fields or methods.
 */
package com.chat.vt.vidtalk.ui.userinfo.entity;

public class ChangeUserInfoEntity {

}
