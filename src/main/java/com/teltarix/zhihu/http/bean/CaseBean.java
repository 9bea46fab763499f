/*
 * Gson target for a list of case rows under "data". Each row carries id, type, title, createDate,
 * state and img, all kept as strings, with no setters.
 */
package com.teltarix.zhihu.http.bean;

import java.util.List;

public class CaseBean {

    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {

        /**
         * type : 0
         */

        private String id;
        /**
         * type and state are codes kept as strings, and createDate stays the server's text; it is
         * not parsed into a date here.
         */
        private String type;
        private String title;
        private String createDate;
        private String state;
        private String img;

        public String getId() {
            return id;
        }

        public String getType() {
            return type;
        }

        public String getTitle() {
            return title;
        }

        public String getCreateDate() {
            return createDate;
        }

        public String getState() {
            return state;
        }

        public String getImg() {
            return img;
        }
    }
}
