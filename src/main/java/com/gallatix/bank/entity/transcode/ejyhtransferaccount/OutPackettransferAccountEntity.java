/*
 * Request body for the transferAccount call. It extends Requestbody, returns its fixed function
 * name, and carries a Content object and an array of GoodsInfo entries.
 */
package com.gallatix.bank.entity.transcode.ejyhtransferaccount;

import com.gallatix.bank.entity.transcode.request.Requestbody;

public class OutPackettransferAccountEntity extends Requestbody {
    /**
     * functionName
     */
    private final String functionName = "transferAccount";
    /**
     * content
     */
    private Content content;

    /**
     * The array is stored and returned as the same reference, so changes to its elements made
     * elsewhere show up here. It is null until set.
     */
    private GoodsInfo[] goodsList;

    public String getFunctionName() {
        return functionName;
    }

    public Content getContent() {
        return content;
    }

    public void setContent(Content content) {
        this.content = content;
    }

    public GoodsInfo[] getGoodsList() {
        return goodsList;
    }

    public void setGoodsList(GoodsInfo[] goodsList) {
        this.goodsList = goodsList;
    }
}
