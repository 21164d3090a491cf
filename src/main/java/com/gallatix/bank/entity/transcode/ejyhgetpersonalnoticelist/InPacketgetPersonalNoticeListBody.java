/*
 * Wraps a list of PersonalNoticeList entries. The setter keeps the caller's list reference as
 * given, and the field stays null until it is set.
 */
package com.gallatix.bank.entity.transcode.ejyhgetpersonalnoticelist;

import java.util.List;

public class InPacketgetPersonalNoticeListBody {
    private List<PersonalNoticeList> noticeList;

    public List<PersonalNoticeList> getNoticeList() {
        return noticeList;
    }

    public void setNoticeList(List<PersonalNoticeList> noticeList) {
        this.noticeList = noticeList;
    }
}
