/*
 * Gson target for a list of rows under "data" with id, name, type and liulanFlag strings.
 */
package com.teltarix.zhihu.http.bean;

import java.util.List;

public class DiscoverListBean {

    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {

        /**
         * type : 1
         * liulanFlag : 0
         */

        private String id;
        /**
         * type and liulanFlag are string codes such as "0" or "1", so compare them with equals.
         */
        private String name;
        private String type;
        private String liulanFlag;

        public String getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public String getType() {
            return type;
        }

        public String getLiulanFlag() {
            return liulanFlag;
        }
    }
}
