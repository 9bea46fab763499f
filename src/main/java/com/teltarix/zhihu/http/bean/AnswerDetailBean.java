/*
 * Gson target for one answer's detail, held under a single "data" object whose fields are all
 * strings, counts and flags included. DataBean is Serializable, so it can be written whole with
 * Java serialization. Only content, approval, answerId and answerFlag have setters, so those four
 * are the only fields that can change in a copy after parsing.
 */
package com.teltarix.zhihu.http.bean;

import java.io.Serializable;

public class AnswerDetailBean {

    /**
     * Null when the response has no "data" key, so check it before reading fields.
     */
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean implements Serializable {

        /**
         * flag : 1
         * isShield : 0
         * approval : 0
         * answerFlag : 0
         */

        private String showName;
        private String title;
        /**
         * count and approval arrive as strings; Gson also accepts a JSON number here and keeps its
         * text.
         */
        private String count;
        private String img;
        private String userId;
        private String flag;
        private String isShield;
        private String content;
        private String approval;
        private String createDate;
        private String questionId;
        private String answerId;
        private String answerFlag;

        public String getShowName() {
            return showName;
        }

        public String getTitle() {
            return title;
        }

        public String getCount() {
            return count;
        }

        public String getImg() {
            return img;
        }

        public String getUserId() {
            return userId;
        }

        public String getFlag() {
            return flag;
        }

        public String getIsShield() {
            return isShield;
        }

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public String getApproval() {
            return approval;
        }

        /**
         * The setters change only this in-memory copy; nothing is sent to the server.
         */
        public void setApproval(String approval) {
            this.approval = approval;
        }

        public String getCreateDate() {
            return createDate;
        }

        public String getQuestionId() {
            return questionId;
        }

        public String getAnswerId() {
            return answerId;
        }

        public void setAnswerId(String answerId) {
            this.answerId = answerId;
        }

        public String getAnswerFlag() {
            return answerFlag;
        }

        public void setAnswerFlag(String answerFlag) {
            this.answerFlag = answerFlag;
        }
    }
}
