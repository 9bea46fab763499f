/*
 * Gson target for a question page. Unlike most beans here there is no "data" wrapper, so answer,
 * user and question sit at the top level of the parsed object. question holds the counts and
 * flags, user holds id, img, showName and two codes, and answer is the list of replies with
 * author, content and approval. Only QuestionBean is Serializable, so it alone of the three can be
 * written whole with Java serialization.
 */
package com.teltarix.zhihu.http.bean;

import java.io.Serializable;
import java.util.List;

public class QuestionDataBean {

    /**
     * Null when the response has no "answer" array; an empty array yields an empty list.
     */
    private List<AnswerBean> answer;
    private UserBean user;
    private QuestionBean question;

    public List<AnswerBean> getAnswer() {
        return answer;
    }

    public UserBean getUser() {
        return user;
    }

    public QuestionBean getQuestion() {
        return question;
    }

    public static class AnswerBean {

        private String id;
        /**
         * userId, showName and img are separate fields; the display fields are not looked up from
         * userId here.
         */
        private String userId;
        private String showName;
        private String img;
        private String content;
        /**
         * approval is a count in text form, as received.
         */
        private String approval;
        private String createDate;

        public String getId() {
            return id;
        }

        public String getUserId() {
            return userId;
        }

        public String getShowName() {
            return showName;
        }

        public String getImg() {
            return img;
        }

        public String getContent() {
            return content;
        }

        public String getApproval() {
            return approval;
        }

        public String getCreateDate() {
            return createDate;
        }
    }

    public static class UserBean {

        /**
         * flag : 1
         * isShield : 0
         */

        private String id;
        private String img;
        private String showName;
        private String flag;
        /**
         * flag and isShield are string codes, as in the sample values above.
         */
        private String isShield;

        public String getId() {
            return id;
        }

        public String getImg() {
            return img;
        }

        public String getShowName() {
            return showName;
        }

        public String getFlag() {
            return flag;
        }

        public String getIsShield() {
            return isShield;
        }
    }

    public static class QuestionBean implements Serializable {

        /**
         * approvalFlag : 0
         * flag : 0
         */

        private String id;
        private String userId;
        private String title;
        private String comment;
        private String words;
        private String type;
        /**
         * attentionNumber, readNum, approvalNumber and answerNumber are counts kept as text; a
         * JSON number is accepted and stored as its digits.
         */
        private String attentionNumber;
        private String readNum;
        private String approvalNumber;
        private String answerNumber;
        /**
         * approvalFlag and flag have no setters, so a different value after parsing needs a new
         * object.
         */
        private String approvalFlag;
        private String flag;

        public String getId() {
            return id;
        }

        public String getUserId() {
            return userId;
        }

        public String getTitle() {
            return title;
        }

        public String getComment() {
            return comment;
        }

        public String getWords() {
            return words;
        }

        public String getType() {
            return type;
        }

        public String getAttentionNumber() {
            return attentionNumber;
        }

        public String getReadNum() {
            return readNum;
        }

        public String getApprovalNumber() {
            return approvalNumber;
        }

        public String getAnswerNumber() {
            return answerNumber;
        }

        public String getApprovalFlag() {
            return approvalFlag;
        }

        public String getFlag() {
            return flag;
        }
    }
}
