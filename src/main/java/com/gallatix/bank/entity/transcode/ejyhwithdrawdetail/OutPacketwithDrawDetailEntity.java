/*
 * Request parameters for the withdrawal-detail call: the caller sets the operator login ID and the
 * withdrawal serial number, while the function name is fixed at withDrawDetail with no setter, on
 * top of whatever Requestbody supplies.
 */
package com.gallatix.bank.entity.transcode.ejyhwithdrawdetail;

import com.gallatix.bank.entity.transcode.request.Requestbody;

/**
 * @ClassName: OutPacketwithDrawDetailEntity 
 * @Description: 提现入参
 */
public class OutPacketwithDrawDetailEntity  extends Requestbody{
    private final String functionName = "withDrawDetail";
    public String getFunctionName() {
        return functionName;
    }
    private String loginID;//操作人id
    private String withDrawNo;//提现流水号
    public String getLoginID() {
        return loginID;
    }
    public void setLoginID(String loginID) {
        this.loginID = loginID;
    }
    public String getWithDrawNo() {
        return withDrawNo;
    }
    public void setWithDrawNo(String withDrawNo) {
        this.withDrawNo = withDrawNo;
    }
    
}
