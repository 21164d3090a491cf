/*
 * Request for loainHistory: the inherited Requestbody fields plus a login ID.
 */
package com.gallatix.bank.entity.transcode.ejyhloainhistory;

import com.gallatix.bank.entity.transcode.request.Requestbody;

import lombok.Getter;
import lombok.Setter;

/**
 * @description: loainHistory 接口请求参数
 */
@Getter
@Setter
public class OutPacketloainHistoryEntity extends Requestbody {
    /**
     * Final, so Lombok generates a getter but no setter for it.
     */
    private final String functionName="loainHistory";
    private String loginID;//登录id
}
