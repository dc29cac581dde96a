/*
 * Turns any failure of a network call into a code plus a message that can be shown to the user.
 * ApiException carries a server code other than SUCCESS. handleException maps it, a Retrofit
 * HttpException, a Gson parse error, an IOException or anything else to a ResponseException that
 * keeps the original throwable as its cause. Local codes start at 1000, above the range of HTTP
 * status codes, so they cannot be mistaken for a server reply.
 */
package com.garnedor.unions.module.http.exception;

import com.google.gson.JsonParseException;
import com.google.gson.stream.MalformedJsonException;

import java.io.IOException;

import retrofit2.HttpException;

/**
 * 服务器返回的非成功code（由RxUtil.handleMyResult抛出）。handleException把任何错误转成带code和可读信息的ResponseException。
 */
public class ApiException extends Exception {

    /**
     * 服务器约定的code：成功、会话失效（未登录或token不被接受）
     */
    public static final int SUCCESS = 200;
    public static final int SESSION_INVALID = 401;

    /**
     * 本地错误code
     */
    public static final int UNKNOWN = 1000;
    public static final int PARSE_ERROR = 1001;
    public static final int NETWORK_ERROR = 1002;

    private final int code;

    public ApiException(int code, String message) {
        super(message);
        this.code = code;
    }

    public int getCode() {
        return code;
    }

    /**
     * Order matters: MalformedJsonException is itself an IOException, so the parse check must come
     * before the IOException check, or malformed JSON would be reported as a network failure.
     */
    public static ResponseException handleException(Throwable e) {
        if (e instanceof ApiException) {
            return new ResponseException(e, ((ApiException) e).getCode(), e.getMessage());
        } else if (e instanceof HttpException) {
            // The HTTP status is kept as the code, so a 401 reply becomes code 401 and
            // BaseStateSubscriber treats it as SESSION_INVALID.
            int code = ((HttpException) e).code();
            return new ResponseException(e, code, "服务器错误（" + code + "）");
        } else if (e instanceof JsonParseException || e instanceof MalformedJsonException) {
            return new ResponseException(e, PARSE_ERROR, "数据解析错误");
        } else if (e instanceof IOException) {
            return new ResponseException(e, NETWORK_ERROR, "网络连接失败，请检查网络");
        }
        return new ResponseException(e, UNKNOWN, "未知错误");
    }

    /**
     * 交给界面的错误：code与可展示给用户的信息
     */
    public static class ResponseException extends Exception {
        private final int code;

        public ResponseException(Throwable cause, int code, String message) {
            super(message, cause);
            this.code = code;
        }

        public int getCode() {
            return code;
        }
    }
}
