/*
 * Carries the send endpoint's reply data, a client message id and a URL, through plain getters and
 * setters.
 */
package com.chat.vt.vidtalk.ui.message.entity;

public class MessageSendEntity {
    private String clientMsgId;
    private String url;

    public String getClientMsgId() {
        return clientMsgId;
    }

    public void setClientMsgId(String clientMsgId) {
        this.clientMsgId = clientMsgId;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
