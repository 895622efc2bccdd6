/*
 * Gson fills the private fields by name, so they must keep the reply's key names.
 */
package com.chat.baselib.publicentity;

import com.chat.baselib.utils.FinalUtils;

/**
 * The server's reply envelope: {code, message, data}; code 200 is success.
 */
public class BaseEntity<T> {
    private int code;
    private String message;
    private T data;

    public boolean isSuccess() {
        // A reply without code leaves it 0, which counts as failure.
        return code == FinalUtils.SUCCESS;
    }

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public T getData() {
        return data;
    }
}
