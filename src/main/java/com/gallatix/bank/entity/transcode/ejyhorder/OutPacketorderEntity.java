/*
 * Holds the fields of an order request as a mutable bean built on Requestbody. Callers fill it
 * through the setters, and the fixed function name marks which transaction it is. Every amount and
 * code is a String, so nothing here formats or validates it; the getters give back exactly the
 * text that was set.
 */
package com.gallatix.bank.entity.transcode.ejyhorder;

import java.util.List;
import com.gallatix.bank.entity.transcode.request.Requestbody;

public class OutPacketorderEntity extends Requestbody {
    /**
     * Final with no setter, so every instance reports the same function name.
     */
    private final String functionName = "order";
    private String loginId;
    private String transType;
    private String totalAmount;
    private String payAmount;
    private String billCurrency;
    private String payer;
    private String payee;
    private String mchtNo;
    /**
     * The setter stores the list reference as given, so the getter returns that same list object
     * and later changes to it show through.
     */
    private List<BillDetails> billDetails;

    public String getLoginId() {
        return loginId;
    }

    public void setLoginId(String loginId) {
        this.loginId = loginId;
    }

    public String getTransType() {
        return transType;
    }

    public void setTransType(String transType) {
        this.transType = transType;
    }

    public String getTotalAmount() {
        return totalAmount;
    }

    public void setTotalAmount(String totalAmount) {
        this.totalAmount = totalAmount;
    }

    public String getPayAmount() {
        return payAmount;
    }

    public void setPayAmount(String payAmount) {
        this.payAmount = payAmount;
    }

    public String getBillCurrency() {
        return billCurrency;
    }

    public void setBillCurrency(String billCurrency) {
        this.billCurrency = billCurrency;
    }

    public String getPayer() {
        return payer;
    }

    public void setPayer(String payer) {
        this.payer = payer;
    }

    public String getPayee() {
        return payee;
    }

    public void setPayee(String payee) {
        this.payee = payee;
    }

    public String getMchtNo() {
        return mchtNo;
    }

    public void setMchtNo(String mchtNo) {
        this.mchtNo = mchtNo;
    }

    public List<BillDetails> getBillDetails() {
        return billDetails;
    }

    public void setBillDetails(List<BillDetails> billDetails) {
        this.billDetails = billDetails;
    }

    @Override
    public String getFunctionName() {
        return functionName;
    }
}
