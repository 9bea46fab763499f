/*
 * Wraps one user record in data. The record holds fourteen string fields: three names, an image,
 * an introduction, several flags and a few more strings. Only the nested record implements
 * Serializable, so the record can travel as a serializable Intent or Bundle extra, but the wrapper
 * cannot. Nothing sets any field here, so absent values are null.
 */
package com.teltarix.zhihu.http.bean;

import java.io.Serializable;

public class UserForSourceBean {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    /**
     * No explicit serialVersionUID is declared, so Java computes one from the class's shape.
     * Adding or removing a field changes that value, and copies serialized before the change can
     * then no longer be read.
     */
    public static class DataBean implements Serializable {

        /**
         * sex : 0
         * approve : 1
         * flag : 0
         * isShield : 1
         */

        private String userId;
        private String name;
        private String nickName;
        /**
         * name, nickName and showName are three separate strings. Nothing here chooses between
         * them or falls back when one is null.
         */
        private String showName;
        private String img;
        private String introduction;
        /**
         * sex, approve, flag and isShield are strings. Compare them with equals against text such
         * as "1", not numerically or with ==.
         */
        private String sex;
        private String approve;
        private String flag;
        private String isShield;
        private String huanxinName;
        private String job;
        private String first;
        private String second;

        public String getUserId() {
            return userId;
        }

        public String getName() {
            return name;
        }

        public String getNickName() {
            return nickName;
        }

        public String getShowName() {
            return showName;
        }

        public String getImg() {
            return img;
        }

        public String getIntroduction() {
            return introduction;
        }

        public String getSex() {
            return sex;
        }

        public String getApprove() {
            return approve;
        }

        public String getFlag() {
            return flag;
        }

        public String getIsShield() {
            return isShield;
        }

        public String getHuanxinName() {
            return huanxinName;
        }

        public String getJob() {
            return job;
        }

        public String getFirst() {
            return first;
        }

        public String getSecond() {
            return second;
        }
    }
}
