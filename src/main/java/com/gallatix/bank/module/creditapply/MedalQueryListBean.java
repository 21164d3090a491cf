/*
 * Holds one medal entry as plain strings: number, name, image, status, rejection reason and apply
 * time. Each field has a matching getter and setter that neither validates nor converts the value,
 * so the meaning of the status and the format of the time are left to the code that reads them.
 */
package com.gallatix.bank.module.creditapply;

public class MedalQueryListBean {
    /**
     * 勋章编号
     */
    private String medalNo;
    /**
     * 勋章名称
     */
    private String medalName;
    /**
     * 勋章标志
     */
    private String medalImg;
    /**
     * 勋章状态
     */
    private String status;
    /**
     * 驳回原因
     */
    private String refReason;
    /**
     * Apply time, stored as given, with no format imposed by this class.
     */
    private String applyTime;

    public String getMedalNo() {
        return medalNo;
    }

    public void setMedalNo(String medalNo) {
        this.medalNo = medalNo;
    }

    public String getMedalName() {
        return medalName;
    }

    public void setMedalName(String medalName) {
        this.medalName = medalName;
    }

    public String getMedalImg() {
        return medalImg;
    }

    public void setMedalImg(String medalImg) {
        this.medalImg = medalImg;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getRefReason() {
        return refReason;
    }

    public void setRefReason(String refReason) {
        this.refReason = refReason;
    }

    public String getApplyTime() {
        return applyTime;
    }

    public void setApplyTime(String applyTime) {
        this.applyTime = applyTime;
    }
}
