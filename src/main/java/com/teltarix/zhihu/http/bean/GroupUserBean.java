/*
 * Wraps a list of DataBean entries. Each entry holds nickName, img, showName, huanxinName and id
 * as strings and uses value-based equality.
 */
package com.teltarix.zhihu.http.bean;

import java.util.List;

public class GroupUserBean {


    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public static class DataBean {

        /**
         * Sums the hash codes of the same five fields that equals compares, so equal entries hash
         * alike and can be deduplicated in hash sets, and the int sum simply wraps on overflow.
         * All five fields must be non-null, or this throws NullPointerException.
         */
        @Override
        public int hashCode() {
            return this.img.hashCode()
                    +this.showName.hashCode()
                    +this.huanxinName.hashCode()
                    +this.nickName.hashCode()
                    +this.id.hashCode();

        }
        @Override
        public boolean equals(Object obj) {
            // The argument is cast before the null check. A null argument returns false; otherwise
            // every field is compared with equals, so this object's fields must be non-null.
            DataBean db=(DataBean)obj;
            if(db==null)
                return false;
            else
                return this.img.equals(db.getImg())
                        &&this.showName.equals(db.getShowName())
                        &&this.huanxinName.equals(db.getHuanxinName())
                        &&this.nickName.equals(db.getNickName())
                        &&this.id.equals(db.getId());

        }

        private String nickName;
        private String img;
        private String showName;
        private String huanxinName;
        private String id;

        public String getNickName() {
            return nickName;
        }

        public void setNickName(String nickName) {
            this.nickName = nickName;
        }

        public String getImg() {
            return img;
        }

        public void setImg(String img) {
            this.img = img;
        }

        public String getShowName() {
            return showName;
        }

        public void setShowName(String showName) {
            this.showName = showName;
        }

        public String getHuanxinName() {
            return huanxinName;
        }

        public void setHuanxinName(String huanxinName) {
            this.huanxinName = huanxinName;
        }

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }
    }
}
