package com.bbpos.commands;

/** Written for the vendor tree from its callers (members they call only). */
public class DeviceListener implements com.bbpos.wisepad.WisePadController.WisePadControllerListener {
	public DeviceListener(com.bbpos.commands.DeviceController arg0) {
	}
	public DeviceListener() {
	}
	public void onWaitingReprintOrPrintNext() {}
	public void onWaitingForCard(com.bbpos.wisepad.WisePadController.CheckCardMode arg0) {}
	public void onReturnViposExchangeApduResult(java.lang.String arg0) {}
	public void onReturnViposBatchExchangeApduResult(java.util.Hashtable<java.lang.Integer, java.lang.String> arg0) {}
	public void onReturnUpdateTerminalSettingResult(com.bbpos.wisepad.WisePadController.TerminalSettingStatus arg0) {}
	public void onReturnTransactionResult(com.bbpos.wisepad.WisePadController.TransactionResult arg0, java.util.Hashtable<java.lang.String, java.lang.String> arg1) {}
	public void onAudioDeviceNotFound() {}
	public void onBTv2Connected(android.bluetooth.BluetoothDevice arg0) {}
	public void onBTv2Detected() {}
	public void onBTv2DeviceListRefresh(java.util.List<android.bluetooth.BluetoothDevice> arg0) {}
	public void onBTv2DeviceNotFound() {}
	public void onBTv2Disconnected() {}
	public void onBTv2ScanStopped() {}
	public void onBTv2ScanTimeout() {}
	public void onBTv4Connected() {}
	public void onBTv4DeviceListRefresh(java.util.List<android.bluetooth.BluetoothDevice> arg0) {}
	public void onBTv4Disconnected() {}
	public void onBTv4ScanStopped() {}
	public void onBTv4ScanTimeout() {}
	public void onBatteryLow(com.bbpos.wisepad.WisePadController.BatteryStatus arg0) {}
	public void onDevicePlugged() {}
	public void onDeviceUnplugged() {}
	public void onError(com.bbpos.wisepad.WisePadController.Error arg0, java.lang.String arg1) {}
	public void onPrintDataCancelled() {}
	public void onPrintDataEnd() {}
	public void onRequestAdviceProcess(java.lang.String arg0) {}
	public void onRequestCheckServerConnectivity() {}
	public void onRequestClearDisplay() {}
	public void onRequestDisplayText(com.bbpos.wisepad.WisePadController.DisplayText arg0) {}
	public void onRequestFinalConfirm() {}
	public void onRequestInsertCard() {}
	public void onRequestOnlineProcess(java.lang.String arg0) {}
	public void onRequestPinEntry(com.bbpos.wisepad.WisePadController.PinEntrySource arg0) {}
	public void onRequestPrintData(int arg0, boolean arg1) {}
	public void onRequestReferProcess(java.lang.String arg0) {}
	public void onRequestSelectApplication(java.util.ArrayList<java.lang.String> arg0) {}
	public void onRequestSetAmount() {}
	public void onRequestTerminalTime() {}
	public void onRequestVerifyID(java.lang.String arg0) {}
	public void onReturnAmount(java.util.Hashtable<java.lang.String, java.lang.String> arg0) {}
	public void onReturnAmountConfirmResult(boolean arg0) {}
	public void onReturnApduResult(boolean arg0, java.lang.String arg1, int arg2) {}
	public void onReturnApduResultWithPkcs7Padding(boolean arg0, java.lang.String arg1) {}
	public void onReturnBatchData(java.lang.String arg0) {}
	public void onReturnCancelCheckCardResult(boolean arg0) {}
	public void onReturnCheckCardResult(com.bbpos.wisepad.WisePadController.CheckCardResult arg0, java.util.Hashtable<java.lang.String, java.lang.String> arg1) {}
	public void onReturnDeviceInfo(java.util.Hashtable<java.lang.String, java.lang.String> arg0) {}
	public void onReturnDisableInputAmountResult(boolean arg0) {}
	public void onReturnEmvCardBalance(boolean arg0, java.lang.String arg1) {}
	public void onReturnEmvCardDataResult(boolean arg0, java.lang.String arg1) {}
	public void onReturnEmvCardNumber(java.lang.String arg0) {}
	public void onReturnEmvLoadLog(java.lang.String[] arg0) {}
	public void onReturnEmvTransactionLog(java.lang.String[] arg0) {}
	public void onReturnEnableInputAmountResult(boolean arg0) {}
	public void onReturnEncryptDataResult(boolean arg0, java.util.Hashtable<java.lang.String, java.lang.String> arg1) {}
	public void onReturnEncryptPinResult(java.util.Hashtable<java.lang.String, java.lang.String> arg0) {}
	public void onReturnInjectSessionKeyResult(boolean arg0) {}
	public void onReturnMagStripeCardNumber(com.bbpos.wisepad.WisePadController.CheckCardResult arg0, java.lang.String arg1) {}
	public void onReturnPhoneNumber(com.bbpos.wisepad.WisePadController.PhoneEntryResult arg0, java.lang.String arg1) {}
	public void onReturnPinEntryResult(com.bbpos.wisepad.WisePadController.PinEntryResult arg0, java.util.Hashtable<java.lang.String, java.lang.String> arg1) {}
	public void onReturnPowerOffIccResult(boolean arg0) {}
	public void onReturnPowerOnIccResult(boolean arg0, java.lang.String arg1, java.lang.String arg2, int arg3) {}
	public void onReturnPrintResult(com.bbpos.wisepad.WisePadController.PrintResult arg0) {}
	public void onReturnReadTerminalSettingResult(com.bbpos.wisepad.WisePadController.TerminalSettingStatus arg0, java.lang.String arg1) {}
	public void onReturnReversalData(java.lang.String arg0) {}
	public void onReturnStartEmvResult(com.bbpos.wisepad.WisePadController.StartEmvResult arg0, java.lang.String arg1) {}
	public void onReturnTransactionLog(java.lang.String arg0) {}
	public void onReturnTransactionResult(com.bbpos.wisepad.WisePadController.TransactionResult arg0) {}
}
