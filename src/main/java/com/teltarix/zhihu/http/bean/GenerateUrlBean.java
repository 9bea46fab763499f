/*
 * Gson target with title and content strings at the top level, not under "data".
 */
package com.teltarix.zhihu.http.bean;

public class GenerateUrlBean {

    private String title;
    private String content;

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }
}
