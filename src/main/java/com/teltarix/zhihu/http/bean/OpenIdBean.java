/*
 * Gson target whose "data" is one plain string rather than an object.
 */
package com.teltarix.zhihu.http.bean;

public class OpenIdBean {

    private String data;

    public String getData() {
        return data;
    }
}
