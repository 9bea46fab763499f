/*
 * Gson target for a list under "data" of followed entries with id, name and img; flag is the one
 * field written back after parsing.
 */
package com.teltarix.zhihu.http.bean;

import java.util.List;

public class MyAttentionBean {

    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {

        private String id;
        private String name;
        private String img;
        /**
         * "0" after an unfollow on this screen; absent from the server, since every row is followed.
         */
        private String flag;

        public String getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public String getImg() {
            return img;
        }

        public String getFlag() {
            return flag;
        }

        /**
         * Changes only this in-memory row; nothing is sent to the server.
         */
        public void setFlag(String flag) {
            this.flag = flag;
        }
    }
}
