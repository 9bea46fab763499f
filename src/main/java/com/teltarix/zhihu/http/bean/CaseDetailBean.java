/*
 * Gson target for a single case's detail under "data": court, number, judge name, money, schedule
 * and other text fields, plus the list of users attached to it. DataBean and its nested UsersBean
 * are both Serializable, so the whole object, list included, can be written with Java
 * serialization. A field added later must also be Serializable, or writing the object fails.
 */
package com.teltarix.zhihu.http.bean;

import java.io.Serializable;
import java.util.List;

public class CaseDetailBean {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean implements Serializable {

        /**
         * type : 0
         * schedule : 0
         * state : 0
         * myFlag : 1
         */

        private String id;
        private String type;
        private String court;
        private String number;
        private String judgeName;
        /**
         * money is text as received; no number parsing happens here.
         */
        private String money;
        private String schedule;
        private String content;
        private String executedPerson;
        private String description;
        private String cooperationType;
        private String state;
        private String myFlag;
        /**
         * Null when the response omits users; it can also be an empty list.
         */
        private List<UsersBean> users;

        public String getId() {
            return id;
        }

        public String getType() {
            return type;
        }

        public String getCourt() {
            return court;
        }

        public String getNumber() {
            return number;
        }

        public String getJudgeName() {
            return judgeName;
        }

        public String getMoney() {
            return money;
        }

        public String getSchedule() {
            return schedule;
        }

        public String getContent() {
            return content;
        }

        public String getExecutedPerson() {
            return executedPerson;
        }

        public String getDescription() {
            return description;
        }

        public String getCooperationType() {
            return cooperationType;
        }

        public String getState() {
            return state;
        }

        public String getMyFlag() {
            return myFlag;
        }

        public List<UsersBean> getUsers() {
            return users;
        }

        public static class UsersBean implements Serializable {

            private String id;
            /**
             * The field name matches the JSON key user_name exactly, because no annotation renames
             * it.
             */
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
}
