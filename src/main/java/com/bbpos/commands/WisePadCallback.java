/*
 * Declares the callbacks a listener implements to receive commands and events. The task classes in
 * this package each hold a DeviceController and, when run, call one of these methods on its
 * listener field. They pass the arguments captured at construction, often unchanged references to
 * tables, lists and arrays.
 */
package com.bbpos.commands;

import java.util.Hashtable;
import java.util.List;

public interface WisePadCallback {
    void applyActive(boolean active, String text);

    /**
     * params maps String keys to String values. The tasks hold it as a raw Hashtable, so entry
     * types are not checked when it is passed in.
     */
    void applyActiveWithParams(boolean active, Hashtable<String, String> params);

    void applyFlag(boolean enabled, String text);

    void applyFlagWithParams(boolean enabled, Hashtable<String, String> params);

    void applyMutedWithParams(boolean muted, Hashtable<String, String> params);

    void close();

    void confirmPairing();

    void connectTo(String text);

    void connectWithParams(Hashtable<String, String> params);

    void disconnect();

    void finishUpdate();

    /**
     * Receives the AckMessage that HandleAckTask captured at construction.
     */
    void handleAck(AckMessage ackMessage);

    void handleEvent(CardInputMode cardInputMode);

    void handleFrame(BluetoothDeviceInfo bluetoothDeviceInfo);

    void handleMessage(MessageType messageType);

    void handleResponse(ResponseData responseData);

    void handleSignal(SignalType signalType);

    void handleStatus(StatusCode statusCode);

    void notifyData(DataPacket dataPacket, Hashtable<String, String> params);

    /**
     * Receives one ErrorCode value plus free text; NotifyErrorTask supplies both.
     */
    void notifyError(ErrorCode errorCode, String text);

    void notifyResult(ResultCode resultCode, String text);

    void openChannel(String channel);

    /**
     * Unlike the other table callbacks, this map is keyed by Integer. OpenChannelWithMapTask
     * passes a raw Hashtable, so those key types are not checked at the call.
     */
    void openChannelWithMap(Hashtable<Integer, String> channels);

    void pause();

    void pauseFor(String text);

    /**
     * ProcessFramesTask passes a raw List here, so the element type is not checked when the list
     * arrives.
     */
    void processFrames(List<BluetoothDeviceInfo> frames);

    void processList(List<String> list);

    void refresh();

    void reset();

    void resume();

    void resumeFor(String text);

    void sendAlt(String text);

    void sendAltParams(Hashtable<String, String> params);

    void sendArray(String[] data);

    void sendArrayRaw(String[] data);

    void sendCommand(CommandType commandType, String text);

    void sendCommandWithParams(CommandType commandType, Hashtable<String, String> params);

    void sendParams(Hashtable<String, String> params);

    void sendRaw(String text);

    void sendRawParams(Hashtable<String, String> params);

    void sendText(String text);

    void setActive(boolean active);

    void setEnabled(boolean enabled);

    void setMuted(boolean muted);

    /**
     * option is a plain int paired with an on/off flag; SetOptionTask forwards both unchanged.
     */
    void setOption(int option, boolean enabled);

    void setOpen(boolean open);

    void setRemoving(boolean removing);

    void setScanning(boolean scanning);

    /**
     * The int is forwarded as given by SetTimeoutTask, with no range check before this call.
     */
    void setTimeout(int timeout);

    void startPairing();

    void startScan();

    void startUpdate();

    void stopPairing();

    void stopScan();

    void updateName(String name);
    
    void startCharge();

    void stopCharge();

    void clearBuffer();

    void cancel();

    void complete();

    void removeDeviceWithParams(Hashtable<String, String> params);

    void removeDevice(String text);

}
