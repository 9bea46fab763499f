/*
 * Holds a list of entries, each with an id, a user name and an image string. No field has a
 * setter, so each one stays null until something outside the class fills it.
 */
package com.teltarix.zhihu.http.bean;

import java.util.List;

public class RecommendPersonBean {

    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {

        private String id;
        private String user_name;
        private String img;

        public String getId() {
            return id;
        }

        public String getUser_name() {
            return user_name;
        }

        public String getImg() {
            return img;
        }
    }
}
