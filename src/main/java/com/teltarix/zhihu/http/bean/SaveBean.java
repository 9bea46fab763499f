/*
 * Holds two string fields, id and type, with getters only. Nothing here sets them.
 */
package com.teltarix.zhihu.http.bean;

public class SaveBean {

    /**
     * type : 0
     */

    private String id;
    private String type;

    public String getId() {
        return id;
    }

    public String getType() {
        return type;
    }
}
