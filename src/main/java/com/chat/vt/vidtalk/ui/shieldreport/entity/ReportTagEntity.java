/*
 * Holds one report reason read by Gson; name comes from the server, and the transient click flag
 * records whether the user picked it on this screen.
 */
package com.chat.vt.vidtalk.ui.shieldreport.entity;

/**
 * One report reason from GET /api/user/report/; its name is what a report sends as a label.
 */
public class ReportTagEntity {
    private String name;
    /** Selection on this device; the server does not send it. */
    private transient boolean click;

    public String getName() {
        return name;
    }

    public boolean isClick() {
        return click;
    }

    public void setClick(boolean click) {
        this.click = click;
    }
}
