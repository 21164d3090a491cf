/*
 * Holds one advertisement as two text fields that are set and read back unchanged. No URL is
 * checked, and because the class is Serializable, Java serialization can write it whole.
 */
package com.gallatix.bank.entity.transcode.ejyhappinit;

import java.io.Serializable;

/**
 * 广告：图片地址和点击后打开的页面地址。
 */
public class adverList implements Serializable {
    private String imageUrl;
    private String contentUrl;

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public String getContentUrl() {
        return contentUrl;
    }

    public void setContentUrl(String contentUrl) {
        this.contentUrl = contentUrl;
    }
}
