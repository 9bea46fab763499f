/*
 * Holds a list of search hits. Each entry has fourteen string fields, mixing title and count-named
 * fields with person fields such as name, showName and img. Every value is kept as a string,
 * including createDate. No setter exists, so any field absent from the source stays null, and a
 * caller must handle that.
 */
package com.teltarix.zhihu.http.bean;

import java.util.List;

public class SearchTypeBean {

    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {

        /**
         * genre : question
         * type : 0
         * state : 0
         */

        private String id;
        private String genre;
        private String type;
        private String name;
        private String title;
        private String model;
        /**
         * attention, answer, read and words are strings, not numbers. Any arithmetic on them needs
         * parsing first, and that parsing must cope with null or non-numeric text.
         */
        private String attention;
        private String answer;
        private String read;
        private String words;
        private String showName;
        private String img;
        /**
         * createDate is raw text. No date parsing or format check happens in this class.
         */
        private String createDate;
        private String state;

        public String getId() {
            return id;
        }

        public String getGenre() {
            return genre;
        }

        public String getType() {
            return type;
        }

        public String getName() {
            return name;
        }

        public String getTitle() {
            return title;
        }

        public String getModel() {
            return model;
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

        public String getImg() {
            return img;
        }

        public String getCreateDate() {
            return createDate;
        }

        public String getState() {
            return state;
        }
    }
}
