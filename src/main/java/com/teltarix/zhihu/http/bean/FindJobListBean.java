/*
 * Gson target for a list under "data" whose rows each carry only a name string.
 */
package com.teltarix.zhihu.http.bean;

import java.util.List;

public class FindJobListBean {

    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {

        private String name;

        public String getName() {
            return name;
        }
    }
}
