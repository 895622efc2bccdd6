/*
 * Receives Rong IM messages, takes the extra string from the text content and hands it to the
 * shared MessageHandler.
 */
package com.wp.wpim.rongcloud;

import android.util.Log;

import com.wp.wpim.data.MessageHandler;

import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Message;
import io.rong.message.TextMessage;

public class RongMessageListener implements RongIMClient.OnReceiveMessageListener {
    @Override
    public boolean onReceived(Message message, int i) {
        try {
            // The cast expects a TextMessage; other content types throw ClassCastException, which
            // the catch prints and skips.
            String content = ((TextMessage) message.getContent()).getExtra();
            Log.i("RongProxy", content);
            MessageHandler.getInstance().handleMessage(content);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // True is returned even when handling failed.
        return true;
    }
}
