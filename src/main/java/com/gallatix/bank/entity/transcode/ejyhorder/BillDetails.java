/*
 * Describes one line of a bill as five strings: product id, name, unit price, count and line
 * amount. It is Serializable, so a whole bill line can travel with Java serialization.
 */
package com.gallatix.bank.entity.transcode.ejyhorder;

import java.io.Serializable;

public class BillDetails implements Serializable {
    private String productId;
    private String productName;
    /**
     * Text rather than a number, so values such as "2.50" keep their exact formatting.
     */
    private String price;
    private String count;
    /**
     * Never computed from price and count. With a price of "2.50" and a count of "3",
     * productAmount keeps whatever value was last set, or null if none was, so a caller that
     * relies on "7.50" must set it.
     */
    private String productAmount;

    public String getProductId() {
        return productId;
    }

    public void setProductId(String productId) {
        this.productId = productId;
    }

    public String getProductName() {
        return productName;
    }

    public void setProductName(String productName) {
        this.productName = productName;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getCount() {
        return count;
    }

    public void setCount(String count) {
        this.count = count;
    }

    public String getProductAmount() {
        return productAmount;
    }

    public void setProductAmount(String productAmount) {
        this.productAmount = productAmount;
    }
}
