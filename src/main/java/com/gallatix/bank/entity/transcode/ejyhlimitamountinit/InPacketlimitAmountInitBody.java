/*
 * Response body of the limitAmountInit call, holding the current daily pay and draw limits, any
 * temporary limits with their apply dates and periods, and the status of pending pay and draw
 * applications. Every value is a plain String set and read through matching accessors. Nothing
 * here parses, formats or checks them, so callers must convert amounts and dates themselves and
 * handle null for any field left unset.
 */
package com.gallatix.bank.entity.transcode.ejyhlimitamountinit;

public class InPacketlimitAmountInitBody {
   /**
    * Amounts stay as Strings, so any numeric comparison or sum needs explicit parsing by the
    * caller, which must also cope with empty or null values.
    */
   private String applyPayAmount;
   private String dayPayAmount;
   private String dayDrawAmount;
   private String tempPayAmount;
   private String tempDrawAmount;
   private String tempPayTotalAmount;
   private String tempDrawTotalAmount;
   /**
    * Each status code has a separate description field; the two are set independently, so nothing
    * here keeps a code and its description in step.
    */
   private String payApplyStatus;
   private String payApplyStatusDesc;
   private String drawApplyStatus;
   private String drawApplyStatusDesc;
   /**
    * Temporary pay and draw limits each carry an apply date and a period, alongside the temporary
    * amount and total fields declared above.
    */
   private String tempPayApplyDate;
    private String tempPayPeriod;
    private String tempDrawApplyDate;
    private String tempDrawPeriod;
    /**
     * Declared last, but read and written like the other amounts; the accessors below do not
     * follow the field order.
     */
    private String applyDrawAmount;


    public String getApplyPayAmount() {
        return applyPayAmount;
    }

    public void setApplyPayAmount(String applyPayAmount) {
        this.applyPayAmount = applyPayAmount;
    }

    public String getDayPayAmount() {
        return dayPayAmount;
    }

    public void setDayPayAmount(String dayPayAmount) {
        this.dayPayAmount = dayPayAmount;
    }

    public String getDayDrawAmount() {
        return dayDrawAmount;
    }

    public void setDayDrawAmount(String dayDrawAmount) {
        this.dayDrawAmount = dayDrawAmount;
    }

    public String getTempPayAmount() {
        return tempPayAmount;
    }

    public void setTempPayAmount(String tempPayAmount) {
        this.tempPayAmount = tempPayAmount;
    }

    public String getTempDrawAmount() {
        return tempDrawAmount;
    }

    public void setTempDrawAmount(String tempDrawAmount) {
        this.tempDrawAmount = tempDrawAmount;
    }

    public String getTempPayTotalAmount() {
        return tempPayTotalAmount;
    }

    public void setTempPayTotalAmount(String tempPayTotalAmount) {
        this.tempPayTotalAmount = tempPayTotalAmount;
    }

    public String getTempDrawTotalAmount() {
        return tempDrawTotalAmount;
    }

    public void setTempDrawTotalAmount(String tempDrawTotalAmount) {
        this.tempDrawTotalAmount = tempDrawTotalAmount;
    }

    /**
     * Date and period strings are passed through untouched, so their format depends entirely on
     * whatever fills this object.
     */
    public String getTempPayApplyDate() {
        return tempPayApplyDate;
    }

    public void setTempPayApplyDate(String tempPayApplyDate) {
        this.tempPayApplyDate = tempPayApplyDate;
    }

    public String getTempPayPeriod() {
        return tempPayPeriod;
    }

    public void setTempPayPeriod(String tempPayPeriod) {
        this.tempPayPeriod = tempPayPeriod;
    }

    public String getTempDrawApplyDate() {
        return tempDrawApplyDate;
    }

    public void setTempDrawApplyDate(String tempDrawApplyDate) {
        this.tempDrawApplyDate = tempDrawApplyDate;
    }

    public String getTempDrawPeriod() {
        return tempDrawPeriod;
    }

    public void setTempDrawPeriod(String tempDrawPeriod) {
        this.tempDrawPeriod = tempDrawPeriod;
    }

    public String getPayApplyStatus() {
        return payApplyStatus;
    }

    public void setPayApplyStatus(String payApplyStatus) {
        this.payApplyStatus = payApplyStatus;
    }

    public String getPayApplyStatusDesc() {
        return payApplyStatusDesc;
    }

    public void setPayApplyStatusDesc(String payApplyStatusDesc) {
        this.payApplyStatusDesc = payApplyStatusDesc;
    }

    public String getDrawApplyStatus() {
        return drawApplyStatus;
    }

    public void setDrawApplyStatus(String drawApplyStatus) {
        this.drawApplyStatus = drawApplyStatus;
    }

    public String getDrawApplyStatusDesc() {
        return drawApplyStatusDesc;
    }

    public void setDrawApplyStatusDesc(String drawApplyStatusDesc) {
        this.drawApplyStatusDesc = drawApplyStatusDesc;
    }

    public String getApplyDrawAmount() {
        return applyDrawAmount;
    }

    public void setApplyDrawAmount(String applyDrawAmount) {
        this.applyDrawAmount = applyDrawAmount;
    }
}
