package com.bbpos.commands;

/** Written for the vendor tree from its callers (members they call only). */
public enum TransactionKind {
	GOODS, SERVICES, CASHBACK, INQUIRY, TRANSFER, PAYMENT, REFUND;
}
