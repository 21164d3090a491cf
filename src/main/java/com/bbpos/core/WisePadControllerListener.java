/*
 * Holds the DeviceController it reports to and forwards four kinds of callback. A found device
 * goes on as a one-element list, an online PIN request goes to notifyPinEntry, online-process text
 * is parsed into a tag table, and controller errors are matched onto ErrorCode by name. Every
 * other method of the Bluetooth listener interface has an empty body, so those events stop here.
 * Apart from the controller reference it keeps no state, so the order in which callbacks arrive
 * does not matter.
 */
package com.bbpos.core;

/**
 * Listens to the Bluetooth controller for a DeviceController: errors, PIN and online requests
 * and found devices are passed on to the DeviceController's listener; the other callbacks have
 * no counterpart there.
 */
public class WisePadControllerListener implements com.bbpos.bluetooth.WisePadControllerListener {
	/**
	 * Fixed at construction; every forwarded event goes to this controller.
	 */
	private final DeviceController outer;

	WisePadControllerListener(DeviceController outer) {
		this.outer = outer;
	}

	/**
	 * Both onReturnBatchData overloads, like the other empty methods, drop their event.
	 */
	public void onReturnBatchData(boolean arg0) {}
	public void onReturnBatchData(java.lang.String arg0) {}
	public void onWpDeviceReady(java.lang.String arg0) {}
	public void onDisconnected() {}
	public void onDeviceFound(android.bluetooth.BluetoothDevice arg0) {
		// Each discovery is reported alone as an immutable single-element list, so the controller
		// gets one call per device rather than a growing list.
		outer.notifyDevicesFound(java.util.Collections.singletonList(arg0));
	}
	public void onReady() {}
	public void onWpControllerStop() {}
	public void onSendDataComplete() {}
	public void onWpReturnEvent(com.bbpos.bluetooth.EventType arg0, java.util.Hashtable<java.lang.String,java.lang.String> arg1) {}
	public void onReturnDeviceStatus(java.lang.Boolean arg0) {}
	public void onWpReturnInfo(com.bbpos.bluetooth.InfoType arg0, java.lang.String arg1) {}
	public void onReturnDeviceInfo(java.util.Hashtable<java.lang.String,java.lang.String> arg0) {}
	public void onGetPinSelection(java.lang.String[] arg0) {}
	public void onGetPinSelectionUpdate(java.lang.String[] arg0) {}
	public void onReturnEncryptDataEvent(com.bbpos.bluetooth.DataType arg0, java.util.Hashtable<java.lang.String,java.lang.String> arg1) {}
	public void onReturnReversalData(java.lang.String arg0) {}
	public void onDeviceHere(boolean arg0) {}
	public void onWpReturnCardData(com.bbpos.bluetooth.CardDataType arg0, java.util.Hashtable<java.lang.String,java.lang.String> arg1) {}
	public void onWpCardEvent(com.bbpos.bluetooth.CardEventType arg0, java.lang.String arg1) {}
	public void onWpTransPinKeyResponse(boolean arg0, java.lang.String arg1) {}
	public void onEmvCancelResponse(boolean arg0, java.lang.String arg1) {}
	public void onDisplayTextResponse(boolean arg0, java.lang.String arg1) {}
	public void onWpDisplayMsgId(java.lang.String arg0) {}
	public void onWpControllerErrorMsgId(com.bbpos.bluetooth.EventType arg0, java.lang.String arg1) {}
	public void onSetParamResponse(boolean arg0, java.util.Hashtable<java.lang.String,java.lang.String> arg1) {}
	public void onGetAIDsResponse(java.util.Hashtable<java.lang.Integer,java.lang.String> arg0) {}
	public void onLcdShowCustomDisplay(java.lang.String arg0) {}
	public void onSetAmountResponseEx(boolean arg0, java.lang.String arg1, java.lang.String arg2, int arg3) {}
	public void onBatteryLow(java.lang.Boolean arg0) {}
	public void onAddWpContentResponseEx(boolean arg0, java.lang.String arg1, int arg2) {}
	public void onWpGetBlockStatus(com.bbpos.bluetooth.StatusType arg0) {}
	public void onWpGetDeviceInfo(java.util.Hashtable<java.lang.String,java.lang.String> arg0) {}
	public void onWpGetCardControlResp(com.bbpos.bluetooth.OptionType arg0) {}
	public void onWpCardControlInfoRsp(com.bbpos.bluetooth.OptionType arg0, java.lang.String arg1) {}
	public void onWpRtcRsp(boolean arg0) {}
	public void onWpDisplayBackgroundImageRsp(boolean arg0) {}
	public void onGetPinSelectionAID(byte[] arg0) {}
	public void onWpCalibrateDeviceResponse(boolean arg0) {}
	public void onRequestSetAmount() {}
	public void onWpReturnStartEmvProcessResp(java.lang.String[] arg0) {}
	public void onWpNotifyEmvParam(com.bbpos.bluetooth.ParamType arg0) {}
	public void onRequestOnlinePin() {
		// Uses the same notifyPinEntry as the audio reader's PIN request, so both readers reach
		// the controller the same way.
		outer.notifyPinEntry();
	}
	public void onRequestOnlineProcess(java.lang.String arg0) {
		// Parsed into a tag table by PosListener.parseTable, as on the audio side.
		outer.notifyRequestAction(PosListener.parseTable(arg0));
	}
	public void onEmvTransactionComplete() {}
	public void onWpInitRkiResponse(com.bbpos.bluetooth.FunctionType arg0) {}
	public void onWpInitRkiResponseEx(int arg0) {}
	public void onNFCReadyForSwiping() {}
	public void onTransmitSignatureResponse(java.lang.String arg0) {}
	public void onTransmitSignatureBatchData(java.lang.String arg0) {}
	public void onBarcodeReady() {}
	public void onReturnBarcode(java.lang.String arg0) {}
	public void onReturnCheckCardMode(com.bbpos.bluetooth.CheckCardMode arg0) {}
	public void onLongTransactionAuthenticateUnlock() {}
	public void onLongTransactionTipListenerMode(int arg0, boolean arg1) {}
	public void onReturnBatteryLevel(com.bbpos.bluetooth.BatteryLevel arg0) {}
	public void onReturnUnavailableErrorResponse() {}
	public void onReturnEmvTransactionLog() {}
	public void onWpCloseChannelResponse() {}
	/**
	 * The loop keeps the last ErrorCode whose name equals the Bluetooth error's name, with UNKNOWN
	 * when none matches. For example, a Bluetooth error named like an ErrorCode constant keeps
	 * that constant, any other becomes UNKNOWN, and the message is passed on unchanged.
	 */
	public void onWpControllerError(com.bbpos.bluetooth.ErrorCode arg0, java.lang.String arg1) {
		ErrorCode code = ErrorCode.UNKNOWN;
		for (ErrorCode c : ErrorCode.values()) {
			if (c.name().equals(arg0.name())) {
				code = c;
			}
		}
		outer.notifyError(code, arg1);
	}
}
