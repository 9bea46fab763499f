/*
 * Holds a list of entries with id, name, img and flag strings. Only flag has a setter, so flag is
 * the one field a caller can change after the entry exists.
 */
package com.teltarix.zhihu.http.bean;

import java.util.List;

public class WhoAttentionBean {

    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {

        /**
         * flag : 1
         */

        private String id;
        private String name;
        private String img;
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
         * Replaces flag in place on this entry. Any view already showing the entry must be redrawn
         * to reflect the new value.
         */
        public void setFlag(String flag) {
            this.flag = flag;
        }
    }
}
