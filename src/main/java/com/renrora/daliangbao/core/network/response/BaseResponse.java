package com.renrora.daliangbao.core.network.response;

/**
 * Reply envelope whose message is a string (a token, an id or a text).
 */
public class BaseResponse {

    private int statusCode;
    private String message;

    public int getStatusCode() {
        return statusCode;
    }

    public void setStatusCode(int statusCode) {
        this.statusCode = statusCode;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }
}
