/*
 * Gson target holding one "data" object with approve and type codes plus userName, company,
 * department and job text, all as strings. There are no setters, so the object stays as parsed.
 */
package com.teltarix.zhihu.http.bean;

public class ApproveInfoBean {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    /**
     * approve and type are string codes, so compare them with equals rather than as numbers.
     */
    public static class DataBean {

        /**
         * approve : 1
         * type : 2
         */

        private String approve;
        private String userName;
        private String company;
        private String department;
        private String job;
        private String type;

        public String getApprove() {
            return approve;
        }

        public String getUserName() {
            return userName;
        }

        public String getCompany() {
            return company;
        }

        public String getDepartment() {
            return department;
        }

        public String getJob() {
            return job;
        }

        public String getType() {
            return type;
        }
    }
}
