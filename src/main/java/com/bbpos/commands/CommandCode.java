package com.bbpos.commands;

/** Written for the vendor tree from its callers (members they call only). */
public enum CommandCode {
	STOP_CHECK_CARD, SET_CHECK_CARD_TIMEOUTS, TERMINAL_ID, TERMINAL_PARAMS, SET_AMOUNT, SWIPE_CARD, SET_AMOUNT_VALUE, SET_ENCRYPTION, SEND_PIN, SEND_APDU, SEND_DATA, POLL_CARD, SEND_PIN_BYPASS, TERMINAL_INFO, ENTER_PIN, RESET_C, RESET_B;
}
