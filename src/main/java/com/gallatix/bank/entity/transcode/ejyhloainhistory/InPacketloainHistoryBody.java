/*
 * Response body for loainHistory, wrapping the returned applyHisList records.
 */
package com.gallatix.bank.entity.transcode.ejyhloainhistory;

import java.util.List;

import lombok.Getter;
import lombok.Setter;

/**
 * 描述:loainHistory 接口回参
 */
@Getter
@Setter
public class InPacketloainHistoryBody {
    private List<ApplyHisList> applyHisList;
}
