/*
 * Holds one integer approval count, read and written through a plain getter and setter.
 */
package com.teltarix.zhihu.http.bean;

public class ApprovalBean {


    /**
     * approvalNumber : 1
     */


    private int approvalNumber;


    public int getApprovalNumber() {
        return approvalNumber;
    }

    public void setApprovalNumber(int approvalNumber) {
        this.approvalNumber = approvalNumber;
    }

}
