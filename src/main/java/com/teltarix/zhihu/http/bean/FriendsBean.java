/*
 * Gson target for a list under "data" of people with id, pinyin, name and img strings.
 */
package com.teltarix.zhihu.http.bean;

import java.util.List;

public class FriendsBean {

    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {

        /**
         * pinyin : zhangsan
         */

        private String id;
        /**
         * pinyin comes from the server as its own field; nothing here derives it from name.
         */
        private String pinyin;
        private String name;
        private String img;

        public String getId() {
            return id;
        }

        public String getPinyin() {
            return pinyin;
        }

        public String getName() {
            return name;
        }

        public String getImg() {
            return img;
        }
    }
}
