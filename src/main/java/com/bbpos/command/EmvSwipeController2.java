/*
 * Drives a card reader either over the phone's headset audio jack or, when useEmvDevice is set,
 * through a DeviceController, keeping all session state in static fields shared by every instance
 * and by CommandCodes. A typical request method validates the caller's input, checks that the
 * controller is still open and that the headset receiver reports ready (posting a retry callback
 * if not), then starts a worker thread or queues a Command on the shared CommandQueue. Device
 * replies come back through handleResponse, dispatchResponse and the tag handlers. The notify
 * methods post tasks to the Handler made in the constructor, so listener callbacks run on that
 * Handler's thread. The constructor must run before any request, and after closeDevice the
 * headset-path requests throw IllegalStateException.
 */
package com.bbpos.command;

import android.content.Context;
import android.content.IntentFilter;
import android.media.AudioManager;
import android.os.Handler;

import com.bbpos.bbdevice.ota.BBDeviceOTAController;
import com.bbpos.commands.DeviceController;
import com.bbpos.commands.CardInputMode;

import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Hashtable;
import java.util.List;
import java.util.regex.Pattern;

/**
 * All state is static, so every instance shares one device session and each new instance
 * overwrites the previous one's fields and wiring.
 */
final class EmvSwipeController2 {

	/**
	 * Monitor that ensureResponseReceived waits on; setResponseData, the first -15 reply in
	 * handleResponse and a COMM_ERROR in notifyErrorCode call notify on it.
	 */
	protected static final Object lock = new Object();

	/**
	 * Command strings built by startTagSequence, one per map key in ascending key order; tagIndex
	 * points at the next one to send.
	 */
	static String[] tagStrings;
	/**
	 * Map last passed to startTagSequence; continueTagRequests treats null as "no more requests"
	 * and posts the collected results.
	 */
	protected static Hashtable<Integer, String[]> tagMap;
	/**
	 * Extra entries of the config whose first element is "15", sent one by one after tagStrings;
	 * null when no such config was given.
	 */
	protected static String[] tagIds;
	/**
	 * Position in tagStrings and tagOrders, advanced by handleTagResponse once per reply.
	 */
	static int tagIndex;
	protected static byte[] encodedBytes = new byte[] { 0x43, 0x42, 0x2f, 0x4e, 0x6f, 0x50, 0x61 };
	protected static final byte[] encodedMarker = new byte[] { (byte) 0xe2, (byte) 0x98, (byte) 0xe2, 0x31 };
	/**
	 * Stays null until a reply is stored; ensureResponseReceived sends its query only while this
	 * is null.
	 */
	protected static byte[] responseData = null;

	/**
	 * Sorted integer keys, parallel to tagStrings, so each reply is stored in tagResults under the
	 * caller's own key.
	 */
	private static int[] tagOrders;
	/**
	 * Replies collected during a tag sequence, keyed by the caller's integer keys and handed to
	 * notifyTagResults.
	 */
	private static Hashtable<Integer, String> tagResults;
	/**
	 * Registered in the constructor and set to null by closeDevice; a null value is what
	 * constructorCheckingEnv uses to detect a closed controller.
	 */
	private static HeadsetReceiver headsetReceiver;
	static ResponseHandler responseHandler;
	private static CommandQueue commandQueue;
	static Context context;
	/**
	 * Cleared by sendCommand and by every handleResponse call, and set only by a -16 reply, so it
	 * reflects just the most recent reply.
	 */
	protected static boolean cardDetected = false;
	/**
	 * Set by cancelTransaction; while true, handleResponse and dispatchResponse drop every reply.
	 * sendCommand clears it again.
	 */
	private static boolean cancelled = false;
	protected static boolean busyFlag = false;
	protected static boolean otaActive = false;
	/**
	 * When true, several requests go straight to emvDevice and skip the headset checks.
	 */
	protected static boolean useEmvDevice = false;
	protected static boolean pendingReply = false;
	static boolean muted = false;
	// selects which of the two outcome callbacks is posted
	static boolean convertOutcome;
	/**
	 * Null means no amount data was set; startSession branches on it and buildTransactionData uses
	 * it to pick the trailing type byte.
	 */
	static EmvTypes.TransactionType transactionType = null;
	protected static EmvTypes.EmvSwipeConnectionListener listener;
	/**
	 * Decimal strings set by startTransaction and turned into fixed-width digits by
	 * buildTransactionData.
	 */
	static String amount = "0";
	static String cashbackAmount = "0";
	static String currencyCode = "";
	static AudioController audioController;
	static Handler handler;
	protected static DeviceController emvDevice;
	/**
	 * Bytes being sent to the device in chunks of 240 bytes.
	 */
	static byte[] dataBuffer;
	/**
	 * Index of the chunk to send next; chunk n covers bytes n*240 up to n*240+239.
	 */
	static int chunkIndex = 0;
	/**
	 * Music stream volume read in the constructor and put back by closeDevice.
	 */
	private static int originalVolume = 0;
	/**
	 * Size of the last application list from notifyAidList; -1 before any list, so selectItem then
	 * rejects every index.
	 */
	private static int itemCount = -1;

	// region Constructor

	/**
	 * Creates the controller that talks to the device over the headset jack.
	 *
	 * @param context 				The context of the activity (where this object is initialized)
	 * @param emvSwipeConnectionListener	The listener that receives the device callbacks
	 */
	protected EmvSwipeController2(Context context, EmvTypes.EmvSwipeConnectionListener emvSwipeConnectionListener) {
		// The application context outlives the given one, so the static field keeps a context that
		// stays usable for receiver and audio calls after the caller's activity ends.
		EmvSwipeController2.context = context.getApplicationContext();
		EmvSwipeController2.listener = emvSwipeConnectionListener;
		// Runs before the new queue and audio controller exist; on first construction only
		// CommandCodes.refresh takes effect, while later constructions may update objects left by
		// an earlier instance.
		changeState(false);
		Logger2.reset();
		// HexUtil and CommandCodes keep their own references to this instance and its helpers, so
		// they must be rewired on every construction.
		HexUtil.controller = this;
		EmvSwipeController2.handler = new Handler();
		// The queue, audio controller and response handler are created after the Handler so they
		// can post through it.
		EmvSwipeController2.commandQueue = new CommandQueue(this, context);
		EmvSwipeController2.audioController = new AudioController(this);
		EmvSwipeController2.responseHandler = new ResponseHandler(this);
		EmvSwipeController2.useEmvDevice = false;
		EmvSwipeController2.busyFlag = false;
		EmvSwipeController2.cancelled = false;
		EmvSwipeController2.muted = false;
		EmvSwipeController2.itemCount = -1;
		EmvSwipeController2.amount = "";
		EmvSwipeController2.cashbackAmount = "";
		EmvSwipeController2.currencyCode = "";
		EmvSwipeController2.transactionType = null;
		EmvSwipeController2.dataBuffer = null;
		EmvSwipeController2.chunkIndex = 0;
		EmvSwipeController2.responseData = null;
		EmvSwipeController2.pendingReply = false;
		EmvSwipeController2.cardDetected = false;
		EmvSwipeController2.tagMap = null;
		EmvSwipeController2.tagIds = null;
		EmvSwipeController2.tagOrders = null;
		EmvSwipeController2.tagStrings = null;
		EmvSwipeController2.tagIndex = 0;
		EmvSwipeController2.tagIdx = 0;
		EmvSwipeController2.tagResults = null;
		EmvSwipeController2.convertOutcome = false;
		// CommandCodes shares the very same queue and audio objects as this class; replacing one
		// here without the other would split their state.
		CommandCodes.controller = this;
		CommandCodes.commandQueue = commandQueue;
		CommandCodes.audioController = audioController;
		CommandCodes.context = context;

		// drop a receiver left over from an earlier instance
		if (EmvSwipeController2.headsetReceiver != null) {
			// unregisterReceiver throws when the receiver is no longer registered, which is
			// expected here, so the exception is ignored.
			try {
				EmvSwipeController2.context.unregisterReceiver(EmvSwipeController2.headsetReceiver);
			} catch (Exception e) {
			}
		}
		// Captured before any volume change made by this class so closeDevice can restore the
		// user's level.
		EmvSwipeController2.originalVolume = ((AudioManager) EmvSwipeController2.context
				.getSystemService(Context.AUDIO_SERVICE)).getStreamVolume(AudioManager.STREAM_MUSIC);
		// The receiver hears headset plug and unplug broadcasts; its ready and supported flags
		// gate the headset-path requests below.
		final IntentFilter filter = new IntentFilter(AudioManager.ACTION_HEADSET_PLUG);
		EmvSwipeController2.headsetReceiver = new HeadsetReceiver(this, this);
		EmvSwipeController2.context.registerReceiver(headsetReceiver, filter);

	}

	// Compares two byte arrays as unsigned values, byte by byte; a null first array counts as smaller
	static int compareBytes(byte[] first, byte[] second) {
		// Bytes are masked with 0xff so 0xFF counts as 255, not -1; for example {0x01,0xFF}
		// against {0x01,0x80} returns 1 at the second byte. Only first.length bytes are compared,
		// and an equal run over them returns 0.
		if (first != null) {
			for (int i = 0; i < first.length; i++) {
				if ((first[i] & 0xff) > (second[i] & 0xff)) {
					return 1;
				}
				if ((first[i] & 0xff) < (second[i] & 0xff)) {
					return -1;
				}
			}
			return 0;
		}
		return -1;
	}

	/**
	 * Snapshots the audio and queue states, refreshes CommandCodes, then updates only the
	 * component whose state changed; the null checks allow the call from the constructor before
	 * the components exist.
	 */
	static void changeState(boolean isStartOfDataGeneration) {
		int originalAudioState = CommandCodes.audioState;
		boolean originalQueueState = CommandCodes.queueState;
		CommandCodes.refresh(isStartOfDataGeneration);
		if (EmvSwipeController2.audioController != null && originalAudioState != CommandCodes.audioState) {
			EmvSwipeController2.audioController.update();
		}
		if (EmvSwipeController2.commandQueue != null && originalQueueState != CommandCodes.queueState) {
			EmvSwipeController2.commandQueue.update();
		}
	}

	/**
	 * Every headset-path request calls this first so a closed controller fails fast with
	 * IllegalStateException instead of touching released objects.
	 */
	private static void constructorCheckingEnv() {
		if (EmvSwipeController2.headsetReceiver == null) {
			throw new IllegalStateException("EmvSwipeController has been deleted already");
		}
	}

	/**
	 * Sets the music stream to its maximum minus CommandCodes.volumeOffset (max 15 with offset 2
	 * gives 13), with exceptions for two device models matched by Build.MODEL.
	 */
	final void resetVolume() {
		final AudioManager audioManager = (AudioManager) EmvSwipeController2.context.getSystemService(Context.AUDIO_SERVICE);
		if (android.os.Build.MODEL.equalsIgnoreCase("MI 1SC")) {
			audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, 0, 0);
		}
		// With delayVolume the level is set once, 300 ms later on the Handler, instead of at once.
		if (CommandCodes.delayVolume) {
			EmvSwipeController2.handler.postDelayed(new Runnable() {

				public void run() {
					audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC) - CommandCodes.volumeOffset, 0);
				}
			}, 300);
		}
		else if (android.os.Build.MODEL.equalsIgnoreCase("vivo S11t")) {
			audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, 0, 0);
			// One model is held at zero volume; if the immediate set did not stick, it is set
			// again on the Handler.
			if (audioManager.getStreamVolume(AudioManager.STREAM_MUSIC) != 0) {
				EmvSwipeController2.handler.post(new Runnable() {

					public void run() {
						audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, 0, 0);
					}
				});
			}
		}
		else {
			audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC) - CommandCodes.volumeOffset, 0);
			// Reading the volume back catches a set that did not take effect; the set is then
			// retried once through the Handler.
			if (audioManager.getStreamVolume(AudioManager.STREAM_MUSIC) != audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC) - CommandCodes.volumeOffset) {
				EmvSwipeController2.handler.post(new Runnable() {

					public void run() {
						audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC) - CommandCodes.volumeOffset, 0);
					}
				});
			}
		}
	}

	/**
	 * Posts the request to the Handler and busy-waits in 10 ms steps until emvDevice is non-null
	 * and syncState.done is set, then waits another 500 ms. It must not run on the Handler's own
	 * thread, or the posted task could never run and the loop would spin forever.
	 */
	protected final void sendRequestAndWait(Hashtable<String, String> initDataTable) {
		// Cleared first so the loop waits for the posted task to create a fresh device object.
		emvDevice = null;
		final SyncState syncState = new SyncState(this);

		EmvSwipeController2.handler.post(new EmvSwipeController2$40(this, syncState, initDataTable));
		// wait until the device object exists and the request has finished
		while (emvDevice == null || !syncState.done) {
			try {
				Thread.sleep(10);
			} catch (InterruptedException e) {
				e.printStackTrace();
			}
		}
		try {
			Thread.sleep(500);
		} catch (InterruptedException e) {
			e.printStackTrace();
		}
	}

	/**
	 * Resets the audio level and both flags before queueing, so replies to this command are judged
	 * afresh; returns false when the queue refuses the command, which callers report as
	 * DEVICE_BUSY.
	 */
	protected static boolean sendCommand(Command command) {
		EmvSwipeController2.audioController.level = 0;
		EmvSwipeController2.cardDetected = false;
		EmvSwipeController2.cancelled = false;
		return EmvSwipeController2.commandQueue.add(command);
	}

	/**
	 * Queues a Response built from the given byte; sendAbortByte differs only in the second byte.
	 */
	protected static void sendCommandByte(byte b) {
		EmvSwipeController2.commandQueue.add((Packet) new Response(b, (byte) 0x00));
	}

	protected static void sendAbortByte(byte b) {
		EmvSwipeController2.commandQueue.add((Packet) new Response(b, (byte) 0xF2));
	}

	/**
	 * Negative reply types are control signals; the branches below decide whether a reply is
	 * queued, retried, reported or dropped, and the queue receives it at the end unless a branch
	 * returns first.
	 */
	protected final void handleResponse(Response response) {
		// Cleared on each reply so only a -16 reply leaves it set.
		cardDetected = false;
		if (!cancelled) {
			// -16: card detected
			if (response.getType() == -16) {
				cardDetected = true;
			}
			// -14: send again
			else if (response.getType() == -14) {
				EmvSwipeController2.commandQueue.retry();
			}
			else {
				// -15: command not available
				if (response.getType() == -15) {
					// The first -15 while no data is stored queues the reply, stores three zero
					// bytes as responseData and wakes ensureResponseReceived, which then returns
					// true.
					if (responseData == null) {
						EmvSwipeController2.commandQueue.add(response);
						responseData = HexUtil.hexToBytes("000000");
						synchronized (EmvSwipeController2.lock) {
							EmvSwipeController2.lock.notify();
						}
						return;
					}
					// Later -15 replies are reported only when they belong to the command the
					// queue is currently waiting on.
					if (commandQueue.currentId() != response.getCode()) {
						return;
					}
					notifyErrorCode(EmvTypes.ErrorCode.CMD_NOT_AVAILABLE, "");
				}
				// -13: timeout
				else if (response.getType() == -13) {
					notifyErrorCode(EmvTypes.ErrorCode.TIMEOUT, "");
				}
				else {
					// -12 replies are dropped and never queued.
					if (response.getType() == -12) {
						return;
					}
					// -11: battery low
					if (response.getType() == -11) {
						notifyLevel(EmvTypes.BatteryLevel.LOW);
						// The -11 reply is queued before its code checks, and each path then
						// returns, so it is not queued a second time at the end.
						EmvSwipeController2.commandQueue.add(response);
						// Codes 122, 126 and 104 get the same handling for -11 here and for other
						// types below: a card-mode callback, a flag callback, or the next pending
						// data chunk.
						if (response.getCode() == 122) {
							notifyCardMode(EmvTypes.CardMode.SWIPE_OR_INSERT);
							return;
						}
						if (response.getCode() == 126) {
							notifyFlag(true);
							return;
						}
						if (response.getCode() == 104) {
							sendPendingChunk();
						}
						return;
					}
					// -10: battery critically low
					if (response.getType() == -10) {
						notifyLevel(EmvTypes.BatteryLevel.CRITICALLY_LOW);
					}
					else if (response.getCode() == 122) {
						notifyCardMode(EmvTypes.CardMode.SWIPE_OR_INSERT);
					}
					else if (response.getCode() == 126) {
						notifyFlag(true);
					}
					else if (response.getCode() == 104) {
						sendPendingChunk();
					}
				}
				// Reached by -15 replies that were reported, -13, -10 and all other non-dropped
				// types.
				EmvSwipeController2.commandQueue.add(response);
			}
		}
	}

	/**
	 * Builds the 15-byte transaction block: 6 bytes of amount, 6 of cashback, 2 of currency code
	 * and 1 type byte, with amounts as digit strings converted through hexToBytes.
	 */
	protected static byte[] buildTransactionData() {
		String amount = EmvSwipeController2.amount;
		String cashbackAmount = EmvSwipeController2.cashbackAmount;
		String currencyCode = EmvSwipeController2.currencyCode;
		EmvTypes.TransactionType type = EmvSwipeController2.transactionType;

		// Defaults to 2 fraction digits when the currency code is not in CurrencyTable.
		int decimals = 2;
		if (CurrencyTable.decimals.containsKey(currencyCode)) {
			decimals = CurrencyTable.decimals.get(currencyCode);
		}

		// Splits at the dot, left-pads the integer part to 12 minus decimals digits and right-pads
		// the fraction to decimals digits. Example: "12.5" with 2 decimals gives "0000000012" and
		// "50", so "000000001250", 6 bytes 00 00 00 00 12 50.
		String a = amount;
		String b = "";
		int idx = a.indexOf(".");
		if (idx != -1) {
			b = a.substring(idx + 1);
			a = a.substring(0, idx);
		}
		// The fraction is never truncated here, so it relies on startTransaction's pattern to keep
		// it within decimals digits and the total at 12.
		while (a.length() < 12 - decimals) {
			a = "0" + a;
		}
		while (b.length() < decimals) {
			b += "0";
		}
		amount = a + b;

		String c = cashbackAmount;
		String d = "";
		idx = c.indexOf(".");
		if (idx != -1) {
			d = c.substring(idx + 1);
			c = c.substring(0, idx);
		}
		while (c.length() < 12 - decimals) {
			c = "0" + c;
		}
		while (d.length() < decimals) {
			d += "0";
		}
		cashbackAmount = c + d;

		byte[] amountBytes = HexUtil.hexToBytes(amount);
		byte[] amountBytes2 = HexUtil.hexToBytes(cashbackAmount);
		ByteArrayOutputStream dataOutput = new ByteArrayOutputStream();
		byte[] currencyCodeBytes = HexUtil.hexToBytes(currencyCode);

		// Each type writes the same layout and differs only in the final byte; INQUIRY writes 12
		// zero bytes in place of both amounts, and a null or other type leaves the stream empty.
		if (type == EmvTypes.TransactionType.GOODS) {
			dataOutput.write(amountBytes, 0, amountBytes.length);
			dataOutput.write(amountBytes2, 0, amountBytes2.length);
			dataOutput.write(currencyCodeBytes, 0, currencyCodeBytes.length);
			dataOutput.write(0x04);
		}
		else if (type == EmvTypes.TransactionType.SERVICES) {
			dataOutput.write(amountBytes, 0, amountBytes.length);
			dataOutput.write(amountBytes2, 0, amountBytes2.length);
			dataOutput.write(currencyCodeBytes, 0, currencyCodeBytes.length);
			dataOutput.write(0x08);
		}
		else if (type == EmvTypes.TransactionType.CASHBACK) {
			dataOutput.write(amountBytes, 0, amountBytes.length);
			dataOutput.write(amountBytes2, 0, amountBytes2.length);
			dataOutput.write(currencyCodeBytes, 0, currencyCodeBytes.length);
			dataOutput.write(0x02);
		}
		else if (type == EmvTypes.TransactionType.INQUIRY) {
			dataOutput.write(new byte[6], 0, 6);
			dataOutput.write(new byte[6], 0, 6);
			dataOutput.write(currencyCodeBytes, 0, currencyCodeBytes.length);
			dataOutput.write(0x06);
		}
		else if (type == EmvTypes.TransactionType.TRANSFER) {
			dataOutput.write(amountBytes, 0, amountBytes.length);
			dataOutput.write(amountBytes2, 0, amountBytes2.length);
			dataOutput.write(currencyCodeBytes, 0, currencyCodeBytes.length);
			dataOutput.write(0x10);
		}
		else if (type == EmvTypes.TransactionType.PAYMENT) {
			dataOutput.write(amountBytes, 0, amountBytes.length);
			dataOutput.write(amountBytes2, 0, amountBytes2.length);
			dataOutput.write(currencyCodeBytes, 0, currencyCodeBytes.length);
			dataOutput.write(0x12);
		}
		else if (type == EmvTypes.TransactionType.REFUND) {
			dataOutput.write(amountBytes, 0, amountBytes.length);
			dataOutput.write(amountBytes2, 0, amountBytes2.length);
			dataOutput.write(currencyCodeBytes, 0, currencyCodeBytes.length);
			dataOutput.write(0x14);
		}
		// Returns an empty array when transactionType matched none of the branches.
		return dataOutput.toByteArray();
	}

	// sends the current 240-byte chunk of dataBuffer
	protected final void sendDataChunks(Hashtable<String, Object> dataTable) {
		int sendLength;
		// The last chunk is shorter: with 500 bytes and chunkIndex 2, 480 + 240 exceeds 500, so 20
		// bytes are sent; at chunkIndex 3 the length is negative and nothing is sent.
		if (chunkIndex * 240 + 240 > dataBuffer.length) {
			sendLength = dataBuffer.length - chunkIndex * 240;
		}
		else {
			sendLength = 240;
		}
		if (sendLength > 0) {
			byte[] data = new byte[sendLength];
			System.arraycopy(dataBuffer, chunkIndex * 240, data, 0, sendLength);
			// The copy is sent on a new thread so the caller does not block on the audio link.
			new Thread(new EmvSwipeController2$61(this, null, data, sendLength)).start();
		}
	}

	/**
	 * Same chunk arithmetic as sendDataChunks, called from handleResponse on reply code 104; it
	 * sends the chunk at the current chunkIndex through ChunkSendTask.
	 */
	private void sendPendingChunk() {
		int sendLength;
		if (chunkIndex * 240 + 240 > dataBuffer.length) {
			sendLength = dataBuffer.length - chunkIndex * 240;
		}
		else {
			sendLength = 240;
		}
		if (sendLength > 0) {
			byte[] data = new byte[sendLength];
			System.arraycopy(dataBuffer, chunkIndex * 240, data, 0, sendLength);
			new Thread(new ChunkSendTask(this, data, sendLength)).start();
		}
	}

	/**
	 * Sends tagStrings[tagIndex] on a worker thread after the usual open and ready checks.
	 */
	private void startTagRequest() {
		if (!useEmvDevice) {
			constructorCheckingEnv();
			if (!headsetReceiver.ready) {
				notifyRetry();
				return;
			}
		}
		new Thread(new SendTagTask(this)).start();
	}

	/**
	 * The sequence ends, posting tagResults, once there is no map or no extra ids, or tagIdx has
	 * passed the last id; otherwise the next extra id is sent.
	 */
	private void continueTagRequests() {
		if (tagMap == null || EmvSwipeController2.tagIds == null || EmvSwipeController2.tagIdx >= EmvSwipeController2.tagIds.length) {
			notifyTagResults(EmvSwipeController2.tagResults);
		}
		else {
			if (!useEmvDevice) {
				constructorCheckingEnv();
				if (!headsetReceiver.ready) {
					notifyRetry();
					return;
				}
			}
			new Thread(new SendSubTagTask(this)).start();
		}
	}

	/**
	 * Stores the reply under the caller's key and advances; while strings remain, the next one is
	 * sent. Example with keys {1,3}: the first reply goes under 1, tagIndex becomes 1 and the
	 * second string is sent; the second reply goes under 3 and tagIndex reaches 2.
	 */
	protected final void handleTagResponse(String responseData) {
		EmvSwipeController2.tagResults.put(EmvSwipeController2.tagOrders[EmvSwipeController2.tagIndex], responseData);
		EmvSwipeController2.tagIndex++;
		if (EmvSwipeController2.tagIndex < EmvSwipeController2.tagStrings.length) {
			startTagRequest();
		}
		// After the last string, a reply ending in "9000" moves on to the extra ids; any other
		// ending posts the results straight away.
		if (EmvSwipeController2.tagIndex >= EmvSwipeController2.tagStrings.length) {
			EmvSwipeController2.tagResults.put(EmvSwipeController2.tagOrders[EmvSwipeController2.tagIndex - 1], responseData);
			if (!responseData.endsWith("9000")) {
				notifyTagResults(EmvSwipeController2.tagResults);
			}
			else {
				continueTagRequests();
			}
		}
	}

	/**
	 * Replies to the extra ids overwrite the entry of the last main key; with no tagIds the reply
	 * is treated as text input and posted through notifyInputText.
	 */
	protected final void handleSubTagResponse(String responseData) {
		if (EmvSwipeController2.tagIds != null) {
			EmvSwipeController2.tagResults.put(EmvSwipeController2.tagOrders[EmvSwipeController2.tagIndex - 1], responseData);
			if (!responseData.endsWith("9000")) {
				notifyTagResults(EmvSwipeController2.tagResults);
			}
			else {
				continueTagRequests();
			}
		}
		else {
			notifyInputText(responseData);
		}
	}

	/**
	 * Asks the device once for data when none is stored, then reports whether data is now present.
	 * Returns false when the queue refuses the command or the wait ends without data, as after a
	 * COMM_ERROR.
	 */
	protected final boolean ensureResponseReceived() {
		if (EmvSwipeController2.responseData == null) {
			// Three bytes: the current sequence value, a zero, and 0xFA.
			byte[] data = new byte[3];
			data[0] = CommandCodes.sequence;
			data[2] = (byte) 0xFA;
			// Sending and waiting inside one synchronized block means the notifying thread cannot
			// take the lock until wait releases it, so the wake-up cannot be missed.
			synchronized (EmvSwipeController2.lock) {
				if (EmvSwipeController2.sendCommand(new Command((byte) 0x50, data))) {
					try {
						EmvSwipeController2.lock.wait();
					} catch (InterruptedException e) {
					}
				}
				else {
					notifyErrorCode(EmvTypes.ErrorCode.DEVICE_BUSY, "");
					return false;
				}
			}
		}
		if (EmvSwipeController2.responseData == null) {
			return false;
		}
		return true;
	}

	/**
	 * Stores the reply, refreshes the shared states, then wakes any thread blocked in
	 * ensureResponseReceived.
	 */
	protected final void setResponseData(byte[] data) {
		EmvSwipeController2.responseData = data;
		changeState(false);
		synchronized (EmvSwipeController2.lock) {
			EmvSwipeController2.lock.notify();
		}
	}

	/**
	 * Passes a reply to the response handler unless the controller is cancelled.
	 */
	protected static void dispatchResponse(Command command) {
		// code 78 is only handled while no command is pending
		if (!cancelled && (command.getCode() != 78 || commandQueue.currentId() == -1)) {
			// The queue is kept only when the reply repeats the last handled code with a non-zero
			// type; any new code or a type 0 clears it first.
			if (responseHandler.lastCode() != command.getCode() || command.getType() == 0) {
				commandQueue.clear();
			}
			responseHandler.handle(command);
		}
	}

	/**
	 * The notify methods below only post tasks to the Handler, so callbacks reach the listener on
	 * the Handler's thread in the order they were posted.
	 */
	protected final void notifyAbort() {
		handler.post(new EmvSwipeController2$64(this));
	}

	/**
	 * The list size is stored before posting so a later selectItem can range-check its index.
	 */
	protected final void notifyAidList(ArrayList<String> aidList) {
		EmvSwipeController2.itemCount = aidList.size();
		EmvSwipeController2.handler.post(new EmvSwipeController2$55(this, aidList));
	}

	protected final void notifyBatchData(String batchData) {
		Logger2.log("onReturnBatchData");
		handler.post(new EmvSwipeController2$32(this, batchData));
	}

	protected final void notifyBooleanData(boolean flag, Hashtable<String, String> tagMap) {
		handler.post(new EmvSwipeController2$18(this, flag, tagMap));
	}

	protected final void notifyCancel() {
		handler.post(new EmvSwipeController2$59(this));
	}

	protected final void notifyCardCheck(boolean flag) {
		handler.post(new EmvSwipeController2$36(this, flag));
	}

	protected final void notifyCardInfo(boolean flag, String ksn, String encryptedPacket, int index) {
		handler.post(new EmvSwipeController2$35(this, flag, ksn, encryptedPacket, index));
	}

	protected final void notifyCardMode(EmvTypes.CardMode cardMode) {
		handler.post(new EmvSwipeController2$12(this, cardMode));
	}

	protected final void notifyClear() {
		handler.post(new EmptyTask(this));
	}

	protected final void notifyClosed() {
		handler.post(new EmvSwipeController2$50(this));
	}

	protected final void notifyConnected() {
		handler.post(new EmvSwipeController2$14(this));
	}

	protected final void notifyDataReceived(Hashtable<String, String> tagMap) {
		handler.post(new EmvSwipeController2$28(this, tagMap));
	}

	protected final void notifyDisconnected() {
		handler.post(new EmvSwipeController2$15(this));
	}

	/**
	 * Amount-entry and PIN-entry display requests are dropped without a callback.
	 */
	protected final void notifyDisplayRequest(EmvTypes.DisplayType requestType) {
		if (requestType == EmvTypes.DisplayType.ENTER_AMOUNT || requestType == EmvTypes.DisplayType.ENTER_PIN) {
			// do nothing
		}
		else {
			handler.post(new EmvSwipeController2$63(this, requestType));
		}
	}

	protected final void notifyDisplayText(String message) {
		handler.post(new EmvSwipeController2$66(this, message));
	}

	protected final void notifyEnabled(boolean flag) {
		handler.post(new EmvSwipeController2$48(this, flag));
	}

	protected final void notifyFinal(Hashtable<String, String> tagMap) {
		handler.post(new EmvSwipeController2$52(this, tagMap));
	}

	protected final void notifyFinish() {
		handler.post(new EmvSwipeController2$62(this));
	}

	protected final void notifyFlag(boolean flag) {
		handler.post(new EmvSwipeController2$20(this, flag));
	}

	protected final void notifyInfo(Hashtable<String, String> tagMap) {
		handler.post(new EmvSwipeController2$23(this, tagMap));
	}

	protected final void notifyInfoText(String message) {
		handler.post(new EmvSwipeController2$58(this, message));
	}

	protected final void notifyDeviceMessage(String message) {
		handler.post(new EmvSwipeController2$60(this, message));
	}

	protected final void notifyInputResult(EmvTypes.InputType resultType, String hexData, int checkCardMode) {
		handler.post(new EmvSwipeController2$49(this, resultType, hexData, checkCardMode));
	}

	protected final void notifyItem(TagParser emvParser) {
		handler.post(new EmvSwipeController2$25(this, emvParser));
	}

	protected final void notifyList(List<TagParser> parserList) {
		handler.post(new EmvSwipeController2$24(this, parserList));
	}

	protected final void notifyLevel(EmvTypes.BatteryLevel level) {
		handler.post(new BatteryLevelTask(this, level));
	}

	protected final void notifyMessage(String message) {
		handler.post(new EmvSwipeController2$26(this, message));
	}

	/**
	 * Posts the notice with an empty message.
	 */
	protected final void notifyNotice(EmvTypes.Notice messageId) {
		notifyNoticeMessage(messageId, "");
	}

	protected final void notifyNoticeMessage(EmvTypes.Notice messageType, String message) {
		handler.post(new EmvSwipeController2$22(this, messageType, message));
	}

	protected final void notifyPause() {
		handler.post(new ListenerGetTask(this));
	}

	protected final void notifyResume() {
		handler.post(new ListenerReadTask(this));
	}

	protected final void notifyPhaseData(EmvTypes.Phase phase, Hashtable<String, String> tagMap) {
		handler.post(new EmvSwipeController2$30(this, phase, tagMap));
	}

	protected final void notifyProcessing() {
		handler.post(new EmvSwipeController2$16(this));
	}

	protected final void notifyPrompt(String prompt) {
		handler.post(new EmvSwipeController2$44(this, prompt));
	}

	protected final void notifyReturn(String data) {
		handler.post(new EmvSwipeController2$33(this, data));
	}

	protected final void notifyResultCode(boolean flag, String resultCode, int checkCardMode) {
		final boolean finalFlag = flag;
		final String finalResultCode = resultCode;
		final int finalCheckCardMode = checkCardMode;
		handler.post(new EmvSwipeController2$47(this, finalFlag, finalResultCode, finalCheckCardMode));
	}

	protected final void notifyResultData(Hashtable<String, String> tagMap) {
		handler.post(new EmvSwipeController2$17(this, tagMap));
	}

	protected final void notifyReversalData(String data) {
		Logger2.log("onReturnReversalData");
		handler.post(new EmvSwipeController2$34(this, data));
	}

	protected final void notifyRetry() {
		handler.post(new NotifyEventTask(this));
	}

	/**
	 * Posts the status with a null tag map.
	 */
	protected final void notifyStatus(EmvTypes.Status data) {
		notifyStatusData(data, null);
	}

	protected final void notifyStatusCode(boolean flag, String tagData, int checkCardMode) {
		final boolean finalFlag = flag;
		final String finalTagData = tagData;
		final int finalCheckCardMode = checkCardMode;
		handler.post(new EmvSwipeController2$37(this, finalFlag, finalTagData, finalCheckCardMode));
	}

	protected final void notifyStatusData(EmvTypes.Status status, Hashtable<String, String> tagMap) {
		final EmvTypes.Status finalStatus = status;
		final Hashtable<String, String> finalTagValues = tagMap;
		handler.post(new EmvSwipeController2$19(this, finalStatus, finalTagValues));
	}

	protected final void notifyText(String text) {
		handler.post(new EmvSwipeController2$29(this, text));
	}

	/**
	 * Posts whatever map it is given; the tag handlers pass the shared tagResults itself.
	 */
	protected final void notifyTagResults(Hashtable<Integer, String> tagResults2) {
		final Hashtable<Integer, String> finalTagResults2 = tagResults2;
		handler.post(new EmvSwipeController2$39(this, finalTagResults2));
	}

	protected final void notifyTextInput(String inputLabel) {
		handler.post(new EmvSwipeController2$65(this, inputLabel));
	}

	protected final void notifyTimeout() {
		handler.post(new EmvSwipeController2$67(this));
	}

	protected final void notifyToggle(boolean flag) {
		handler.post(new EmvSwipeController2$27(this, flag));
	}

	protected final void notifyWaiting() {
		handler.post(new EmvSwipeController2$57(this));
	}

	/**
	 * With amount data set and the headset ready, a worker thread starts the session; without
	 * amount data a task is posted to the Handler instead.
	 */
	protected final void startSession() {
		if (transactionType != null) {
			if (!headsetReceiver.ready) {
				notifyRetry();
			}
			else {
				new Thread(new EmvSwipeController2$51(this)).start();
			}
		}
		else {
			boolean flag = useEmvDevice;
			handler.post(new EmvSwipeController2$56(this));
		}
	}

	/**
	 * Pattern shared by most request methods: on the headset path, throw if closed and post a
	 * retry callback if the headset is not ready; then do the work on a new thread.
	 */
	protected final void requestDeviceStatus() {
		if (!useEmvDevice) {
			constructorCheckingEnv();
			if (!headsetReceiver.ready) {
				notifyRetry();
				return;
			}
		}
		new Thread(new NotifyStatusTask(this)).start();
	}

	/**
	 * Checks every config, builds one command string per key in ascending key order and starts the
	 * first request. Example config {"01","ABCDEF01234567","9F02"} gives "01ABCDEF012345679F02".
	 */
	protected final void startTagSequence(Hashtable<Integer, String[]> tagMap) {
		// Stored before validation, so a rejected map still replaces the previous one.
		EmvSwipeController2.tagMap = tagMap;
		if (tagMap == null || tagMap.size() == 0) {
			notifyErrorCode(EmvTypes.ErrorCode.INPUT_INVALID, "");
		}
		else {
			ArrayList<String> commands = new ArrayList<String>();
			// Cleared per call; only a config whose first element is "15" fills it again, and if
			// several do, the last in key order wins.
			EmvSwipeController2.tagIds = null;

			// Keys are sorted in their natural order, which for Integer keys is ascending.
			Object[] keys = tagMap.keySet().toArray();
			Arrays.sort(keys);
			for (int i = 0; i < keys.length; i++) {
				String[] config = tagMap.get(keys[i]);
				// Each config needs at least three entries, and only a "15" config may have more
				// than three.
				if (config == null || config.length < 3) {
					notifyErrorCode(EmvTypes.ErrorCode.INPUT_INVALID, "");
					return;
				}
				if (!config[0].equalsIgnoreCase("15") && config.length != 3) {
					notifyErrorCode(EmvTypes.ErrorCode.INPUT_INVALID, "");
					return;
				}
				for (int j = 0; j < config.length; j++) {
					if (config[j] == null || config[j].length() == 0) {
						notifyErrorCode(EmvTypes.ErrorCode.INPUT_INVALID, "");
						return;
					}
				}

				// Fixed lengths: 2 characters for the first entry, 14 for the second, and an even
				// count for the third and for any extra ids.
				if (config[0].length() != 2) {
					notifyErrorCode(EmvTypes.ErrorCode.INPUT_INVALID, "");
					return;
				}
				if (config[1].length() != 14) {
					notifyErrorCode(EmvTypes.ErrorCode.INPUT_INVALID, "");
					return;
				}
				if (config[2].length() % 2 != 0) {
					notifyErrorCode(EmvTypes.ErrorCode.INPUT_INVALID, "");
					return;
				}
				if (config[0].equalsIgnoreCase("15")) {
					EmvSwipeController2.tagIds = new String[config.length - 3];
					for (int j = 0; j < EmvSwipeController2.tagIds.length; j++) {
						if (config[j + 3].length() % 2 != 0) {
							notifyErrorCode(EmvTypes.ErrorCode.INPUT_INVALID, "");
							return;
						}
						EmvSwipeController2.tagIds[j] = config[j + 3];
					}
				}
				commands.add(config[0] + config[1] + config[2]);
			}

			// Both indexes restart at zero so a new sequence does not resume an old one.
			EmvSwipeController2.tagIndex = 0;
			EmvSwipeController2.tagIdx = 0;
			EmvSwipeController2.tagOrders = new int[commands.size()];
			for (int i = 0; i < keys.length; i++) {
				EmvSwipeController2.tagOrders[i] = (Integer) keys[i];
			}
			EmvSwipeController2.tagStrings = new String[commands.size()];
			for (int i = 0; i < commands.size(); i++) {
				EmvSwipeController2.tagStrings[i] = commands.get(i);
			}
			// A fresh result map per sequence, so replies from an earlier sequence are not mixed
			// in.
			EmvSwipeController2.tagResults = new Hashtable<Integer, String>();

			startTagRequest();
		}
	}

	/**
	 * Reinitialises the device module on the device path or checks the controller is open, then
	 * clears the last message and refreshes the shared states with the start flag set.
	 */
	protected final void resetEmv() {
		if (useEmvDevice) {
			emvDevice.initModule();
		}
		else {
			constructorCheckingEnv();
		}
		CommandCodes.lastMessage = "";
		changeState(true);
	}

	protected final void sendRequest( String command) {
		if (!useEmvDevice) {
			constructorCheckingEnv();
			if (!headsetReceiver.ready) {
				notifyRetry();
				return;
			}
		}
		new Thread(new EmvSwipeController2$2(this, command)).start();
	}

	@Deprecated
	protected final void startLegacyCommand(EmvTypes.LegacyCommand emvCommand) {
		if (!useEmvDevice) {
			constructorCheckingEnv();
			if (!headsetReceiver.ready) {
				notifyRetry();
				return;
			}
		}
		new Thread(new EmvSwipeController2$3(this, emvCommand)).start();
	}

	/**
	 * Accepts exactly 12 characters and parses each pair as a base-10 number into one byte, so
	 * "123456789012" becomes 12, 34, 56, 78, 90, 12; a non-digit pair throws and is reported as
	 * INPUT_INVALID_FORMAT.
	 */
	protected final void loadKeyBlock(String keyBlock) {
		if (!useEmvDevice) {
			constructorCheckingEnv();
			if (!headsetReceiver.ready) {
				notifyRetry();
				return;
			}
		}
		if (keyBlock.length() != 12) {
			notifyErrorCode(EmvTypes.ErrorCode.INPUT_INVALID_FORMAT, "");
		}
		else {
			byte[] data;
			try {
				data = new byte[keyBlock.length() / 2];
				for (int i = 0; i < keyBlock.length() - 1; i += 2) {
					data[i / 2] = (byte) Integer.parseInt(keyBlock.substring(i, i + 2));
				}
			} catch (Exception e) {
				notifyErrorCode(EmvTypes.ErrorCode.INPUT_INVALID_FORMAT, "");
				return;
			}
			new Thread(new EmvSwipeController2$4(this, keyBlock, data)).start();
		}
	}

	protected final void setEncryptionEnabled(boolean flag) {
		if (!useEmvDevice) {
			constructorCheckingEnv();
			if (!headsetReceiver.ready) {
				notifyRetry();
				return;
			}
		}
		new Thread(new EmvSwipeController2$5(this, flag)).start();
	}

	protected final void startKeyLoad() {
		if (!useEmvDevice) {
			constructorCheckingEnv();
			if (!headsetReceiver.ready) {
				notifyRetry();
				return;
			}
		}
		new Thread(new EmvSwipeController2$6(this)).start();
	}

	protected final void startKeyCheck() {
		if (!useEmvDevice) {
			constructorCheckingEnv();
			if (!headsetReceiver.ready) {
				notifyRetry();
				return;
			}
		}
		new Thread(new EmvSwipeTask7(this)).start();
	}

	/**
	 * The timeout must lie between 1 and 65535 inclusive, the range of an unsigned 16-bit value
	 * without zero.
	 */
	protected final void startOperationWithTimeout(String operation, int timeout) {
		if (!useEmvDevice) {
			constructorCheckingEnv();
			if (!headsetReceiver.ready) {
				notifyRetry();
				return;
			}
		}
		if (timeout <= 0 || timeout >= 65536) {
			notifyErrorCode(EmvTypes.ErrorCode.INPUT_OUT_OF_RANGE, "");
		}
		else {
			new Thread(new SendApduTask(this, operation, timeout)).start();
		}
	}

	protected final void startDeviceCommand(String command) {
		if (!useEmvDevice) {
			constructorCheckingEnv();
			if (!headsetReceiver.ready) {
				notifyRetry();
				return;
			}
		}
		new Thread(new EmvSwipeTask9(this, command)).start();
	}

	protected final void startSecureRead() {
		if (!useEmvDevice) {
			constructorCheckingEnv();
			if (!headsetReceiver.ready) {
				notifyRetry();
				return;
			}
		}
		new Thread(new EmvSwipeController2$10(this)).start();
	}

	protected final void requestSerial() {
		if (!useEmvDevice) {
			constructorCheckingEnv();
			if (!headsetReceiver.ready) {
				notifyRetry();
				return;
			}
		}
		new Thread(new EmvSwipeController2$11(this)).start();
	}

	/**
	 * On the device path the result also goes to emvDevice; on either path the worker thread is
	 * started afterwards.
	 */
	protected final void sendData(String data) {
		if (useEmvDevice) {
			emvDevice.sendOnlineProcessResult(data);
		}
		else {
			constructorCheckingEnv();
		}
		new Thread(new EmvSwipeController2$13(this, data)).start();
	}

	/**
	 * On the headset path the stored amount data is cleared, so the next startSession takes its
	 * no-transaction branch, and a reset command is queued; a refused command is reported as
	 * DEVICE_BUSY.
	 */
	protected final void resetTransaction() {
		if (useEmvDevice) {
			emvDevice.cancelSelectApplication();
		}
		else {
			constructorCheckingEnv();
			if (!headsetReceiver.ready) {
				notifyRetry();
				return;
			}
			amount = "0";
			cashbackAmount = "0";
			currencyCode = "";
			transactionType = null;
			if (!EmvSwipeController2.sendCommand(new Command((byte) 0x04, new byte[] { (byte) 0xF4 }))) {
				notifyErrorCode(EmvTypes.ErrorCode.DEVICE_BUSY, "");
			}
		}
	}

	/**
	 * The mode may be given as an EmvTypes.CardMode, mapped through CurrencyTable, or as a string;
	 * it defaults to swipe-or-insert when the key is absent.
	 */
	protected final void startCheckCard(Hashtable<String, Object> checkCardDataTable) {
		CardInputMode inputMode = CardInputMode.SWIPE_OR_INSERT;
		if (checkCardDataTable.containsKey("checkCardMode")) {
			Object o = checkCardDataTable.get("checkCardMode");
			if (o instanceof EmvTypes.CardMode) {
				inputMode = CurrencyTable.toCardInputMode((EmvTypes.CardMode) o);
				if (inputMode == null) {
					notifyErrorCode(EmvTypes.ErrorCode.INPUT_INVALID, "");
					return;
				}
			}
			else if (o instanceof String) {
				// The combined mode string here is "SWIPE_INSERT", whereas startTransaction
				// expects "SWIPE_OR_INSERT".
				if (((String) o).equals("SWIPE")) {
					inputMode = CardInputMode.SWIPE;
				}
				else if (((String) o).equals("INSERT")) {
					inputMode = CardInputMode.INSERT;
				}
				else if (((String) o).equals("TAP")) {
					inputMode = CardInputMode.TAP;
				}
				else if (((String) o).equals("SWIPE_INSERT")) {
					inputMode = CardInputMode.SWIPE_OR_INSERT;
				}
				else {
					notifyErrorCode(EmvTypes.ErrorCode.INPUT_INVALID, "");
					return;
				}
			}
			else {
				notifyErrorCode(EmvTypes.ErrorCode.INPUT_INVALID, "");
				return;
			}
		}
		if (!useEmvDevice) {
			constructorCheckingEnv();
			if (!headsetReceiver.ready) {
				notifyRetry();
				return;
			}
		}
		int timeout;
		String timeStr;
		String orderId;
		String random;
		String encPinKey;
		String encDataKey;
		String encMacKey;
		String amount;
		try {
			timeStr = (String) checkCardDataTable.get("checkCardTimeout");
			orderId = (String) checkCardDataTable.get("orderID");
			random = (String) checkCardDataTable.get("randomNumber");
			encPinKey = (String) checkCardDataTable.get("encPinKey");
			encDataKey = (String) checkCardDataTable.get("encDataKey");
			encMacKey = (String) checkCardDataTable.get("encMacKey");
			amount = (String) checkCardDataTable.get("amount");
			// With a random number present, a timeout string is also required.
			if (random != null && (timeStr == null || random == null)) {
				notifyErrorCode(EmvTypes.ErrorCode.INPUT_INVALID, "");
				return;
			}
			// Integer.parseInt throws NumberFormatException on null, so a missing timeout is
			// rejected as INPUT_INVALID even without a random number.
			timeout = Integer.parseInt(timeStr);
		} catch (Exception e) {
			notifyErrorCode(EmvTypes.ErrorCode.INPUT_INVALID, "");
			return;
		}
		// Accepts 0 to 65535, unlike startOperationWithTimeout, which rejects 0.
		if (timeout < 0 || timeout > 65535) {
			notifyErrorCode(EmvTypes.ErrorCode.INPUT_OUT_OF_RANGE, "");
			return;
		}
		new Thread(new StartTransactionTask(this, inputMode, timeStr, orderId, random, encPinKey, encDataKey, encMacKey, amount, timeout)).start();
	}

	protected final void startPolling() {
		if (!useEmvDevice) {
			constructorCheckingEnv();
			if (!headsetReceiver.ready) {
				notifyRetry();
				return;
			}
		}
		new Thread(new SimpleCommandTask(this)).start();
	}

	/**
	 * Marks the session cancelled so replies are dropped until the next sendCommand, and empties
	 * the queue.
	 */
	protected final void cancelTransaction() {
		if (!useEmvDevice) {
			constructorCheckingEnv();
		}
		// Set before the queue is cleared so replies arriving meanwhile are already ignored.
		cancelled = true;
		commandQueue.clear();
	}

	/**
	 * pin and pan must both be present; a missing one throws NullPointerException at its length
	 * call.
	 */
	protected final void startPinEntry(Hashtable<String, Object> pinDataTable) {
		final Hashtable<String, Object> finalPinDataTable = pinDataTable;
		String pin = null;
		String pan = null;
		pin = (String) finalPinDataTable.get("pin");
		pan = (String) finalPinDataTable.get("pan");
		if (!useEmvDevice) {
			constructorCheckingEnv();
			if (!headsetReceiver.ready) {
				notifyRetry();
				return;
			}
		}
		// Lengths are measured before padding and passed on, so the task still knows the real
		// sizes.
		int panLength = pan.length();
		int pinLength = pin.length();
		if (panLength < 13 || panLength > 19) {
			notifyErrorCode(EmvTypes.ErrorCode.INPUT_INVALID, "");
		}
		else if (pinLength < 4 || pinLength > 12) {
			notifyErrorCode(EmvTypes.ErrorCode.INPUT_INVALID, "");
		}
		else {
			// Pads with trailing zeros: a 16-digit PAN gains 4 to reach 20 characters, a 4-digit
			// PIN gains 8 to reach 12.
			while (pan.length() < 20) {
				pan += "0";
			}
			while (pin.length() < 12) {
				pin += "0";
			}
			new Thread(new SendTwoBlocksTask(this, finalPinDataTable, pan, pin, panLength, pinLength)).start();
		}
	}

	/**
	 * Starts audio like startDevice, then stores the given data and wakes any waiter.
	 */
	protected final void startDeviceWithData(byte[] data) {
		constructorCheckingEnv();
		commandQueue.prepare();
		try {
			audioController.start();
		} catch (Exception e) {
			commandQueue.release();
			notifyErrorCode(EmvTypes.ErrorCode.FAIL_TO_START_AUDIO, "");
		}
		// Runs even when audio failed to start, so the data is still stored.
		setResponseData(data);
	}

	/**
	 * Converts the hex string, rewinds to the first chunk and sends it; later chunks go out
	 * through sendPendingChunk on reply code 104.
	 */
	protected final void loadEncryptedBlock(String encryptedBlock) {
		if (!useEmvDevice) {
			constructorCheckingEnv();
			if (!headsetReceiver.ready) {
				notifyRetry();
				return;
			}
		}

		// The length must be a multiple of 16 hex characters; 512 characters give 256 bytes, sent
		// as a 240-byte chunk and then a 16-byte one.
		if (encryptedBlock.length() % 16 != 0) {
			notifyErrorCode(EmvTypes.ErrorCode.INPUT_INVALID, "");
			return;
		}

		dataBuffer = HexUtil.hexToBytes(encryptedBlock);
		chunkIndex = 0;
		sendDataChunks(null);
	}

	/**
	 * Validates the amount data, options, terminal time and timeouts, then starts the EMV session
	 * on a worker thread; each failed check posts an error and returns.
	 */
	protected final void startTransaction(Hashtable<String, Object> transactionDataTable) {

		String terminalTime = (String) transactionDataTable.get("terminalTime");
		String checkCardTimeoutStr = (String) transactionDataTable.get("checkCardTimeout");
		String setAmountTimeoutStr = (String) transactionDataTable.get("setAmountTimeout");
		String selectApplicationTimeoutStr = (String) transactionDataTable.get("selectApplicationTimeout");
		String finalConfirmTimeoutStr = (String) transactionDataTable.get("finalConfirmTimeout");
		String onlineProcessTimeoutStr = (String) transactionDataTable.get("onlineProcessTimeout");
		String pinEntryTimeoutStr = (String) transactionDataTable.get("pinEntryTimeout");
		String orderId = (String) transactionDataTable.get("orderID");
		String randomNumber = (String) transactionDataTable.get("randomNumber");

		try {
			// The amount fields are replaced only when all four keys are present; otherwise the
			// previously stored values are kept.
			if (transactionDataTable.containsKey("amount") && transactionDataTable.containsKey("cashbackAmount") && transactionDataTable.containsKey("currencyCode") && transactionDataTable.containsKey("transactionType")) {
				amount = (String) transactionDataTable.get("amount");
				cashbackAmount = (String) transactionDataTable.get("cashbackAmount");
				currencyCode = (String) transactionDataTable.get("currencyCode");
				transactionType = (EmvTypes.TransactionType) transactionDataTable.get("transactionType");
				if (amount == null || amount.equals("")) {
					amount = "0";
				}
				if (cashbackAmount == null || cashbackAmount.equals("")) {
					cashbackAmount = "0";
				}
				// A comma is accepted as decimal separator and turned into a dot before the
				// pattern check.
				amount = amount.replaceAll(",", ".");
				cashbackAmount = cashbackAmount.replaceAll(",", ".");
				// Codes are left-padded to four characters, so "840" becomes "0840", which must
				// convert to exactly 2 bytes and appear in CurrencyTable.
				while (currencyCode.length() < 4) {
					currencyCode = "0" + currencyCode;
				}
				try {
					if (HexUtil.hexToBytes(currencyCode).length != 2) {
						notifyErrorCode(EmvTypes.ErrorCode.INPUT_INVALID, "");
						return;
					}
				} catch (Exception e) {
					notifyErrorCode(EmvTypes.ErrorCode.INPUT_INVALID, "");
					return;
				}
				if (transactionType == null) {
					notifyErrorCode(EmvTypes.ErrorCode.INPUT_INVALID, "");
					return;
				}
				if (!CurrencyTable.decimals.containsKey(currencyCode)) {
					notifyErrorCode(EmvTypes.ErrorCode.INPUT_INVALID, "");
					return;
				}
				int decimals = CurrencyTable.decimals.get(currencyCode);
				String regex;
				// Total digits are capped at 12: with 2 decimals the pattern is
				// \d{1,10}(\.\d{1,2})?, so "12.5" passes and "12.345" fails; a currency without
				// decimals allows only whole numbers.
				if (decimals > 0) {
					regex = "\\d{1," + (12 - decimals) + "}(\\.\\d{1," + decimals + "})?";
				}
				else {
					regex = "\\d{1,12}";
				}
				if (!Pattern.matches(regex, amount)) {
					notifyErrorCode(EmvTypes.ErrorCode.INPUT_INVALID_FORMAT, "");
					return;
				}
				double a = Double.parseDouble(amount);
				if (!Pattern.matches(regex, cashbackAmount)) {
					notifyErrorCode(EmvTypes.ErrorCode.INPUT_INVALID_FORMAT, "");
					return;
				}
				double b = Double.parseDouble(cashbackAmount);
				// These types need a positive amount and a zero cashback; CASHBACK needs both
				// positive, and INQUIRY has no amount check.
				if (transactionType == EmvTypes.TransactionType.GOODS || transactionType == EmvTypes.TransactionType.SERVICES || transactionType == EmvTypes.TransactionType.TRANSFER || transactionType == EmvTypes.TransactionType.PAYMENT || transactionType == EmvTypes.TransactionType.REFUND) {
					if (a <= 0) {
						notifyErrorCode(EmvTypes.ErrorCode.INPUT_INVALID, "");
						return;
					}
					if (b > 0) {
						notifyErrorCode(EmvTypes.ErrorCode.CASHBACK_NOT_SUPPORTED, "");
						return;
					}
				}
				else if (transactionType == EmvTypes.TransactionType.CASHBACK) {
					if (a <= 0 || b <= 0) {
						notifyErrorCode(EmvTypes.ErrorCode.INPUT_INVALID, "");
						return;
					}
				}
			}
		} catch (Exception e) {
			// Any exception while reading or checking the amount data clears all four stored
			// fields before reporting.
			amount = "";
			cashbackAmount = "";
			currencyCode = "";
			transactionType = null;
			notifyErrorCode(EmvTypes.ErrorCode.INPUT_INVALID, "");
			return;
		}
		final String finalTerminalTime = terminalTime;
		final String finalCheckCardTimeoutStr = checkCardTimeoutStr;
		final String finalSetAmountTimeoutStr = setAmountTimeoutStr;
		final String finalSelectApplicationTimeoutStr = selectApplicationTimeoutStr;
		final String finalFinalConfirmTimeoutStr = finalConfirmTimeoutStr;
		final String finalOnlineProcessTimeoutStr = onlineProcessTimeoutStr;
		final String finalPinEntryTimeoutStr = pinEntryTimeoutStr;
		final String finalOrderId = orderId;
		final String finalRandomNumber = randomNumber;
		final EmvTypes.EmvOption emvOption;
		final EmvTypes.CardMode checkCardMode;
		final Object finalEnableDisplayText = transactionDataTable.get("enableDisplayText");

		// A missing option, an empty string and "START" all mean START.
		if (transactionDataTable.get("emvOption") == null) {
			emvOption = EmvTypes.EmvOption.START;
		}
		else if (transactionDataTable.get("emvOption") instanceof EmvTypes.EmvOption) {
			emvOption = (EmvTypes.EmvOption) transactionDataTable.get("emvOption");
		}
		else if (transactionDataTable.get("emvOption") instanceof String) {
			if (transactionDataTable.get("emvOption").equals("") || transactionDataTable.get("emvOption").equals("START")) {
				emvOption = EmvTypes.EmvOption.START;
			}
			else if (transactionDataTable.get("emvOption").equals("START_WITH_FORCE_ONLINE")) {
				emvOption = EmvTypes.EmvOption.START_WITH_FORCE_ONLINE;
			}
			else {
				notifyErrorCode(EmvTypes.ErrorCode.INPUT_INVALID, "");
				return;
			}
		}
		else {
			notifyErrorCode(EmvTypes.ErrorCode.INPUT_INVALID, "");
			return;
		}

		// A missing mode defaults to INSERT, while an empty string gives a null mode.
		if (transactionDataTable.get("checkCardMode") == null) {
			checkCardMode = EmvTypes.CardMode.INSERT;
		}
		else if (transactionDataTable.get("checkCardMode") instanceof EmvTypes.CardMode) {
			checkCardMode = (EmvTypes.CardMode) transactionDataTable.get("checkCardMode");
		}
		else if (transactionDataTable.get("checkCardMode") instanceof String) {
			if (transactionDataTable.get("checkCardMode").equals("SWIPE")) {
				checkCardMode = EmvTypes.CardMode.SWIPE;
			}
			else if (transactionDataTable.get("checkCardMode").equals("INSERT")) {
				checkCardMode = EmvTypes.CardMode.INSERT;
			}
			else if (transactionDataTable.get("checkCardMode").equals("TAP")) {
				checkCardMode = EmvTypes.CardMode.TAP;
			}
			else if (transactionDataTable.get("checkCardMode").equals("SWIPE_OR_INSERT")) {
				checkCardMode = EmvTypes.CardMode.SWIPE_OR_INSERT;
			}
			else if (transactionDataTable.get("checkCardMode").equals("")) {
				checkCardMode = null;
			}
			else {
				notifyErrorCode(EmvTypes.ErrorCode.INPUT_INVALID, "");
				return;
			}
		}
		else {
			notifyErrorCode(EmvTypes.ErrorCode.INPUT_INVALID, "");
			return;
		}

		if (!useEmvDevice) {
			constructorCheckingEnv();
			if (!headsetReceiver.ready) {
				notifyRetry();
				return;
			}
		}
		// A terminal time, when given, must be exactly 12 characters.
		if (finalTerminalTime != null && finalTerminalTime.length() != 12) {
			notifyErrorCode(EmvTypes.ErrorCode.INPUT_INVALID_FORMAT, "");
			return;
		}
		int checkCardTimeout = -1;
		int setAmountTimeout = -1;
		int selectApplicationTimeout = -1;
		int finalConfirmTimeout = -1;
		int onlineProcessTimeout = -1;
		int pinEntryTimeout = -1;
		// the timeouts are given either all together or not at all
		if (finalCheckCardTimeoutStr != null || finalSetAmountTimeoutStr != null || finalSelectApplicationTimeoutStr != null || finalOnlineProcessTimeoutStr != null || finalFinalConfirmTimeoutStr != null || finalPinEntryTimeoutStr != null) {
			if (finalCheckCardTimeoutStr == null || finalSetAmountTimeoutStr == null || finalSelectApplicationTimeoutStr == null || finalOnlineProcessTimeoutStr == null || finalFinalConfirmTimeoutStr == null || finalPinEntryTimeoutStr == null) {
				notifyErrorCode(EmvTypes.ErrorCode.INPUT_INVALID, "");
				return;
			}
			try {
				checkCardTimeout = Integer.parseInt(finalCheckCardTimeoutStr);
				setAmountTimeout = Integer.parseInt(finalSetAmountTimeoutStr);
				selectApplicationTimeout = Integer.parseInt(finalSelectApplicationTimeoutStr);
				finalConfirmTimeout = Integer.parseInt(finalFinalConfirmTimeoutStr);
				onlineProcessTimeout = Integer.parseInt(finalOnlineProcessTimeoutStr);
				pinEntryTimeout = Integer.parseInt(finalPinEntryTimeoutStr);
			} catch (Exception e) {
				notifyErrorCode(EmvTypes.ErrorCode.INPUT_INVALID_FORMAT, "");
				return;
			}
			// Each timeout must lie between 0 and 65535; when none are given all keep -1.
			if (checkCardTimeout < 0 || checkCardTimeout > 65535 || setAmountTimeout < 0 || setAmountTimeout > 65535 || selectApplicationTimeout < 0 || selectApplicationTimeout > 65535 || finalConfirmTimeout < 0 || finalConfirmTimeout > 65535 || onlineProcessTimeout < 0 || onlineProcessTimeout > 65535 || pinEntryTimeout < 0 || pinEntryTimeout > 65535) {
				notifyErrorCode(EmvTypes.ErrorCode.INPUT_OUT_OF_RANGE, "");
				return;
			}
		}
		byte[] terminalTimeBytes = null;
		if (finalTerminalTime != null) {
			try {
				terminalTimeBytes = new byte[finalTerminalTime.length() / 2];
				// Each pair is parsed as a base-10 number, so "07" becomes byte 7; a non-digit
				// pair is reported as INPUT_INVALID_FORMAT.
				for (int i = 0; i < finalTerminalTime.length() - 1; i += 2) {
					terminalTimeBytes[i / 2] = (byte) Integer.parseInt(finalTerminalTime.substring(i, i + 2));
				}
			} catch (Exception e) {
				notifyErrorCode(EmvTypes.ErrorCode.INPUT_INVALID_FORMAT, "");
				return;
			}
		}
		new Thread(new StartEmvTask(this, emvOption, checkCardMode, finalTerminalTime, finalCheckCardTimeoutStr, finalSetAmountTimeoutStr, finalSelectApplicationTimeoutStr, finalFinalConfirmTimeoutStr, finalOnlineProcessTimeoutStr, finalPinEntryTimeoutStr, finalOrderId, finalRandomNumber, finalEnableDisplayText, transactionDataTable, terminalTimeBytes, setAmountTimeout, checkCardTimeout, selectApplicationTimeout, finalConfirmTimeout, onlineProcessTimeout)).start();
	}

	/**
	 * Picks an entry from the last application list posted through notifyAidList.
	 */
	protected final void selectItem(int index) {
		if (!useEmvDevice) {
			constructorCheckingEnv();
			if (!headsetReceiver.ready) {
				notifyRetry();
				return;
			}
		}
		final int finalIndex = index;
		// The index must satisfy 0 <= index < itemCount; an out-of-range index also cancels the
		// selection on the device.
		if (finalIndex < 0 || finalIndex >= EmvSwipeController2.itemCount) {
			notifyErrorCode(EmvTypes.ErrorCode.INPUT_OUT_OF_RANGE, "");
			cancelSelection();
			return;
		}
		new Thread(new SendIndexTask(this, finalIndex)).start();
	}

	protected final void cancelSelection() {
		if (!useEmvDevice) {
			constructorCheckingEnv();
			if (!headsetReceiver.ready) {
				notifyRetry();
				return;
			}
		}
		new Thread(new SendSkipTask(this)).start();
	}

	protected final void verifyPin(String pin) {
		final String finalPin = pin;
		if (!useEmvDevice) {
			constructorCheckingEnv();
			if (!headsetReceiver.ready) {
				notifyRetry();
				return;
			}
		}
		// Only 4 to 12 digits are accepted; a badly formed PIN also aborts the running operation.
		if (!Pattern.matches("\\d{4,12}", finalPin)) {
			notifyErrorCode(EmvTypes.ErrorCode.INPUT_INVALID_FORMAT, "");
			abortOperation();
		}
		else {
			new Thread(new SendDigitsTask(this, finalPin)).start();
		}
	}

	protected final void requestCardData() {
		if (!useEmvDevice) {
			constructorCheckingEnv();
			if (!headsetReceiver.ready) {
				notifyRetry();
				return;
			}
		}
		new Thread(new EmvSwipeTask86(this)).start();
	}

	protected final void abortOperation() {
		if (!useEmvDevice) {
			constructorCheckingEnv();
			if (!headsetReceiver.ready) {
				notifyRetry();
				return;
			}
		}
		new Thread(new CancelTask(this)).start();
	}

	protected final void configureOption(boolean flag) {
		if (!useEmvDevice) {
			constructorCheckingEnv();
			if (!headsetReceiver.ready) {
				notifyRetry();
				return;
			}
		}
		new Thread(new SetFlagTask(this, flag)).start();
	}

	protected final void configureOptionAlt(boolean flag) {
		if (!useEmvDevice) {
			constructorCheckingEnv();
			if (!headsetReceiver.ready) {
				notifyRetry();
				return;
			}
		}
		new Thread(new SetAudioFlagTask(this, flag)).start();
	}

	/**
	 * Tells the OTA controller singleton first, ignoring any failure there, then empties the queue
	 * and posts the reset task.
	 */
	protected final void resetDevice() {
		try {
			BBDeviceOTAController.getInstance(null, null).internalFunction1(true,  "");
		} catch (Throwable e) {
		}
		commandQueue.clear();
		handler.post(new ResetTask(this));
	}

	/**
	 * Reports an error to the listener after side effects that depend on the code.
	 */
	protected final void notifyErrorCode(EmvTypes.ErrorCode errorCode, String message) {
		// A communication error empties the queue and wakes ensureResponseReceived, which then
		// returns false unless data was already stored.
		if (errorCode == EmvTypes.ErrorCode.COMM_ERROR) {
			commandQueue.clear();
			synchronized (EmvSwipeController2.lock) {
				EmvSwipeController2.lock.notify();
			}
		}
		// These codes are also forwarded to the OTA controller; Throwable is caught so a failure
		// there never stops the listener callback below.
		if (errorCode == EmvTypes.ErrorCode.COMM_ERROR || errorCode == EmvTypes.ErrorCode.CRC_ERROR || errorCode == EmvTypes.ErrorCode.DEVICE_BUSY || errorCode == EmvTypes.ErrorCode.INPUT_INVALID || errorCode == EmvTypes.ErrorCode.UNKNOWN) {
			try {
				BBDeviceOTAController.getInstance(null, null).internalFunction1(true,  "");
			} catch (Throwable e) {
			}
		}
		if (errorCode == EmvTypes.ErrorCode.CMD_NOT_AVAILABLE) {
			try {
				BBDeviceOTAController.getInstance(null, null).internalFunction1(true,  "Device cannot support OTA");
			} catch (Throwable e) {
			}
		}
		if (errorCode == EmvTypes.ErrorCode.TIMEOUT) {
			try {
				BBDeviceOTAController.getInstance(null, null).internalFunction1(true,  "Device timeout");
			} catch (Throwable e) {
			}
		}
		handler.post(new ErrorNotifyTask(this, errorCode, message));
	}

	/**
	 * Shuts the session down; afterwards every headset-path request throws, including a second
	 * closeDevice on that path.
	 */
	protected final void closeDevice() {
		if (useEmvDevice) {
			try {
				emvDevice.close();
			} catch (Exception e) {
				// Any failure while closing the device object is rethrown as
				// IllegalStateException.
				throw new IllegalStateException("EmvSwipeController has been deleted already");
			}
			useEmvDevice = false;
		}
		else {
			constructorCheckingEnv();
		}
		// The queue and audio are released on both paths before the receiver is unregistered and
		// the saved volume restored.
		commandQueue.release();
		EmvSwipeController2.audioController.stop();
		try {
			context.unregisterReceiver(headsetReceiver);
		} catch (Exception localException) {
		}
		((AudioManager) context.getSystemService(Context.AUDIO_SERVICE)).setStreamVolume(AudioManager.STREAM_MUSIC, originalVolume, 0);
		// Setting this to null is what marks the controller closed for constructorCheckingEnv.
		headsetReceiver = null;
	}

	/**
	 * Position in tagIds, compared in continueTagRequests and reset by the constructor and
	 * startTagSequence.
	 */
	static int tagIdx;

	/**
	 * On the headset path the queue is prepared before audio starts; if audio fails to start the
	 * queue is released again and FAIL_TO_START_AUDIO is reported.
	 */
	protected final void startDevice() {
		if (useEmvDevice) {
			emvDevice.startAudio();
		}
		else {
			constructorCheckingEnv();
			commandQueue.prepare();
			try {
				audioController.start();
			} catch (Exception e) {
				commandQueue.release();
				notifyErrorCode(EmvTypes.ErrorCode.FAIL_TO_START_AUDIO, "");
			}
		}
	}

	/**
	 * The OTA controller is told only when no OTA run is active; either way audio then stops on
	 * the active path.
	 */
	protected final void stopDevice() {
		if (!otaActive) {
			try {
				BBDeviceOTAController.getInstance(null, null).internalFunction1(true, "");

			} catch (Throwable e) {
			}
		}
		if (useEmvDevice) {
			emvDevice.stopAudio();
		}
		else {
			constructorCheckingEnv();
			commandQueue.release();
			EmvSwipeController2.audioController.stop();
		}
	}

	/**
	 * Volume is reset only on a change from false to true while the headset is supported and
	 * ready; on the device path the flag is passed to emvDevice as the headset state.
	 */
	protected final void setMuted(boolean flag) {
		if (!useEmvDevice) {
			constructorCheckingEnv();
			if (EmvSwipeController2.muted != flag && flag && headsetReceiver.supported && headsetReceiver.ready) {
				resetVolume();
			}
			EmvSwipeController2.muted = flag;
		}
		else {
			emvDevice.setHeadsetPlugged(flag);
		}
	}

	protected final void notifyOutcome(boolean flag, String data) {
		handler.post(new EmvSwipeController2$41(this, flag, data));
	}

	protected final void notifyOutcomeMode(boolean flag, String data) {
		// convertOutcome selects which of the two outcome tasks is posted with the same arguments.
		if (convertOutcome == false) {
			handler.post(new EmvSwipeController2$42(this, flag, data));
		}
		else {
			handler.post(new EmvSwipeController2$43(this, flag, data));
		}
	}

	protected final void notifyStrings(String[] terminalMessageParam) {
		handler.post(new EmvSwipeController2$45(this, terminalMessageParam));
	}

	protected final void notifyStringsAlt(String[] terminalMessageParam) {
		handler.post(new EmvSwipeController2$46(this, terminalMessageParam));
	}

	protected final void notifyState(EmvTypes.State data) {
		handler.post(new EmvSwipeController2$53(this, data));
	}

	protected final void notifyStateMessage(EmvTypes.State state, String message) {
		final EmvTypes.State finalState = state;
		final String finalMessage = message;
		handler.post(new EmvSwipeController2$54(this, finalState, finalMessage));
	}

	protected final void notifyInputText(String text) {
		handler.post(new EmvSwipeController2$38(this, text));
	}

	/**
	 * Delegates to TagParser.parse and returns its map unchanged.
	 */
	protected static Hashtable<String, String> parseTagString(String tagStr) {
		return TagParser.parse(tagStr);
	}
}
