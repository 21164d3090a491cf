package com.bbpos.core;

/** Written for the vendor tree from its callers (members they call only). */
public class ValidityLine implements com.bbpos.emvswipe.EmvSwipeController.EmvSwipeControllerListener {
	public boolean finished;
	public ValidityLine(com.bbpos.core.DeviceController arg0) {
	}
	public ValidityLine() {
	}
	public void start(byte[] arg0) {}
	public void onWaitingForCard(com.bbpos.emvswipe.EmvSwipeController.CheckCardMode arg0) {}
	public void onReversalDataDetected() {}
	public void onReturnViposExchangeApduResult(java.lang.String arg0) {}
	public void onReturnViposBatchExchangeApduResult(java.util.Hashtable<java.lang.Integer, java.lang.String> arg0) {}
	public void onReturnUpdateTerminalSettingResult(com.bbpos.emvswipe.EmvSwipeController.TerminalSettingStatus arg0) {}
	public void onReturnUpdateCAPKResult(boolean arg0) {}
	public void onReturnTransactionResult(com.bbpos.emvswipe.EmvSwipeController.TransactionResult arg0, java.util.Hashtable<java.lang.String, java.lang.String> arg1) {}
	public void onAutoConfigCompleted(boolean arg0, java.lang.String arg1) {}
	public void onAutoConfigError(com.bbpos.emvswipe.EmvSwipeController.AutoConfigError arg0) {}
	public void onAutoConfigProgressUpdate(double arg0) {}
	public void onBatchDataDetected() {}
	public void onBatteryLow(com.bbpos.emvswipe.EmvSwipeController.BatteryStatus arg0) {}
	public void onDeviceHere(boolean arg0) {}
	public void onDevicePlugged() {}
	public void onDeviceUnplugged() {}
	public void onError(com.bbpos.emvswipe.EmvSwipeController.Error arg0, java.lang.String arg1) {}
	public void onNoDeviceDetected() {}
	public void onOnlineProcessDataDetected() {}
	public void onPowerDown() {}
	public void onRequestAdviceProcess(java.lang.String arg0) {}
	public void onRequestCheckServerConnectivity() {}
	public void onRequestClearDisplay() {}
	public void onRequestDisplayText(com.bbpos.emvswipe.EmvSwipeController.DisplayText arg0) {}
	public void onRequestFinalConfirm() {}
	public void onRequestOnlineProcess(java.lang.String arg0) {}
	public void onRequestPinEntry() {}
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
	public void onReturnCheckCardResult(com.bbpos.emvswipe.EmvSwipeController.CheckCardResult arg0, java.util.Hashtable<java.lang.String, java.lang.String> arg1) {}
	public void onReturnDeviceInfo(java.util.Hashtable<java.lang.String, java.lang.String> arg0) {}
	public void onReturnEmvCardBalance(boolean arg0, java.lang.String arg1) {}
	public void onReturnEmvCardDataResult(boolean arg0, java.lang.String arg1) {}
	public void onReturnEmvCardNumber(java.lang.String arg0) {}
	public void onReturnEmvLoadLog(java.lang.String[] arg0) {}
	public void onReturnEmvReport(java.lang.String arg0) {}
	public void onReturnEmvReportList(java.util.Hashtable<java.lang.String, java.lang.String> arg0) {}
	public void onReturnEmvTransactionLog(java.lang.String[] arg0) {}
	public void onReturnEncryptDataResult(boolean arg0, java.util.Hashtable<java.lang.String, java.lang.String> arg1) {}
	public void onReturnEncryptPinResult(java.util.Hashtable<java.lang.String, java.lang.String> arg0) {}
	public void onReturnKsn(java.util.Hashtable<java.lang.String, java.lang.String> arg0) {}
	public void onReturnNfcDataResult(com.bbpos.emvswipe.EmvSwipeController.NfcDataExchangeStatus arg0, java.lang.String arg1, int arg2) {}
	public void onReturnPowerOffIccResult(boolean arg0) {}
	public void onReturnPowerOffNfcResult(boolean arg0) {}
	public void onReturnPowerOnIccResult(boolean arg0, java.lang.String arg1, java.lang.String arg2, int arg3) {}
	public void onReturnPowerOnNfcResult(boolean arg0, java.lang.String arg1, int arg2) {}
	public void onReturnReadTerminalSettingResult(com.bbpos.emvswipe.EmvSwipeController.TerminalSettingStatus arg0, java.lang.String arg1) {}
	public void onReturnReversalData(java.lang.String arg0) {}
	public void onReturnStartEmvResult(com.bbpos.emvswipe.EmvSwipeController.StartEmvResult arg0, java.lang.String arg1) {}
	public void onReturnTransactionLog(java.lang.String arg0) {}
	public void onReturnTransactionResult(com.bbpos.emvswipe.EmvSwipeController.TransactionResult arg0) {}
	public void onReturnCAPKDetail(com.bbpos.emvswipe.CAPK arg0) {}
	public void onReturnCAPKList(java.util.List<com.bbpos.emvswipe.CAPK> arg0) {}
}
