/*
 * Request packet that fixes its function name to getActiveInfoHistory and carries a memberCode,
 * and it extends no base class.
 */
package com.gallatix.bank.entity.transcode.ejyhgetactiveinfohistory;

public class OutPacketgetActiveInfoHistoryEntity {
    private final String functionName = "getActiveInfoHistory";
    /**
     * A boxed Long, so it stays null until the setter is called.
     */
    private Long memberCode;

    public String getFunctionName() {
        return functionName;
    }

    public Long getMemberCode() {
        return memberCode;
    }

    public void setMemberCode(Long memberCode) {
        this.memberCode = memberCode;
    }
}
