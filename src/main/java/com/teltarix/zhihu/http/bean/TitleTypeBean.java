/*
 * Holds a list of type and value string pairs. With no setters, each field is null until something
 * outside fills it.
 */
package com.teltarix.zhihu.http.bean;

import java.util.List;

public class TitleTypeBean {

    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {

        private String type;
        private String value;

        public String getType() {
            return type;
        }

        public String getValue() {
            return value;
        }
    }
}
