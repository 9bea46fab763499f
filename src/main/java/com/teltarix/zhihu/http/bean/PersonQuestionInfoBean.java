/*
 * Gson target for a list under "data" of a person's rows. Each row has id, title, content, words,
 * img, name and showName text plus model and permission codes, all as strings.
 */
package com.teltarix.zhihu.http.bean;

import java.util.List;

public class PersonQuestionInfoBean {

    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {

        /**
         * model : answer
         * permission : 0
         */

        private String id;
        private String title;
        private String img;
        private String content;
        /**
         * name and showName are two separate fields, each filled independently from the JSON.
         */
        private String name;
        private String words;
        /**
         * model and permission are string codes, as in the sample values above, so compare them
         * with equals.
         */
        private String model;
        private String showName;
        private String permission;

        public String getId() {
            return id;
        }

        public String getTitle() {
            return title;
        }

        public String getImg() {
            return img;
        }

        public String getContent() {
            return content;
        }

        public String getName() {
            return name;
        }

        public String getWords() {
            return words;
        }

        public String getModel() {
            return model;
        }

        public String getShowName() {
            return showName;
        }

        public String getPermission() {
            return permission;
        }
    }
}
