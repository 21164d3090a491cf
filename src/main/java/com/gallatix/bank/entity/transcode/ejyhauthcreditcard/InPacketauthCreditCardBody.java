/*
 * Two independent text fields, each stored and returned unchanged. Either is null until its setter
 * is called, so callers should expect a missing tip.
 */
package com.gallatix.bank.entity.transcode.ejyhauthcreditcard;

/**
 * Body of the authCreditCard response: the two tips shown to the user.
 */
public class InPacketauthCreditCardBody {

    private String tips1;
    private String tips2;

    public String getTips1() {
        return tips1;
    }

    public void setTips1(String tips1) {
        this.tips1 = tips1;
    }

    public String getTips2() {
        return tips2;
    }

    public void setTips2(String tips2) {
        this.tips2 = tips2;
    }
}
