/*
 * Gson target for a list of feedback entries under "data", each with type, createDate, content and
 * img as strings.
 */
package com.teltarix.zhihu.http.bean;

import java.util.List;

public class FeedbackBean {

    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {

        /**
         * type : 1
         */

        private String type;
        /**
         * createDate stays the server's text; no date parsing is done here.
         */
        private String createDate;
        private String content;
        private String img;

        public String getType() {
            return type;
        }

        public String getCreateDate() {
            return createDate;
        }

        public String getContent() {
            return content;
        }

        public String getImg() {
            return img;
        }
    }
}
