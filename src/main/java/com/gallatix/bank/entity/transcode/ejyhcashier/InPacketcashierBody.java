/*
 * Reply body holding bill header values as text plus seven typed lists, all stored and returned
 * through accessors. Nothing is parsed, copied or cross-checked, so amounts, statuses and list
 * contents are exactly what the setters received.
 */
package com.gallatix.bank.entity.transcode.ejyhcashier;

import com.gallatix.bank.entity.transcode.ejyhorder.BillDetails;
import java.util.List;
import java.io.Serializable;

/**
 * Java serialization of this body also writes each list and its elements, so every element type
 * must be Serializable; DeviceInfo is.
 */
public class InPacketcashierBody implements Serializable {
    /**
     * Unlike the fixed functionName of the request classes, this is an ordinary settable field and
     * holds whatever value was set.
     */
    private String functionName;
    private String billNo;
    private String billType;
    private String billStatus;
    /**
     * billType, billStatus and transType are raw codes, stored without any check against allowed
     * values.
     */
    private String transType;
    /**
     * totalAmount and payAmount are independent text amounts. No difference or discount between
     * them is computed here, so a caller that needs one must parse both.
     */
    private String totalAmount;
    private String payAmount;
    /**
     * payer and payee each come with a marker field that is set separately; nothing keeps a value
     * and its marker consistent.
     */
    private String payer;
    private String payerMarker;
    private String payee;
    private String payeeMarker;
    private String createTime;
    /**
     * The field and accessors are spelled vaildity; anything that looks it up by name must use
     * this spelling.
     */
    private String vaildity;
    /**
     * Every list getter returns the stored list itself, so edits made through a getter change this
     * body. A list that was never set comes back null, not empty.
     */
    private List<PayByType> payTypeList;
    private List<TransRateList> transRateList;
    private List<QuickPayRateListBean> quickPayRateList;
    private List<QuickPayCardListBean> quickPayCardList;
    private List<DrawCardListBean> drawCardList;
    /**
     * A List despite the singular name, holding one DeviceInfo per device.
     */
    private List<DeviceInfo> deviceInfo;
    /**
     * Uses BillDetails from the ejyhorder package, so this body shares that bill detail type.
     */
    private List<BillDetails> billDetails;

    public String getFunctionName() {
        return functionName;
    }

    public void setFunctionName(String functionName) {
        this.functionName = functionName;
    }

    public String getBillNo() {
        return billNo;
    }

    public void setBillNo(String billNo) {
        this.billNo = billNo;
    }

    public String getBillType() {
        return billType;
    }

    public void setBillType(String billType) {
        this.billType = billType;
    }

    public String getBillStatus() {
        return billStatus;
    }

    public void setBillStatus(String billStatus) {
        this.billStatus = billStatus;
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

    public String getPayer() {
        return payer;
    }

    public void setPayer(String payer) {
        this.payer = payer;
    }

    public String getPayerMarker() {
        return payerMarker;
    }

    public void setPayerMarker(String payerMarker) {
        this.payerMarker = payerMarker;
    }

    public String getPayee() {
        return payee;
    }

    public void setPayee(String payee) {
        this.payee = payee;
    }

    public String getPayeeMarker() {
        return payeeMarker;
    }

    public void setPayeeMarker(String payeeMarker) {
        this.payeeMarker = payeeMarker;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public String getVaildity() {
        return vaildity;
    }

    public void setVaildity(String vaildity) {
        this.vaildity = vaildity;
    }

    public List<PayByType> getPayTypeList() {
        return payTypeList;
    }

    public void setPayTypeList(List<PayByType> payTypeList) {
        this.payTypeList = payTypeList;
    }

    public List<TransRateList> getTransRateList() {
        return transRateList;
    }

    public void setTransRateList(List<TransRateList> transRateList) {
        this.transRateList = transRateList;
    }

    public List<QuickPayRateListBean> getQuickPayRateList() {
        return quickPayRateList;
    }

    public void setQuickPayRateList(List<QuickPayRateListBean> quickPayRateList) {
        this.quickPayRateList = quickPayRateList;
    }

    public List<QuickPayCardListBean> getQuickPayCardList() {
        return quickPayCardList;
    }

    public void setQuickPayCardList(List<QuickPayCardListBean> quickPayCardList) {
        this.quickPayCardList = quickPayCardList;
    }

    public List<DrawCardListBean> getDrawCardList() {
        return drawCardList;
    }

    public void setDrawCardList(List<DrawCardListBean> drawCardList) {
        this.drawCardList = drawCardList;
    }

    public List<DeviceInfo> getDeviceInfo() {
        return deviceInfo;
    }

    public void setDeviceInfo(List<DeviceInfo> deviceInfo) {
        this.deviceInfo = deviceInfo;
    }

    public List<BillDetails> getBillDetails() {
        return billDetails;
    }

    public void setBillDetails(List<BillDetails> billDetails) {
        this.billDetails = billDetails;
    }
}
