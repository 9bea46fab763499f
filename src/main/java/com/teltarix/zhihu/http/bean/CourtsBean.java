/*
 * Gson target for a list under "data" of rows with id, userName and img strings; getData returns
 * null if the key is absent.
 */
package com.teltarix.zhihu.http.bean;

import java.util.List;

public class CourtsBean {

    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {

        private String id;
        private String userName;
        private String img;

        public String getId() {
            return id;
        }

        public String getUserName() {
            return userName;
        }

        public String getImg() {
            return img;
        }
    }
}
