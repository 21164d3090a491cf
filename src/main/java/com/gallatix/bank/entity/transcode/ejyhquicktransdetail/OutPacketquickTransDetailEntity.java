/*
 * Request body for viewing quick-transaction detail, sending a member code and a bill number under
 * the fixed function name quickTransDetail.
 */
package com.gallatix.bank.entity.transcode.ejyhquicktransdetail;

/**
 * 查看附加码详情
 */
public class OutPacketquickTransDetailEntity {
    private final String functionName="quickTransDetail";
    private String memberCode;

    /**
     * A plain getter, not an override, because unlike the sibling request classes this one does
     * not extend Requestbody.
     */
    public String getFunctionName() {
        return functionName;
    }


    private String billNo;



    public String getMemberCode() {
        return memberCode;
    }

    public void setMemberCode(String memberCode) {
        this.memberCode = memberCode;
    }

    public String getBillNo() {
        return billNo;
    }

    public void setBillNo(String billNo) {
        this.billNo = billNo;
    }
}
