/*
 * Holds six values that InPacketconfirmInitBody keeps in its tFoot field: a charge, a predict
 * date, a real amount, an audited real amount, an applied amount and an audited amount.
 */
package com.gallatix.bank.entity.transcode.ejyhconfirminit;

public class TFoot {
    /**
     * Every field is a string with no parsing or checks. Amounts keep whatever text and precision
     * the setter was given, and each field stays null until it is set.
     */
    private String charge;
    /**
     * Kept as text, and no date format is enforced.
     */
    private String predictDate;
    private String realAmount;
    private String auditRealAmount;
    private String applyAmount;
    private String auditAmount;
    
    

    public String getPredictDate() {
        return predictDate;
    }

    public void setPredictDate(String predictDate) {
        this.predictDate = predictDate;
    }

    public String getCharge() {
        return charge;
    }

    public void setCharge(String charge) {
        this.charge = charge;
    }

    public String getRealAmount() {
        return realAmount;
    }

    public void setRealAmount(String realAmount) {
        this.realAmount = realAmount;
    }

    public String getAuditRealAmount() {
        return auditRealAmount;
    }

    public void setAuditRealAmount(String auditRealAmount) {
        this.auditRealAmount = auditRealAmount;
    }

    public String getApplyAmount() {
        return applyAmount;
    }

    public void setApplyAmount(String applyAmount) {
        this.applyAmount = applyAmount;
    }

    public String getAuditAmount() {
        return auditAmount;
    }

    public void setAuditAmount(String auditAmount) {
        this.auditAmount = auditAmount;
    }
    
    
}
