/*
 * Holds a user record in data, plus two string flags, openIdFlag and phoneFlag, that sit beside
 * the record rather than inside it. The record has thirteen string fields, covering id, phone,
 * user name, profile text and several flags. Nothing sets any field here, so every absent value is
 * null.
 */
package com.teltarix.zhihu.http.bean;

public class UserInfoBean {

    /**
     * openIdFlag : 0
     * phoneFlag : 0
     */

    private DataBean data;
    private String openIdFlag;
    private String phoneFlag;

    public DataBean getData() {
        return data;
    }

    public String getOpenIdFlag() {
        return openIdFlag;
    }

    public String getPhoneFlag() {
        return phoneFlag;
    }

    /**
     * Unlike UserForSourceBean.DataBean, this record does not implement Serializable. Its
     * identifier field is named id, not userId.
     */
    public static class DataBean {

        /**
         * sex : 0
         * approve : 1
         * isFirstLoginFlag : 1
         */

        private String id;
        private String nickName;
        private String img;
        private String phone;
        private String userName;
        private String introduction;
        private String sex;
        /**
         * weixinFlag, approve, manager and isFirstLoginFlag are strings. Test them with equals on
         * text; a null or unexpected value raises no error here.
         */
        private String weixinFlag;
        private String approve;
        private String huanxinName;
        private String type;
        private String manager;
        private String isFirstLoginFlag;

        public String getId() {
            return id;
        }

        public String getNickName() {
            return nickName;
        }

        public String getImg() {
            return img;
        }

        public String getPhone() {
            return phone;
        }

        public String getUserName() {
            return userName;
        }

        public String getIntroduction() {
            return introduction;
        }

        public String getSex() {
            return sex;
        }

        public String getWeixinFlag() {
            return weixinFlag;
        }

        public String getApprove() {
            return approve;
        }

        public String getHuanxinName() {
            return huanxinName;
        }

        public String getType() {
            return type;
        }

        public String getManager() {
            return manager;
        }

        public String getIsFirstLoginFlag() {
            return isFirstLoginFlag;
        }
    }
}
