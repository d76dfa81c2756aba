package com.soldetec.business.app.model;

/**
 * One app event: its code and optional data.
 */
public class NotifyMsgEntity {
    private int code;
    private Object data;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public Object getData() {
        return data;
    }

    public void setData(Object data) {
        this.data = data;
    }
}
