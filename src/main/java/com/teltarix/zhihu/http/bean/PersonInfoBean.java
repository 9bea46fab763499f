/*
 * Gson target for one user's profile under "data": img, showName, job, an approve code and two
 * attention fields, all as strings.
 */
package com.teltarix.zhihu.http.bean;

public class PersonInfoBean {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        /**
         * approve : 0
         */

        private String img;
        private String approve;
        private String showName;
        private String job;
        /**
         * attention and myAttention are separate strings, both taken as received; nothing here
         * keeps them consistent.
         */
        private String attention;
        private String myAttention;

        public String getImg() {
            return img;
        }

        public String getApprove() {
            return approve;
        }

        public String getShowName() {
            return showName;
        }

        public String getJob() {
            return job;
        }

        public String getAttention() {
            return attention;
        }

        public String getMyAttention() {
            return myAttention;
        }
    }
}
