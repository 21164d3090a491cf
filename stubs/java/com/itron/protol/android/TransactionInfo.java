// Stand-in for the itron card-reader SDK (TransactionInfo): the SDK drives an audio/Bluetooth card reader, a device
// that can't be had here. Plain stand-in with the members the app calls.
package com.itron.protol.android;

public class TransactionInfo {
    private TransactionDateTime dateTime;
    private TransationCurrencyCode currencyCode;
    private TransationNum num;
    private TransationTime time;
    private TransationType type;

    public void setDateTime(TransactionDateTime dateTime) { this.dateTime = dateTime; }
    public void setCurrencyCode(TransationCurrencyCode currencyCode) { this.currencyCode = currencyCode; }
    public void setNum(TransationNum num) { this.num = num; }
    public void setTime(TransationTime time) { this.time = time; }
    public void setType(TransationType type) { this.type = type; }
    public TransationType getType() { return type; }
}
