/*
 * Generic envelope Gson fills from each response; RetrofitUtil.enqueue reads isSuccess and getMsg
 * to choose between onSuccess and onFailure.
 */
package com.teltarix.zhihu.http;

/**
 * The server's answer: {"success": …, "msg": …, "body": {…}}.
 */
public class BaseCallModel<T> {
    private boolean success;
    private String msg;
    private T body;

    public boolean isSuccess() {
        return success;
    }

    public String getMsg() {
        return msg;
    }

    public T getBody() {
        return body;
    }
}
