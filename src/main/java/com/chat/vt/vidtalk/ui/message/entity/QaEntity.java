/*
 * Getter-only question data; getA returns the answer list as stored, so it is null when no choices
 * were set.
 */
package com.chat.vt.vidtalk.ui.message.entity;

import java.util.List;

/**
 * The extra JSON of a QA contact: the question, its answer choices and the QA type sent back with
 * the chosen answer.
 */
public class QaEntity {
    private String q;
    private List<String> a;
    private int type;

    public String getQ() {
        return q;
    }

    public List<String> getA() {
        return a;
    }

    public int getType() {
        return type;
    }
}
