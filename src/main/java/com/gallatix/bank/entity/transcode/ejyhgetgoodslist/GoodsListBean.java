/*
 * Describes one goods item as ten String fields, each with a plain getter and setter that store
 * and return the value unchanged. Prices, the release time and the image reference are all kept as
 * text; nothing here parses, validates or converts them, so any format a caller sets comes back
 * exactly as set.
 */
package com.gallatix.bank.entity.transcode.ejyhgetgoodslist;

public class GoodsListBean {
    private String tips;
    private String goodsId;
    private String goodsName;
    /**
     * The low and tall prices sit beside goodsPrice as separate strings; nothing here checks that
     * priceLow is at most priceTall or that goodsPrice lies between them.
     */
    private String priceLow;
    private String priceTall;
    private String goodsImgUrl;
    private String goodsPrice;
    private String releasedTime;
    /**
     * detailType is stored independently of goodsDetail; this class enforces no link between the
     * two.
     */
    private String detailType;
    private String goodsDetail;

    public String getTips() {
        return tips;
    }

    public void setTips(String tips) {
        this.tips = tips;
    }

    public String getGoodsId() {
        return goodsId;
    }

    public void setGoodsId(String goodsId) {
        this.goodsId = goodsId;
    }

    public String getGoodsName() {
        return goodsName;
    }

    public void setGoodsName(String goodsName) {
        this.goodsName = goodsName;
    }

    public String getPriceLow() {
        return priceLow;
    }

    public void setPriceLow(String priceLow) {
        this.priceLow = priceLow;
    }

    public String getPriceTall() {
        return priceTall;
    }

    public void setPriceTall(String priceTall) {
        this.priceTall = priceTall;
    }

    public String getGoodsImgUrl() {
        return goodsImgUrl;
    }

    public void setGoodsImgUrl(String goodsImgUrl) {
        this.goodsImgUrl = goodsImgUrl;
    }

    public String getGoodsPrice() {
        return goodsPrice;
    }

    public void setGoodsPrice(String goodsPrice) {
        this.goodsPrice = goodsPrice;
    }

    public String getReleasedTime() {
        return releasedTime;
    }

    public void setReleasedTime(String releasedTime) {
        this.releasedTime = releasedTime;
    }

    public String getDetailType() {
        return detailType;
    }

    public void setDetailType(String detailType) {
        this.detailType = detailType;
    }

    public String getGoodsDetail() {
        return goodsDetail;
    }

    public void setGoodsDetail(String goodsDetail) {
        this.goodsDetail = goodsDetail;
    }
}
