/*
 * Seven transaction kinds; EnumMapper numbers their names 1 to 7 in this order.
 */
package com.bbpos.core;

/** The kind of transaction an amount is set for. */
public enum TransactionType {
	GOODS, SERVICES, CASHBACK, INQUIRY, TRANSFER, PAYMENT, REFUND
}
