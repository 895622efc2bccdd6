/*
 * Builds a CallData for a call, taking the caller's own ID from SpUtils and fixing callStatus at
 * 1.
 */
package com.chat.vt.vidtalk.factory;

import com.chat.baselib.utils.SpUtils;
import com.wp.realtime.Entity.CallData;

public class CallDataFactory {

    public static CallData createCallData(String channelID, long userID, String nick, String icon, int telId, boolean isKeep) {
        CallData call = new CallData();
        call.channelID = channelID;
        call.userID = userID;
        call.nick = nick;
        call.myID = SpUtils.getUid();
        call.callStatus = 1;
        call.icon = icon;
        // Stored as the decimal string, e.g. 42 becomes "42".
        call.telId = telId+"";
        call.isKeep = isKeep;
        return call;
    }
}
