/*
 * Wraps one string, data, with a getter and no setter.
 */
package com.teltarix.zhihu.http.bean;

public class UploadBean {

    private String data;

    public String getData() {
        return data;
    }
}
