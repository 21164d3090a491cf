/*
 * Acts as the single entry point for a card reader that can be reached over the audio jack,
 * Bluetooth classic, Bluetooth LE or a serial port, and holds the Android context, the listener
 * and the helpers for each link. Public commands first check the static wisePad. When it is set,
 * they go to it, converting this package's enums into its own, or they answer CMD_NOT_SUPPORT.
 * Otherwise they check that close() has not run and go to modeManager. Callbacks from lower layers
 * are each wrapped in a task and posted to handler, so the listener is reached on the thread that
 * built this object, in posting order. The connection mode lives in static DeviceCommands state;
 * the constructor registers a headset receiver and saves the music volume, and close() undoes
 * both.
 */
package com.bbpos.commands;

import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothSocket;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.media.AudioManager;
import android.os.Build;
import android.os.Handler;

import com.bbpos.bbdevice.ota.BBDeviceOTAController;
import com.bbpos.command.Listener;
import com.bbpos.wisepad.WisePadController;

import java.io.InputStream;
import java.io.OutputStream;
import java.util.Hashtable;
import java.util.List;

public final class DeviceController {

    /* Broadcast Receiver */
    private VolumeController headsetReceiver;
    /**
     * Started and stopped only together with the serial port, in startSerialPort and
     * stopSerialPort.
     */
    private WiredController wiredController;

    /* Serial: Utility classes */
    private static SerialPortHelper serialPortHelper;
    private static SerialPortListener serialPortListener;
    private static SerialDevice serialDevice;
    private static SerialCallback serialCallback;

    /* Mode Controller */
    DeviceCommands modeManager;
    /**
     * Always the application context, set in the constructor, so the registered receiver and
     * system service lookups do not keep an activity alive.
     */
    Context context;
    /**
     * Music stream volume read at construction and written back by close(); adjustVolume changes
     * the stream in between.
     */
    private int savedVolume = 0;
    /**
     * Last value passed to setHeadsetPlugged, kept so that only a change from unplugged to plugged
     * triggers work.
     */
    boolean headsetPlugged = false;
    /**
     * The no-argument Handler binds to the Looper of the constructing thread. Every posted task
     * and listener call runs there, and constructing this object on a thread without a Looper
     * throws.
     */
    Handler handler = new Handler();
    /**
     * Static, so one non-null value moves every instance's commands over to it. waitForWisePad
     * waits for it, and stopBluetoothV2 or stopBluetoothV4 clear it when its connection mode
     * matches.
     */
    protected static WisePadController wisePad;
    BluetoothController bluetoothController;
    WisePadCallback listener;

    /**
     * Static session that sendBytes waits for; stopAudio and stopAudioSession stop it, release it
     * and set it back to null.
     */
    protected static Listener audioSession;

    /**
     * The order of steps matters: modeManager and headsetReceiver must exist before initModule
     * runs, because initModule calls checkNotDeleted and then modeManager. PosManager.controller
     * is overwritten, so the most recently built instance is the one PosManager refers to.
     */
    public DeviceController(Context context, WisePadCallback listener) {
        this.context = context.getApplicationContext();
        this.listener = listener;

        modeManager = new DeviceCommands(this);
        bluetoothController = new BluetoothController(context, this);
        wiredController = new WiredController(this);
        PosManager.controller = this;

        // The volume is captured before any adjustVolume call, so close() can restore the setting
        // that was in place before this controller changed it.
        AudioManager audioManager = (AudioManager) this.context.getSystemService(Context.AUDIO_SERVICE);
        savedVolume = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
        IntentFilter headsetFilter = new IntentFilter(Intent.ACTION_HEADSET_PLUG);
        headsetReceiver = new VolumeController(this);
        // Registered on the application context; close() unregisters it and ignores any failure.
        this.context.registerReceiver(headsetReceiver, headsetFilter);

        // Runs last because it needs both the mode manager and a non-null headsetReceiver.
        initModule();
    }

    /**
     * headsetReceiver is set in the constructor and set to null only in close(), so a null value
     * marks a closed controller. Public commands call this before reaching modeManager, and after
     * close() it throws IllegalStateException.
     */
    private void checkNotDeleted() {
        if (headsetReceiver == null) {
            throw new IllegalStateException("BBDeviceController has been deleted already");
        }
    }

    /**
     * On model "MI 1SC" the music stream is zeroed first, whichever branch follows. With
     * delayVolumeAdjust the real adjustment runs 300 ms later. On "vivo S11t" the stream is zeroed
     * and then set to its full maximum. On every other model the target is max minus
     * volumeOffset; for example, max 15 and offset 2 gives 13. When the read-back volume differs
     * from the target, a retry task is posted.
     */
    final void adjustVolume() {
        AudioManager mAudioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
        // This zeroing happens before the branch is chosen, so on that model it also comes before
        // the delayed task.
        if (Build.MODEL.equalsIgnoreCase("MI 1SC")) {
            mAudioManager.setStreamVolume(AudioManager.STREAM_MUSIC, 0, 0);
        }
        if (PosManager.delayVolumeAdjust) {
            // On this path nothing more is set during the current call; the remaining work is left
            // to AdjustVolumeTask1 after 300 ms.
            handler.postDelayed(new AdjustVolumeTask1(this, mAudioManager), 300);
        } else if (Build.MODEL.equalsIgnoreCase("vivo S11t")) {
            mAudioManager.setStreamVolume(AudioManager.STREAM_MUSIC, 0, 0);
            // If zeroing did not take effect, a retry task is only queued, and the maximum is
            // still set on the next line without waiting for it.
            if (mAudioManager.getStreamVolume(AudioManager.STREAM_MUSIC) != 0) {
                handler.post(new AdjustVolumeTask2(this, mAudioManager));
            }
            mAudioManager.setStreamVolume(AudioManager.STREAM_MUSIC, mAudioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC), 0);
        } else {
            mAudioManager.setStreamVolume(AudioManager.STREAM_MUSIC, (mAudioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC) - PosManager.volumeOffset), 0);
            // The read-back is compared with the same max minus offset; any mismatch queues
            // AdjustVolumeTask3 instead of retrying inline.
            if (mAudioManager.getStreamVolume(AudioManager.STREAM_MUSIC) != mAudioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC) - PosManager.volumeOffset) {
                handler.post(new AdjustVolumeTask3(this, mAudioManager));
            }
        }
    }

    /**
     * Blocks the calling thread until the posted SendBytesTask has run and audioSession is
     * non-null, polling every 10 ms with no timeout, then sleeps another 500 ms. The task it waits
     * for runs on the handler's thread, so calling this on that thread spins forever. Interrupts
     * are printed and the wait continues.
     */
    protected final void sendBytes(byte[] data) {
        // The task object is created here so this thread can poll its ready field; SendBytesTask
        // receives it together with the data.
        AudioStartTask audioStartTask = new AudioStartTask(this);
        handler.post(new SendBytesTask(this, audioStartTask, data));
        // Both conditions must hold: a live static session and the task having marked itself
        // ready.
        while (audioSession == null || !audioStartTask.ready) {
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }
        try {
            // This fixed wait runs after readiness on every call, adding half a second to each
            // send.
            Thread.sleep(500);
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
    }

    /**
     * Posts OpenWisePadTask and sleeps in 10 ms steps, with no timeout, until the static wisePad
     * is non-null. If wisePad is already set, the loop ends at once. If it is called on the
     * handler's own thread, the posted task cannot run, so the call never returns. Interrupts are
     * printed and ignored.
     */
    protected final void waitForWisePad() {
        handler.post(new OpenWisePadTask(this));
        while (wisePad == null) {
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }
    }

    protected final Context getContext() {
        return context;
    }

    /**
     * startConnection takes ten positional arguments: type, classic socket, GATT, characteristic
     * to register, GATT target, a false flag, serial object, audio parameters, input stream and
     * output stream. Each start method fills only its own slots and leaves the rest null.
     */
    protected final void startSerial(InputStream is, OutputStream os) {
        modeManager.startConnection(ConnectionType.SERIAL, null, null, null, null, false, null, null, is, os);
    }

    protected final void startBluetoothV2(BluetoothSocket socket, boolean reset) {
        modeManager.startConnection(ConnectionType.BLUETOOTH_2, socket, null, null, null, false, null, null, null, null);
    }

    /**
     * gatt, the characteristic, target and serial go into their slots; the socket and stream slots
     * stay null.
     */
    protected final void startBluetoothV4(BluetoothGatt gatt, BluetoothGattCharacteristic characteristicNeedRegister,
            BluetoothGattTarget target, boolean haveConnected, Object serial) {
        modeManager.startConnection(ConnectionType.BLUETOOTH_4, null, gatt, characteristicNeedRegister, target, false, serial, null, null,
                null);
    }

    /**
     * Like each callback below, this wraps its arguments in a task and posts it to handler. The
     * listener therefore sees results on the handler's thread, in the order they were posted, not
     * on the calling thread.
     */
    protected final void onDevicesFound(List<BluetoothDevice> devices) {
        handler.post(new ListenerListTask(this, devices));
    }

    protected final void startBluetoothScan() {
        // The static disconnectRequested flag is cleared on the calling thread, before the queued
        // task runs.
        DeviceCommands.disconnectRequested = false;
        handler.post(new StartPairingTask(this));
    }

    /**
     * First calls internalFunction1 on the BBDeviceOTAController instance and discards anything
     * thrown, Errors included. It then drops wisePad only if wisePad is on BLUETOOTH_2, so a
     * BLUETOOTH_4 wisePad stays in use.
     */
    protected final void stopBluetoothV2() {
        try {
            BBDeviceOTAController.getInstance(null, null).internalFunction1(true, "");
        } catch (Throwable e) {
        }

        // Clearing wisePad sends later commands back to the modeManager branch.
        if (wisePad != null && wisePad.getConnectionMode() == WisePadController.ConnectionMode.BLUETOOTH_2) {
            wisePad.stopBTv2();
            wisePad = null;
        }
        handler.post(new StopBluetoothV2Task(this));
    }

    protected final void startBluetoothV2Scan() {
        DeviceCommands.disconnectRequested = false;
        handler.post(new StartBluetoothV2ScanTask(this));
    }

    /**
     * Mirrors stopBluetoothV2 for BLUETOOTH_4; a wisePad on any other mode is kept.
     */
    protected final void stopBluetoothV4() {
        try {
            BBDeviceOTAController.getInstance(null, null).internalFunction1(true, "");
        } catch (Throwable e) {
        }

        if (wisePad != null && wisePad.getConnectionMode() == WisePadController.ConnectionMode.BLUETOOTH_4) {
            wisePad.disconnectBTv4();
            wisePad = null;
        }
        handler.post(new StopBluetoothV4Task(this));
    }

    protected final void startBluetoothV4Scan() {
        handler.post(new StartBluetoothV4ScanTask(this));
    }

    protected final void stopBluetoothScan() {
        handler.post(new StopPairingTask(this));
    }

    protected final void setCheckCardCallback(CardInputMode cardInputMode) {
        handler.post(new HandleEventTask(this, cardInputMode));
    }

    /**
     * The task class posted here, not this method's name, decides which listener call is made.
     */
    protected final void onCheckCardStart() {
        handler.post(new ConfirmPairingTask(this));
    }

    protected final void onCheckCardStop() {
        handler.post(new FinishUpdateTask(this));
    }

    protected final void onCardRead() {
        handler.post(new IdleTask(this));
    }

    protected final void onCardRemoved() {
        handler.post(new NoOpTask(this));
    }

    protected final void onCardError() {
        handler.post(new ReadListenerTask(this));
    }

    /**
     * The task keeps the reference, not a copy, so changes made to responseData before the task
     * runs are visible to the listener.
     */
    protected final void onResponseData(final ResponseData responseData) {
        handler.post(new HandleResponseTask(this, responseData));
    }

    protected final void onProgress(final int progress) {
        handler.post(new SetTimeoutTask(this, progress));
    }

    protected final void onPrintDone() {
        handler.post(new ResetTask(this));
    }

    protected final void onMessage(final String message) {
        handler.post(new ConnectToTask(this, message));
    }

    protected final void onStatusChange(final AckMessage ack) {
        handler.post(new HandleAckTask(this, ack));
    }

    /**
     * Public, but it only queues SetOptionTask and skips checkNotDeleted, so it still queues work
     * after close().
     */
    public final void setOption(final int option, final boolean logOn) {
        handler.post(new SetOptionTask(this, option, logOn));
    }

    protected final void onListResult(final List<String> arrayList, final boolean status) {
        handler.post(new ProcessListTask(this, arrayList, status));
    }

    protected final void onAmountRequest() {
        handler.post(new StartChargeTask(this));
    }

    protected final void onAmountCancel() {
        handler.post(new StartUpdateTask(this));
    }

    protected final void onAppSelected(final String app) {
        handler.post(new OpenChannelTask(this, app));
    }

    /**
     * The Hashtable reaches the task by reference; nothing is copied here.
     */
    protected final void onDataResult(final Hashtable<String, String> result) {
        handler.post(new ConnectWithParamsTask(this, result));
    }

    protected final void onBoolResult(final boolean result) {
        handler.post(new ListenerFlagTask(this, result));
    }

    protected final void onBoolDataResult(final boolean status, final Hashtable<String, String> decodeData) {
        handler.post(new ApplyActiveWithParamsTask(this, status, decodeData));
    }

    protected final void onTextResult(final String text) {
        handler.post(new PauseForTask(this, text));
    }

    protected final void onConfirm(final boolean result) {
        handler.post(new SetActiveTask(this, result));
    }

    protected final void onDeviceInfo(final BluetoothDeviceInfo info) {
        handler.post(new HandleFrameTask(this, info));
    }

    protected final void onDeviceList(final List<BluetoothDeviceInfo> deviceInfoList) {
        handler.post(new ProcessFramesTask(this, deviceInfoList));
    }

    protected final void onEmvResult(final String message) {
        handler.post(new RemoveDeviceTask(this, message));
    }

    /**
     * Despite its command-like name, this only queues a task on handler, like the callbacks around
     * it.
     */
    protected final void sendCommandWithParams(final CommandType commandType, final Hashtable<String, String> dataDict) {
        handler.post(new SendCommandWithParamsTask(this, commandType, dataDict));
    }

    protected final void onTlvResult(final Hashtable<String, String> tags) {
        handler.post(new RemoveDeviceWithParamsTask(this, tags));
    }

    protected final void onFlagResult(final boolean flag) {
        handler.post(new SetEnabledTask(this, flag));
    }

    protected final void onStringResult(final boolean status, final String errorMessage) {
        handler.post(new ApplyActiveTask(this, status, errorMessage));
    }

    protected final void onStringResultAlt(final boolean status, final String scriptResultString) {
        handler.post(new ApplyFlagTask(this, status, scriptResultString));
    }

    protected final void onPhoneNumber(final String phoneNumber) {
        handler.post(new ResumeForTask(this, phoneNumber));
    }

    protected final void onStringArray(final String[] encodedData) {
        handler.post(new SendArrayRawTask(this, encodedData));
    }

    protected final void onErrorText(final String error) {
        handler.post(new SendAltTask(this, error));
    }

    protected final void onMapResult(final Hashtable<String, String> decodedData) {
        handler.post(new SendAltParamsTask(this, decodedData));
    }

    protected final void onStringArrayAlt(final String[] emvPinEncode) {
        handler.post(new SendArrayTask(this, emvPinEncode));
    }

    protected final void onReady(final boolean bool) {
        handler.post(new SetMutedTask(this, bool));
    }

    protected final void onFinished(final boolean bool) {
        handler.post(new SetOpenTask(this, bool));
    }

    protected final void onFlagMapResult(final boolean status, final Hashtable<String, String> deviceInfoData) {
        handler.post(new ApplyFlagWithParamsTask(this, status, deviceInfoData));
    }

    protected final void onDataMapResult(final Hashtable<String, String> pinData) {
        handler.post(new SendParamsTask(this, pinData));
    }

    protected final void onClosed() {
        handler.post(new StopChargeTask(this));
    }

    protected final void onInfoMap(final Hashtable<String, String> kernelInfoData) {
        handler.post(new SendRawParamsTask(this, kernelInfoData));
    }

    protected final void sendCommand(final CommandType commandType, final String userAgent) {
        handler.post(new SendCommandTask(this, commandType, userAgent));
    }

    protected final void onTypedString(final ResultCode statusType, final String errorMessage) {
        handler.post(new NotifyResultTask(this, statusType, errorMessage));
    }

    protected final void onTypedMap(final DataPacket responseType, final Hashtable<String, String> scriptData) {
        handler.post(new NotifyDataTask(this, responseType, scriptData));
    }

    protected final void onFlag(final boolean bool) {
        handler.post(new SetRemovingTask(this, bool));
    }

    protected final void onFlagMap(final boolean go, final Hashtable<String, String> completionData) {
        handler.post(new ApplyMutedWithParamsTask(this, go, completionData));
    }

    protected final void onStateChange(final SignalType signalType) {
        handler.post(new HandleSignalTask(this, signalType));
    }

    protected final void onTypedStringEvent(final ParamType eventType, final String rawData) {
        handler.post(new ParamTypeTask(this, eventType, rawData));
    }

    protected final void onSecondaryText(final String outputString) {
        handler.post(new SendRawTask(this, outputString));
    }

    protected final void onEventType(final MessageType bool) {
        handler.post(new HandleMessageTask(this, bool));
    }

    protected final void onSecondaryFlag(final boolean status) {
        handler.post(new SetScanningTask(this, status));
    }

    protected final void onEventTypeOnly(final ParamType eventType) {
        handler.post(new ParamTypeOnlyTask(this, eventType));
    }

    protected final void onIndexedMap(final Hashtable<Integer, String> dataInfoMap) {
        handler.post(new OpenChannelWithMapTask(this, dataInfoMap));
    }

    protected final void onTertiaryText(final String byteString) {
        handler.post(new SendTextTask(this, byteString));
    }

    protected final void onResetA() {
        handler.post(new OnResetATask(this));
    }

    protected final void onResetB() {
        handler.post(new OnResetBTask(this));
    }

    protected final void onBindingEvent(final StatusCode logType) {
        handler.post(new HandleStatusTask(this, logType));
    }

    protected final void onResetC() {
        handler.post(new OnResetCTask(this));
    }

    /**
     * Both static DeviceCommands flags are cleared on the calling thread before the task is
     * queued, so a new command can start before the listener hears of the stop.
     */
    protected final void onStopAudio() {
        DeviceCommands.commandInProgress = false;
        DeviceCommands.disconnectRequested = false;
        handler.post(new OnStopAudioTask(this));
    }

    /**
     * With a session open and the mode AUDIO, the link is torn down and startAudio is called to
     * open a new one. startAudio only does that if the mode then reads NONE. StopAudioSessionTask
     * is queued in every case, even when no session was open.
     */
    protected final void stopAudioSession() {
        try {
            BBDeviceOTAController.getInstance(null, null).internalFunction1(true, "");
        } catch (Throwable t1) {
        }
        DeviceCommands.commandInProgress = false;
        // The session is stopped, then released, and the static field is set to null so that
        // sendBytes and later stops see no session.
        if (audioSession != null) {
            audioSession.stop();
            audioSession.release();
            audioSession = null;
            if (getConnectionState() == ConnectionType.AUDIO) {
                modeManager.stopConnection(ConnectionType.AUDIO);
                startAudio();
            }
        }
        handler.post(new StopAudioSessionTask(this));
    }

    /**
     * Codes fall into three groups, each making one internalFunction1 call with a different
     * message: an empty one for link and input errors, "Device cannot support OTA" for unsupported
     * commands, and "Device timeout" for TIMEOUT. Other codes skip that call. Every code clears
     * commandInProgress and queues NotifyErrorTask, so each CMD_NOT_SUPPORT reply from a wisePad
     * branch below also triggers the second call.
     */
    protected final void onError(ErrorCode errorCode, final String errorMessage) {
        if (errorCode == ErrorCode.COMM_ERROR || errorCode == ErrorCode.CRC_ERROR || errorCode == ErrorCode.DEVICE_BUSY || errorCode == ErrorCode.INPUT_INVALID || errorCode == ErrorCode.WAITING_FOR_DEVICE
                || errorCode == ErrorCode.UNKNOWN) {
            try {
                BBDeviceOTAController.getInstance(null, null).internalFunction1(true, "");
            } catch (Throwable t2) {
            }
        }
        if (errorCode == ErrorCode.CMD_NOT_AVAILABLE || errorCode == ErrorCode.CMD_NOT_SUPPORT || errorCode == ErrorCode.FIRMWARE_NOT_SUPPORTED) {
            try {
                BBDeviceOTAController.getInstance(null, null).internalFunction1(true, "Device cannot support OTA");
            } catch (Throwable t3) {
            }
        }
        if (errorCode == ErrorCode.TIMEOUT) {
            try {
                BBDeviceOTAController.getInstance(null, null).internalFunction1(true, "Device timeout");
            } catch (Throwable t4) {
            }

        }
        DeviceCommands.commandInProgress = false;
        handler.post(new NotifyErrorTask(this, errorCode, errorMessage));
    }

    protected final void onWait() {
        handler.post(new OnWaitTask(this));
    }

    protected final void onTextEvent(final String isCardholderPresent) {
        handler.post(new UpdateNameTask(this, isCardholderPresent));
    }

    protected final void onStatusText(final SessionState reload, final String deviceInfo) {
        handler.post(new SessionStateTask(this, reload, deviceInfo));
    }

    protected final void onStatusTypeText(final SessionState errorState, final SessionOption status, final String message) {
        handler.post(new SessionOptionTask(this, errorState, status, message));
    }

    protected final void onStatusFlag(final SessionState sessionState, final boolean status) {
        handler.post(new SessionFlagTask(this, sessionState, status));
    }

    /**
     * Pattern for the commands below: a non-null wisePad takes the call, or
     * onError(CMD_NOT_SUPPORT) answers when it has no such command. Only the modeManager branch
     * runs checkNotDeleted, so the wisePad branch still responds after close().
     */
    public final void cancelPinEntry() {
        if (wisePad != null) {
            onError(ErrorCode.CMD_NOT_SUPPORT, "");
        } else {
            checkNotDeleted();
            modeManager.cancelPinEntry();
        }
    }

    public final void cancelCheckCard() {
        if (wisePad != null) {
            wisePad.cancelCheckCard();
        } else {
            checkNotDeleted();
            modeManager.cancelCheckCard();
        }
    }

    public final void cancelGetPhoneNumber() {
        if (wisePad != null) {
            wisePad.cancelGetPhoneNumber();
        } else {
            checkNotDeleted();
            modeManager.cancelGetPhoneNumber();
        }
    }

    public final void cancelAmountInput() {
        if (wisePad != null) {
            onError(ErrorCode.CMD_NOT_SUPPORT, "");
        } else {
            checkNotDeleted();
            modeManager.cancelAmountInput();
        }
    }

    public final void cancelSelectApplication() {
        if (wisePad != null) {
            wisePad.cancelSelectApplication();
        } else {
            checkNotDeleted();
            modeManager.cancelSelectApplication();
        }
    }

    public final void cancelSetAmount() {
        if (wisePad != null) {
            wisePad.cancelSetAmount();
        } else {
            checkNotDeleted();
            modeManager.cancelSetAmount();
        }
    }

    /**
     * With wisePad set, the caller's table is changed in place: checkCardMode is replaced by the
     * wisePad CheckCardMode of the same name, so CardInputMode.TAP becomes CheckCardMode.TAP. A
     * missing key, or a value of another type, fails instanceof and gives INPUT_INVALID without
     * calling wisePad.
     */
    public final void checkCard(Hashtable<String, Object> checkCardParams) {
        if (wisePad != null) {
            Object checkCardMode = checkCardParams.get("checkCardMode");
            if (checkCardMode instanceof CardInputMode) {
                WisePadController.CheckCardMode mode;
                switch ((CardInputMode) checkCardMode) {
                    case SWIPE:
                        mode = WisePadController.CheckCardMode.SWIPE;
                        break;
                    case INSERT:
                        mode = WisePadController.CheckCardMode.INSERT;
                        break;
                    case TAP:
                        mode = WisePadController.CheckCardMode.TAP;
                        break;
                    case SWIPE_OR_INSERT:
                        mode = WisePadController.CheckCardMode.SWIPE_OR_INSERT;
                        break;
                    default:
                        mode = null;
                        break;
                }
                checkCardParams.put("checkCardMode", mode);
                wisePad.checkCard(checkCardParams);
            } else {
                onError(ErrorCode.INPUT_INVALID, "");
            }
        } else {
            checkNotDeleted();
            modeManager.checkCard(checkCardParams);
        }
    }

    /**
     * Static, so it needs no instance and skips checkNotDeleted; all parsing is done by
     * SerialCallback.parse.
     */
    public static Hashtable<String, String> getDeviceTime(String dateTime) {
        return SerialCallback.parse(dateTime);
    }

    public final void disableInputAmount() {
        if (wisePad != null) {
            wisePad.disableInputAmount();
        } else {
            checkNotDeleted();
            modeManager.disableInputAmount();
        }
    }

    /**
     * For wisePad, the CurrencyChar[] under currencyCharacters is replaced in the caller's table
     * by ModeMapper's conversion. A missing or differently typed value gives INPUT_INVALID.
     */
    public final void enableInputAmount(Hashtable<String, Object> amountParams) {
        if (wisePad != null) {
            Object currencyCharacter = amountParams.get("currencyCharacters");
            if (currencyCharacter instanceof CurrencyChar[]) {
                amountParams.put("currencyCharacters", ModeMapper.toCurrencyCharacters((CurrencyChar[]) currencyCharacter));
                wisePad.enableInputAmount(amountParams);
            } else {
                onError(ErrorCode.INPUT_INVALID, "");
            }
        } else {
            checkNotDeleted();
            modeManager.enableInputAmount(amountParams);
        }
    }

    /**
     * Only the data entry reaches wisePad. A non-String value throws ClassCastException, which is
     * caught along with anything wisePad.encryptData throws and reported as INPUT_INVALID.
     */
    public final void encryptData(Hashtable<String, Object> encryptParams) {
        if (wisePad != null) {
            if (encryptParams.containsKey("data")) {
                try {
                    wisePad.encryptData((String) encryptParams.get("data"));
                } catch (Exception e) {
                    onError(ErrorCode.INPUT_INVALID, "");
                }
            } else {
                onError(ErrorCode.INPUT_INVALID, "");
            }
        } else {
            checkNotDeleted();
            modeManager.encryptData(encryptParams);
        }
    }

    /**
     * Like getPinRecord, getKsn, getTrackData, getFirmwareInfo, getBatteryInfo and getSerialInfo,
     * this has no wisePad form and is refused while wisePad is set.
     */
    public final void getPinBlock(Hashtable<String, Object> pinParams) {
        if (wisePad != null) {
            onError(ErrorCode.CMD_NOT_SUPPORT, "");
        } else {
            checkNotDeleted();
            modeManager.getPinBlock(pinParams);
        }
    }

    public final void getDeviceInfo() {
        if (wisePad != null) {
            wisePad.getDeviceInfo();
        } else {
            checkNotDeleted();
            modeManager.getDeviceInfo();
        }
    }

    public final void getPinRecord(Hashtable<String, Object> pinParams) {
        if (wisePad != null) {
            onError(ErrorCode.CMD_NOT_SUPPORT, "");
        } else {
            checkNotDeleted();
            modeManager.getPinRecord(pinParams);
        }
    }

    public final void getEmvCardData() {
        if (wisePad != null) {
            wisePad.getEmvCardData();
        } else {
            checkNotDeleted();
            modeManager.getEmvCardData();
        }
    }

    public final void getEmvCardNumber() {
        if (wisePad != null) {
            wisePad.getEmvCardNumber();
        } else {
            checkNotDeleted();
            modeManager.getEmvCardNumber();
        }
    }

    public final void getKsn(Hashtable<String, Object> ksnParams) {
        if (wisePad != null) {
            onError(ErrorCode.CMD_NOT_SUPPORT, "");
        } else {
            checkNotDeleted();
            modeManager.getKsn(ksnParams);
        }
    }

    public final void getTrackData(Hashtable<String, Object> encryptParams) {
        if (wisePad != null) {
            onError(ErrorCode.CMD_NOT_SUPPORT, "");
        } else {
            checkNotDeleted();
            modeManager.getTrackData(encryptParams);
        }
    }

    public final void getFirmwareInfo() {
        if (wisePad != null) {
            onError(ErrorCode.CMD_NOT_SUPPORT, "");
        } else {
            checkNotDeleted();
            modeManager.getFirmwareInfo();
        }
    }

    public final void getBatteryInfo() {
        if (wisePad != null) {
            onError(ErrorCode.CMD_NOT_SUPPORT, "");
        } else {
            checkNotDeleted();
            modeManager.getBatteryInfo();
        }
    }

    public final void getSerialInfo() {
        if (wisePad != null) {
            onError(ErrorCode.CMD_NOT_SUPPORT, "");
        } else {
            checkNotDeleted();
            modeManager.getSerialInfo();
        }
    }

    /**
     * Has no wisePad branch: it always goes to modeManager after checkNotDeleted, and the
     * constructor calls it last.
     */
    public final void initModule() {
        checkNotDeleted();
        modeManager.initModule();
    }

    public final void selectApplication(int which) {
        if (wisePad != null) {
            wisePad.selectApplication(which);
        } else {
            checkNotDeleted();
            modeManager.selectApplication(which);
        }
    }

    /**
     * Refused while wisePad is set, as are sendPinResult, setTerminalParams, setMerchantName,
     * setMerchantId and stopPrinting further down.
     */
    public final void updateKeys(Hashtable<String, Object> updateKeysParams) {
        if (wisePad != null) {
            onError(ErrorCode.CMD_NOT_SUPPORT, "");
        } else {
            checkNotDeleted();
            modeManager.updateKeys(updateKeysParams);
        }
    }

    public final void sendFinalConfirmResult(boolean finalConfirmResult) {
        if (wisePad != null) {
            wisePad.sendFinalConfirmResult(finalConfirmResult);
        } else {
            checkNotDeleted();
            modeManager.sendFinalConfirmResult(finalConfirmResult);
        }
    }

    public final void sendOnlineProcessResult(String tlvString) {
        if (wisePad != null) {
            wisePad.sendOnlineProcessResult(tlvString);
        } else {
            checkNotDeleted();
            modeManager.sendOnlineProcessResult(tlvString);
        }
    }

    public final void sendPinResult(String pinBlock) {
        if (wisePad != null) {
            onError(ErrorCode.CMD_NOT_SUPPORT, "");
        } else {
            checkNotDeleted();
            modeManager.sendPinResult(pinBlock);
        }
    }

    public final void sendPrintData(byte[] data) {
        if (wisePad != null) {
            wisePad.sendPrintData(data);
        } else {
            checkNotDeleted();
            modeManager.sendPrintData(data);
        }
    }

    public final void sendTerminalTime(String terminalTime) {
        if (wisePad != null) {
            wisePad.sendTerminalTime(terminalTime);
        } else {
            checkNotDeleted();
            modeManager.sendTerminalTime(terminalTime);
        }
    }

    public final void sendVerifyIDResult(boolean isIDMatched) {
        if (wisePad != null) {
            wisePad.sendVerifyIDResult(isIDMatched);
        } else {
            checkNotDeleted();
            modeManager.sendVerifyIDResult(isIDMatched);
        }
    }

    /**
     * Only wisePad needs the fields taken apart. amount and cashbackAmount go through + "", so an
     * Integer 1000 becomes "1000" and a missing key becomes the text "null". A currencyCode that
     * is not a String, or a transactionType or currencyCharacters of the wrong type, throws
     * ClassCastException and returns false after INPUT_INVALID. A null transactionType leaves type
     * null. The result is whatever wisePad.setAmount or modeManager.setAmount returns.
     */
    public final boolean setAmount(Hashtable<String, Object> amountParams) {
        WisePadController.TransactionType type = null;
        if (wisePad != null) {
            String amount;
            String cashBackAmount;
            String currencyCode;
            WisePadController.CurrencyCharacter[] charArray;
            try {
                amount = amountParams.get("amount") + "";
                cashBackAmount = amountParams.get("cashbackAmount") + "";
                currencyCode = (String) amountParams.get("currencyCode");
                TransactionKind transactionType = (TransactionKind) amountParams.get("transactionType");
                if (transactionType != null) {
                    switch (transactionType) {
                        case GOODS:
                            type = WisePadController.TransactionType.GOODS;
                            break;
                        case SERVICES:
                            type = WisePadController.TransactionType.SERVICES;
                            break;
                        case CASHBACK:
                            type = WisePadController.TransactionType.CASHBACK;
                            break;
                        case INQUIRY:
                            type = WisePadController.TransactionType.INQUIRY;
                            break;
                        case TRANSFER:
                            type = WisePadController.TransactionType.TRANSFER;
                            break;
                        case PAYMENT:
                            type = WisePadController.TransactionType.PAYMENT;
                            break;
                        case REFUND:
                            type = WisePadController.TransactionType.REFUND;
                            break;
                        default:
                            type = null;
                            break;
                    }
                }
                charArray = ModeMapper.toCurrencyCharacters((CurrencyChar[]) amountParams.get("currencyCharacters"));
            } catch (Exception e) {
                onError(ErrorCode.INPUT_INVALID, "");
                return false;
            }
            return wisePad.setAmount(amount, cashBackAmount, currencyCode, type, charArray);
        } else {
            checkNotDeleted();
            return modeManager.setAmount(amountParams);
        }
    }

    /**
     * Has no wisePad branch, so it goes to modeManager even while wisePad is set.
     */
    public final void setLanguage(String language) {
        checkNotDeleted();
        modeManager.setLanguage(language);
    }

    /**
     * Like checkCard, this rewrites emvOption in the caller's table to the wisePad EmvOption of
     * the same name, START or START_WITH_FORCE_ONLINE, before forwarding. A missing or
     * non-EmvOptionType value gives INPUT_INVALID.
     */
    public final void startEmv(Hashtable<String, Object> emvParams) {
        if (wisePad != null) {
            Object emvOptionType = emvParams.get("emvOption");
            if (emvOptionType instanceof EmvOptionType) {
                WisePadController.EmvOption emvOption;
                switch ((EmvOptionType) emvOptionType) {
                    case START:
                        emvOption = WisePadController.EmvOption.START;
                        break;
                    case START_WITH_FORCE_ONLINE:
                        emvOption = WisePadController.EmvOption.START_WITH_FORCE_ONLINE;
                        break;
                    default:
                        emvOption = null;
                        break;
                }
                emvParams.put("emvOption", emvOption);
                wisePad.startEmv(emvParams);
            } else {
                onError(ErrorCode.INPUT_INVALID, "");
            }
        } else {
            checkNotDeleted();
            modeManager.startEmv(emvParams);
        }
    }

    /**
     * Sends the APDU in apduParams ("apdu", "apduLength"); a WisePad has no such command.
     */
    public final void sendApdu(Hashtable<String, Object> apduParams) {
        if (wisePad != null) {
            onError(ErrorCode.CMD_NOT_SUPPORT, "");
        } else {
            checkNotDeleted();
            modeManager.sendApdu(apduParams);
        }
    }

    public final void startGetPhoneNumber() {
        if (wisePad != null) {
            wisePad.startGetPhoneNumber();
        } else {
            checkNotDeleted();
            modeManager.startGetPhoneNumber();
        }
    }

    public final void startPinEntry(Hashtable<String, Object> pinParams) {
        if (wisePad != null) {
            wisePad.startPinEntry(pinParams);
        } else {
            checkNotDeleted();
            modeManager.startPinEntry(pinParams);
        }
    }

    /**
     * numOfReceipt and reprintTimeout are unboxed to ints and passed to wisePad.startPrinting in
     * that order. A missing key unboxes null and throws NullPointerException, and a non-Integer
     * throws ClassCastException; both are reported as INPUT_INVALID and wisePad is not called.
     */
    public final void startPrinting(Hashtable<String, Object> params) {
        if (wisePad != null) {
            int processType = 0;
            int align = 0;
            try {
                processType = (Integer) params.get("numOfReceipt");
                align = (Integer) params.get("reprintTimeout");
            } catch (Exception e) {
                onError(ErrorCode.INPUT_INVALID, "");
                return;
            }
            wisePad.startPrinting(processType, align);
        } else {
            checkNotDeleted();
            modeManager.startPrinting(params);
        }
    }

    public final void setTerminalParams(Hashtable<Integer, String[]> statusInfo) {
        if (wisePad != null) {
            onError(ErrorCode.CMD_NOT_SUPPORT, "");
        } else {
            checkNotDeleted();
            modeManager.setTerminalParams(statusInfo);
        }
    }

    public final void setMerchantName(String text) {
        if (wisePad != null) {
            onError(ErrorCode.CMD_NOT_SUPPORT, "");
        } else {
            checkNotDeleted();
            modeManager.setMerchantName(text);
        }
    }

    public final void setMerchantId(String id) {
        if (wisePad != null) {
            onError(ErrorCode.CMD_NOT_SUPPORT, "");
        } else {
            checkNotDeleted();
            modeManager.setMerchantId(id);
        }
    }

    public final void stopPrinting() {
        if (wisePad != null) {
            onError(ErrorCode.CMD_NOT_SUPPORT, "");
        } else {
            checkNotDeleted();
            modeManager.stopPrinting();
        }
    }

    /**
     * Opens AUDIO only from NONE. A repeat call while already in AUDIO does nothing, and any other
     * mode gives INVALID_FUNCTION_IN_CURRENT_MODE. The volume is adjusted here only when
     * isAudioReady reports a plug; setHeadsetPlugged is the other path that adjusts it.
     */
    public final void startAudio() {
        checkNotDeleted();
        if (DeviceCommands.getConnectionType() == ConnectionType.NONE) {
            try {
                modeManager.startConnection(ConnectionType.AUDIO, null, null, null, null, false, null, null, null, null);
                if (isAudioReady()) {
                    adjustVolume();
                }
            } catch (Exception e) {
                // Any exception from startConnection or from adjustVolume becomes
                // FAIL_TO_START_AUDIO.
                onError(ErrorCode.FAIL_TO_START_AUDIO, "");
            }
        } else {
            if (DeviceCommands.getConnectionType() != ConnectionType.AUDIO) {
                onError(ErrorCode.INVALID_FUNCTION_IN_CURRENT_MODE, "");
            }
        }
    }

    /**
     * Same mode rules as startAudio, with audioParams in the eighth startConnection slot; this
     * path never calls adjustVolume.
     */
    public final void startAudioWithParams(Hashtable<String, String> audioParams) {
        checkNotDeleted();
        if (DeviceCommands.getConnectionType() == ConnectionType.NONE) {
            try {
                modeManager.startConnection(ConnectionType.AUDIO, null, null, null, null, false, null, audioParams, null, null);
            } catch (Exception e) {
                onError(ErrorCode.FAIL_TO_START_AUDIO, "");
            }
        } else {
            if (DeviceCommands.getConnectionType() != ConnectionType.AUDIO) {
                onError(ErrorCode.INVALID_FUNCTION_IN_CURRENT_MODE, "");
            }
        }
    }

    /**
     * In AUDIO, the static session is stopped and released before modeManager.stopConnection. In
     * NONE the call is an error, and in Bluetooth or serial modes it is silently ignored.
     */
    public final void stopAudio() {
        checkNotDeleted();
        if (DeviceCommands.getConnectionType() == ConnectionType.AUDIO) {
            if (audioSession != null) {
                audioSession.stop();
                audioSession.release();
                audioSession = null;
            }
            modeManager.stopConnection(ConnectionType.AUDIO);
        } else if (DeviceCommands.getConnectionType() == ConnectionType.NONE) {
            onError(ErrorCode.INVALID_FUNCTION_IN_CURRENT_MODE, "");
        }
    }

    /**
     * Runs in any mode: bluetoothController disconnects first, then stopConnection runs for
     * BLUETOOTH_2.
     */
    public final void disconnectBluetoothV2() {
        checkNotDeleted();
        bluetoothController.disconnectV2();
        modeManager.stopConnection(ConnectionType.BLUETOOTH_2);
    }

    /**
     * Only from NONE; any other mode gives INVALID_FUNCTION_IN_CURRENT_MODE and
     * bluetoothController is not called.
     */
    public final void connectBluetoothV2(BluetoothDevice device, BluetoothSocket socket) {
        checkNotDeleted();
        if (DeviceCommands.getConnectionType() == ConnectionType.NONE) {
            bluetoothController.connectV2(device, socket);
        } else {
            onError(ErrorCode.INVALID_FUNCTION_IN_CURRENT_MODE, "");
        }
    }

    public final void connectBluetoothV4(BluetoothGatt gatt, BluetoothGattCharacteristic characteristicNeedRegister, BluetoothGattTarget target, Object serial) {
        checkNotDeleted();
        if (DeviceCommands.getConnectionType() == ConnectionType.NONE) {
            bluetoothController.connectV4(gatt, characteristicNeedRegister, target, serial);
        } else {
            onError(ErrorCode.INVALID_FUNCTION_IN_CURRENT_MODE, "");
        }
    }

    public final void disconnectBluetoothV4() {
        checkNotDeleted();
        bluetoothController.disconnectV4();
        modeManager.stopConnection(ConnectionType.BLUETOOTH_4);
    }

    /**
     * The library check comes first because it also creates the static helpers. Then, only from
     * NONE, the steps run in a fixed order: wiredController.start, open the helper, then open,
     * initialize, configure, power on and start reading the device. Any exception reports
     * FAIL_TO_START_SERIAL, and steps already done are left in place.
     */
    public final void startSerialPort() {
        checkNotDeleted();
        if (checkSerialLibs() != InitResult.OK) {
            onError(ErrorCode.FAIL_TO_START_SERIAL, "");
        } else {
            if (DeviceCommands.getConnectionType() == ConnectionType.NONE) {
                try {
                    // After checkSerialLibs returns OK these objects already exist, so on that
                    // path these null checks create nothing.
                    if (serialPortHelper == null) {
                        serialPortListener = new SerialPortListener(this);
                        serialPortHelper = new SerialPortHelper(context, serialPortListener);
                    }
                    if (serialDevice == null) {
                        serialCallback = new SerialCallback(this);
                        serialDevice = new SerialDevice(context, serialCallback);
                    }
                    wiredController.start();
                    serialPortHelper.open();
                    serialDevice.open();
                    serialDevice.initialize();
                    serialDevice.configure();
                    serialDevice.powerOn();
                    serialDevice.startReading();
                } catch (Exception e) {
                    onError(ErrorCode.FAIL_TO_START_SERIAL, "");
                }
            } else {
                onError(ErrorCode.INVALID_FUNCTION_IN_CURRENT_MODE, "");
            }
        }
    }

    /**
     * The hardware objects are touched only when checkSerialLibs succeeds, which also guarantees
     * they exist. stopConnection(SERIAL) runs in every case, whatever the current mode.
     */
    public final void stopSerialPort() {
        checkNotDeleted();
        if (checkSerialLibs() == InitResult.OK) {
            wiredController.stop();
            serialPortHelper.close();
            serialDevice.close();
        }
        modeManager.stopConnection(ConnectionType.SERIAL);
    }

    /**
     * Loads serial_port, then pos, and returns the first load failure; System.loadLibrary ignores
     * later calls for a library already loaded. It then creates the static helpers if they are
     * missing and requires getLibState to be 1 for both. Port 0 with device 1 gives
     * SERIAL_PORT_LIB_ERROR, and port 1 with device 0 gives POS_LIB_ERROR. A port value other than
     * 1 wins even when the device value also differs.
     */
    private InitResult checkSerialLibs() {
        try {
            System.loadLibrary("serial_port");
        } catch (UnsatisfiedLinkError error) {
            return InitResult.SERIAL_PORT_LIB_NOT_FOUND;
        }

        try {
            System.loadLibrary("pos");
        } catch (UnsatisfiedLinkError error) {
            return InitResult.POS_LIB_NOT_FOUND;
        }

        if (serialPortHelper == null) {
            serialPortListener = new SerialPortListener(this);
            serialPortHelper = new SerialPortHelper(context, serialPortListener);
        }
        if (serialDevice == null) {
            serialCallback = new SerialCallback(this);
            serialDevice = new SerialDevice(context, serialCallback);
        }

        int serialPortLibState = serialPortHelper.getLibState();
        int serialDeviceLibState = serialDevice.getLibState();
        if (serialPortLibState == 1 && serialDeviceLibState == 1) {
            return InitResult.OK;
        } else if (serialPortLibState != 1) {
            return InitResult.SERIAL_PORT_LIB_ERROR;
        } else {
            return InitResult.POS_LIB_ERROR;
        }
    }

    /**
     * The mode is static in DeviceCommands, so every instance sees the same value; this getter
     * adds only the closed check.
     */
    public final ConnectionType getConnectionState() {
        checkNotDeleted();
        return DeviceCommands.getConnectionType();
    }

    /**
     * Acts only on a change from false to true. When the receiver reports both a microphone and a
     * plug, and the mode is AUDIO, the volume is adjusted. The new value is stored either way, so
     * a repeated true does not adjust again.
     */
    public final void setHeadsetPlugged(boolean plugged) {
        checkNotDeleted();
        if (headsetPlugged != plugged) {
            if (plugged) {
                if (headsetReceiver.hasMicrophone) {
                    if (headsetReceiver.plugged && getConnectionState() != null) {
                        if (getConnectionState() == ConnectionType.AUDIO) {
                            adjustVolume();
                        }
                    }
                }
            }
        }
        headsetPlugged = plugged;
    }

    /**
     * Stops an AUDIO or Bluetooth link but leaves a SERIAL link to stopSerialPort. Unregister
     * errors are ignored, and the saved volume is written back. Setting headsetReceiver to null
     * marks the object closed, so a second close() throws IllegalStateException from
     * getConnectionState.
     */
    public final void close() {
        if (getConnectionState() == ConnectionType.AUDIO || getConnectionState() == ConnectionType.BLUETOOTH_2
                || getConnectionState() == ConnectionType.BLUETOOTH_4) {
            modeManager.stopConnection(getConnectionState());
        }
        try {
            context.unregisterReceiver(headsetReceiver);
        } catch (Exception e) {
        }
        AudioManager audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
        audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, savedVolume, 0);
        headsetReceiver = null;
    }

    /**
     * AUDIO counts as ready only while the receiver reports a plug. Bluetooth and serial links
     * always count as ready, and NONE or any other mode gives false.
     */
    public final boolean isAudioReady() {
        checkNotDeleted();
        boolean volumeReady = false;
        if (getConnectionState() == ConnectionType.AUDIO) {
            volumeReady = headsetReceiver.plugged;
        } else if (getConnectionState() == ConnectionType.BLUETOOTH_2 || getConnectionState() == ConnectionType.BLUETOOTH_4 || getConnectionState() == ConnectionType.SERIAL) {
            volumeReady = true;
        }
        return volumeReady;
    }
}
