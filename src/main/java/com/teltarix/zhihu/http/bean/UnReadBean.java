package com.teltarix.zhihu.http.bean;

public class UnReadBean {

    /**
     * data : 3 (the number of unread messages)
     */

    private String data;

    public String getData() {
        return data;
    }
}
