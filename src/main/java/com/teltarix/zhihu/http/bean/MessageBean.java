/*
 * Gson target for a list of messages under "data". Each row has type, readFlag and model codes, a
 * dataId, createDate and content, all as strings.
 */
package com.teltarix.zhihu.http.bean;

import java.util.List;

public class MessageBean {

    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {

        /**
         * type : 0
         * readFlag : 0
         * model : 0
         */

        private String id;
        private String type;
        /**
         * readFlag is the only settable field; setting it changes this copy only and sends nothing
         * to the server.
         */
        private String readFlag;
        private String dataId;
        private String model;
        /**
         * createDate is kept as the received text.
         */
        private String createDate;
        private String content;

        public String getId() {
            return id;
        }

        public String getType() {
            return type;
        }

        public String getReadFlag() {
            return readFlag;
        }

        public void setReadFlag(String readFlag) {
            this.readFlag = readFlag;
        }

        public String getDataId() {
            return dataId;
        }

        public String getModel() {
            return model;
        }

        public String getCreateDate() {
            return createDate;
        }

        public String getContent() {
            return content;
        }
    }
}
