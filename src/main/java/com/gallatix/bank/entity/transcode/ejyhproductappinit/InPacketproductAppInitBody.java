/*
 * Top-level body for productAppInit, split into a RespHead, a LoanContent and a TFoot, each null
 * until its setter is called.
 */
package com.gallatix.bank.entity.transcode.ejyhproductappinit;

public class InPacketproductAppInitBody {

    private RespHead respHead;
    private LoanContent content;
    private TFoot tFoot;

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
     * The accessors keep the lowercase t (gettFoot, settFoot), so the bean property is tFoot
     * rather than TFoot.
     */
    public TFoot gettFoot() {
        return tFoot;
    }

    public void settFoot(TFoot tFoot) {
        this.tFoot = tFoot;
    }
}
