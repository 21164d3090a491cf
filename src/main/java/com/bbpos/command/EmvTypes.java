package com.bbpos.command;

/** Written for the vendor tree from its callers (members they call only). */
public class EmvTypes {
	public EmvTypes() {
	}
	public static enum ErrorCode {
		DEVICE_BUSY, CMD_NOT_AVAILABLE, TIMEOUT, INPUT_INVALID, INPUT_INVALID_FORMAT, INPUT_OUT_OF_RANGE, FAIL_TO_START_AUDIO, CASHBACK_NOT_SUPPORTED, COMM_ERROR, CRC_ERROR, UNKNOWN;
	}
	public static enum BatteryLevel {
		LOW, CRITICALLY_LOW;
	}
	public static enum CardMode {
		SWIPE_OR_INSERT, INSERT, SWIPE, TAP;
	}
	public static enum EmvOption {
		START, START_WITH_FORCE_ONLINE;
	}
	public static enum TransactionType {
		GOODS, SERVICES, CASHBACK, INQUIRY, TRANSFER, PAYMENT, REFUND;
	}
	public static interface EmvSwipeConnectionListener {
		void onDataReceived(java.util.Hashtable arg0);
		void onData(java.util.Hashtable arg0);
		void onStateMessage(com.bbpos.command.EmvTypes.State arg0, java.lang.String arg1);
		void onDisplayRequest(com.bbpos.command.EmvTypes.DisplayType arg0);
		void onProcessing();
		void onEvent();
		void onClosed();
		void onCardInfo(boolean arg0, java.lang.String arg1, java.lang.String arg2, int arg3);
		void onDataMap(java.util.Hashtable arg0);
		void onDisconnected();
		void onAidList(java.util.ArrayList arg0);
		void onReturn(java.lang.String arg0);
		void onCardMode(com.bbpos.command.EmvTypes.CardMode arg0);
		void onWaiting();
		void onFlag(boolean arg0);
		void onCardCheck(boolean arg0);
		void onOutcomeMode(boolean arg0, java.lang.String arg1);
		void onInfo(java.util.Hashtable arg0);
		void onOutcome(boolean arg0, java.lang.String arg1);
		void onStatusCode(boolean arg0, java.lang.String arg1, int arg2);
		void onBatteryLevel(com.bbpos.command.EmvTypes.BatteryLevel arg0);
		void onList(java.util.List arg0);
		void onRequestOnlineProcess(java.lang.String arg0);
		void onReversalData(java.lang.String arg0);
		void onMessage(java.lang.String arg0);
		void onStatusData(com.bbpos.command.EmvTypes.Status arg0, java.util.Hashtable arg1);
		void onBooleanData(boolean arg0, java.util.Hashtable arg1);
		void onSubTag(java.lang.String arg0);
		void onPhase(com.bbpos.command.EmvTypes.Phase arg0);
		void onBatchData(java.lang.String arg0);
		void onResume();
		void onText(java.lang.String arg0);
		void onStatus();
		void onError(com.bbpos.command.EmvTypes.ErrorCode arg0, java.lang.String arg1);
		void onResultData(java.util.Hashtable arg0);
		void onItem(com.bbpos.command.ResultItem arg0);
		void onInputText(java.lang.String arg0);
		void onState(com.bbpos.command.EmvTypes.State arg0);
		void onConnected();
		void onToggle(boolean arg0);
		void onCancel();
	}
	public static enum DisplayType {
		ENTER_AMOUNT, ENTER_PIN;
	}
	public static class InputType {
		public InputType() {
		}
	}
	public static class Notice {
		public Notice() {
		}
	}
	public static class Phase {
		public Phase() {
		}
	}
	public static class Status {
		public Status() {
		}
	}
	public static enum LegacyCommand {
		APPROVED, DECLINED;
	}
	public static class State {
		public State() {
		}
	}
	public static class EncryptionMethod {
		public EncryptionMethod() {
		}
	}
	public static class KeySource {
		public KeySource() {
		}
	}
	public static class PaddingMethod {
		public PaddingMethod() {
		}
	}
	public static class KeyUsage {
		public KeyUsage() {
		}
	}
}
