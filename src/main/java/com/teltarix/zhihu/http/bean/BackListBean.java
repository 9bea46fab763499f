/*
 * Gson target for a list of rows under "data", each with id, name, img, title and words as
 * strings.
 */
package com.teltarix.zhihu.http.bean;

import java.util.List;

public class BackListBean {

    /**
     * Null, not empty, when the response has no "data" array.
     */
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {

        private String id;
        private String name;
        private String img;
        private String title;
        private String words;

        public String getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public String getImg() {
            return img;
        }

        public String getTitle() {
            return title;
        }

        public String getWords() {
            return words;
        }
    }
}
