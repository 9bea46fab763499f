/*
 * Gson target for a list under "data". Each row carries a model string (the sample value is
 * answer), permission and type codes, and the attention, answer and read counts. It also carries
 * title, words, showName, answerName, content and img text. All are strings, and no field has a
 * setter, so rows stay as parsed.
 */
package com.teltarix.zhihu.http.bean;

import java.util.List;

public class NewDataBean {

    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {

        /**
         * model : answer
         * permission : 1
         */

        private String id;
        private String title;
        private String model;
        private String permission;
        private String type;
        /**
         * attention, answer and read are counts in text form; a JSON number is accepted and kept
         * as its digits.
         */
        private String attention;
        private String answer;
        private String read;
        private String words;
        /**
         * showName and answerName are two separate name fields and are read independently.
         */
        private String showName;
        private String content;
        private String answerName;
        private String img;

        public String getId() {
            return id;
        }

        public String getTitle() {
            return title;
        }

        public String getModel() {
            return model;
        }

        public String getPermission() {
            return permission;
        }

        public String getType() {
            return type;
        }

        public String getAttention() {
            return attention;
        }

        public String getAnswer() {
            return answer;
        }

        public String getRead() {
            return read;
        }

        public String getWords() {
            return words;
        }

        public String getShowName() {
            return showName;
        }

        public String getContent() {
            return content;
        }

        public String getAnswerName() {
            return answerName;
        }

        public String getImg() {
            return img;
        }
    }
}
