/*
 * Groups a TFoot, a RespHead and a LoanContent under one body object. Each is held by reference
 * through plain accessors and stays null until set.
 */
package com.gallatix.bank.entity.transcode.ejyhconfirminit;

import com.gallatix.bank.entity.transcode.ejyhproductappinit.LoanContent;
import com.gallatix.bank.entity.transcode.ejyhproductappinit.RespHead;

public class InPacketconfirmInitBody {

    private TFoot    tFoot;
    private RespHead respHead;

    
    private LoanContent content;

    public RespHead getRespHead() {
        return respHead;
    }

    public void setRespHead(RespHead respHead) {
        this.respHead = respHead;
    }

    public LoanContent getContent() {
        return content;
    }

    public void setContent(LoanContent content) {
        this.content = content;
    }

    /**
     * Named gettFoot so that JavaBeans rules read the property as tFoot, matching the field. A
     * getter named getTFoot would yield the property TFoot instead.
     */
    public TFoot gettFoot() {
        return tFoot;
    }

    public void settFoot(TFoot tFoot) {
        this.tFoot = tFoot;
    }

}
