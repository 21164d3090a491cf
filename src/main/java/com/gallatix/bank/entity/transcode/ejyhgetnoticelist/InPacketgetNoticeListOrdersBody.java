/*
 * Response body wrapping a list of NoticeIntroduction entries; the list reference is stored and
 * returned as given, without copying.
 */
package com.gallatix.bank.entity.transcode.ejyhgetnoticelist;

import java.util.List;

public class InPacketgetNoticeListOrdersBody {
    private List<NoticeIntroduction> noticeList;

    public List<NoticeIntroduction> getNoticeList() {
        return noticeList;
    }

    public void setNoticeList(List<NoticeIntroduction> noticeList) {
        this.noticeList = noticeList;
    }
}
