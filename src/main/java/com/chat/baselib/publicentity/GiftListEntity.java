/*
 * A Gson-parsed reply in which each GiftListBean pairs server fields with a local selection flag.
 */
package com.chat.baselib.publicentity;

import java.util.List;

/**
 * The gift list reply: the sender's diamond balance and the gifts on offer.
 */
public class GiftListEntity {
    private int balance;
    private List<GiftListBean> giftList;

    public int getBalance() {
        return balance;
    }

    /**
     * May be null when the reply has no giftList.
     */
    public List<GiftListBean> getGiftList() {
        return giftList;
    }

    public static class GiftListBean {
        private int id;
        private String name;
        private String icon;
        private int price;
        /**
         * Set by the server on the gift to preselect.
         */
        private boolean gDefault;
        /**
         * Client-side selection state; not sent by the server.
         */
        private transient boolean selection;

        public int getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public String getIcon() {
            return icon;
        }

        public int getPrice() {
            return price;
        }

        public boolean isgDefault() {
            return gDefault;
        }

        public boolean isSelection() {
            return selection;
        }

        public void setSelection(boolean selection) {
            this.selection = selection;
        }
    }
}
