/*
 * Holds the body of a report request, which both presenters turn into JSON with
 * JsonUtils.entity2Json before sending.
 */
package com.chat.vt.vidtalk.ui.shieldreport.entity;

import java.util.List;

public class ReportRequsertEntity {
    private long reportUserId;
    private String content;
    private List<String> labels;

    public ReportRequsertEntity(long reportUserId, String content, List<String> labels) {
        this.reportUserId = reportUserId;
        this.content = content;
        this.labels = labels;
    }
}
