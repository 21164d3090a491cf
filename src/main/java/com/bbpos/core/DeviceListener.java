package com.bbpos.core;

/** Written for the vendor tree from its callers (members they call only). */
public class DeviceListener extends com.bbpos.core.DeviceController$Listener {
	public DeviceListener() {
	}
	public void onDevicesFound(java.util.List<android.bluetooth.BluetoothDevice> arg0) {}
	public void onResetAudioState() {}
	public void onDisconnectBluetoothSocket() {}
	public void onStopSerialMode() {}
	public void onDisconnectBluetoothGatt() {}
	public void onRequestPinEntry() {}
	public void onCardPresent() {}
	public void onCheckCardModeCommandResponse(com.bbpos.core.CheckCardMode arg0) {}
	public void onReturnCheckCardResult() {}
	public void onPowerOnIccResult() {}
	public void onPowerOffIccResult() {}
	public void onAmountSet() {}
	public void onSwipeMagneticCardResult() {}
	public void onReturnBeepResult(com.bbpos.core.BeepResult arg0) {}
	public void onReturnReadVersionIdResult(int arg0) {}
	public void onCardRemoved() {}
	public void onReturnUpdateFirmwareProgress(java.lang.String arg0) {}
	public void onReturnSetSleepModeTimeResult(com.bbpos.core.SleepModeResult arg0) {}
	public void onBatteryData(int arg0, boolean arg1) {}
	public void onReturnSetBuzzerResult(java.util.List<java.lang.String> arg0, boolean arg1) {}
	public void onReturnReadAidResult() {}
	public void onUpdateAidResult() {}
	public void onReturnReadAidByIndexResult(java.lang.String arg0) {}
	public void onReturnReadAidByNameResult(java.util.Hashtable<java.lang.String,java.lang.String> arg0) {}
	public void onReturnReadPublicKeyExponentResult(boolean arg0) {}
	public void onReturnUpdatePublicKeyResult(boolean arg0, java.util.Hashtable<java.lang.String,java.lang.String> arg1) {}
	public void onReturnReadPublicKeyIndexResult(java.lang.String arg0) {}
	public void onUpdateTerminalSettingResult(boolean arg0) {}
	public void onGetCardNoResult(com.bbpos.core.CardData arg0) {}
	public void onReturnReadRFCardNoResult(java.util.List<com.bbpos.core.CardData> arg0) {}
	public void onReturnWaveformKey(java.lang.String arg0) {}
	public void onReturnReversalData(com.bbpos.core.DataStatus arg0, java.util.Hashtable<java.lang.String,java.lang.String> arg1) {}
	public void onRequestAction(java.util.Hashtable<java.lang.String,java.lang.String> arg0) {}
	public void onReturnPorksAvailabilityResult(boolean arg0) {}
	public void onVerifyEncodeBlockResult(boolean arg0, java.lang.String arg1) {}
	public void onReturnLogDataResult(boolean arg0, java.lang.String arg1) {}
	public void onReturnSetSleepTimeResult(java.lang.String arg0) {}
	public void onReturnEmvScriptResult(java.lang.String[] arg0) {}
	public void onPortraitSendStatus(java.lang.String arg0) {}
	public void onReturnPortraitData(java.util.Hashtable<java.lang.String,java.lang.String> arg0) {}
	public void onReturnRidResult(java.lang.String[] arg0) {}
	public void onReturnMagTransactionResult(boolean arg0) {}
	public void onReturnCTransactionResponse(boolean arg0) {}
	public void onReturnNfcTransactionResult(boolean arg0, java.util.Hashtable<java.lang.String,java.lang.String> arg1) {}
	public void onReturnRsaOnlineOutputResponse(java.util.Hashtable<java.lang.String,java.lang.String> arg0) {}
	public void onRequestOfflinePinEntry() {}
	public void onReturnOfflinePinResult(java.util.Hashtable<java.lang.String,java.lang.String> arg0) {}
	public void onReturnCAPKIndexList(com.bbpos.core.DataStatus arg0, java.lang.String arg1) {}
	public void onReturnCAPKLocation(com.bbpos.core.CapkLocation arg0, java.lang.String arg1) {}
	public void onReturnCAPKLocationByIndex(com.bbpos.core.CapkIndexStatus arg0, java.util.Hashtable<java.lang.String,java.lang.String> arg1) {}
	public void onDeleteAidResult(boolean arg0) {}
	public void onDeleteAllAidResult(boolean arg0, java.util.Hashtable<java.lang.String,java.lang.String> arg1) {}
	public void onReturnDeviceStatusResult(com.bbpos.core.DeviceStatus arg0) {}
	public void onReturnSetCaLogResult(com.bbpos.core.ConfigResult arg0, java.lang.String arg1) {}
	public void onReturnReadTerminalSettingResult(java.lang.String arg0) {}
	public void onReturnAmountResult(com.bbpos.core.AmountResult arg0) {}
	public void onDeleteCAPKResult(boolean arg0) {}
	public void onReturnUpdateEMVConfigByIndexResult(com.bbpos.core.ConfigResult arg0) {}
	public void onReturnBatchData(java.util.Hashtable<java.lang.Integer,java.lang.String> arg0) {}
	public void onReturnPSBOCStatus(java.lang.String arg0) {}
	public void onReturnConverseTrackData(boolean arg0, java.lang.String arg1) {}
	public void onRequestSetEMVConfigByIndex(com.bbpos.core.EmvConfigRequest arg0) {}
	public void onRequestSetAmount(double arg0) {}
	public void onGetEMVCardDataResult() {}
	public void onGetEMVCardBalanceResult() {}
	public void onSetEMVCardDataResult(com.bbpos.core.EmvCardDataResult arg0) {}
	public void onSetPinResult() {}
	public void onUpdateBootFirmwareResult(boolean arg0) {}
	public void onButtonPressed() {}
	public void onReturnStopAudioResult() {}
	public void onError(com.bbpos.core.ErrorCode arg0, java.lang.String arg1) {}
	public void onReturnDisableInputAmountResult() {}
	public void onReturnLogData(java.lang.String arg0) {}
	public void onReturnPrintDataResult(com.bbpos.core.OperationResult arg0, java.lang.String arg1) {}
	public void onReturnBarcodeResult(com.bbpos.core.OperationResult arg0, com.bbpos.core.OperationError arg1, java.lang.String arg2) {}
	public void onDoEmvMacResult(com.bbpos.core.OperationResult arg0, boolean arg1) {}
	public void onAidList(java.util.List arg0) {}
	public void onCancelled() {}
	public void onDeviceNames(java.lang.String[] arg0) {}
	public void onBatchData(java.util.Hashtable arg0) {}
	public void onAction(com.bbpos.core.DeviceController$Action arg0) {}
	public void onWriteResult(boolean arg0, java.util.Hashtable arg1) {}
	public void onError(java.lang.String arg0) {}
	public void onPowerChanged(boolean arg0) {}
	public void onPinResult(boolean arg0) {}
	public void onDeviceInfo(java.util.Hashtable arg0) {}
	public void onMessage(java.lang.String arg0) {}
	public void onEventMessage(com.bbpos.core.DeviceController$Event arg0, java.lang.String arg1) {}
	public void onInterrupted() {}
	public void onStarted() {}
	public void onUnplugged() {}
	public void onRawData(java.lang.String arg0) {}
	public void onReadResult(boolean arg0, java.util.Hashtable arg1) {}
	public void onDetail(com.bbpos.core.DeviceController$Detail arg0) {}
	public void onDeviceName(java.lang.String arg0) {}
	public void onRequest(com.bbpos.core.DeviceController$Request arg0) {}
	public void onAmountResult(boolean arg0) {}
	public void onConnected() {}
	public void onSerialNumber(java.lang.String arg0) {}
	public void onResponse(java.lang.String arg0) {}
	public void onLevel(int arg0) {}
	public void onRemoved() {}
	public void onExtra(com.bbpos.core.DeviceController$Extra arg0) {}
	public void onReset() {}
	public void onHandlerMode(com.bbpos.core.DeviceController$HandlerMode arg0) {}
	public void onUpdateResult(boolean arg0) {}
	public void onCommandResult(boolean arg0, java.lang.String arg1) {}
	public void onNotDetected() {}
	public java.lang.Object onEventData(com.bbpos.core.DeviceController$Event arg0, java.util.Hashtable arg1) { return null; }
	public void onTimeout() {}
	public void onPlugged() {}
	public void onCandidates(java.util.List arg0) {}
	public void onReady() {}
	public void onAmount(double arg0) {}
	public void onTerminalResult(boolean arg0, java.util.Hashtable arg1) {}
	public void onApplicationNames(java.lang.String[] arg0) {}
	public void onCardData(java.util.Hashtable arg0) {}
	public void onState(com.bbpos.core.DeviceController$State arg0) {}
	public void onStatus(java.lang.String arg0) {}
	public void onStepResult(int arg0, boolean arg1) {}
	public void onPayload(com.bbpos.core.DeviceController$Payload arg0, java.lang.String arg1) {}
	public void onTrackData(java.util.Hashtable arg0) {}
	public void onConnectResult(boolean arg0) {}
	public void onWaiting() {}
	public void onSettingResult(boolean arg0, java.lang.String arg1) {}
	public void onCause(com.bbpos.core.DeviceController$Cause arg0) {}
	public void onDisplayResult(boolean arg0) {}
	public void onDisconnected() {}
	public void onCompleted() {}
	public void onProcessing() {}
	public void onNode(com.bbpos.core.DeviceController$Node arg0, java.lang.String arg1) {}
	public void onEmvData(java.util.Hashtable arg0) {}
	public java.lang.Object onResultEvent(com.bbpos.core.DeviceController$ResultEvent arg0, java.util.Hashtable arg1) { return null; }
	public void onVersion(java.lang.String arg0) {}
	public void onConfirmResult(boolean arg0) {}
	public void onInjectResult(boolean arg0, java.lang.String arg1) {}
	public void onQuickPayRate(com.bbpos.core.currentQuickPayRate arg0) {}
	public void onStopped() {}
	public void onDetected() {}
	public void onReversalData(java.util.Hashtable arg0) {}
}
