package com.bbpos.bluetooth;

/** Written for the vendor tree from its callers (members they call only). */
public enum TransactionType {
	GOODS, SERVICES, CASHBACK, INQUIRY, TRANSFER, PAYMENT, REFUND;
}
