/*
 * Holds a list of entries with an id, an image string and a display name. Nothing here sets them,
 * so each field stays null until filled from outside.
 */
package com.teltarix.zhihu.http.bean;

import java.util.List;

public class VisitUserBean {

    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {

        private String id;
        private String img;
        private String showName;

        public String getId() {
            return id;
        }

        public String getImg() {
            return img;
        }

        public String getShowName() {
            return showName;
        }
    }
}
