package com.chat.baselib.publicentity;

import com.chat.baselib.utils.FinalUtils;

/**
 * The server's reply envelope for calls that return no data: {code, message}.
 */
public class NoDataEntity {
    private int code;
    private String message;

    public boolean isSuccess() {
        return code == FinalUtils.SUCCESS;
    }

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }
}
