/*
 * Gson target for a list of rows under "data". Each row has id, title, words, the read, attention
 * and answer counts, and the top and marrow flags, all as strings.
 */
package com.teltarix.zhihu.http.bean;

import java.util.List;

public class DiscoverDetailBean {

    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {

        /**
         * top : 1
         * marrow : 0
         */

        private String id;
        private String title;
        private String words;
        /**
         * read, attention and answer are counts delivered as text; a JSON number is also accepted
         * and kept as its digits.
         */
        private String read;
        private String attention;
        private String answer;
        private String top;
        private String marrow;

        public String getId() {
            return id;
        }

        public String getTitle() {
            return title;
        }

        public String getWords() {
            return words;
        }

        public String getRead() {
            return read;
        }

        public String getAttention() {
            return attention;
        }

        public String getAnswer() {
            return answer;
        }

        public String getTop() {
            return top;
        }

        public String getMarrow() {
            return marrow;
        }
    }
}
