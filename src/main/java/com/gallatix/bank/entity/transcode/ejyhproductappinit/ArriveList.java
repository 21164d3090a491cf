/*
 * One entry of TFoot's arriveList, carrying arriveType, arriveSeq and arriveDesc strings with
 * plain accessors.
 */
package com.gallatix.bank.entity.transcode.ejyhproductappinit;

public class ArriveList {


    private String arriveType;
    /**
     * The sequence is a string, so ordering entries by it compares text unless it is parsed first;
     * for example "10" sorts before "9" as text.
     */
    private String arriveSeq;
    private String arriveDesc;

    public String getArriveType() {
        return arriveType;
    }

    public void setArriveType(String arriveType) {
        this.arriveType = arriveType;
    }

    public String getArriveSeq() {
        return arriveSeq;
    }

    public void setArriveSeq(String arriveSeq) {
        this.arriveSeq = arriveSeq;
    }

    public String getArriveDesc() {
        return arriveDesc;
    }

    public void setArriveDesc(String arriveDesc) {
        this.arriveDesc = arriveDesc;
    }
}
