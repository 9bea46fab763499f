/*
 * Carries two flags, openIdFlag and phoneFlag, both kept as strings.
 */
package com.teltarix.zhihu.http.bean;

public class DataFlag {

    /**
     * openIdFlag : 0
     * phoneFlag : true
     */

    private String openIdFlag;
    /**
     * Stored as text even though the sample value reads true, so it is read as a string, not a
     * boolean.
     */
    private String phoneFlag;

    public String getOpenIdFlag() {
        return openIdFlag;
    }

    public void setOpenIdFlag(String openIdFlag) {
        this.openIdFlag = openIdFlag;
    }

    public String getPhoneFlag() {
        return phoneFlag;
    }

    public void setPhoneFlag(String phoneFlag) {
        this.phoneFlag = phoneFlag;
    }


}
