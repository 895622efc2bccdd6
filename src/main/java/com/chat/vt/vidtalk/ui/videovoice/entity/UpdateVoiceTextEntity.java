/*
 * Holds five public strings that the constructor sets in its parameter order: a title, then a
 * title and a hint for a voice part and a title and a hint for a text part. Because it is
 * Serializable, it can pass through Java serialization as a single object.
 */
package com.chat.vt.vidtalk.ui.videovoice.entity;

import java.io.Serializable;

public class UpdateVoiceTextEntity implements Serializable {

    public String title;
    public String voiceTitle;
    public String voiceTitleHint;
    public String textTitle;
    public String textTitleHint;

    public UpdateVoiceTextEntity(String title, String voiceTitle, String voiceTitleHint, String textTitle, String textTitleHint) {
        this.title = title;
        this.voiceTitle = voiceTitle;
        this.voiceTitleHint = voiceTitleHint;
        this.textTitle = textTitle;
        this.textTitleHint = textTitleHint;
    }

    /**
     * Each field is quoted, so a null field prints as 'null' and an empty one as ''.
     */
    @Override
    public String toString() {
        return "UpdateVoiceTextEntity{" +
                "title='" + title + '\'' +
                ", voiceTitle='" + voiceTitle + '\'' +
                ", voiceTitleHint='" + voiceTitleHint + '\'' +
                ", textTitle='" + textTitle + '\'' +
                ", textTitleHint='" + textTitleHint + '\'' +
                '}';
    }
}
