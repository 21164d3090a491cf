package com.bbpos.command;

/** Written for the vendor tree from its callers (members they call only). */
public class SyncState implements com.bbpos.commands.WisePadCallback {
	public boolean done;
	public SyncState(com.bbpos.command.EmvSwipeController2 arg0) {
	}
	public SyncState() {
	}
	public void removeDevice(java.lang.String arg0) {}
	public void removeDeviceWithParams(java.util.Hashtable<java.lang.String, java.lang.String> arg0) {}
	public void complete() {}
	public void cancel() {}
	public void clearBuffer() {}
	public void stopCharge() {}
	public void startCharge() {}
	public void updateName(java.lang.String arg0) {}
	public void stopScan() {}
	public void applyActive(boolean arg0, java.lang.String arg1) {}
	public void applyActiveWithParams(boolean arg0, java.util.Hashtable<java.lang.String, java.lang.String> arg1) {}
	public void applyFlag(boolean arg0, java.lang.String arg1) {}
	public void applyFlagWithParams(boolean arg0, java.util.Hashtable<java.lang.String, java.lang.String> arg1) {}
	public void applyMutedWithParams(boolean arg0, java.util.Hashtable<java.lang.String, java.lang.String> arg1) {}
	public void close() {}
	public void confirmPairing() {}
	public void connectTo(java.lang.String arg0) {}
	public void connectWithParams(java.util.Hashtable<java.lang.String, java.lang.String> arg0) {}
	public void disconnect() {}
	public void finishUpdate() {}
	public void handleAck(com.bbpos.commands.AckMessage arg0) {}
	public void handleEvent(com.bbpos.commands.CardInputMode arg0) {}
	public void handleFrame(com.bbpos.commands.BluetoothDeviceInfo arg0) {}
	public void handleMessage(com.bbpos.commands.MessageType arg0) {}
	public void handleResponse(com.bbpos.commands.ResponseData arg0) {}
	public void handleSignal(com.bbpos.commands.SignalType arg0) {}
	public void handleStatus(com.bbpos.commands.StatusCode arg0) {}
	public void notifyData(com.bbpos.commands.DataPacket arg0, java.util.Hashtable<java.lang.String, java.lang.String> arg1) {}
	public void notifyError(com.bbpos.commands.ErrorCode arg0, java.lang.String arg1) {}
	public void notifyResult(com.bbpos.commands.ResultCode arg0, java.lang.String arg1) {}
	public void openChannel(java.lang.String arg0) {}
	public void openChannelWithMap(java.util.Hashtable<java.lang.Integer, java.lang.String> arg0) {}
	public void pause() {}
	public void pauseFor(java.lang.String arg0) {}
	public void processFrames(java.util.List<com.bbpos.commands.BluetoothDeviceInfo> arg0) {}
	public void processList(java.util.List<java.lang.String> arg0) {}
	public void refresh() {}
	public void reset() {}
	public void resume() {}
	public void resumeFor(java.lang.String arg0) {}
	public void sendAlt(java.lang.String arg0) {}
	public void sendAltParams(java.util.Hashtable<java.lang.String, java.lang.String> arg0) {}
	public void sendArray(java.lang.String[] arg0) {}
	public void sendArrayRaw(java.lang.String[] arg0) {}
	public void sendCommand(com.bbpos.commands.CommandType arg0, java.lang.String arg1) {}
	public void sendCommandWithParams(com.bbpos.commands.CommandType arg0, java.util.Hashtable<java.lang.String, java.lang.String> arg1) {}
	public void sendParams(java.util.Hashtable<java.lang.String, java.lang.String> arg0) {}
	public void sendRaw(java.lang.String arg0) {}
	public void sendRawParams(java.util.Hashtable<java.lang.String, java.lang.String> arg0) {}
	public void sendText(java.lang.String arg0) {}
	public void setActive(boolean arg0) {}
	public void setEnabled(boolean arg0) {}
	public void setMuted(boolean arg0) {}
	public void setOption(int arg0, boolean arg1) {}
	public void setOpen(boolean arg0) {}
	public void setRemoving(boolean arg0) {}
	public void setScanning(boolean arg0) {}
	public void setTimeout(int arg0) {}
	public void startPairing() {}
	public void startScan() {}
	public void startUpdate() {}
	public void stopPairing() {}
}
