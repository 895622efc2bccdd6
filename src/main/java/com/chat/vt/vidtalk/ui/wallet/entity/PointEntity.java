/*
 * Wallet data parsed from the server: three point balances plus the records of the requested page,
 * each record a RecordsBean holding a name, a point amount and a creation time string.
 */
package com.chat.vt.vidtalk.ui.wallet.entity;

import java.util.ArrayList;
import java.util.List;

/**
 * One page of the point wallet: the balances and a page of point records.
 */
public class PointEntity {
    private int balance;
    private int lastWeekBalance;
    private int thisWeekBalance;
    private List<RecordsBean> records;

    public int getBalance() {
        return balance;
    }

    public int getLastWeekBalance() {
        return lastWeekBalance;
    }

    public int getThisWeekBalance() {
        return thisWeekBalance;
    }

    /**
     * Never null: a reply without records gives an empty list, which ends load-more.
     */
    public List<RecordsBean> getRecords() {
        // The fallback list is created on each call and not stored, so adding to it changes
        // nothing in this object.
        return records == null ? new ArrayList<>() : records;
    }

    /**
     * One point record: what it was for, the points and when.
     */
    public static class RecordsBean {
        private String name;
        private int point;
        private String createTime;

        public String getName() {
            return name;
        }

        public int getPoint() {
            return point;
        }

        public String getCreateTime() {
            return createTime;
        }
    }
}
