/*
 * Routes commands and events between an app and a payment card reader that can be reached over the
 * audio jack, classic Bluetooth, Bluetooth LE or a serial port. Each public command goes to the
 * static activeDevice when one exists, either as a translated call or as a CMD_NOT_SUPPORT error.
 * Otherwise it checks that the controller is not deleted and hands the command to DeviceManager.
 * The notify methods are called from elsewhere in the library and post the matching DeviceListener
 * callback to a Handler, so callbacks run on the thread that built the controller. State is shared
 * through static fields here and in DeviceManager and PosManager. The constructor registers a
 * headset receiver and initializes DeviceManager; releaseResources nulls that receiver, after
 * which every method that calls ensureNotDeleted throws IllegalStateException.
 */
package com.bbpos.core;

import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothSocket;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.media.AudioManager;
import android.os.Build;
import android.os.Handler;

import com.bbpos.bbdevice.ota.BBDeviceOTAController;
import com.bbpos.emvswipe.EmvSwipeController;
import com.bbpos.bluetooth.WisePadController2;
import com.bbpos.bluetooth.CardReadMode;
import com.bbpos.bluetooth.ConnectionType;
import com.bbpos.bluetooth.EmvStartOption;
import com.bbpos.bluetooth.CurrencyChar;

import java.io.InputStream;
import java.io.OutputStream;
import java.util.Hashtable;
import java.util.List;

/**
 * The class is final and all but two of its methods are final, so behaviour is changed here rather
 * than by subclassing. The static fields below are shared by every instance, so two controllers
 * created in one process see the same device, audio controller and serial handlers.
 */
public final class DeviceController {

	/**
	 * Created lazily by startSerial or checkLibraries, then kept across later stop and start
	 * calls. Being static, they are reused by any later controller instance.
	 */
	private static PosHandler posHandler;
	private static PosListener posListener;
	private static SerialPortHandler serialPortHandler;
	private static SerialPortListener serialPortListener;
	
	/**
	 * Started before the serial port is opened in startSerial, and stopped before the port is
	 * closed in stopSerialCommand.
	 */
	private AuxController auxController;
	
	/**
	 * Consumed by notifySetEmvConfigByIndex, which clears it and calls
	 * emvSwipeController.startAutoConfig instead of asking the listener. While it is true, that
	 * call needs emvSwipeController to be non-null.
	 */
	protected static boolean autoConfigPending = false;		// pending start auto config (not processed)
	/**
	 * Written by notifyAmount only while emvSwipeController is null, and reset to 0 by resetAmount
	 * on the DeviceManager path.
	 */
	protected static double pendingAmount = 0;		// pending amount, will be processed once emvSwipeController is available
	
	/**
	 * Captured once in the constructor before any volume change, and written back to the music
	 * stream by releaseResources.
	 */
	private int originalVolume = 0;		// original volume of stream music upon initialization of controller
	/**
	 * Last value passed to setHeadsetPlugged. It is compared with the new value so that volume is
	 * raised only on a change from unplugged to plugged.
	 */
	boolean headsetConnected = false;
	
	/**
	 * The no-argument Handler binds to the Looper of the constructing thread, so that thread must
	 * have one. Every listener callback and the volume retries run there.
	 */
	Handler handler = new Handler();
	
	/**
	 * Dereferenced inside every posted callback, so a null listener fails on the handler thread,
	 * not in the notify method itself.
	 */
	DeviceListener listener = null;
	
	/**
	 * sendRawCommand waits for this to become non-null. stopAudio and stopAudioAndRelease stop it,
	 * delete it and set it back to null.
	 */
	protected static EmvSwipeController emvSwipeController = null;
	/**
	 * While this is non-null, the public command methods talk to it and skip DeviceManager. It is
	 * set by waitForConnection and cleared by the two disconnect methods when its connection type
	 * matches.
	 */
	protected static WisePadController2 activeDevice = null;
	
	Context context = null;
	
	DeviceManager deviceManager = null;
	BluetoothController bluetoothController = null;
	/**
	 * Besides tracking the headset, this field marks the controller's lifetime: it is non-null
	 * from construction until releaseResources sets it to null.
	 */
	private HeadsetReceiver headsetReceiver;	// observe headset unplugged event, responsible also to determine headset state
	
	protected final Context getContext() {
		return context;
	}

	/**
	 * Constructor.
	 * 
	 * @param context the Android context
	 * @param listener a DeviceListener object that receives all the callback method calls from the library.
	 */
	public DeviceController(Context context, DeviceListener listener) {
		// The application context is stored, so the receiver registration and the system-service
		// lookups below are not tied to the caller's activity.
		this.context = context.getApplicationContext();
		this.listener = listener;
		
		deviceManager = new DeviceManager(this);
		// This gets the context argument exactly as passed, not the application context stored
		// above.
		bluetoothController = new BluetoothController(context, this);
		
		auxController = new AuxController(this);
		
		// A static back-reference, so the most recently constructed controller is the one
		// PosManager reaches.
		PosManager.controller = this;


		// save the original volume when the controller is created
		AudioManager audioManager = (AudioManager) this.context.getSystemService(Context.AUDIO_SERVICE);
		// Read before applyVolume can run, so releaseResources restores the user's level rather
		// than the raised one.
		originalVolume = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
		
		// observes headset unplugged
		IntentFilter filter = new IntentFilter(Intent.ACTION_HEADSET_PLUG);
		headsetReceiver = new HeadsetReceiver();
		// From here until releaseResources, headsetReceiver is non-null; ensureNotDeleted relies
		// on that.
		this.context.registerReceiver(headsetReceiver, filter);
		
		// This must come after the receiver is assigned, because initializeController calls
		// ensureNotDeleted, which throws while headsetReceiver is null.
		initializeController();
	}
	
	/**
	 * Throws IllegalStateException if the controller has been deleted already.
	 */
	private void ensureNotDeleted() {
		// Because releaseResources sets headsetReceiver to null, a null here means the controller
		// was released. A second releaseResources call therefore throws too, via getCurrentMode.
		if (headsetReceiver == null) {
			throw new IllegalStateException("BBDeviceController has been deleted already");
		}
	}
	
	/**
	 * Raises the music stream so the reader can be driven through the audio jack. The target is
	 * normally the maximum minus PosManager.volumeOffset; for example, a maximum of 15 with an
	 * offset of 2 gives 13. It is called from startAudio and from setHeadsetPlugged.
	 */
	final void applyVolume() {
		final AudioManager audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
		
		// set 0 immediately prior to getting maximum volume
		if (Build.MODEL.equalsIgnoreCase("MI 1SC")) {
			audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, 0, 0);
		}
		
		// With delayedVolume set, nothing is applied now. The same max-minus-offset value is set
		// 300 ms later on the handler thread, and it is not checked afterwards.
		if (PosManager.delayedVolume) {
			handler.postDelayed(new Runnable() {
				public void run() {
					audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC) - PosManager.volumeOffset, 0);
				}
			}, 300);
		} else {
			// For this model, volume is zeroed first and then set to the full maximum. If the zero
			// did not hold, a retry is also posted that zeroes it and then sets the full maximum.
			// volumeOffset is not applied in this branch.
			if (Build.MODEL.equalsIgnoreCase("vivo S11t")) {
				audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, 0, 0);
				if (audioManager.getStreamVolume(AudioManager.STREAM_MUSIC) != 0) {
					// A posted runnable runs only after this method returns, so the direct set to
					// maximum just below always happens before this retry.
					handler.post(new Runnable() {
						public void run() {
							audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, 0, 0);
							audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC), 0);
						}
					});
				}
				audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC), 0);
			} else {
				audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC) - PosManager.volumeOffset, 0);
				// The value is read back at once. If the stream did not take it, one retry is
				// posted to the handler; the retry itself is not checked again.
				if (audioManager.getStreamVolume(AudioManager.STREAM_MUSIC) != audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC) - PosManager.volumeOffset) {
					handler.post(new Runnable() {
						public void run() {
							audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC) - PosManager.volumeOffset, 0);
						}
					});
				}
			}
		}
	}
	
	/**
	 * Blocks the calling thread until the audio controller exists and the posted command reports
	 * finished, polling every 10 ms, then waits 500 ms more. The start is posted to the handler,
	 * so calling this on the handler's own thread keeps the start from running and the loop never
	 * ends. An interrupt is only printed, and the wait goes on.
	 */
	protected final void sendRawCommand(final byte[] apdu) {
		final ValidityLine validityLine = new ValidityLine(this);
		handler.post(new Runnable() {
			public void run() {
				validityLine.start(apdu);
			}
		});
		// wait until the audio controller exists and the command has finished
		while (emvSwipeController == null || validityLine.finished == false) {
			try {
				Thread.sleep(10);
			} catch (InterruptedException e) {
				e.printStackTrace();
			}
		}
		try {		// wait 0.5 seconds
			Thread.sleep(500);
		} catch (InterruptedException e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * Creates the WisePadController2 instance on the handler thread and blocks the caller, polling
	 * every 10 ms, until it is stored. From then on the public commands are routed to it. As with
	 * sendRawCommand, the caller must not be the handler's thread.
	 */
	protected final void waitForConnection() {
		handler.post(new Runnable() {
			public void run() {
				activeDevice = WisePadController2.getInstance(context, new WisePadControllerListener(DeviceController.this));
			}
		});
		while (activeDevice == null) {
			try {
				Thread.sleep(10);
			} catch (InterruptedException e) {
				e.printStackTrace();
			}
		}
	}
 	
	/**
	 * Only the last two startMode arguments, the input and output streams, are filled in; the
	 * other slots are null or false.
	 */
	protected final void connectSerial(InputStream is, OutputStream os) {
		deviceManager.startMode(DeviceMode.SERIAL, null, null, null, null, false, null, null, is, os);
	}
	
	protected final void connectBluetoothSocket(BluetoothSocket bluetoothSocket, boolean encryptCommunication) {
		// The socket goes in the second startMode slot, which the serial and LE variants leave
		// null.
		deviceManager.startMode(DeviceMode.BLUETOOTH_2, bluetoothSocket, null, null, null, false, null, null, null, null);
	}
	
	protected final void connectBluetoothGatt(BluetoothGatt bluetoothGatt, BluetoothGattCharacteristic writeCharacteristic, CipherWrapper cipherWrapper, boolean encryptCommunication, Object keyInitTable) {
		// The GATT object, write characteristic, cipher wrapper and key table fill the slots that
		// the socket variant leaves null.
		deviceManager.startMode(DeviceMode.BLUETOOTH_4, null, bluetoothGatt, writeCharacteristic, cipherWrapper, false, keyInitTable, null, null, null);
	}
	
	/**
	 * Like every notify method below, this does not call the listener directly. It posts a
	 * runnable, so the callback runs later on the handler thread. The list reference is captured
	 * as is, so changes made to it before the runnable runs are what the listener sees.
	 */
	protected final void notifyDevicesFound(final List<BluetoothDevice> foundDevices) {
		handler.post(new Runnable() {
			@Override
			public void run() {
				listener.onDevicesFound(foundDevices);
			}
		});
	}
	
	protected final void resetAudioState() {
		// The flag is cleared on the calling thread before the callback is posted, so
		// DeviceManager sees no pending command even before the listener runs.
		DeviceManager.commandPending = false;
		handler.post(new Runnable() {
			@Override
			public void run() {
				listener.onResetAudioState();
			}
		});
	}
	
	protected final void disconnectBluetoothSocket() {
		try {
			// The OTA controller is told to stop, with an empty message. Catching Throwable means
			// a missing or failing OTA class cannot block the disconnect.
			BBDeviceOTAController.getInstance(null, null).internalFunction1(true, "");
		} catch (Throwable t) {}
		// The active device is stopped and dropped only if it is on classic Bluetooth; an LE
		// device stays active. The listener is notified either way.
		if (activeDevice != null && WisePadController2.getCurrentMode() == ConnectionType.BLUETOOTH_2) {
			activeDevice.stopBluetooth();
			activeDevice = null;
		}
		handler.post(new Runnable() {
			@Override
			public void run() {
				listener.onDisconnectBluetoothSocket();
			}
		});
	}
	
	protected final void stopSerialMode() {
		// As in resetAudioState, the pending-command flag is cleared synchronously, before the
		// callback is queued.
		DeviceManager.commandPending = false;
		handler.post(new Runnable() {
			@Override
			public void run() {
				listener.onStopSerialMode();
			}
		});
	}
	
	protected final void disconnectBluetoothGatt() {
		try {
			BBDeviceOTAController.getInstance(null, null).internalFunction1(true, "");
		} catch (Throwable t) {}
		// The LE counterpart of disconnectBluetoothSocket: only a device whose current mode is
		// BLUETOOTH_4 is stopped and set to null here.
		if (activeDevice != null && WisePadController2.getCurrentMode() == ConnectionType.BLUETOOTH_4) {
			activeDevice.stopBluetoothLe();
			activeDevice = null;
		}
		handler.post(new Runnable() {
			@Override
			public void run() {
				listener.onDisconnectBluetoothGatt();
			}
		});
	}
	
	protected final void notifyPinEntry() {
		handler.post(new Runnable() {
			@Override
			public void run() {
				listener.onRequestPinEntry();
			}
		});
	}
	
	protected final void notifyCardPresent() {
		handler.post(new Runnable() {
			@Override
			public void run() {
				listener.onCardPresent();
			}
		});
	}
	
	protected final void notifyCheckCardMode(final CheckCardMode checkCardMode) {
		handler.post(new Runnable() {
			@Override
			public void run() {
				listener.onCheckCardModeCommandResponse(checkCardMode);
			}
		});
	}
	
	protected final void notifyCheckCardResult() {
		handler.post(new Runnable() {
			@Override
			public void run() {
				listener.onReturnCheckCardResult();
			}
		});
	}
	
	protected final void notifyPowerOnIccResult() {
		handler.post(new Runnable() {
			@Override
			public void run() {
				listener.onPowerOnIccResult();
			}
		});
	}
	
	protected final void notifyPowerOffIccResult() {
		handler.post(new Runnable() {
			@Override
			public void run() {
				listener.onPowerOffIccResult();
			}
		});
	}
	
	protected final void notifyAmountSet() {
		handler.post(new Runnable() {
			@Override
			public void run() {
				listener.onAmountSet();
			}
		});
	}
	
	protected final void notifySwipeMagneticCardResult() {
		handler.post(new Runnable() {
			@Override
			public void run() {
				listener.onSwipeMagneticCardResult();
			}
		});
	}
	
	protected final void notifyBeepResult(final BeepResult result) {
		handler.post(new Runnable() {
			@Override
			public void run() {
				listener.onReturnBeepResult(result);
			}
		});
	}
	
	protected final void notifyReadVersionIdResult(final int value) {
		handler.post(new Runnable() {
			@Override
			public void run() {
				listener.onReturnReadVersionIdResult(value);
			}
		});
	}
	
	protected final void notifyCardRemoved() {
		handler.post(new Runnable() {
			@Override
			public void run() {
				listener.onCardRemoved();
			}
		});
	}
	
	protected final void notifyUpdateFirmwareProgress(final String status) {
		handler.post(new Runnable() {
			@Override
			public void run() {
				listener.onReturnUpdateFirmwareProgress(status);
			}
		});
	}
	
	protected final void notifySetSleepModeTimeResult(final SleepModeResult result) {
		handler.post(new Runnable() {
			@Override
			public void run() {
				listener.onReturnSetSleepModeTimeResult(result);
			}
		});
	}
	
	public final void notifyBatteryData(final int percentage, final boolean isReset) {
		handler.post(new Runnable() {
			@Override
			public void run() {
				listener.onBatteryData(percentage, isReset);
			}
		});
	}
	
	protected final void notifySetBuzzerResult(final List<String> displayDatas, final boolean clearLcd) {
		handler.post(new Runnable() {
			@Override
			public void run() {
				listener.onReturnSetBuzzerResult(displayDatas, clearLcd);
			}
		});
	}
	
	protected final void notifyReadAidResult() {
		handler.post(new Runnable() {
			@Override
			public void run() {
				listener.onReturnReadAidResult();
			}
		});
	}
	
	protected final void notifyUpdateAidResult() {
		handler.post(new Runnable() {
			@Override
			public void run() {
				listener.onUpdateAidResult();
			}
		});
	}
	
	protected final void notifyReadAidByIndexResult(final String index) {
		handler.post(new Runnable() {
			@Override
			public void run() {
				listener.onReturnReadAidByIndexResult(index);
			}
		});
	}
	
	protected final void notifyReadAidByNameResult(final Hashtable<String, String> table) {
		handler.post(new Runnable() {
			@Override
			public void run() {
				listener.onReturnReadAidByNameResult(table);
			}
		});
	}
	
	protected final void notifyReadPublicKeyExponentResult(final boolean success) {
		handler.post(new Runnable() {
			@Override
			public void run() {
				listener.onReturnReadPublicKeyExponentResult(success);
			}
		});
	}
	
	protected final void notifyUpdatePublicKeyResult(final boolean success, final Hashtable<String, String> decodeData) {
		handler.post(new Runnable() {
			@Override
			public void run() {
				listener.onReturnUpdatePublicKeyResult(success, decodeData);
			}
		});
	}
	
	protected final void notifyReadPublicKeyIndexResult(final String index) {
		handler.post(new Runnable() {
			@Override
			public void run() {
				listener.onReturnReadPublicKeyIndexResult(index);
			}
		});
	}
	
	protected final void notifyUpdateTerminalSettingResult(final boolean isFinished) {
		handler.post(new Runnable() {
			@Override
			public void run() {
				listener.onUpdateTerminalSettingResult(isFinished);
			}
		});
	}
	
	protected final void notifyCardData(final CardData cardData) {
		handler.post(new Runnable() {
			@Override
			public void run() {
				listener.onGetCardNoResult(cardData);
			}
		});
	}
	
	protected final void notifyCardDataList(final List<CardData> cardDataList) {
		handler.post(new Runnable() {
			@Override
			public void run() {
				listener.onReturnReadRFCardNoResult(cardDataList);
			}
		});
	}
	
	protected final void notifyWaveformKey(final String key) {
		handler.post(new Runnable() {
			@Override
			public void run() {
				listener.onReturnWaveformKey(key);
			}
		});
	}
	
	protected final void notifyReversalData(final DataStatus status, final Hashtable<String, String> table) {
		handler.post(new Runnable() {
			@Override
			public void run() {
				listener.onReturnReversalData(status, table);
			}
		});
	}
	
	protected final void notifyRequestAction(final Hashtable<String, String> table) {
		handler.post(new Runnable() {
			@Override
			public void run() {
				listener.onRequestAction(table);
			}
		});
	}
	
	protected final void notifyPorksAvailability(final boolean arePorksAvailable) {
		handler.post(new Runnable() {
			@Override
			public void run() {
				listener.onReturnPorksAvailabilityResult(arePorksAvailable);
			}
		});
	}
	
	protected final void notifyVerifyEncodeBlockResult(final boolean checkValue, final String blockData) {
		handler.post(new Runnable() {
			@Override
			public void run() {
				listener.onVerifyEncodeBlockResult(checkValue, blockData);
			}
		});
	}
	
	protected final void notifyLogDataResult(final boolean result, final String value) {
		handler.post(new Runnable() {
			@Override
			public void run() {
				listener.onReturnLogDataResult(result, value);
			}
		});
	}
	
	protected final void notifySetSleepTimeResult(final String sleep) {
		handler.post(new Runnable() {
			@Override
			public void run() {
				listener.onReturnSetSleepTimeResult(sleep);
			}
		});
	}
	
	protected final void notifyEmvScriptResult(final String[] scripts) {
		handler.post(new Runnable() {
			@Override
			public void run() {
				listener.onReturnEmvScriptResult(scripts);
			}
		});
	}
	
	protected final void notifyPortraitSendStatus(final String statusCode) {
		handler.post(new Runnable() {
			@Override
			public void run() {
				listener.onPortraitSendStatus(statusCode);
			}
		});
	}
	
	protected final void notifyPortraitData(final Hashtable<String, String> data) {
		handler.post(new Runnable() {
			@Override
			public void run() {
				listener.onReturnPortraitData(data);
			}
		});
	}
	
	protected final void notifyRidResult(final String[] key) {
		handler.post(new Runnable() {
			@Override
			public void run() {
				listener.onReturnRidResult(key);
			}
		});
	}
	
	protected final void notifyMagTransactionResult(final boolean isSuccessful) {
		handler.post(new Runnable() {
			@Override
			public void run() {
				listener.onReturnMagTransactionResult(isSuccessful);
			}
		});
	}
	
	protected final void notifyCTransactionResponse(final boolean isSuccessful) {
		handler.post(new Runnable() {
			@Override
			public void run() {
				listener.onReturnCTransactionResponse(isSuccessful);
			}
		});
	}
	
	protected final void notifyNfcTransactionResult(final boolean isSuccessful, final Hashtable<String, String> decodeData) {
		handler.post(new Runnable() {
			@Override
			public void run() {
				listener.onReturnNfcTransactionResult(isSuccessful, decodeData);
			}
		});
	}
	
	protected final void notifyRsaOnlineOutputResponse(final Hashtable<String, String> decodeData) {
		handler.post(new Runnable() {
			@Override
			public void run() {
				listener.onReturnRsaOnlineOutputResponse(decodeData);
			}
		});
	}
	
	protected final void notifyRequestOfflinePinEntry() {
		handler.post(new Runnable() {
			@Override
			public void run() {
				listener.onRequestOfflinePinEntry();
			}
		});
	}
	
	protected final void notifyOfflinePinResult(final Hashtable<String, String> table) {
		handler.post(new Runnable() {
			@Override
			public void run() {
				listener.onReturnOfflinePinResult(table);
			}
		});
	}
	
	protected final void notifyCapkIndexList(final DataStatus status, final String onlineResult) {
		handler.post(new Runnable() {
			@Override
			public void run() {
				listener.onReturnCAPKIndexList(status, onlineResult);
			}
		});
	}
	
	protected final void notifyCapkLocation(final CapkLocation location, final String scriptResult) {
		handler.post(new Runnable() {
			@Override
			public void run() {
				listener.onReturnCAPKLocation(location, scriptResult);
			}
		});
	}
	
	protected final void notifyCapkLocationByIndex(final CapkIndexStatus status, final Hashtable<String, String> checkValue) {
		handler.post(new Runnable() {
			@Override
			public void run() {
				listener.onReturnCAPKLocationByIndex(status, checkValue);
			}
		});
	}
	
	protected final void notifyDeleteAidResult(final boolean result) {
		handler.post(new Runnable() {
			@Override
			public void run() {
				listener.onDeleteAidResult(result);
			}
		});
	}
	
	protected final void notifyDeleteAllAidResult(final boolean result, final Hashtable<String, String> checkValue) {
		handler.post(new Runnable() {
			@Override
			public void run() {
				listener.onDeleteAllAidResult(result, checkValue);
			}
		});
	}
	
	protected final void notifyDeviceStatusResult(final DeviceStatus result) {
		handler.post(new Runnable() {
			@Override
			public void run() {
				listener.onReturnDeviceStatusResult(result);
			}
		});
	}
	
	protected final void notifySetCaLogResult(final ConfigResult result, final String response) {
		handler.post(new Runnable() {
			@Override
			public void run() {
				listener.onReturnSetCaLogResult(result, response);
			}
		});
	}
	
	protected final void notifyReadTerminalSettingResult(final String scriptResult) {
		handler.post(new Runnable() {
			@Override
			public void run() {
				listener.onReturnReadTerminalSettingResult(scriptResult);
			}
		});
	}

	protected final void notifyAmountResult(final AmountResult result) {
		handler.post(new Runnable() {
			@Override
			public void run() {
				listener.onReturnAmountResult(result);
			}
		});
	}
	
	protected final void notifyDeleteCapkResult(final boolean result) {
		handler.post(new Runnable() {
			@Override
			public void run() {
				listener.onDeleteCAPKResult(result);
			}
		});
	}
	
	protected final void notifyUpdateEmvConfigByIndexResult(final ConfigResult response) {
		handler.post(new Runnable() {
			@Override
			public void run() {
				listener.onReturnUpdateEMVConfigByIndexResult(response);
			}
		});
	}
	
	protected final void notifyBatchData(final Hashtable<Integer, String> decodeData) {
		handler.post(new Runnable() {
			@Override
			public void run() {
				listener.onReturnBatchData(decodeData);
			}
		});
	}

	protected final void notifyPsbocStatus(final String decodeData) {
		handler.post(new Runnable() {
			@Override
			public void run() {
				listener.onReturnPSBOCStatus(decodeData);
			}
		});
	}

	protected final void notifyConverseTrackData(final boolean formatID, final String identifier) {
		handler.post(new Runnable() {
			@Override
			public void run() {
				listener.onReturnConverseTrackData(formatID, identifier);
			}
		});
	}
	
	protected final void notifySetEmvConfigByIndex(final EmvConfigRequest request) {
		// When an automatic configuration was requested earlier, the flag is consumed and the
		// audio controller handles the request itself, and the listener is not asked. Otherwise
		// the listener receives the request.
		if (autoConfigPending) {
			autoConfigPending = false;
			emvSwipeController.startAutoConfig();
		} else {
			handler.post(new Runnable() {
				@Override
				public void run() {
					listener.onRequestSetEMVConfigByIndex(request);
				}
			});
		}
	}
	
	protected final void notifyAmount(final double amount) {
		// The amount is kept for later only when no audio controller exists yet. The listener is
		// asked in both cases; for example, 12.5 with no controller stores 12.5 in pendingAmount
		// and still posts onRequestSetAmount(12.5).
		if (emvSwipeController == null) {
			pendingAmount = amount;
		}
		handler.post(new Runnable() {
			@Override
			public void run() {
				listener.onRequestSetAmount(amount);
			}
		});
	}
	
	protected final void notifyEmvCardDataResult() {
		handler.post(new Runnable() {
			@Override
			public void run() {
				listener.onGetEMVCardDataResult();
			}
		});
	}
	
	protected final void notifyEmvCardBalanceResult() {
		handler.post(new Runnable() {
			@Override
			public void run() {
				listener.onGetEMVCardBalanceResult();
			}
		});
	}

	protected final void notifySetEmvCardDataResult(final EmvCardDataResult result) {
		handler.post(new Runnable() {
			@Override
			public void run() {
				listener.onSetEMVCardDataResult(result);
			}
		});
	}
	
	protected final void notifySetPinResult() {
		handler.post(new Runnable() {
			@Override
			public void run() {
				listener.onSetPinResult();
			}
		});
	}
	
	protected final void notifyUpdateBootFirmwareResult(final boolean result) {
		// The firmware-update flag is cleared on the calling thread, whatever the result, before
		// the listener hears about it.
		DeviceManager.firmwareUpdating = false;
		handler.post(new Runnable() {
			@Override
			public void run() {
				listener.onUpdateBootFirmwareResult(result);
			}
		});
	}
	
	protected final void notifyButtonPressed() {
		// A button press ends both the firmware-update state and any pending command before the
		// callback is queued.
		DeviceManager.firmwareUpdating = false;
		DeviceManager.commandPending = false;
		handler.post(new Runnable() {
			@Override
			public void run() {
				listener.onButtonPressed();
			}
		});
	}
	
	protected final void stopAudioAndRelease() {
		try {
			// The OTA controller is told to stop first, with failures ignored, as in the
			// disconnect methods.
			BBDeviceOTAController.getInstance(null, null).internalFunction1(true, "");
		} catch (Throwable t) {}

		DeviceManager.firmwareUpdating = false;
		// Everything below depends on an audio controller existing; without one, only the flag
		// reset above and the listener callback happen.
		if (emvSwipeController != null) {
			emvSwipeController.stopAudio();
			emvSwipeController.deleteEmvSwipeController();
			emvSwipeController = null;
			// After the audio controller is torn down, audio mode is stopped and then started
			// again at once. The restart goes through startAudio, so it throws
			// IllegalStateException if the controller was already released, and it raises the
			// volume again when a headset is plugged.
			if (getCurrentMode() == DeviceMode.AUDIO) {
				DeviceManager.stopMode(DeviceMode.AUDIO);
				startAudio();		// restart audio
			}
		}
		// The listener is told that audio stopped even when there was no audio controller to stop.
		handler.post(new Runnable() {
			@Override
			public void run() {
				listener.onReturnStopAudioResult();
			}
		});
	}
	
	protected final void notifyError(final ErrorCode errorCode, final String error) {
		// Communication-type errors (COMM_ERROR, CRC_ERROR, DEVICE_BUSY, INPUT_INVALID,
		// WAITING_FOR_DEVICE, UNKNOWN) stop the OTA controller with an empty message. The two
		// groups below pass their own messages, and any other code makes no OTA call.
		if (errorCode == ErrorCode.COMM_ERROR || errorCode == ErrorCode.CRC_ERROR || errorCode == ErrorCode.DEVICE_BUSY || errorCode == ErrorCode.INPUT_INVALID || errorCode == ErrorCode.WAITING_FOR_DEVICE || errorCode == ErrorCode.UNKNOWN) {
			try {
				BBDeviceOTAController.getInstance(null, null).internalFunction1(true, "");
			} catch (Throwable t) {}
		}
		// Codes meaning the device lacks the command or firmware support pass the message "Device
		// cannot support OTA".
		if (errorCode == ErrorCode.CMD_NOT_AVAILABLE || errorCode == ErrorCode.CMD_NOT_SUPPORT || errorCode == ErrorCode.FIRMWARE_NOT_SUPPORTED) {
			try {
				BBDeviceOTAController.getInstance(null, null).internalFunction1(true, "Device cannot support OTA");
			} catch (Throwable t) {}
		}
		if (errorCode == ErrorCode.TIMEOUT) {
			try {
				BBDeviceOTAController.getInstance(null, null).internalFunction1(true, "Device timeout");
			} catch (Throwable t) {}
		}
		// Every error code, including those with no OTA call, ends the firmware-update state
		// before the listener's onError is posted.
		DeviceManager.firmwareUpdating = false;
		handler.post(new Runnable() {
			@Override
			public void run() {
				listener.onError(errorCode, error);
			}
		});
	}
	
	protected final void notifyDisableInputAmountResult() {
		handler.post(new Runnable() {
			@Override
			public void run() {
				listener.onReturnDisableInputAmountResult();
			}
		});
	}
	
	protected final void notifyLogData(final String response) {
		handler.post(new Runnable() {
			@Override
			public void run() {
				listener.onReturnLogData(response);
			}
		});
	}
	
	protected final void notifyPrintDataResult(final OperationResult response, final String onlineResult) {
		handler.post(new Runnable() {
			@Override
			public void run() {
				listener.onReturnPrintDataResult(response, onlineResult);
			}
		});
	}
	
	protected final void notifyBarcodeResult(final OperationResult result, final OperationError errorCode, final String onlineResult) {
		handler.post(new Runnable() {
			@Override
			public void run() {
				listener.onReturnBarcodeResult(result, errorCode, onlineResult);
			}
		});
	}
	
	protected final void notifyEmvMacResult(final OperationResult result, final boolean checkValue) {
		handler.post(new Runnable() {
			@Override
			public void run() {
				listener.onDoEmvMacResult(result, checkValue);
			}
		});
	}

	/**
	 * This is the shape of most public commands. When a device object is active, an unmapped
	 * command reports CMD_NOT_SUPPORT through onError, without checking for release. Otherwise
	 * release is checked first, so a released controller throws instead of delegating.
	 */
	public final void startPinEntry() {
		if (activeDevice != null) {
			notifyError(ErrorCode.CMD_NOT_SUPPORT, "");
		} else {
			ensureNotDeleted();
			deviceManager.startPinEntry();
		}
	}

	public final void startPinEntryAlt() {
		if (activeDevice != null) {
			notifyError(ErrorCode.CMD_NOT_SUPPORT, "");
		} else {
			ensureNotDeleted();
			// Unlike startPinEntry, this goes through a static DeviceManager method rather than
			// the instance.
			DeviceManager.startPinEntryAlt();
		}
	}

	public final void stopOperation() {
		if (activeDevice != null) {
			// On the active device, stopping the current operation means cancelling a pending
			// selection.
			activeDevice.cancelSelection();
		} else {
			ensureNotDeleted();
			deviceManager.stopOperation();
		}
	}

	public final void stopSerial() {
		if (activeDevice != null) {
			notifyError(ErrorCode.CMD_NOT_SUPPORT, "");
		} else {
			ensureNotDeleted();
			deviceManager.stopSerial();
		}
	}

	public final void stopBluetoothGatt() {
		if (activeDevice != null) {
			activeDevice.stopBluetoothLe();
		} else {
			ensureNotDeleted();
			deviceManager.stopBluetoothGatt();
		}
	}

	public final void stopTransaction() {
		if (activeDevice != null) {
			// On the active device, stopping a transaction cancels it directly.
			activeDevice.cancelTransaction();
		} else {
			ensureNotDeleted();
			deviceManager.stopTransaction();
		}
	}

	public final void startAudioCommand(final Hashtable<String, Object> configurationTable) {
		if (activeDevice != null) {
			// A missing key, or a value that is not a CheckCardMode, fails the instanceof test and
			// is reported as INPUT_INVALID.
			Object obj = configurationTable.get("checkCardMode");
			if (obj instanceof CheckCardMode) {
				CheckCardMode checkCardMode = (CheckCardMode) obj;
				CardReadMode mode = null;
				if (checkCardMode != null) {
					// The ordinal is looked up in the array returned by EnumMapper.access$5600().
					// Case numbers 1 to 4 map to swipe, insert, tap and swipe-or-insert; any other
					// number leaves mode null.
					switch (EnumMapper.access$5600()[checkCardMode.ordinal()]) {
						case 1:
							mode = CardReadMode.SWIPE;
							break;
						case 2:
							mode = CardReadMode.INSERT;
							break;
						case 3:
							mode = CardReadMode.TAP;
							break;
						case 4:
							mode = CardReadMode.SWIPE_OR_INSERT;
							break;
					}
				}
				// The caller's own table is changed in place: the key now holds the device
				// library's CardReadMode in place of the caller's value.
				configurationTable.put("checkCardMode", mode);
				activeDevice.startCheckCard();
			} else {
				notifyError(ErrorCode.INPUT_INVALID, "");
			}
		} else {
			ensureNotDeleted();
			deviceManager.startAudioCommand(configurationTable);
		}
	}

	/**
	 * A static helper that needs no controller instance; the parsing itself is done by
	 * PosListener.parseTable.
	 */
	public static Hashtable<String, String> getTableFromString(final String string) {
		return PosListener.parseTable(string);
	}

	public final void startTransactionData(final Hashtable<String, Object> configurationTable) {
		if (activeDevice != null) {
			// Only the "data" entry is used on the active device. A missing key, or any exception
			// from the String cast or from sendBulkData, ends in INPUT_INVALID; success returns
			// before that error call.
			if (configurationTable.containsKey("data")) {
				try {
					activeDevice.sendBulkData((String)configurationTable.get("data"));
					return;
				} catch (Exception e) {}
			}
			notifyError(ErrorCode.INPUT_INVALID, "");
		} else {
			ensureNotDeleted();
			deviceManager.startTransactionData(configurationTable);
		}
	}

	public final void startCommandObject(final Hashtable<String, Object> configurationTable) {
		if (activeDevice != null) {
			notifyError(ErrorCode.CMD_NOT_SUPPORT, "");
		} else {
			ensureNotDeleted();
			deviceManager.startCommandObject(configurationTable);
		}
	}

	public final void startCommandTable(final Hashtable<String, String> systemTable) {
		if (activeDevice != null) {
			notifyError(ErrorCode.CMD_NOT_SUPPORT, "");
		} else {
			ensureNotDeleted();
			deviceManager.startCommandTable(systemTable);
		}
	}

	public final void startCommandString(final String version) {
		if (activeDevice != null) {
			notifyError(ErrorCode.CMD_NOT_SUPPORT, "");
		} else {
			ensureNotDeleted();
			deviceManager.startCommandString(version);
		}
	}

	public final void startBluetoothCommand() {
		if (activeDevice != null) {
			notifyError(ErrorCode.CMD_NOT_SUPPORT, "");
		} else {
			ensureNotDeleted();
			deviceManager.startBluetoothCommand();
		}
	}

	/**
	 * Some generic commands have fixed device equivalents. Here it is readDeviceInfo; similarly,
	 * startKeyCommand and startPinCommand toggle display text, sendStringCommand shows text and
	 * sendBooleanCommand switches the keypad.
	 */
	public final void startSerialCommand() {
		if (activeDevice != null) {
			activeDevice.readDeviceInfo();
		} else {
			ensureNotDeleted();
			deviceManager.startSerialCommand();
		}
	}

	public final void startEmvCommand(final Hashtable<String, Object> configurationTable) {
		if (activeDevice != null) {
			notifyError(ErrorCode.CMD_NOT_SUPPORT, "");
		} else {
			ensureNotDeleted();
			deviceManager.startEmvCommand(configurationTable);
		}
	}

	public final void startKeyCommand() {
		if (activeDevice != null) {
			activeDevice.enableDisplayText();
		} else {
			ensureNotDeleted();
			deviceManager.startKeyCommand();
		}
	}

	public final void startPinCommand() {
		if (activeDevice != null) {
			activeDevice.disableDisplayText();
		} else {
			ensureNotDeleted();
			deviceManager.startPinCommand();
		}
	}

	public final void startUpdateCommand(final Hashtable<String, Object> configurationTable) {
		if (activeDevice != null) {
			notifyError(ErrorCode.CMD_NOT_SUPPORT, "");
		} else {
			ensureNotDeleted();
			deviceManager.startUpdateCommand(configurationTable);
		}
	}

	public final void startUpdateString(final String version) {
		if (activeDevice != null) {
			notifyError(ErrorCode.CMD_NOT_SUPPORT, "");
		} else {
			ensureNotDeleted();
			deviceManager.startUpdateString(version);
		}
	}

	public final void startDisplayCommand() {
		if (activeDevice != null) {
			notifyError(ErrorCode.CMD_NOT_SUPPORT, "");
		} else {
			ensureNotDeleted();
			deviceManager.startDisplayCommand();
		}
	}

	public final void startLedCommand() {
		if (activeDevice != null) {
			notifyError(ErrorCode.CMD_NOT_SUPPORT, "");
		} else {
			ensureNotDeleted();
			deviceManager.startLedCommand();
		}
	}

	public final void startCardCommand(final Hashtable<String, Object> configurationTable) {
		if (activeDevice != null) {
			notifyError(ErrorCode.CMD_NOT_SUPPORT, "");
		} else {
			ensureNotDeleted();
			deviceManager.startCardCommand(configurationTable);
		}
	}

	public final void sendSetupCommand() {
		if (activeDevice != null) {
			notifyError(ErrorCode.CMD_NOT_SUPPORT, "");
		} else {
			ensureNotDeleted();
			deviceManager.sendSetupCommand();
		}
	}

	public final void sendQueryCommand() {
		if (activeDevice != null) {
			notifyError(ErrorCode.CMD_NOT_SUPPORT, "");
		} else {
			ensureNotDeleted();
			deviceManager.sendQueryCommand();
		}
	}

	public final void sendResetCommand() {
		if (activeDevice != null) {
			notifyError(ErrorCode.CMD_NOT_SUPPORT, "");
		} else {
			ensureNotDeleted();
			deviceManager.sendResetCommand();
		}
	}

	public final void sendStringCommand(final String command) {
		if (activeDevice != null) {
			activeDevice.displayText(command);
		} else {
			ensureNotDeleted();
			deviceManager.sendStringCommand(command);
		}
	}

	public final void startDataCommand(final Hashtable<String, Object> systemTable) {
		if (activeDevice != null) {
			notifyError(ErrorCode.CMD_NOT_SUPPORT, "");
		} else {
			ensureNotDeleted();
			deviceManager.startDataCommand(systemTable);
		}
	}

	public final void startStringCommand(final String index) {
		if (activeDevice != null) {
			notifyError(ErrorCode.CMD_NOT_SUPPORT, "");
		} else {
			ensureNotDeleted();
			deviceManager.startStringCommand(index);
		}
	}

	public final void sendBooleanCommand(final boolean offset) {
		if (activeDevice != null) {
			activeDevice.setKeyPadEnabled(offset);
		} else {
			ensureNotDeleted();
			deviceManager.sendBooleanCommand(offset);
		}
	}

	/**
	 * The volume is raised only on a change from not connected to connected, and only while the
	 * receiver has seen a broadcast reporting a plugged headset and the mode is AUDIO. For
	 * example, false then true in audio mode calls applyVolume, while true then true does nothing.
	 * The stored value is updated in every case.
	 */
	public final void setHeadsetPlugged(boolean headsetConnected) {
		ensureNotDeleted();
	
		if (this.headsetConnected != headsetConnected) {
			if (headsetConnected && headsetReceiver.stateReceived && headsetReceiver.headsetPlugged && getCurrentMode() != null && getCurrentMode() == DeviceMode.AUDIO) {
				applyVolume();
			}
		}
		this.headsetConnected = headsetConnected;
	}

	public final void setHeadsetState(final boolean state) {
		if (activeDevice != null) {
			activeDevice.setCardReaderEnabled(state);
		} else {
			ensureNotDeleted();
			deviceManager.setHeadsetState(state);
		}
	}

	public final void sendTextCommand(final String version) {
		if (activeDevice != null) {
			// On the active device, the text argument is sent as the PIN.
			activeDevice.sendPin(version);
		} else {
			ensureNotDeleted();
			deviceManager.sendTextCommand(version);
		}
	}

	public final void sendIntCommand(final int slotNumber) {
		if (activeDevice != null) {
			// On the active device, the integer selects a menu item by that number.
			activeDevice.selectMenuItem(slotNumber);
		} else {
			ensureNotDeleted();
			deviceManager.sendIntCommand(slotNumber);
		}
	}

	public final boolean runTransactionCommand(final Hashtable<String, Object> objectCreator) {
		if (activeDevice != null) {
			String amount;
			String cashbackAmount;
			String currencyCode;
			com.bbpos.bluetooth.TransactionType transactionKind = null;
			CurrencyChar currencyCharacters[];
			try {
				// String concatenation turns any value into text without failing: a Double 10.5
				// becomes "10.5", and a missing key becomes "null" rather than an error.
				amount = objectCreator.get("amount") + "";
				cashbackAmount = objectCreator.get("cashbackAmount") + "";
				// The casts here and below throw ClassCastException for a value of the wrong type;
				// the catch reports INPUT_INVALID and returns false, and no transaction is
				// started.
				currencyCode = (String)objectCreator.get("currencyCode");
				TransactionType transactionType = (TransactionType)objectCreator.get("transactionType");
				if (transactionType != null) {
					// The ordinal is looked up in the array returned by EnumMapper.access$5700().
					// Case numbers 1 to 7 map to goods, services, cashback, inquiry, transfer,
					// payment and refund; a null type or any other number leaves transactionKind
					// null.
					switch (EnumMapper.access$5700()[transactionType.ordinal()]) {
						case 1:
							transactionKind = com.bbpos.bluetooth.TransactionType.GOODS;
							break;
						case 2:
							transactionKind = com.bbpos.bluetooth.TransactionType.SERVICES;
							break;
						case 3:
							transactionKind = com.bbpos.bluetooth.TransactionType.CASHBACK;
							break;
						case 4:
							transactionKind = com.bbpos.bluetooth.TransactionType.INQUIRY;
							break;
						case 5:
							transactionKind = com.bbpos.bluetooth.TransactionType.TRANSFER;
							break;
						case 6:
							transactionKind = com.bbpos.bluetooth.TransactionType.PAYMENT;
							break;
						case 7:
							transactionKind = com.bbpos.bluetooth.TransactionType.REFUND;
							break;
					}
				}
				currencyCharacters = EnumMapper.toCurrencyCharacters((CurrencyCharacter[])objectCreator.get("currencyCharacters"));
			} catch (Exception e) {
				notifyError(ErrorCode.INPUT_INVALID, "");
				return false;
			}
			// The boolean from the active device is returned unchanged; on the other path,
			// DeviceManager's result is returned.
			return activeDevice.startTransaction(amount, cashbackAmount, currencyCode, transactionKind, currencyCharacters);
		} else {
			ensureNotDeleted();
			return deviceManager.runTransactionCommand(objectCreator);
		}
	}

	/**
	 * There is no active-device branch, so this always checks for release and always goes to
	 * DeviceManager's static setter.
	 */
	public final void setKeyString(final String factor) {
		ensureNotDeleted();
		DeviceManager.setKeyString(factor);
	}

	public final void resetAmount() {
		if (activeDevice != null) {
			notifyError(ErrorCode.CMD_NOT_SUPPORT, "");
		} else {
			ensureNotDeleted();
			// The stored pending amount is cleared only on this path; with an active device it is
			// left as is.
			pendingAmount = 0;
			deviceManager.resetAmount();
		}
	}

	public final void startEmvOptionCommand(final Hashtable<String, Object> configurationTable) {
		if (activeDevice != null) {
			// The same translate-in-place approach as startAudioCommand. Here the whole updated
			// table is passed on, with "emvOption" replaced by the device library's
			// EmvStartOption.
			Object obj = configurationTable.get("emvOption");
			if (obj instanceof EmvOption) {
				EmvOption emvOption = (EmvOption)obj;
				EmvStartOption emvStartOption = null;
				if (emvOption != null) {
					// The ordinal is looked up in the array returned by EnumMapper.access$5800().
					// Case 1 gives START and case 2 gives START_WITH_FORCE_ONLINE; anything else
					// leaves the option null.
					switch (EnumMapper.access$5800()[emvOption.ordinal()]) {
						case 1:
							emvStartOption = EmvStartOption.START;
							break;
						case 2:
							emvStartOption = EmvStartOption.START_WITH_FORCE_ONLINE;
							break;
					}
				}
				configurationTable.put("emvOption", emvStartOption);
				activeDevice.startEmvWithOptions(configurationTable);
			} else {
				notifyError(ErrorCode.INPUT_INVALID, "");
			}
		} else {
			ensureNotDeleted();
			deviceManager.startEmvOptionCommand(configurationTable);
		}
	}

	public final void sendCardDataCommand(final CardData cardData) {
		if (activeDevice != null) {
			notifyError(ErrorCode.CMD_NOT_SUPPORT, "");
		} else {
			ensureNotDeleted();
			deviceManager.sendCardDataCommand(cardData);
		}
	}

	public final void sendArrayTableCommand(final Hashtable<Integer, String[]> systemTable) {
		if (activeDevice != null) {
			notifyError(ErrorCode.CMD_NOT_SUPPORT, "");
		} else {
			ensureNotDeleted();
			deviceManager.sendArrayTableCommand(systemTable);
		}
	}

	public final void sendIndexCommand(final String index) {
		if (activeDevice != null) {
			notifyError(ErrorCode.CMD_NOT_SUPPORT, "");
		} else {
			ensureNotDeleted();
			deviceManager.sendIndexCommand(index);
		}
	}

	public final void requestByIndex(final String index) {
		if (activeDevice != null) {
			notifyError(ErrorCode.CMD_NOT_SUPPORT, "");
		} else {
			ensureNotDeleted();
			deviceManager.requestByIndex(index);
		}
	}

	public final void sendRequestCommand() {
		if (activeDevice != null) {
			notifyError(ErrorCode.CMD_NOT_SUPPORT, "");
		} else {
			ensureNotDeleted();
			deviceManager.sendRequestCommand();
		}
	}

	/***************** Device **********************/

	/**
	 * Starts audio mode.
	 */
	public final void startAudio() {
		ensureNotDeleted();
		
		// Audio starts only from NONE. A repeat call while already in AUDIO does nothing, and any
		// other mode reports INVALID_FUNCTION_IN_CURRENT_MODE.
		if (DeviceManager.getCurrentMode() == DeviceMode.NONE) {
			try {
				deviceManager.startMode(DeviceMode.AUDIO, null, null, null, null, false, null, null, null, null);
				
				// The volume is raised only when the receiver reports a plugged headset. An
				// exception from startMode or from applyVolume is reported as FAIL_TO_START_AUDIO.
				if (isModeReady()) {
					applyVolume();
				}
			} catch (Exception e) {
				notifyError(ErrorCode.FAIL_TO_START_AUDIO, "");
			}
		} else if (DeviceManager.getCurrentMode() != DeviceMode.AUDIO) {
			notifyError(ErrorCode.INVALID_FUNCTION_IN_CURRENT_MODE, "");
		} // may return when already startAudio()
	}
	
	/**
	 * Starts audio mode with a configuration table.
	 * @param configuration configuration parameters
	 */
	public final void startAudioWithTable(final Hashtable<String, String> configuration) {
		ensureNotDeleted();
		
		if (DeviceManager.getCurrentMode() == DeviceMode.NONE) {
			try {
				// The configuration table goes in the eighth startMode slot. Unlike startAudio, no
				// volume is applied here.
				deviceManager.startMode(DeviceMode.AUDIO, null, null, null, null, false, null, configuration, null, null);
			} catch (Exception e) {
				notifyError(ErrorCode.FAIL_TO_START_AUDIO, "");
			}
		} else if (DeviceManager.getCurrentMode() != DeviceMode.AUDIO) {
			notifyError(ErrorCode.INVALID_FUNCTION_IN_CURRENT_MODE, "");
		} // may return when already startAudio()
	}
	
	/**
	 * Stops audio mode.
	 */
	public final void stopAudio() {
		ensureNotDeleted();
		
		// The audio controller is stopped and deleted before the mode is stopped. Calling this in
		// NONE is an error, while in a Bluetooth or serial mode it does nothing.
		if (DeviceManager.getCurrentMode() == DeviceMode.AUDIO) {
			if (emvSwipeController != null) {
				emvSwipeController.stopAudio();
				emvSwipeController.deleteEmvSwipeController();
				emvSwipeController = null;
			}
			DeviceManager.stopMode(DeviceMode.AUDIO);
			if (PosManager.isActive) {
				PosManager.release();
			}
		} else if (DeviceManager.getCurrentMode() == DeviceMode.NONE) {
			notifyError(ErrorCode.INVALID_FUNCTION_IN_CURRENT_MODE, "");
		}
	}

	/**
	 * This provides the Bluetooth device socket to the controller for it to use.
	 * @param bluetoothDevice the Bluetooth device
	 * @param bluetoothSocket the BluetoothSocket object
	 */
	public final void startBluetoothSocket(BluetoothDevice bluetoothDevice, BluetoothSocket bluetoothSocket) {
		ensureNotDeleted();
		// A Bluetooth socket can only be started from NONE; in any other mode, including classic
		// Bluetooth itself, an error is reported and the socket is not used.
		if (DeviceManager.getCurrentMode() == DeviceMode.NONE) {
			bluetoothController.startBluetoothSocket(bluetoothDevice, bluetoothSocket);
		} else {
			notifyError(ErrorCode.INVALID_FUNCTION_IN_CURRENT_MODE, "");
		}
	}

	/**
	 * This clears Bluetooth objects in the controller.
	 */
	public final void stopBluetoothSocketMode() {
		ensureNotDeleted();
		// There is no mode check: the Bluetooth controller is told to stop and BLUETOOTH_2 is
		// stopped whatever mode is current.
		bluetoothController.stopBluetoothSocket();
		DeviceManager.stopMode(DeviceMode.BLUETOOTH_2);
	}

	/**
	 * This provides the Bluetooth LE objects to the controller.
	 * @param bluetoothGatt BluetoothGatt object
	 * @param writeCharacteristic characteristic to write to
	 * @param cipherWrapper the cipher wrapper
	 * @param keyInitTable key initialization object
	 */
	public final void startBluetoothGatt(BluetoothGatt bluetoothGatt, BluetoothGattCharacteristic writeCharacteristic, CipherWrapper cipherWrapper, Object keyInitTable) {
		ensureNotDeleted();
		// Like the socket variant, LE starts only from NONE.
		if (DeviceManager.getCurrentMode() == DeviceMode.NONE) {
			bluetoothController.startBluetoothGatt(bluetoothGatt, writeCharacteristic, cipherWrapper, keyInitTable);
		} else {
			notifyError(ErrorCode.INVALID_FUNCTION_IN_CURRENT_MODE, "");
		}
	}

	/**
	 * This clears Bluetooth LE objects in the controller.
	 */
	public final void stopBluetoothGattMode() {
		ensureNotDeleted();
		// As with the socket variant, this runs in any mode and stops BLUETOOTH_4 unconditionally.
		bluetoothController.stopBluetoothGatt();
		DeviceManager.stopMode(DeviceMode.BLUETOOTH_4);
	}

	/**
	 * This tells the device to start serial mode.
	 */
	public final void startSerial() {
		ensureNotDeleted();
		// checkLibraries loads both native libraries and creates the handlers, so when it returns
		// OK the null checks below normally find both handlers already built.
		if (checkLibraries() != InitResult.OK) {
			notifyError(ErrorCode.FAIL_TO_START_SERIAL, "");
			return;
		}
		
		if (DeviceManager.getCurrentMode() == DeviceMode.NONE) {
			try {
				if (serialPortHandler == null) {
					serialPortListener = new SerialPortListener(this);
					serialPortHandler = new SerialPortHandler(context, serialPortListener);
				}
				 
				if (posHandler == null) {
					posListener = new PosListener(this);
					posHandler = new PosHandler(context, posListener);
				}
				
				// The order matters: the aux controller starts and the serial port opens before
				// the POS handler is opened, initialized, configured, started and set listening.
				// Any exception along the way is reported as FAIL_TO_START_SERIAL.
				auxController.start();
				serialPortHandler.open();
				posHandler.open();
				posHandler.initialize();
				posHandler.configure();
				posHandler.start();
				posHandler.listen();
			} catch (Exception e) {
				notifyError(ErrorCode.FAIL_TO_START_SERIAL, "");
			}
		} else {
			notifyError(ErrorCode.INVALID_FUNCTION_IN_CURRENT_MODE, "");
		}
	}

	/**
	 * This tells the device to stop serial mode.
	 */
	public final void stopSerialCommand() {
		ensureNotDeleted();
		// checkLibraries is called again here, which can create the handlers if they do not exist.
		// Devices are closed only when both libraries check OK, but the SERIAL mode is stopped
		// either way.
		if (checkLibraries() == InitResult.OK) {
			auxController.stop();
			serialPortHandler.close();
			posHandler.close();
		}
		DeviceManager.stopMode(DeviceMode.SERIAL);
	}
	
	/**
	 * Returns the first problem found, in this order: the serial_port library fails to load, the
	 * pos library fails to load, or either handler's checkLibrary does not return 1.
	 */
	private InitResult checkLibraries() {
		try {
			System.loadLibrary("serial_port");
		} catch (UnsatisfiedLinkError e) {
			return InitResult.SERIAL_PORT_LIB_NOT_FOUND;
		}
		try {
			System.loadLibrary("pos");
		} catch (UnsatisfiedLinkError e) {
			return InitResult.POS_LIB_NOT_FOUND;
		}
		
		if (serialPortHandler == null) {
			serialPortListener = new SerialPortListener(this);
			serialPortHandler = new SerialPortHandler(context, serialPortListener);
		}
		
		if (posHandler == null) {
			posListener = new PosListener(this);
			posHandler = new PosHandler(context, posListener);
		}
		
		int checkResult = serialPortHandler.checkLibrary();
		int posCheckResult = posHandler.checkLibrary();
		
		if (checkResult == 1 && posCheckResult == 1) {		// initialized serial port and pos library
			return InitResult.OK;
		} else {
			// The serial result is checked first. For example, serial 1 and pos 0 give
			// POS_LIB_ERROR, while serial 0 gives SERIAL_PORT_LIB_ERROR whatever pos returned.
			return (checkResult != 1 ? InitResult.SERIAL_PORT_LIB_ERROR : InitResult.POS_LIB_ERROR);
		}
	}
	
	/***************** End of Device **********************/
	
	/***************** public Common functions **********************/
	
	/**
	 * This gets the version of this library.
	 * @return version of this library
	 */
	public static String getVersion() {
		return "1.0.0-beta87";
	}
	
	/**
	 * For Audio mode, use this method to check headset state (for Audio only).
	 * For the Bluetooth and Serial mode, this always returns true.
	 * 
	 * @return true if headset is plugged in and/or the mode is Bluetooth or Serial
	 */
	public final boolean isModeReady() {
		boolean currentModeReady = false;
		
		ensureNotDeleted();
		// In AUDIO this is the receiver's plugged flag, which stays false until a broadcast
		// reports state 1. NONE, or any mode not listed, gives false.
		if (getCurrentMode() == DeviceMode.AUDIO) {
			currentModeReady = headsetReceiver.headsetPlugged;
		} else if (getCurrentMode() == DeviceMode.BLUETOOTH_2 || getCurrentMode() == DeviceMode.BLUETOOTH_4 || getCurrentMode() == DeviceMode.SERIAL) {
			currentModeReady = true;
		}
		
		return currentModeReady;
	}
	
	/**
	 * Gets the current device mode.
	 * 
	 * @return the current mode
	 */
	public final DeviceMode getCurrentMode() {
		ensureNotDeleted();
		// The mode is read from DeviceManager's static state, so every controller instance reports
		// the same mode.
		return DeviceManager.getCurrentMode();
	}
	
	/**
	 * Tracks the headset plug state.
	 */
	private class HeadsetReceiver extends BroadcastReceiver {
		/**
		 * Changes only for state 0 (unplugged) or 1 (plugged); a missing extra or any other value
		 * leaves the last value in place.
		 */
		boolean headsetPlugged;
		/**
		 * Set on the first broadcast of any kind, even one without a state extra;
		 * setHeadsetPlugged waits for it before trusting headsetPlugged.
		 */
		boolean stateReceived;
		@Override
		public void onReceive(Context context, Intent intent) {
			if (intent.hasExtra("state")) {	
				if (intent.getIntExtra("state", 0) == 0) {
					headsetPlugged = false;
				} else if (intent.getIntExtra("state", 0) == 1) {
					headsetPlugged = true;
				}
			}
			stateReceived = true;
		}
	}
	
	/**
	 * Stops the current mode, and unregisters the receiver.
	 * This should be called when the app is destroyed.
	 */
	public final void releaseResources() {
		// Only audio and the two Bluetooth modes are stopped here; a SERIAL session is not stopped
		// by this method.
		if (getCurrentMode() == DeviceMode.AUDIO || getCurrentMode() == DeviceMode.BLUETOOTH_2 || getCurrentMode() == DeviceMode.BLUETOOTH_4) {
			DeviceManager.stopMode(getCurrentMode());
		}
		try {
			// Any exception from unregistering, such as a receiver that is no longer registered,
			// is ignored so the volume is still restored.
			context.unregisterReceiver(headsetReceiver);
		} catch (Exception e) {}
		
		AudioManager audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);	// restore to the original volume
		audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, originalVolume, 0);
		
		// This must follow the getCurrentMode calls above, since they call ensureNotDeleted. From
		// here on, ensureNotDeleted throws.
		headsetReceiver = null;
		
		if (PosManager.isActive) {
			PosManager.release();
		}
	}
	
	/***************** End of public Common functions **********************/

	public final void initializeController() {		// initialize the controller
		// Public and callable again later. It throws once released, and otherwise re-runs
		// DeviceManager's initialization.
		ensureNotDeleted();
		deviceManager.initialize();
	}
}
