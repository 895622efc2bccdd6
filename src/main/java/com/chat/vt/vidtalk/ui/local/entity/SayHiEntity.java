/*
 * Empty payload type for the greeting reply wrapped in BaseEntity.
 */
package com.chat.vt.vidtalk.ui.local.entity;

public class SayHiEntity {
}
