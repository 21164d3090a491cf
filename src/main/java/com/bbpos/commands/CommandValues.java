package com.bbpos.commands;

/** The EMV start option and transaction type as the framed commands carry them. */
public class CommandValues {
	public CommandValues() {
	}

	public static enum EmvOptionValue {
		START, START_WITH_FORCE_ONLINE
	}

	public static enum TransactionTypeValue {
		GOODS, SERVICES, CASHBACK, INQUIRY, TRANSFER, PAYMENT, REFUND
	}
}
