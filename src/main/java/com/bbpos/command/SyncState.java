package com.bbpos.command;

/**
 * Receives the callbacks of the EMV device controller that sendRequestAndWait starts: the request
 * is done once the device has answered with any callback.
 */
public class SyncState implements com.bbpos.commands.WisePadCallback {
	volatile boolean done;

	SyncState(EmvSwipeController2 controller) {
	}

	public void applyActive(boolean arg0, java.lang.String arg1) {
		done = true;
	}
	public void applyActiveWithParams(boolean arg0, java.util.Hashtable<java.lang.String, java.lang.String> arg1) {
		done = true;
	}
	public void applyFlag(boolean arg0, java.lang.String arg1) {
		done = true;
	}
	public void applyFlagWithParams(boolean arg0, java.util.Hashtable<java.lang.String, java.lang.String> arg1) {
		done = true;
	}
	public void applyMutedWithParams(boolean arg0, java.util.Hashtable<java.lang.String, java.lang.String> arg1) {
		done = true;
	}
	public void close() {
		done = true;
	}
	public void confirmPairing() {
		done = true;
	}
	public void connectTo(java.lang.String arg0) {
		done = true;
	}
	public void connectWithParams(java.util.Hashtable<java.lang.String, java.lang.String> arg0) {
		done = true;
	}
	public void disconnect() {
		done = true;
	}
	public void finishUpdate() {
		done = true;
	}
	public void handleAck(com.bbpos.commands.AckMessage arg0) {
		done = true;
	}
	public void handleEvent(com.bbpos.commands.CardInputMode arg0) {
		done = true;
	}
	public void handleFrame(com.bbpos.commands.BluetoothDeviceInfo arg0) {
		done = true;
	}
	public void handleMessage(com.bbpos.commands.MessageType arg0) {
		done = true;
	}
	public void handleResponse(com.bbpos.commands.ResponseData arg0) {
		done = true;
	}
	public void handleSignal(com.bbpos.commands.SignalType arg0) {
		done = true;
	}
	public void handleStatus(com.bbpos.commands.StatusCode arg0) {
		done = true;
	}
	public void notifyData(com.bbpos.commands.DataPacket arg0, java.util.Hashtable<java.lang.String, java.lang.String> arg1) {
		done = true;
	}
	public void notifyError(com.bbpos.commands.ErrorCode arg0, java.lang.String arg1) {
		done = true;
	}
	public void notifyResult(com.bbpos.commands.ResultCode arg0, java.lang.String arg1) {
		done = true;
	}
	public void openChannel(java.lang.String arg0) {
		done = true;
	}
	public void openChannelWithMap(java.util.Hashtable<java.lang.Integer, java.lang.String> arg0) {
		done = true;
	}
	public void pause() {
		done = true;
	}
	public void pauseFor(java.lang.String arg0) {
		done = true;
	}
	public void processFrames(java.util.List<com.bbpos.commands.BluetoothDeviceInfo> arg0) {
		done = true;
	}
	public void processList(java.util.List<java.lang.String> arg0) {
		done = true;
	}
	public void refresh() {
		done = true;
	}
	public void reset() {
		done = true;
	}
	public void resume() {
		done = true;
	}
	public void resumeFor(java.lang.String arg0) {
		done = true;
	}
	public void sendAlt(java.lang.String arg0) {
		done = true;
	}
	public void sendAltParams(java.util.Hashtable<java.lang.String, java.lang.String> arg0) {
		done = true;
	}
	public void sendArray(java.lang.String[] arg0) {
		done = true;
	}
	public void sendArrayRaw(java.lang.String[] arg0) {
		done = true;
	}
	public void sendCommand(com.bbpos.commands.CommandType arg0, java.lang.String arg1) {
		done = true;
	}
	public void sendCommandWithParams(com.bbpos.commands.CommandType arg0, java.util.Hashtable<java.lang.String, java.lang.String> arg1) {
		done = true;
	}
	public void sendParams(java.util.Hashtable<java.lang.String, java.lang.String> arg0) {
		done = true;
	}
	public void sendRaw(java.lang.String arg0) {
		done = true;
	}
	public void sendRawParams(java.util.Hashtable<java.lang.String, java.lang.String> arg0) {
		done = true;
	}
	public void sendText(java.lang.String arg0) {
		done = true;
	}
	public void setActive(boolean arg0) {
		done = true;
	}
	public void setEnabled(boolean arg0) {
		done = true;
	}
	public void setMuted(boolean arg0) {
		done = true;
	}
	public void setOption(int arg0, boolean arg1) {
		done = true;
	}
	public void setOpen(boolean arg0) {
		done = true;
	}
	public void setRemoving(boolean arg0) {
		done = true;
	}
	public void setScanning(boolean arg0) {
		done = true;
	}
	public void setTimeout(int arg0) {
		done = true;
	}
	public void startPairing() {
		done = true;
	}
	public void startScan() {
		done = true;
	}
	public void startUpdate() {
		done = true;
	}
	public void stopPairing() {
		done = true;
	}
	public void stopScan() {
		done = true;
	}
	public void updateName(java.lang.String arg0) {
		done = true;
	}
	public void startCharge() {
		done = true;
	}
	public void stopCharge() {
		done = true;
	}
	public void clearBuffer() {
		done = true;
	}
	public void cancel() {
		done = true;
	}
	public void complete() {
		done = true;
	}
	public void removeDeviceWithParams(java.util.Hashtable<java.lang.String, java.lang.String> arg0) {
		done = true;
	}
	public void removeDevice(java.lang.String arg0) {
		done = true;
	}
}
