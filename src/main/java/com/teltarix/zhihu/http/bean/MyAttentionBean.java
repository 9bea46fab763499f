package com.teltarix.zhihu.http.bean;

import java.util.List;

public class MyAttentionBean {

    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {

        private String id;

        public String getId() {
            return id;
        }
    }
}
