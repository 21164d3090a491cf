package com.bbpos.commands;

/**
 * Listens to the WisePad for a DeviceController: found readers, card checks, amount, application
 * and phone-number requests, printing and errors are passed on to the DeviceController's own
 * callbacks; the other WisePad callbacks have no counterpart there.
 */
public class DeviceListener implements com.bbpos.wisepad.WisePadController.WisePadControllerListener {
	private final DeviceController controller;

	DeviceListener(DeviceController controller) {
		this.controller = controller;
	}

	public void onAudioDeviceNotFound() {}
	public void onBTv2Connected(android.bluetooth.BluetoothDevice arg0) {}
	public void onBTv2Detected() {}
	public void onBTv2DeviceListRefresh(java.util.List<android.bluetooth.BluetoothDevice> arg0) {
		controller.onDevicesFound(arg0);
	}
	public void onBTv2DeviceNotFound() {}
	public void onBTv2Disconnected() {}
	public void onBTv2ScanStopped() {}
	public void onBTv2ScanTimeout() {}
	public void onBTv4Connected() {}
	public void onBTv4DeviceListRefresh(java.util.List<android.bluetooth.BluetoothDevice> arg0) {
		controller.onDevicesFound(arg0);
	}
	public void onBTv4Disconnected() {}
	public void onBTv4ScanStopped() {}
	public void onBTv4ScanTimeout() {}
	public void onBatteryLow(com.bbpos.wisepad.WisePadController.BatteryStatus arg0) {}
	public void onDevicePlugged() {}
	public void onDeviceUnplugged() {}
	public void onError(com.bbpos.wisepad.WisePadController.Error arg0, java.lang.String arg1) {
		ErrorCode code = ErrorCode.UNKNOWN;
		for (ErrorCode c : ErrorCode.values()) {
			if (c.name().equals(arg0.name())) {
				code = c;
			}
		}
		controller.onError(code, arg1);
	}
	public void onPrintDataCancelled() {}
	public void onPrintDataEnd() {
		controller.onPrintDone();
	}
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
	public void onRequestSelectApplication(java.util.ArrayList<java.lang.String> arg0) {
		controller.onListResult(arg0, true);
	}
	public void onRequestSetAmount() {
		controller.onAmountRequest();
	}
	public void onRequestTerminalTime() {}
	public void onRequestVerifyID(java.lang.String arg0) {}
	public void onReturnAmount(java.util.Hashtable<java.lang.String, java.lang.String> arg0) {}
	public void onReturnAmountConfirmResult(boolean arg0) {}
	public void onReturnApduResult(boolean arg0, java.lang.String arg1, int arg2) {}
	public void onReturnApduResultWithPkcs7Padding(boolean arg0, java.lang.String arg1) {}
	public void onReturnBatchData(java.lang.String arg0) {}
	public void onReturnCancelCheckCardResult(boolean arg0) {
		controller.onCheckCardStop();
	}
	public void onReturnCheckCardResult(com.bbpos.wisepad.WisePadController.CheckCardResult arg0, java.util.Hashtable<java.lang.String, java.lang.String> arg1) {
		controller.onCardRead();
	}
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
	public void onReturnPhoneNumber(com.bbpos.wisepad.WisePadController.PhoneEntryResult arg0, java.lang.String arg1) {
		controller.onPhoneNumber(arg1);
	}
	public void onReturnPinEntryResult(com.bbpos.wisepad.WisePadController.PinEntryResult arg0, java.util.Hashtable<java.lang.String, java.lang.String> arg1) {}
	public void onReturnPowerOffIccResult(boolean arg0) {}
	public void onReturnPowerOnIccResult(boolean arg0, java.lang.String arg1, java.lang.String arg2, int arg3) {}
	public void onReturnPrintResult(com.bbpos.wisepad.WisePadController.PrintResult arg0) {}
	public void onReturnReadTerminalSettingResult(com.bbpos.wisepad.WisePadController.TerminalSettingStatus arg0, java.lang.String arg1) {}
	public void onReturnReversalData(java.lang.String arg0) {}
	public void onReturnStartEmvResult(com.bbpos.wisepad.WisePadController.StartEmvResult arg0, java.lang.String arg1) {}
	public void onReturnTransactionLog(java.lang.String arg0) {}
	public void onReturnTransactionResult(com.bbpos.wisepad.WisePadController.TransactionResult arg0) {}
	public void onReturnTransactionResult(com.bbpos.wisepad.WisePadController.TransactionResult arg0, java.util.Hashtable<java.lang.String, java.lang.String> arg1) {}
	public void onReturnUpdateTerminalSettingResult(com.bbpos.wisepad.WisePadController.TerminalSettingStatus arg0) {}
	public void onReturnViposBatchExchangeApduResult(java.util.Hashtable<java.lang.Integer, java.lang.String> arg0) {}
	public void onReturnViposExchangeApduResult(java.lang.String arg0) {}
	public void onWaitingForCard(com.bbpos.wisepad.WisePadController.CheckCardMode arg0) {
		controller.onCheckCardStart();
	}
	public void onWaitingReprintOrPrintNext() {}
}
