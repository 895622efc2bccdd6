/*
 * Read-only data for one task parsed from JSON: there are only getters, so every field is filled
 * by deserialization and keeps its default (0 or null) when the server leaves it out; a missing
 * status therefore reads as 0, not 1.
 */
package com.chat.vt.vidtalk.ui.task.entity;

/**
 * One task: type 1 is daily, others weekly; gcount is the progress toward count, and status 1 means
 * the reward was already claimed with key.
 */
public class TaskEntity {
    private int type;
    private String name;
    private int gcount;
    private int count;
    private int integral;
    private int liveness;
    private int status;
    private String key;

    public int getType() {
        return type;
    }

    public String getName() {
        return name;
    }

    public int getGcount() {
        return gcount;
    }

    public int getCount() {
        return count;
    }

    /**
     * Points given by the task.
     */
    public int getIntegral() {
        return integral;
    }

    public int getLiveness() {
        return liveness;
    }

    public int getStatus() {
        return status;
    }

    public String getKey() {
        return key;
    }
}
