// Stand-in for the Newland ME3x audio reader SDK (SwipResult): the SDK drives a card reader on the headset jack,
// a device that can't be had here. Plain stand-in with the members the app calls; the reader's serial and
// the card it reads come from the run's input (System properties mpos.ksn, mpos.card.*), see DeviceManager.
package com.newland.mtype.module.common.swiper;

import com.newland.mtype.ModuleType;

/** What the reader read: the card account, the second/third track (BCD), expiry (YYMM) and extra data. */
public class SwipResult {
    public static class Account {
        private final String acctNo;

        Account(String acctNo) {
            this.acctNo = acctNo;
        }

        public String getAcctNo() {
            return acctNo;
        }
    }

    private final ModuleType moduleType;
    private final Account account;
    private final byte[] secondTrackData;
    private final byte[] thirdTrackData;
    private final String validDate;
    private final byte[] extInfo;

    public SwipResult(ModuleType moduleType, String acctNo, byte[] secondTrackData, byte[] thirdTrackData, String validDate,
                      byte[] extInfo) {
        this.moduleType = moduleType;
        this.account = new Account(acctNo);
        this.secondTrackData = secondTrackData;
        this.thirdTrackData = thirdTrackData;
        this.validDate = validDate;
        this.extInfo = extInfo;
    }

    public ModuleType getModuleType() { return moduleType; }
    public Account getAccount() { return account; }
    public byte[] getSecondTrackData() { return secondTrackData; }
    public byte[] getThirdTrackData() { return thirdTrackData; }
    public String getValidDate() { return validDate; }
    public byte[] getExtInfo() { return extInfo; }
}
