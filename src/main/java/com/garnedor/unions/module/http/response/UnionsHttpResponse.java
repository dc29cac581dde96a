/*
 * Generic envelope of each server reply, parsed from JSON; T is chosen per call, and data is read
 * as the payload when code equals ApiException.SUCCESS.
 */
package com.garnedor.unions.module.http.response;

/**
 * 服务器返回的统一结构：code（ApiException.SUCCESS为成功）、message、data
 */
public class UnionsHttpResponse<T> {

    private int code;
    private String message;
    private T data;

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
