package com.renrora.daliangbao.core.network.response;

/**
 * Reply envelope whose message is any JSON value, read back through Gson by the presenters.
 */
public class BaseResponse2 {

    private int statusCode;
    private Object message;

    public int getStatusCode() {
        return statusCode;
    }

    public void setStatusCode(int statusCode) {
        this.statusCode = statusCode;
    }

    public Object getMessage() {
        return message;
    }

    public void setMessage(Object message) {
        this.message = message;
    }
}
