/*
 * Only a few callbacks are forwarded. Plug and unplug set the controller's headset flag, errors
 * are matched onto ErrorCode by name, and online-process text is parsed into a tag table. PIN,
 * check-card, balance, card-data and ICC power events trigger the controller's matching notify
 * call, without their arguments. start runs DeviceController$30 on the caller's thread and sets
 * finished only after run returns.
 */
package com.bbpos.core;

/**
 * Opens the audio reader for sendRawCommand (start: DeviceController$30 gets the audio controller
 * with this as its listener and hands it the bytes) and passes the audio controller's callbacks on
 * to the DeviceController's listener.
 */
public class ValidityLine implements com.bbpos.emvswipe.EmvSwipeController.EmvSwipeControllerListener {
	/**
	 * Written only by start and volatile, so another thread that polls it sees the change.
	 */
	volatile boolean finished;
	private final DeviceController controller;

	ValidityLine(DeviceController controller) {
		this.controller = controller;
	}

	/**
	 * Calls run directly and starts no thread, so the caller blocks until run returns; if run
	 * throws, finished is never set.
	 */
	final void start(byte[] apdu) {
		new DeviceController$30(controller, this, apdu).run();
		finished = true;
	}

	/**
	 * Every empty-bodied callback here and below consumes its event with no effect.
	 */
	public void onAutoConfigCompleted(boolean arg0, java.lang.String arg1) {}
	public void onAutoConfigError(com.bbpos.emvswipe.EmvSwipeController.AutoConfigError arg0) {}
	public void onAutoConfigProgressUpdate(double arg0) {}
	public void onBatchDataDetected() {}
	public void onBatteryLow(com.bbpos.emvswipe.EmvSwipeController.BatteryStatus arg0) {}
	public void onDeviceHere(boolean arg0) {}
	/**
	 * Plug passes true and unplug passes false to the same controller setter.
	 */
	public void onDevicePlugged() {
		controller.setHeadsetPlugged(true);
	}
	public void onDeviceUnplugged() {
		controller.setHeadsetPlugged(false);
	}
	/**
	 * The loop keeps the last ErrorCode whose name equals the audio error's name and falls back to
	 * UNKNOWN. For example, an audio error with no like-named ErrorCode is reported as UNKNOWN,
	 * with its message passed on unchanged.
	 */
	public void onError(com.bbpos.emvswipe.EmvSwipeController.Error arg0, java.lang.String arg1) {
		ErrorCode code = ErrorCode.UNKNOWN;
		for (ErrorCode c : ErrorCode.values()) {
			if (c.name().equals(arg0.name())) {
				code = c;
			}
		}
		controller.notifyError(code, arg1);
	}
	public void onNoDeviceDetected() {}
	public void onOnlineProcessDataDetected() {}
	public void onPowerDown() {}
	public void onRequestAdviceProcess(java.lang.String arg0) {}
	public void onRequestCheckServerConnectivity() {}
	public void onRequestClearDisplay() {}
	public void onRequestDisplayText(com.bbpos.emvswipe.EmvSwipeController.DisplayText arg0) {}
	public void onRequestFinalConfirm() {}
	/**
	 * The text is parsed into a tag table by PosListener.parseTable before it reaches the
	 * controller.
	 */
	public void onRequestOnlineProcess(java.lang.String arg0) {
		controller.notifyRequestAction(PosListener.parseTable(arg0));
	}
	public void onRequestPinEntry() {
		controller.notifyPinEntry();
	}
	public void onRequestReferProcess(java.lang.String arg0) {}
	public void onRequestSelectApplication(java.util.ArrayList<java.lang.String> arg0) {}
	public void onRequestSetAmount() {}
	public void onRequestTerminalTime() {}
	public void onRequestVerifyID(java.lang.String arg0) {}
	public void onReturnApduResult(boolean arg0, java.lang.String arg1, int arg2) {}
	public void onReturnApduResultWithPkcs7Padding(boolean arg0, java.lang.String arg1) {}
	public void onReturnBatchData(java.lang.String arg0) {}
	public void onReturnCAPKLocation(java.lang.String arg0) {}
	public void onReturnCancelCheckCardResult(boolean arg0) {}
	/**
	 * The result kind and the card data table are dropped; the controller is only told that a
	 * result arrived.
	 */
	public void onReturnCheckCardResult(com.bbpos.emvswipe.EmvSwipeController.CheckCardResult arg0, java.util.Hashtable<java.lang.String, java.lang.String> arg1) {
		controller.notifyCheckCardResult();
	}
	public void onReturnDeviceInfo(java.util.Hashtable<java.lang.String, java.lang.String> arg0) {}
	/**
	 * Neither the success flag nor the text is passed on.
	 */
	public void onReturnEmvCardBalance(boolean arg0, java.lang.String arg1) {
		controller.notifyEmvCardBalanceResult();
	}
	public void onReturnEmvCardDataResult(boolean arg0, java.lang.String arg1) {
		controller.notifyEmvCardDataResult();
	}
	public void onReturnEmvCardNumber(java.lang.String arg0) {}
	public void onReturnEmvLoadLog(java.lang.String[] arg0) {}
	public void onReturnEmvReport(java.lang.String arg0) {}
	public void onReturnEmvReportList(java.util.Hashtable<java.lang.String, java.lang.String> arg0) {}
	public void onReturnEmvTransactionLog(java.lang.String[] arg0) {}
	public void onReturnEncryptDataResult(boolean arg0, java.util.Hashtable<java.lang.String, java.lang.String> arg1) {}
	public void onReturnEncryptPinResult(java.util.Hashtable<java.lang.String, java.lang.String> arg0) {}
	public void onReturnKsn(java.util.Hashtable<java.lang.String, java.lang.String> arg0) {}
	public void onReturnNfcDataResult(com.bbpos.emvswipe.EmvSwipeController.NfcDataExchangeStatus arg0, java.lang.String arg1, int arg2) {}
	/**
	 * Only the event goes on; the success flag is dropped.
	 */
	public void onReturnPowerOffIccResult(boolean arg0) {
		controller.notifyPowerOffIccResult();
	}
	public void onReturnPowerOffNfcResult(boolean arg0) {}
	/**
	 * Only the event goes on; the flag, both strings and the int are dropped.
	 */
	public void onReturnPowerOnIccResult(boolean arg0, java.lang.String arg1, java.lang.String arg2, int arg3) {
		controller.notifyPowerOnIccResult();
	}
	public void onReturnPowerOnNfcResult(boolean arg0, java.lang.String arg1, int arg2) {}
	public void onReturnReadTerminalSettingResult(com.bbpos.emvswipe.EmvSwipeController.TerminalSettingStatus arg0, java.lang.String arg1) {}
	public void onReturnReversalData(java.lang.String arg0) {}
	public void onReturnStartEmvResult(com.bbpos.emvswipe.EmvSwipeController.StartEmvResult arg0, java.lang.String arg1) {}
	public void onReturnTransactionLog(java.lang.String arg0) {}
	public void onReturnTransactionResult(com.bbpos.emvswipe.EmvSwipeController.TransactionResult arg0) {}
	public void onReturnTransactionResult(com.bbpos.emvswipe.EmvSwipeController.TransactionResult arg0, java.util.Hashtable<java.lang.String, java.lang.String> arg1) {}
	public void onReturnUpdateCAPKResult(boolean arg0) {}
	public void onReturnUpdateTerminalSettingResult(com.bbpos.emvswipe.EmvSwipeController.TerminalSettingStatus arg0) {}
	public void onReturnViposBatchExchangeApduResult(java.util.Hashtable<java.lang.Integer, java.lang.String> arg0) {}
	public void onReturnViposExchangeApduResult(java.lang.String arg0) {}
	public void onReversalDataDetected() {}
	public void onWaitingForCard(com.bbpos.emvswipe.EmvSwipeController.CheckCardMode arg0) {}
	public void onReturnCAPKDetail(com.bbpos.emvswipe.CAPK arg0) {}
	public void onReturnCAPKList(java.util.List<com.bbpos.emvswipe.CAPK> arg0) {}
}
