/*
 * Gson target for a list under "data" of name and flag pairs; flag is a string code, not a
 * boolean.
 */
package com.teltarix.zhihu.http.bean;

import java.util.List;

public class FayuanBean {

    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {

        /**
         * flag : 1
         */

        private String name;
        private String flag;

        public String getName() {
            return name;
        }

        public String getFlag() {
            return flag;
        }
    }
}
