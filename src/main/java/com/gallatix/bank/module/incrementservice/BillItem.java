/*
 * Holds one bill row as plain strings, filled through setters and read by
 * IncrementBillHistoryAdapter, which formats only the amount before showing it.
 */
package com.gallatix.bank.module.incrementservice;

public class BillItem {
/**
 * title4, title2, balance and remarks are all shown exactly as stored.
 */
private String title4;
private String balance;
private String title2;
private String amount;
private String remarks;

public String getTitle4() {
	return title4;
}
public void setTitle4(String title4) {
	this.title4 = title4;
}
public String getBalance() {
	return balance;
}
public void setBalance(String balance) {
	this.balance = balance;
}
public String getTitle2() {
	return title2;
}
public void setTitle2(String title2) {
	this.title2 = title2;
}
public String getAmount() {
	return amount;
}
public void setAmount(String amount) {
	this.amount = amount;
}
public String getRemarks() {
	return remarks;
}
public void setRemarks(String remarks) {
	this.remarks = remarks;
}

}
