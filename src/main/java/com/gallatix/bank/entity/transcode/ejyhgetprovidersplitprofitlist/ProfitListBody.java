/*
 * Represents one provider row in a split-profit list: a code, a level, a name and three
 * per-provider totals. All of them are Strings with plain accessors and no validation.
 */
package com.gallatix.bank.entity.transcode.ejyhgetprovidersplitprofitlist;

public class ProfitListBody {
    private String providerCode;
    /**
     * providerLevel is kept as text, and no range of levels is enforced.
     */
    private String providerLevel;
    private String providerName;
    /**
     * These three fields share names with the summary totals in
     * InPacketgetProviderSplitProfitListBody but cover one provider only. Because the count is
     * text too, "9" sorts after "10" unless it is parsed.
     */
    private String transAmount;
    private String splitProfitAmount;
    private String splitProfitCount;

    public String getProviderCode() {
        return providerCode;
    }

    public void setProviderCode(String providerCode) {
        this.providerCode = providerCode;
    }

    public String getProviderLevel() {
        return providerLevel;
    }

    public void setProviderLevel(String providerLevel) {
        this.providerLevel = providerLevel;
    }

    public String getProviderName() {
        return providerName;
    }

    public void setProviderName(String providerName) {
        this.providerName = providerName;
    }

    public String getTransAmount() {
        return transAmount;
    }

    public void setTransAmount(String transAmount) {
        this.transAmount = transAmount;
    }

    public String getSplitProfitAmount() {
        return splitProfitAmount;
    }

    public void setSplitProfitAmount(String splitProfitAmount) {
        this.splitProfitAmount = splitProfitAmount;
    }

    public String getSplitProfitCount() {
        return splitProfitCount;
    }

    public void setSplitProfitCount(String splitProfitCount) {
        this.splitProfitCount = splitProfitCount;
    }
}
