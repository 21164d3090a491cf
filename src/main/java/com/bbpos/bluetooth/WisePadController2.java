/*
 * Drives a card terminal from an Android app through a single controller whose state lives in
 * static fields, so every caller shares one connection, one pending transaction and one listener.
 * Each public command either goes to the core protocol object when sessionActive is true, or is
 * built into a Packet frame and queued by sendPacket on the link that matches the current mode.
 * Replies come back through handleResponse for Ack frames and handlePacket for data frames, and
 * the notify methods post listener callbacks through one Handler. A link must first be claimed
 * with startBluetooth or startBluetoothLe; until then sendPacket reports COMM_LINK_UNINITIALIZED.
 * Amounts are checked and stored by startTransaction, and sendOrDefer either sends them or asks
 * the listener for them.
 */
package com.bbpos.bluetooth;

import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothSocket;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Handler;

import com.bbpos.bbdevice.ota.BBDeviceOTAController;
import com.bbpos.core.CipherWrapper;
import com.bbpos.core.DeviceController;

import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.Hashtable;
import java.util.Locale;
import java.util.regex.Pattern;

public class WisePadController2 {
	/**
	 * The core protocol object. Whenever sessionActive is true, every public command goes to it
	 * instead of the link. resetConnection sets it to null, and nothing in this class assigns a
	 * new one.
	 */
	protected static DeviceController protocol = null;
	/**
	 * Created once by the constructor. sendPacket queues Bluetooth 2.0 and 4.0 traffic on it, and
	 * the Bluetooth start and stop methods drive its connection state.
	 */
	static BluetoothLink transport = null;
	protected static final byte[] signature = { (byte) 0xCC, 0x6D, 0x61, 0x1D };
	protected static byte[] headerBytes = { 0x43, 0x42, 0x2F, 0x4E, 0x6F, 0x50, 0x61 };
	private static boolean displayTextEnabled;

	/**
	 * Number of decimal digits for each currency, keyed by the code as a 4-digit zero-padded
	 * string and filled in the static block. startTransaction rejects any code missing from it and
	 * builds its amount pattern from the value; sendTransactionData uses the value to split
	 * amounts into integer and fraction digits.
	 */
	protected static final Hashtable<String, Integer> currencyDecimals = new Hashtable<String, Integer>();

	/**
	 * handleResponse sets this true only for status -16 or -14. It is cleared at the start of
	 * every handleResponse and by every Packet that sendPacket sends, so it reflects the newest
	 * Ack since the last frame went out.
	 */
	protected static boolean acknowledged = false;

	static Context context;
	protected static WisePadController2 instance = null;
	protected static WisePadControllerListener listener;
	/**
	 * new Handler() binds to the Looper of the thread that loads this class, so every listener
	 * callback posted below runs on that thread in posting order. Loading the class on a thread
	 * without a Looper throws.
	 */
	static Handler handler = new Handler();
	/**
	 * When true, the public commands forward to protocol and skip all link and input checks of
	 * this class. onDisconnected and closeSession clear it, and nothing in this class sets it.
	 */
	protected static boolean sessionActive = false;
	/**
	 * The link in use. It is NONE until a start method claims it, and goes back to NONE through
	 * the stop methods or onDisconnected. sendPacket and handleResponse route by it, and the start
	 * methods refuse to change it unless it is NONE.
	 */
	private static ConnectionType mode;

	/**
	 * Collects incoming Packets through handlePacket. Commands that begin a new exchange clear it
	 * first, so that frames from an earlier reply are not mixed in.
	 */
	private static DeviceItemClickListener commandQueue;
	private static boolean commandPending = false;
	/**
	 * Option count of the last menu passed to the listener by notifyMenu. It starts at -1, so
	 * selectMenuItem rejects every index until a menu has arrived.
	 */
	private static int menuItemCount = -1;
	/**
	 * Set by sendOrDefer when the device asks for the amount before startTransaction has stored
	 * one. startTransaction then sends the amounts at once instead of its 0x7C request. It is
	 * cleared after the amounts are sent and on cancel.
	 */
	private static boolean deferredSend = false;
	/**
	 * Amount and cashback as checked decimal strings with '.' as separator, held between
	 * startTransaction and sendTransactionData. "0" means none.
	 */
	private static String amountText = "0";
	private static String cashbackText = "0";
	/**
	 * The 4-digit zero-padded currency code of the pending transaction, or empty when none is
	 * pending.
	 */
	private static String currencyCode = "";
	/**
	 * Null means no amount is pending. sendOrDefer uses this to choose between sending the stored
	 * amount and asking the listener for one.
	 */
	private static TransactionType transactionType = null;
	private static CurrencyChar[] currencyCharacters = null;
	/**
	 * When true and currency characters are stored, sendTransactionData appends the decimal count
	 * and the characters to the amount frame.
	 */
	protected static boolean sendCurrencyChars = false;

	// bulk data sent to the device block by block
	// -- index of the next block to send
	static int blockIndex = 0;
	// -- the whole data to send
	static byte[] dataBuffer;

	protected static boolean verbose = false;

	/**
	 * Chosen from the phone model in the static block. In this class it only decides deviceCode.
	 */
	private static int packetSize;

	/**
	 * One byte taken from the phone model in the static block. It is the payload of the 0x08,
	 * 0x7A, 0x7C and 0x2C commands and the first payload byte of 0x86.
	 */
	protected static byte deviceCode;

	/**
	 * Reset by startEmv before it sends its frame.
	 */
	private static boolean cancelRequested = false;

	protected static boolean notifyEnabled = false;

	/**
	 * Handed to onGetPinSelectionAID. It is read when the posted runnable runs, not when
	 * notifyPinSelectionAid is called, so a value assigned in between is the one delivered.
	 */
	protected static byte[] pendingBytes;

	static {
		// the phone model decides the packet size and the device code
		boolean b_DeviceType = Build.MODEL.equalsIgnoreCase("mb860")
				|| Build.MODEL.equalsIgnoreCase("droid2") || Build.MODEL.equalsIgnoreCase("LG-P920")
				|| Build.MODEL.equalsIgnoreCase("DROIDX")|| Build.MODEL.equalsIgnoreCase("MB525")
				|| Build.MODEL.equalsIgnoreCase("ME722") || Build.MODEL.equalsIgnoreCase("MT870")
				|| Build.MODEL.equalsIgnoreCase("XT800") || Build.MODEL.equalsIgnoreCase("XT882")
				|| Build.MODEL.equalsIgnoreCase("ME600") || Build.MODEL.equalsIgnoreCase("HTC T528w") 
				|| Build.MODEL.equalsIgnoreCase("milestone") || Build.MODEL.equalsIgnoreCase("MB855")
				|| Build.MODEL.equalsIgnoreCase("DROID RAZR HD") || Build.MODEL.equalsIgnoreCase("MT680")
				|| Build.MODEL.equalsIgnoreCase("GT-P3110") || Build.MODEL.equalsIgnoreCase("XT702") 
				|| Build.MODEL.equalsIgnoreCase("ST25i") || Build.MODEL.equalsIgnoreCase("Q10") 
				|| Build.MODEL.equalsIgnoreCase("ME525+") || Build.MODEL.equalsIgnoreCase("MB612") 
				|| Build.MODEL.equalsIgnoreCase("XT1058") || Build.MODEL.equalsIgnoreCase("DROID Pro")
				|| Build.MODEL.equalsIgnoreCase("DROID X2") || Build.MODEL.equalsIgnoreCase("Motorola Electrify")
				|| Build.MODEL.equalsIgnoreCase("MT620");

		// Models in this list get the 2000 packet size. This list is tested before the AS list, so
		// a model found in both gets 2000.
		boolean b_ADDeviceType =
			Build.MODEL.equalsIgnoreCase("L39H") || Build.MODEL.equalsIgnoreCase("C6902")
				|| Build.MODEL.equalsIgnoreCase("C6903") || Build.MODEL.equalsIgnoreCase("C6906") 
				|| Build.MODEL.equalsIgnoreCase("GT-I8268") || Build.MODEL.equalsIgnoreCase("vivo S3") 
				|| Build.MODEL.equalsIgnoreCase("G17") || Build.MODEL.equalsIgnoreCase("GHONG W100")
 				|| Build.MODEL.equalsIgnoreCase("Lenovo A65") || Build.MODEL.equalsIgnoreCase("Lenovo A366t")
 				|| Build.MODEL.equalsIgnoreCase("Lenovo A520") || Build.MODEL.equalsIgnoreCase("Lenovo A500")
 				|| Build.MODEL.equalsIgnoreCase("XT390") || Build.MODEL.equalsIgnoreCase("VS930 4G")
 				|| Build.MODEL.equalsIgnoreCase("GT-S6102") || Build.MODEL.equalsIgnoreCase("SCH-R680") 
 				|| Build.MODEL.equalsIgnoreCase("MT620") || Build.MODEL.equalsIgnoreCase("Huawei-M835") 
 				|| Build.MODEL.equalsIgnoreCase("VS840 4G") || Build.MODEL.equalsIgnoreCase("LG-LS840")
 				|| Build.MODEL.equalsIgnoreCase("LG-P999") || Build.MODEL.equalsIgnoreCase("SCH-I200") 
 				|| Build.MODEL.equalsIgnoreCase("SGH-T769") || Build.MODEL.equalsIgnoreCase("HUAWEI T8950") 
 				|| Build.MODEL.equalsIgnoreCase("YUSUN--W 800") || Build.MODEL.equalsIgnoreCase("ZTE-T U830") 
 				|| Build.MODEL.equalsIgnoreCase("IM-A850K");

		// Models in this list get the 4000 packet size. Entries tested with contains match any
		// model whose upper-cased name includes that text, so suffixed variants also match. The
		// other entries must equal the whole model name, ignoring case.
		boolean b_ASDeviceType = Build.MODEL.equalsIgnoreCase("Lenovo A360")
				|| Build.MODEL.equalsIgnoreCase("Lenovo A690") || Build.MODEL.equalsIgnoreCase("Lenovo A789")
				|| Build.MODEL.equalsIgnoreCase("Lenovo A798T") || Build.MODEL.equalsIgnoreCase("Lenovo S720") 
				|| Build.MODEL.equalsIgnoreCase("Lenovo S880") || Build.MODEL.equalsIgnoreCase("Nexus One") 
				|| Build.MODEL.equalsIgnoreCase("HTC One X") || Build.MODEL.equalsIgnoreCase("HTC X920e") 
				|| Build.MODEL.equalsIgnoreCase("TOOKY T1982") || Build.MODEL.equalsIgnoreCase("TOOKY T85") 
				|| Build.MODEL.equalsIgnoreCase("Hyundai H6") || Build.MODEL.equalsIgnoreCase("HUAWEI T8951") 
				|| Build.MODEL.equalsIgnoreCase("R801") || Build.MODEL.equalsIgnoreCase("XT800") 
				|| Build.MODEL.equalsIgnoreCase("MI 1SC") || Build.MODEL.equalsIgnoreCase("MI-One Plus")
				|| Build.MODEL.equalsIgnoreCase("MI 2") || Build.MODEL.equalsIgnoreCase("MI 2S") 
				|| Build.MODEL.equalsIgnoreCase("LG-LS970") || Build.MODEL.equalsIgnoreCase("LG-E975") 
				|| Build.MODEL.equalsIgnoreCase("ST25i") || Build.MODEL.equalsIgnoreCase("LT22i") 
				|| Build.MODEL.equalsIgnoreCase("K-Touch W619") || Build.MODEL.equalsIgnoreCase("U705T") 
				|| Build.MODEL.equalsIgnoreCase("HTC One X+") || Build.MODEL.equalsIgnoreCase("C771") 
				|| Build.MODEL.equalsIgnoreCase("ADR6400L") || Build.MODEL.equalsIgnoreCase("VS920 4G") 
				|| Build.MODEL.equalsIgnoreCase("LG-E739") || Build.MODEL.equalsIgnoreCase("LG-MS840") 
				|| Build.MODEL.equalsIgnoreCase("7260A") || Build.MODEL.equalsIgnoreCase("Lenovo P700i") 
				|| Build.MODEL.equalsIgnoreCase("R811") || Build.MODEL.equalsIgnoreCase("GT-I9082i") 
				|| Build.MODEL.equalsIgnoreCase("R821T") || Build.MODEL.equalsIgnoreCase("2013022")
				|| Build.MODEL.equalsIgnoreCase("Lenovo A750") || Build.MODEL.equalsIgnoreCase("H30-T00")
				|| Build.MODEL.equalsIgnoreCase("HTC S720t") || Build.MODEL.equalsIgnoreCase("GT-I9082") 
				|| Build.MODEL.equalsIgnoreCase("S36h") || Build.MODEL.equalsIgnoreCase("SAMSUNG-SGH-I717")
				|| Build.MODEL.equalsIgnoreCase("SM-N9009") || Build.MODEL.equalsIgnoreCase("SM-N9005") 
				|| Build.MODEL.toUpperCase(Locale.ENGLISH).contains("GT-I9300")
				|| Build.MODEL.toUpperCase(Locale.ENGLISH).contains("GT-I9305")
				|| Build.MODEL.toUpperCase(Locale.ENGLISH).contains("SHV-E210")
				|| Build.MODEL.toUpperCase(Locale.ENGLISH).contains("SGH-T999") 
				|| Build.MODEL.toUpperCase(Locale.ENGLISH).contains("SGH-I747")
				|| Build.MODEL.toUpperCase(Locale.ENGLISH).contains("SCH-R530") 
				|| Build.MODEL.toUpperCase(Locale.ENGLISH).contains("SCH-I535")
				|| Build.MODEL.toUpperCase(Locale.ENGLISH).contains("SPH-L710") 
				|| Build.MODEL.toUpperCase(Locale.ENGLISH).contains("GT-I9308")
				|| Build.MODEL.toUpperCase(Locale.ENGLISH).contains("SCH-I939") 
				|| Build.MODEL.toUpperCase(Locale.ENGLISH).contains("SGH-N064")
				|| Build.MODEL.toUpperCase(Locale.ENGLISH).contains("SC-06D") 
				|| Build.MODEL.toUpperCase(Locale.ENGLISH).contains("SGH-N035")
				|| Build.MODEL.toUpperCase(Locale.ENGLISH).contains("SC-03E") 
				|| Build.MODEL.toUpperCase(Locale.ENGLISH).contains("SCH-J021")
				|| Build.MODEL.toUpperCase(Locale.ENGLISH).contains("SCL21") 
				|| Build.MODEL.toUpperCase(Locale.ENGLISH).contains("GT-P7500")
				|| Build.MODEL.toUpperCase(Locale.ENGLISH).contains("GT-P7510") 
				|| Build.MODEL.toUpperCase(Locale.ENGLISH).contains("SCH-I905");

		// Packet size: 2000 for the AD list, otherwise 4000 for the AS list, otherwise 7350.
		if (b_ADDeviceType) {

			packetSize = 2000;

		} else if (b_ASDeviceType) {

			packetSize = 4000;

		} else {

			packetSize = 7350;

		}

		// deviceCode combines membership in the first list with the packet size. Members get 0x03,
		// 0x01 or 0x11 for 2000, 4000 or 7350, and other models get 0x02, 0x00 or 0x10. Examples:
		// "MT620" is in the first list and the AD list, so it gets 2000 and 0x03. "XT800" is in
		// the first list and the AS list, so it gets 4000 and 0x01. An unlisted model gets 7350
		// and 0x10.
		if (b_DeviceType) {
			if (packetSize == 2000) {
				deviceCode = 0x03;
			} else if (packetSize == 4000) {
				deviceCode = 0x01;
			} else {
				deviceCode = 0x11;
			}
		} else {
			if (packetSize == 2000) {
				deviceCode = 0x02;
			} else if (packetSize == 4000) {
				deviceCode = 0x00;
			} else {
				deviceCode = 0x10;
			}
		}

		// Codes mapped to 0 accept only whole amounts, 2 allows two fraction digits and 3 allows
		// three. startTransaction rejects any code not entered here, so adding a currency means
		// adding a line with its digit count.
		currencyDecimals.put("0108", 0);
		currencyDecimals.put("0152", 0);
		currencyDecimals.put("0174", 0);
		currencyDecimals.put("0262", 0);
		currencyDecimals.put("0324", 0);
		currencyDecimals.put("0352", 0);
		currencyDecimals.put("0392", 0);
		currencyDecimals.put("0410", 0);
		currencyDecimals.put("0548", 0);
		currencyDecimals.put("0600", 0);
		currencyDecimals.put("0646", 0);
		currencyDecimals.put("0704", 0);
		currencyDecimals.put("0800", 0);
		currencyDecimals.put("0940", 0);
		currencyDecimals.put("0950", 0);
		currencyDecimals.put("0952", 0);
		currencyDecimals.put("0953", 0);
		currencyDecimals.put("0974", 0);
		currencyDecimals.put("0990", 0);
		currencyDecimals.put("0008", 2);
		currencyDecimals.put("0012", 2);
		currencyDecimals.put("0032", 2);
		currencyDecimals.put("0036", 2);
		currencyDecimals.put("0044", 2);
		currencyDecimals.put("0050", 2);
		currencyDecimals.put("0051", 2);
		currencyDecimals.put("0052", 2);
		currencyDecimals.put("0060", 2);
		currencyDecimals.put("0064", 2);
		currencyDecimals.put("0068", 2);
		currencyDecimals.put("0072", 2);
		currencyDecimals.put("0084", 2);
		currencyDecimals.put("0090", 2);
		currencyDecimals.put("0096", 2);
		currencyDecimals.put("0104", 2);
		currencyDecimals.put("0116", 2);
		currencyDecimals.put("0124", 2);
		currencyDecimals.put("0132", 2);
		currencyDecimals.put("0136", 2);
		currencyDecimals.put("0144", 2);
		currencyDecimals.put("0156", 2);
		currencyDecimals.put("0170", 2);
		currencyDecimals.put("0188", 2);
		currencyDecimals.put("0191", 2);
		currencyDecimals.put("0192", 2);
		currencyDecimals.put("0203", 2);
		currencyDecimals.put("0208", 2);
		currencyDecimals.put("0214", 2);
		currencyDecimals.put("0222", 2);
		currencyDecimals.put("0230", 2);
		currencyDecimals.put("0232", 2);
		currencyDecimals.put("0238", 2);
		currencyDecimals.put("0242", 2);
		currencyDecimals.put("0270", 2);
		currencyDecimals.put("0292", 2);
		currencyDecimals.put("0320", 2);
		currencyDecimals.put("0328", 2);
		currencyDecimals.put("0332", 2);
		currencyDecimals.put("0340", 2);
		currencyDecimals.put("0344", 2);
		currencyDecimals.put("0348", 2);
		currencyDecimals.put("0356", 2);
		currencyDecimals.put("0360", 2);
		currencyDecimals.put("0364", 2);
		currencyDecimals.put("0376", 2);
		currencyDecimals.put("0388", 2);
		currencyDecimals.put("0398", 2);
		currencyDecimals.put("0404", 2);
		currencyDecimals.put("0408", 2);
		currencyDecimals.put("0417", 2);
		currencyDecimals.put("0418", 2);
		currencyDecimals.put("0422", 2);
		currencyDecimals.put("0426", 2);
		currencyDecimals.put("0428", 2);
		currencyDecimals.put("0430", 2);
		currencyDecimals.put("0440", 2);
		currencyDecimals.put("0446", 2);
		currencyDecimals.put("0454", 2);
		currencyDecimals.put("0458", 2);
		currencyDecimals.put("0462", 2);
		currencyDecimals.put("0478", 2);
		currencyDecimals.put("0480", 2);
		currencyDecimals.put("0484", 2);
		currencyDecimals.put("0496", 2);
		currencyDecimals.put("0498", 2);
		currencyDecimals.put("0504", 2);
		currencyDecimals.put("0516", 2);
		currencyDecimals.put("0524", 2);
		currencyDecimals.put("0532", 2);
		currencyDecimals.put("0533", 2);
		currencyDecimals.put("0554", 2);
		currencyDecimals.put("0558", 2);
		currencyDecimals.put("0566", 2);
		currencyDecimals.put("0578", 2);
		currencyDecimals.put("0586", 2);
		currencyDecimals.put("0590", 2);
		currencyDecimals.put("0598", 2);
		currencyDecimals.put("0604", 2);
		currencyDecimals.put("0608", 2);
		currencyDecimals.put("0634", 2);
		currencyDecimals.put("0643", 2);
		currencyDecimals.put("0654", 2);
		currencyDecimals.put("0678", 2);
		currencyDecimals.put("0682", 2);
		currencyDecimals.put("0690", 2);
		currencyDecimals.put("0694", 2);
		currencyDecimals.put("0702", 2);
		currencyDecimals.put("0706", 2);
		currencyDecimals.put("0710", 2);
		currencyDecimals.put("0728", 2);
		currencyDecimals.put("0748", 2);
		currencyDecimals.put("0752", 2);
		currencyDecimals.put("0756", 2);
		currencyDecimals.put("0760", 2);
		currencyDecimals.put("0764", 2);
		currencyDecimals.put("0776", 2);
		currencyDecimals.put("0780", 2);
		currencyDecimals.put("0784", 2);
		currencyDecimals.put("0807", 2);
		currencyDecimals.put("0818", 2);
		currencyDecimals.put("0826", 2);
		currencyDecimals.put("0834", 2);
		currencyDecimals.put("0840", 2);
		currencyDecimals.put("0858", 2);
		currencyDecimals.put("0860", 2);
		currencyDecimals.put("0882", 2);
		currencyDecimals.put("0886", 2);
		currencyDecimals.put("0901", 2);
		currencyDecimals.put("0931", 2);
		currencyDecimals.put("0932", 2);
		currencyDecimals.put("0934", 2);
		currencyDecimals.put("0936", 2);
		currencyDecimals.put("0937", 2);
		currencyDecimals.put("0938", 2);
		currencyDecimals.put("0941", 2);
		currencyDecimals.put("0943", 2);
		currencyDecimals.put("0944", 2);
		currencyDecimals.put("0946", 2);
		currencyDecimals.put("0947", 2);
		currencyDecimals.put("0948", 2);
		currencyDecimals.put("0949", 2);
		currencyDecimals.put("0951", 2);
		currencyDecimals.put("0967", 2);
		currencyDecimals.put("0968", 2);
		currencyDecimals.put("0969", 2);
		currencyDecimals.put("0970", 2);
		currencyDecimals.put("0971", 2);
		currencyDecimals.put("0972", 2);
		currencyDecimals.put("0973", 2);
		currencyDecimals.put("0975", 2);
		currencyDecimals.put("0976", 2);
		currencyDecimals.put("0977", 2);
		currencyDecimals.put("0978", 2);
		currencyDecimals.put("0979", 2);
		currencyDecimals.put("0980", 2);
		currencyDecimals.put("0981", 2);
		currencyDecimals.put("0984", 2);
		currencyDecimals.put("0985", 2);
		currencyDecimals.put("0986", 2);
		currencyDecimals.put("0997", 2);
		currencyDecimals.put("0998", 2);
		currencyDecimals.put("0048", 3);
		currencyDecimals.put("0368", 3);
		currencyDecimals.put("0400", 3);
		currencyDecimals.put("0414", 3);
		currencyDecimals.put("0434", 3);
		currencyDecimals.put("0512", 3);
		currencyDecimals.put("0788", 3);
	}

	/**
	 * Only getInstance calls this, and only while instance is null; nothing here clears instance,
	 * so it runs once. It overwrites the static context and listener, points HexUtil.controller,
	 * the command queue and the link at this instance, and starts with no link claimed.
	 */
	private WisePadController2(Context context, WisePadControllerListener listener) {
		WisePadController2.context = context;
		WisePadController2.listener = listener;

		Logger2.init();
		HexUtil.controller = this;
		commandQueue = new DeviceItemClickListener(this);
		transport = new BluetoothLink(context, this);
		mode = ConnectionType.NONE;
	}

	/**
	 * Drops the core protocol, clears the running flag of the Bluetooth 2.0 link and posts
	 * onDisconnected. Unlike onDisconnected, it leaves mode, sessionActive and the pending amount
	 * unchanged, so a following start call still sees the old mode.
	 */
	protected final void resetConnection() {
		protocol = null;
		if (mode == ConnectionType.BLUETOOTH_2) {
			transport.running = false;
		}
		handler.post(new Runnable() {
			@Override
			public void run() {
				listener.onDisconnected();
			}
		});
	}

	protected static void setMode(ConnectionType m) {
		mode = m;
	}
	protected static ConnectionType getMode() {
		return mode;
	}

	/**
	 * Queues a command on the link for the current mode and returns what that link's enqueue
	 * returns; callers report false as DEVICE_BUSY. With mode NONE or SERIAL it reports
	 * COMM_LINK_UNINITIALIZED and still returns true, so callers add no second error.
	 */
	protected final boolean sendPacket(final Command command) {
		boolean ok = true;
		// Only full Packets reset these flags. Ack frames sent through sendCode or sendAckCode
		// leave them alone, so answering the device does not clear the state of the outstanding
		// command.
		if (command instanceof Packet) {
			commandPending = false;
			acknowledged = false;
		}
		if (mode == ConnectionType.AUDIO) {
			ok = ((AudioLink) null).enqueue(command);
		} else if (mode == ConnectionType.BLUETOOTH_2 || mode == ConnectionType.BLUETOOTH_4) {
			ok = transport.enqueue(command);
		} else {
			notifyError(ErrorCode.COMM_LINK_UNINITIALIZED, "");
		}
		return ok;
	}

	/**
	 * Sends an Ack for the given command byte with status 0. sendAckCode below uses -14, one of
	 * the two statuses that handleResponse counts as acknowledged.
	 */
	protected final void sendCode(final byte code) {
		sendPacket(new Ack(code, (byte) 0));
	}

	protected final void sendAckCode(final byte code) {
		sendPacket(new Ack(code, (byte) -14));
	}

	/**
	 * Branches on the status of an Ack from the device. -16 and -14 mark it acknowledged and make
	 * the Bluetooth link reconnect asynchronously. -15 reports failure for the pending command,
	 * -13 a timeout, and -12 is ignored. -11 and -10 add battery warnings, and any other status
	 * counts as success. Every branch except -16/-14 and -12 ends by asking the link to drop its
	 * pending command if the Ack matches it.
	 */
	protected final void handleResponse(final Ack response) {
		// Reset first, so that only the -16/-14 branch leaves the flag true.
		acknowledged = false;
		if (response.getStatus() == -16 || response.getStatus() == -14) {
			acknowledged = true;
			if (mode == ConnectionType.AUDIO) {
				response.getCommand();
				((AudioLink) null).clearPending();
			} else if (mode == ConnectionType.BLUETOOTH_2 || mode == ConnectionType.BLUETOOTH_4) {
				transport.reconnectAsync();
			}
		} else if (response.getStatus() == -15) {
			if (mode == ConnectionType.AUDIO) {
				if (((AudioLink) null).getPendingCode() == response.getCommand()) {
					if (response.getCommand() == 0x7E) {
						notifyStatus(false);
					} else if (response.getCommand() == 0x5C) {
						notifyDisplayBackgroundImage(false);
					} else {
						notifyError(ErrorCode.CMD_NOT_AVAILABLE, "");
					}
					((AudioLink) null).clearIfMatches(response);
				}
			} else if (mode == ConnectionType.BLUETOOTH_2 || mode == ConnectionType.BLUETOOTH_4) {
				// Only an answer to the command the link is waiting on is handled; an Ack for any
				// other command is dropped and clears nothing. Commands 0x7E and 0x5C get a false
				// result. 0x50 reports the connected device on Bluetooth 2.0 or readiness on
				// Bluetooth 4.0. Any other command gets CMD_NOT_AVAILABLE.
				if (transport.getPendingType() == response.getCommand()) {
					if (response.getCommand() == 0x7E) {
						notifyStatus(false);
					} else if (response.getCommand() == 0x5C) {
						notifyDisplayBackgroundImage(false);
					} else if (response.getCommand() == 0x50) {
						if (mode == ConnectionType.BLUETOOTH_2) {
							notifyDeviceFound(BluetoothLink.connectedDevice);
						} else if (mode == ConnectionType.BLUETOOTH_4) {
							onReady();
						}
					} else {
						notifyError(ErrorCode.CMD_NOT_AVAILABLE, "");
					}
					transport.clearIfMatches(response);
				}
			}
		} else if (response.getStatus() == -13) {
			// The timeout error is posted before the link is asked to clear, so the listener hears
			// of it even when the Ack does not match the pending command.
			notifyError(ErrorCode.TIMEOUT, "");
			if (mode == ConnectionType.AUDIO) {
				((AudioLink) null).clearIfMatches(response);
			} else if (mode == ConnectionType.BLUETOOTH_2 || mode == ConnectionType.BLUETOOTH_4) {
				transport.clearIfMatches(response);
			}
		} else if (response.getStatus() == -12) {
			// nothing to do for this status
		} else if (response.getStatus() == -11) {
			// Status -11 still completes 0x7E and 0x5C with success, then adds a LOW battery
			// warning.
			if (response.getCommand() == 0x7E) {
				notifyStatus(true);
			} else if (response.getCommand() == 0x5C) {
				notifyDisplayBackgroundImage(true);
			}
			notifyLevel(BatteryLevel.LOW);
			if (mode == ConnectionType.AUDIO) {
				((AudioLink) null).clearIfMatches(response);
			} else if (mode == ConnectionType.BLUETOOTH_2 || mode == ConnectionType.BLUETOOTH_4) {
				transport.clearIfMatches(response);
			}
		} else if (response.getStatus() == -10) {
			// Status -10 reports only CRITICALLY_LOW. Unlike -11, it does not complete 0x7E or
			// 0x5C, so those callbacks never fire for this status.
			notifyLevel(BatteryLevel.CRITICALLY_LOW);
			if (mode == ConnectionType.AUDIO) {
				((AudioLink) null).clearIfMatches(response);
			} else if (mode == ConnectionType.BLUETOOTH_2 || mode == ConnectionType.BLUETOOTH_4) {
				transport.clearIfMatches(response);
			}
		} else {
			// Any other status is success: 0x7E and 0x5C get their true callbacks, and the link
			// drops a matching pending command.
			if (response.getCommand() == 0x7E) {
				notifyStatus(true);
			} else if (response.getCommand() == 0x5C) {
				notifyDisplayBackgroundImage(true);
			}
			if (mode == ConnectionType.AUDIO) {
				((AudioLink) null).clearIfMatches(response);
			} else if (mode == ConnectionType.BLUETOOTH_2 || mode == ConnectionType.BLUETOOTH_4) {
				transport.clearIfMatches(response);
			}
		}
	}

	/**
	 * Forgets the pending amount, so the next sendOrDefer asks the listener again.
	 * currencyCharacters and deferredSend keep their values.
	 */
	protected static void clearTransactionState() {
		amountText = "0";
		cashbackText = "0";
		transactionType = null;
		currencyCode = "";
	}
	
	/**
	 * Builds the amount frame from the stored fields and sends it as Packet 0x04. The payload is
	 * the amount digits, the cashback digits, the currency code and one type byte, optionally
	 * followed by currency characters. The stored amount is then cleared, so each accepted
	 * startTransaction is sent at most once.
	 */
	private void sendTransactionData() {
		String amountAlt = amountText;
		String cashbackAlt = cashbackText;
		String c_ISOAlt = currencyCode;
		TransactionType t = transactionType;
		
		// A code missing from the table falls back to 2 decimals.
		int decimalCount = currencyDecimals.containsKey(c_ISOAlt) ? currencyDecimals.get(c_ISOAlt) : 2;

		int pos = amountAlt.indexOf(".");
		String s_AmountI = "";
		String s_AmountD = "";
		if (pos != -1) {
			s_AmountI = amountAlt.substring(0, pos);
			s_AmountD = amountAlt.substring(pos + 1);
		} else {
			s_AmountI = amountAlt;
		}
		// Pads to 12 digits in total with the point removed. With 2 decimals, amount "12.5" splits
		// into "12" and "5", which become "0000000012" and "50", giving "000000001250". A fraction
		// longer than decimalCount is not cut, which is why startTransaction limits it with its
		// pattern.
		while (s_AmountI.length() < 12 - decimalCount) {
			s_AmountI = "0" + s_AmountI;
		}
		while (s_AmountD.length() < decimalCount) {
			s_AmountD += "0";
		}
		byte[] amountBytes = HexUtil.toBytes(s_AmountI + s_AmountD);

		pos = cashbackAlt.indexOf(".");
		String s_CashbackI = "";
		String s_CashbackD = "";
		if (pos != -1) {
			s_CashbackI = cashbackAlt.substring(0, pos);
			s_CashbackD = cashbackAlt.substring(pos + 1);
		} else {
			s_CashbackI = cashbackAlt;
		}
		// Same layout for cashback. With 2 decimals, "0" becomes twelve zeros.
		while (s_CashbackI.length() < 12 - decimalCount) {
			s_CashbackI = "0" + s_CashbackI;
		}
		while (s_CashbackD.length() < decimalCount) {
			s_CashbackD += "0";
		}
		byte[] cashbackBytes = HexUtil.toBytes(s_CashbackI + s_CashbackD);

		ByteArrayOutputStream baos = new ByteArrayOutputStream();
		byte[] isoCodeBytes = HexUtil.toBytes(c_ISOAlt);
		// The type byte after the currency code is 0x04 for GOODS, 0x08 for SERVICES, 0x02 for
		// CASHBACK, 0x06 for INQUIRY, 0x10 for TRANSFER, 0x12 for PAYMENT and 0x14 for REFUND. A
		// type with no branch writes nothing at all, leaving only the optional currency trailer.
		if (t == TransactionType.GOODS) {
			baos.write(amountBytes, 0, amountBytes.length);
			baos.write(cashbackBytes, 0, cashbackBytes.length);
			baos.write(isoCodeBytes, 0, isoCodeBytes.length);
			baos.write(0x04);
		} else if (t == TransactionType.SERVICES) {
			baos.write(amountBytes, 0, amountBytes.length);
			baos.write(cashbackBytes, 0, cashbackBytes.length);
			baos.write(isoCodeBytes, 0, isoCodeBytes.length);
			baos.write(0x08);
		} else if (t == TransactionType.CASHBACK) {
			baos.write(amountBytes, 0, amountBytes.length);
			baos.write(cashbackBytes, 0, cashbackBytes.length);
			baos.write(isoCodeBytes, 0, isoCodeBytes.length);
			baos.write(0x02);
		} else if (t == TransactionType.INQUIRY) {
			// INQUIRY sends six zero bytes in place of each of amount and cashback, whatever
			// amounts were stored.
			baos.write(new byte[6], 0, 6);
			baos.write(new byte[6], 0, 6);
			baos.write(isoCodeBytes, 0, isoCodeBytes.length);
			baos.write(0x06);
		} else if (t == TransactionType.TRANSFER) {
			baos.write(amountBytes, 0, amountBytes.length);
			baos.write(cashbackBytes, 0, cashbackBytes.length);
			baos.write(isoCodeBytes, 0, isoCodeBytes.length);
			baos.write(0x10);
		} else if (t == TransactionType.PAYMENT) {
			baos.write(amountBytes, 0, amountBytes.length);
			baos.write(cashbackBytes, 0, cashbackBytes.length);
			baos.write(isoCodeBytes, 0, isoCodeBytes.length);
			baos.write(0x12);
		} else if (t == TransactionType.REFUND) {
			baos.write(amountBytes, 0, amountBytes.length);
			baos.write(cashbackBytes, 0, cashbackBytes.length);
			baos.write(isoCodeBytes, 0, isoCodeBytes.length);
			baos.write(0x14);
		}
		// The trailer is the decimal count, the number of characters, and then each character's
		// bytes from currencyChars.checkoutInfo. startTransaction allows 1 to 3 characters.
		if (sendCurrencyChars && currencyCharacters != null) {
			baos.write((byte) decimalCount);
			baos.write((byte) currencyCharacters.length);
			for (int i = 0; i < currencyCharacters.length; i++) {
				byte[] chars = currencyChars.checkoutInfo.get(currencyCharacters[i]);
				baos.write(chars, 0, chars.length);
			}
		}
		// The frame is queued without checking sendPacket's result. The deferred flag and the
		// stored amount are cleared either way.
		sendPacket(new Packet((byte) 0x04, baos.toByteArray()));
		deferredSend = false;
		clearTransactionState();
	}

	/**
	 * Sends the block at blockIndex of dataBuffer as Packet 0x8E from a new thread after a 50 ms
	 * pause, then advances blockIndex. Blocks are 80 bytes on Bluetooth 4.0 and 240 on other
	 * links. Example: 200 bytes on Bluetooth 4.0 make blocks of 80, 80 and 40. At blockIndex 3,
	 * length is -40 and nothing is sent.
	 */
	protected final void sendNextBlock() {
		int blockSize = mode == ConnectionType.BLUETOOTH_4 ? 80 : 240;
		int length = blockSize;
		// Check if there is enough data for a full block or less
		if (blockIndex * blockSize + blockSize > dataBuffer.length) {
			// Bytes left for the last, short block. This is zero or negative once every block has
			// gone, which the check below uses to stop.
			length = dataBuffer.length - (blockIndex * blockSize);
		}
		if (length > 0) {
			final byte[] blockBytes = new byte[length];
			System.arraycopy(dataBuffer, blockIndex * blockSize, blockBytes, 0, length);
			// Despite its name, blockIdx holds the block size; the thread reads the live
			// blockIndex for the position.
			final int blockIdx = blockSize;
			final int len = length;
			// Cleared before the send, so Packets left from an earlier exchange are dropped.
			commandQueue.clear();
			Thread thread = new Thread(new Runnable() {
				@Override
				public void run() {
					try {
						Thread.sleep(50);
					} catch (InterruptedException ex) {
						ex.printStackTrace();
					}

					sendPacket(new Packet((byte) 0x8E, blockBytes));
					// move on to the next block
					int length = blockIdx;
					// Recomputes the block length from the current blockIndex. It equals len
					// unless blockIndex changed between cutting the block and this point, and only
					// in that case does the listener get onReturnBatchData(false).
					if (blockIndex * blockIdx + blockIdx > dataBuffer.length) {
						length = dataBuffer.length - (blockIndex * blockIdx);
					}
					if (len != length) {
						handler.post(new Runnable() {
							@Override
							public void run() {
								listener.onReturnBatchData(false);
							}
						});
					}
					// Incremented on the worker thread after the send. A sendNextBlock call made
					// before this line runs cuts the same block again.
					blockIndex++;
				}
			});
			thread.start();
		}
	}

	/**
	 * Called for each incoming data Packet. If the Packet's command differs from the queue's tag,
	 * or its status is 0, the link's pending command is cleared. The Packet is then added to the
	 * queue in every case.
	 */
	protected static void handlePacket(final Packet block) {
		if (commandQueue.getTag() != block.getCommand() || block.getStatus() == 0) {
			if (mode == ConnectionType.AUDIO) {
				((AudioLink) null).stopSender();
			} else if (mode == ConnectionType.BLUETOOTH_2 || mode == ConnectionType.BLUETOOTH_4) {
				transport.clearPending();
			}
		}
		commandQueue.add(block);
    }

	/**
	 * Like every notify method below, this posts to handler, so the listener runs on the handler's
	 * thread in posting order. The arguments are captured as final values at call time.
	 */
	protected final void notifyDeviceFound(final BluetoothDevice bluetoothDevice) {
		handler.post(new Runnable() {
			@Override
			public void run() {
				listener.onDeviceFound(bluetoothDevice);
			}
		});
	}

	/**
	 * Runs when the link is lost. It first informs the OTA controller, swallowing any Throwable so
	 * that a failing OTA call cannot skip the cleanup. It then ends the session, frees mode for a
	 * new start call, clears the pending amount and tells the listener.
	 */
	protected final void onDisconnected() {
		try {
			BBDeviceOTAController.getInstance(null, null).internalFunction1(true, "");
		} catch (Throwable t) {
		}
		sessionActive = false;
        mode = ConnectionType.NONE;
        clearTransactionState();
		handler.post(new Runnable() {
			@Override
			public void run() {
				listener.onDisconnected();
			}
		});
	}

	protected final void onReady() {
		handler.post(new Runnable() {
			@Override
			public void run() {
				listener.onReady();
			}
		});
	}

	protected final void onStopped() {
		handler.post(new Runnable() {
			@Override
			public void run() {
				listener.onWpControllerStop();
			}
		});
	}

	protected final void onSent() {
		handler.post(new Runnable() {
			@Override
			public void run() {
				listener.onSendDataComplete();
			}
		});
	}

	/**
	 * Shortcut for an event without data; the listener receives null as the table.
	 */
	protected final void notifyEvent(EventType eventType) {
		notifyEventWithData(eventType, null);
	}
	protected final void notifyEventWithData(final EventType eventType, final Hashtable<String, String> data) {
		handler.post(new Runnable() {
			@Override
			public void run() {
				listener.onWpReturnEvent(eventType, data);
			}
		});
	}
	
	/**
	 * Completes the 0x7E command. handleResponse passes false for status -15 and true for -11 and
	 * for the success statuses.
	 */
	protected final void notifyStatus(boolean isCharging) {
		final Boolean s_Charge = isCharging;
		handler.post(new Runnable() {
			@Override
			public void run() {
				listener.onReturnDeviceStatus(s_Charge);
			}
		});
	}

	/**
	 * Shortcut that sends the info type with empty text.
	 */
	protected final void notifyInfo(InfoType infoType) {
		notifyInfoWithText(infoType, "");
	}
	protected final void notifyInfoWithText(final InfoType infoType, final String text) {
		handler.post(new Runnable() {
			@Override
			public void run() {
				listener.onWpReturnInfo(infoType, text);
			}
		});
	}

	protected final void notifyData(final Hashtable<String, String> data) {
		handler.post(new Runnable() {
			@Override
			public void run() {
				listener.onReturnDeviceInfo(data);
			}
		});
	}

	protected final void notifyList(final String[] list) {
		handler.post(new Runnable() {
			@Override
			public void run() {
				listener.onGetPinSelection(list);
			}
		});
	}
	
	protected final void notifyListUpdate(final String[] list) {
		handler.post(new Runnable() {
			@Override
			public void run() {
				listener.onGetPinSelectionUpdate(list);
			}
		});
	}

	protected final void notifyResult(final DataType dataType, final Hashtable<String, String> data) {
		handler.post(new Runnable() {
			@Override
			public void run() {
				listener.onReturnEncryptDataEvent(dataType, data);
			}
		});
	}

	/**
	 * Logs the data through Logger2 before posting, so the log order follows the call order even
	 * if callbacks are delayed.
	 */
	protected final void notifyBatchData(final String data) {
		Logger2.log("onReturnBatchData: " + data);
		handler.post(new Runnable() {
			@Override
			public void run() {
				listener.onReturnBatchData(data);
			}
		});
	}

	/**
	 * Logs the data and posts it in the same way as notifyBatchData.
	 */
	protected final void notifyReversalData(final String data) {
		Logger2.log("onReturnReversalData: " + data);
		handler.post(new Runnable() {
			@Override
			public void run() {
				listener.onReturnReversalData(data);
			}
		});
	}

	protected final void notifyFlag(final boolean flag) {
		handler.post(new Runnable() {
			@Override
			public void run() {
				listener.onDeviceHere(flag);
			}
		});
	}

	protected final void notifyCardData(final CardDataType dataType, final Hashtable<String, String> data) {
		handler.post(new Runnable() {
			@Override
			public void run() {
				listener.onWpReturnCardData(dataType, data);
			}
		});
	}

	protected final void notifyCardEvent(final CardEventType eventType, final String message) {
		handler.post(new Runnable() {
			@Override
			public void run() {
				listener.onWpCardEvent(eventType, message);
			}
		});
	}

	protected final void notifyBoolText(final boolean success, final String message) {
		handler.post(new Runnable() {
			@Override
			public void run() {
				listener.onWpTransPinKeyResponse(success, message);
			}
		});
	}

	/**
	 * Sends the result to onDisplayTextResponse after enableDisplayText succeeded. Otherwise it
	 * goes to onEmvCancelResponse, including before either method was called, because
	 * displayTextEnabled starts false.
	 */
	protected final void notifyBoolTextMode(final boolean success, final String message) {
		if (!displayTextEnabled) {
			handler.post(new Runnable() {
				@Override
				public void run() {
					listener.onEmvCancelResponse(success, message);
				}
			});
		} else {
			handler.post(new Runnable() {
				@Override
				public void run() {
					listener.onDisplayTextResponse(success, message);
				}
			});
		}
	}

	protected final void notifyMessage(final String message) {
		handler.post(new Runnable() {
			@Override
			public void run() {
				listener.onWpDisplayMsgId(message);
			}
		});
	}

	protected final void notifyEventText(final EventType eventType, final String message) {
		handler.post(new Runnable() {
			@Override
			public void run() {
				listener.onWpControllerErrorMsgId(eventType, message);
			}
		});
	}

	protected final void notifyBoolData(final boolean success, final Hashtable<String, String> data) {
		handler.post(new Runnable() {
			@Override
			public void run() {
				listener.onSetParamResponse(success, data);
			}
		});
	}

	protected final void notifyIndexedData(final Hashtable<Integer, String> data) {
		handler.post(new Runnable() {
			@Override
			public void run() {
				listener.onGetAIDsResponse(data);
			}
		});
	}

	protected final void notifyTextAlt(final String pinDate) {
		handler.post(new Runnable() {
			@Override
			public void run() {
				listener.onLcdShowCustomDisplay(pinDate);
			}
		});
	}

	/**
	 * Passes the amounts and the numeric code unchanged to onSetAmountResponseEx.
	 */
	protected final void notifyAmountResult(final boolean success, final String amount, final String cashbackAmount, final int r_ISOCode) {
		handler.post(new Runnable() {
			@Override
			public void run() {
				listener.onSetAmountResponseEx(success, amount, cashbackAmount, r_ISOCode);
			}
		});
	}

	protected final void notifyFlagAlt(final boolean charging) {
		final Boolean s_Charging = charging;
		handler.post(new Runnable() {
			@Override
			public void run() {
				listener.onBatteryLow(s_Charging);
			}
		});
	}

	protected final void notifyBoolIntText(final boolean success, final String key, final int mode) {
		handler.post(new Runnable() {
			@Override
			public void run() {
				listener.onAddWpContentResponseEx(success, key, mode);
			}
		});
	}

	protected final void notifyBlockStatus(final StatusType statusType) {
		handler.post(new Runnable() {
			@Override
			public void run() {
				listener.onWpGetBlockStatus(statusType);
			}
		});
	}

	protected final void notifyMapAlt(final Hashtable<String, String> versionTable) {
		handler.post(new Runnable() {
			@Override
			public void run() {
				listener.onWpGetDeviceInfo(versionTable);
			}
		});
	}

	protected final void notifyCardControl(final OptionType optionType) {
		handler.post(new Runnable() {
			@Override
			public void run() {
				listener.onWpGetCardControlResp(optionType);
			}
		});
	}

    protected final void notifyCardControlInfo(final OptionType optionType, final String flags) {
        handler.post(new Runnable() {
			@Override
			public void run() {
				listener.onWpCardControlInfoRsp(optionType, flags);
			}
		});
    }
    
    protected final void notifyRtcResponse(final boolean success) {
        handler.post(new Runnable() {
			@Override
			public void run() {
				listener.onWpRtcRsp(success);
			}
		});
    }
    
    /**
     * Completes the 0x5C command with the same status rules that handleResponse uses for 0x7E.
     */
    protected final void notifyDisplayBackgroundImage(final boolean success) {
        handler.post(new Runnable() {
			@Override
			public void run() {
				listener.onWpDisplayBackgroundImageRsp(success);
			}
		});
    }
    
    protected final void notifyPinSelectionAid() {
        handler.post(new Runnable() {
			@Override
			public void run() {
				listener.onGetPinSelectionAID(pendingBytes);
			}
		});
    }

	protected final void notifyCalibrateDevice() {
		handler.post(new Runnable() {
			@Override
			public void run() {
				listener.onWpCalibrateDeviceResponse(true);
			}
		});
	}

	// sends the amount right away when it is already set, else asks for it
	protected final void sendOrDefer() {
		// A non-null type means startTransaction stored an amount that has not been sent yet.
		// Otherwise deferredSend is set so that the next valid startTransaction sends at once, and
		// the listener is asked through onRequestSetAmount.
		if (transactionType != null) {
			sendTransactionData();
		} else {
			deferredSend = true;
			handler.post(new Runnable() {
				@Override
				public void run() {
					listener.onRequestSetAmount();
				}
			});
		}
	}

	/**
	 * menuItemCount is set before posting, so selectMenuItem can check an index as soon as the
	 * listener sees the options. The list becomes an array only when the callback runs.
	 */
	protected final void notifyMenu(final ArrayList<String> options) {
		menuItemCount = options.size();
		handler.post(new Runnable() {
			@Override
			public void run() {
				listener.onWpReturnStartEmvProcessResp(options.toArray(new String[0]));
			}
		});
	}

	protected final void notifyParam(final ParamType paramType) {
		handler.post(new Runnable() {
			@Override
			public void run() {
				listener.onWpNotifyEmvParam(paramType);
			}
		});
	}

	protected final void notifyPrompt() {
		handler.post(new Runnable() {
			@Override
			public void run() {
				listener.onRequestOnlinePin();
			}
		});
	}

	/**
	 * Logs the message before posting it.
	 */
	protected final void notifyOnlineProcess(final String outMessage) {
		Logger2.log("onRequestOnlineProcess: " + outMessage);
		handler.post(new Runnable() {
			@Override
			public void run() {
				listener.onRequestOnlineProcess(outMessage);
			}
		});
	}

	protected final void notifyCompleted() {
		handler.post(new Runnable() {
			@Override
			public void run() {
				listener.onEmvTransactionComplete();
			}
		});
	}

	protected final void notifyFunction(final FunctionType functionType) {
		handler.post(new Runnable() {
			@Override
			public void run() {
				listener.onWpInitRkiResponse(functionType);
			}
		});
	}

	protected final void notifyIndex(final int value) {
		handler.post(new Runnable() {
			@Override
			public void run() {
				listener.onWpInitRkiResponseEx(value);
			}
		});
	}

	protected final void notifyNfcReady() {
		handler.post(new Runnable() {
			@Override
			public void run() {
				listener.onNFCReadyForSwiping();
			}
		});
	}

	protected final void notifySignatureResponse(final String arData) {
		handler.post(new Runnable() {
			@Override
			public void run() {
				listener.onTransmitSignatureResponse(arData);
			}
		});
	}

	protected final void notifySignatureBatchData(final String data) {
		handler.post(new Runnable() {
			@Override
			public void run() {
				listener.onTransmitSignatureBatchData(data);
			}
		});
	}

	protected final void notifyBarcodeReady() {
		handler.post(new Runnable() {
			@Override
			public void run() {
				listener.onBarcodeReady();
			}
		});
	}

	protected final void notifyBarcode(final String editing) {
		handler.post(new Runnable() {
			@Override
			public void run() {
				listener.onReturnBarcode(editing);
			}
		});
	}

	protected final void notifyCardMode(final CheckCardMode checkCardMode) {
		handler.post(new Runnable() {
			@Override
			public void run() {
				listener.onReturnCheckCardMode(checkCardMode);
			}
		});
	}

	protected final void notifyAuthenticateUnlock() {
		handler.post(new Runnable() {
			@Override
			public void run() {
				listener.onLongTransactionAuthenticateUnlock();
			}
		});
	}

	protected final void notifyIndexFlag(final int index, final boolean isLocked) {
		handler.post(new Runnable() {
			@Override
			public void run() {
				listener.onLongTransactionTipListenerMode(index, isLocked);
			}
		});
	}

	/**
	 * Used by handleResponse for statuses -11 and -10.
	 */
	protected final void notifyLevel(final BatteryLevel batteryLevel) {
		handler.post(new Runnable() {
			@Override
			public void run() {
				listener.onReturnBatteryLevel(batteryLevel);
			}
		});
	}

	private void notifyUnavailable() {
		handler.post(new Runnable() {
			@Override
			public void run() {
				listener.onReturnUnavailableErrorResponse();
			}
		});
	}

	protected final void notifyTransactionLog() {
		handler.post(new Runnable() {
			@Override
			public void run() {
				listener.onReturnEmvTransactionLog();
			}
		});
	}

	/**
	 * Ends the session flag and posts onWpCloseChannelResponse; mode is left as it is.
	 */
	protected final void closeSession() {
		sessionActive = false;
		((AudioLink) null).stopSender();
		handler.post(new Runnable() {
			@Override
			public void run() {
				listener.onWpCloseChannelResponse();
			}
		});
	}

	/**
	 * Before reporting, tells the OTA controller about the failure. COMM_ERROR, CRC_ERROR,
	 * DEVICE_BUSY, INPUT_INVALID and UNKNOWN pass an empty message; CMD_NOT_AVAILABLE and TIMEOUT
	 * pass a text. Throwables from that call are swallowed, so the listener callback is posted for
	 * every error code.
	 */
	protected final void notifyError(final ErrorCode errorCode, final String cmdString) {
		if (errorCode == ErrorCode.COMM_ERROR ||
			errorCode == ErrorCode.CRC_ERROR ||
			errorCode == ErrorCode.DEVICE_BUSY ||
			errorCode == ErrorCode.INPUT_INVALID ||
			errorCode == ErrorCode.UNKNOWN) {
			try {
				BBDeviceOTAController.getInstance(null, null).internalFunction1(true, "");
			} catch (Throwable t) {
			}
		}

		if (errorCode == ErrorCode.CMD_NOT_AVAILABLE) {
			try {
				BBDeviceOTAController.getInstance(null, null).internalFunction1(true, "Device cannot support OTA");
			} catch (Throwable t) {
			}
		}

		if (errorCode == ErrorCode.TIMEOUT) {
			try {
				BBDeviceOTAController.getInstance(null, null).internalFunction1(true, "Device timeout");
			} catch (Throwable t) {
			}
		}

		handler.post(new Runnable() {
			@Override
			public void run() {
				listener.onWpControllerError(errorCode, cmdString);
			}
		});
	}

	protected final void notifyDeviceReady(final String version) {
		handler.post(new Runnable() {
			@Override
			public void run() {
				listener.onWpDeviceReady(version);
			}
		});
	}

	/**
	 * Returns the single controller of the application. A later call keeps the existing controller and only
	 * replaces its listener.
	 *
	 * @param context used only when the controller is created.
	 * @param listener must not be null.
	 * @return the singleton controller
	 */
	public static WisePadController2 getInstance(Context context, WisePadControllerListener listener) {
		if (listener == null)
			throw new IllegalArgumentException("WisePadControllerListener cannot be null");
		if (instance == null) {
			if (context == null)
				throw new IllegalArgumentException("Context cannot be null");
			instance = new WisePadController2(context, listener);
		} else {
			// Rebinding keeps all static state from earlier use, such as mode, the link and any
			// pending amount; only the callbacks go to the new listener.
			WisePadController2.listener = listener;
		}
		return instance;
	}

	/**
	 * Begin EMV process.
	 */
	public final void startEmv() {
		// In session mode, the request goes to the core protocol with an empty option table.
		if (sessionActive) {
			protocol.startEmvCommand(new Hashtable<String, Object>());
		} else {
			if (mode == ConnectionType.AUDIO && !((AudioState) null).ready) {
				notifyUnavailable();
			} else {
				// Otherwise the collected Packets are dropped, the cancel flag is reset and 0x08
				// is sent with deviceCode. Unlike most commands here, a refused send is not turned
				// into DEVICE_BUSY.
				commandQueue.clear();
				cancelRequested = false;

				sendPacket(new Packet((byte) 0x08, new byte[]{deviceCode}));

			}
		}
	}

	/**
	 * Sets the amount of the transaction.
	 *
	 * @param amount String of transaction amount to be set, without currency symbol.
	 * @param cashbackAmount String of transaction cashback amount to be set, without currency symbol.
	 * @param currencyCode numeric currency code, padded to 4 digits.
	 * @param transactionType the transaction type.
	 * @param currencyCharacters The currency characters to be set.
	 */
	public final boolean startTransaction(String amount, String cashbackAmount, String currencyCode, TransactionType transactionType, CurrencyChar[] currencyCharacters) {
		// Returns false only for rejected input, or in session mode whatever protocol.runTransactionCommand
		// returns. A busy link is reported through DEVICE_BUSY, not through the return value.
		boolean returnValue = true;
		// Session mode passes the strings to protocol unchanged. Only the type is converted, and
		// none of the link-mode checks below apply.
		if (sessionActive) {
			Hashtable<String, Object> result = new Hashtable<String, Object>();
			result.put("amount", amount);
			result.put("cashbackAmount", cashbackAmount);
			result.put("currencyCode", currencyCode);
			com.bbpos.core.TransactionType tType = DeviceRegisterCallback.toTransactionType(transactionType);
			if (tType != null) {
				result.put("transactionType", tType);
			} else {
				notifyError(ErrorCode.INPUT_INVALID, "");
				return false;
			}
			if (currencyCharacters != null) {
				result.put("currencyCharacters", DeviceRegisterCallback.toCurrencyCharacters(currencyCharacters));
			}
			returnValue = protocol.runTransactionCommand(result);
		} else {
			if (mode == ConnectionType.AUDIO && !((AudioState) null).ready) {
				notifyUnavailable();
			} else {
				// A null or empty amount means zero.
				if (amount == null || amount.equals("")) {
					amount = "0";
				}
				if (cashbackAmount == null || cashbackAmount.equals("")) {
					cashbackAmount = "0";
				}
				// Commas become points, so "1,5" is read as "1.5". A value with two separators
				// then fails the pattern below.
				String amountAlt = amount.replaceAll(",", ".");
				String cashbackAlt = cashbackAmount.replaceAll(",", ".");

				// Left-pads the code, so "840" becomes "0840", the form used as the table key and
				// sent as two bytes. A code longer than 4 characters is not shortened, so it fails
				// the two-byte check.
				while (currencyCode.length() < 4) {
					currencyCode = "0" + currencyCode;
				}

				try {
					// The code must convert to exactly two bytes. Any exception from the
					// conversion is also reported as INPUT_INVALID.
					byte[] isoCodeBytes = HexUtil.toBytes(currencyCode);
					if (isoCodeBytes.length != 2) {
						notifyError(ErrorCode.INPUT_INVALID, "");
						return false;
					}
				} catch (Exception e) {
					notifyError(ErrorCode.INPUT_INVALID, "");
					return false;
				}

				if (transactionType == null) {
					notifyError(ErrorCode.INPUT_INVALID, "");
					return false;
				}

				// An unknown currency code falls through to the final else and gets INPUT_INVALID.
				// A known code fixes the decimal count for the pattern below.
				if (currencyDecimals.containsKey(currencyCode)) {
					int decimalCount = currencyDecimals.get(currencyCode);
					String regex1 = "";
					if (currencyCharacters != null) {
						// Currency characters are optional, but when given there must be 1 to 3 of
						// them; an empty array is rejected.
						if (currencyCharacters.length > 0 && currencyCharacters.length <= 3) {
							// ok
						} else {
							notifyError(ErrorCode.INPUT_INVALID, "");
							return false;
						}
					}
					// With 2 decimals the pattern is \d{1,10}(\.\d{1,2})?, which accepts "12",
					// "12.5" and "12.50" but not "12." or "12.505". With 0 decimals, only up to 12
					// plain digits pass. Either way the digits fit the 12 positions that
					// sendTransactionData pads to.
					if (decimalCount > 0) {
						regex1 = "\\d{1," + (12 - decimalCount) + "}(\\.\\d{1," + decimalCount + "})?";
          			} else {
    					regex1 = "\\d{1,12}";
					}
					if (Pattern.matches(regex1, amountAlt)) {
						// ok
					} else {
						notifyError(ErrorCode.INPUT_INVALID_FORMAT, "");
						return false;
					}
					// Parsing cannot fail here, because the pattern admits only digits and at most
					// one point.
					double d_Amount = Double.parseDouble(amountAlt);
					if (Pattern.matches(regex1, cashbackAlt)) {
						// ok
					} else {
						notifyError(ErrorCode.INPUT_INVALID_FORMAT, "");
						return false;
					}
					double d_Cashback = Double.parseDouble(cashbackAlt);
					// These types need a positive amount and no cashback; CASHBACK needs a
					// positive cashback. INQUIRY has no amount rule, since its frame sends zeros.
					// Example: GOODS with amount "10" and cashback "0.01" gives
					// CASHBACK_NOT_SUPPORTED.
					if (transactionType == TransactionType.GOODS || transactionType == TransactionType.SERVICES ||
							transactionType == TransactionType.TRANSFER || transactionType == TransactionType.PAYMENT ||
							transactionType == TransactionType.REFUND) {
						if (d_Amount > 0) {
							// ok
						} else {
							notifyError(ErrorCode.INPUT_INVALID, "");
							return false;
						}
						if (d_Cashback > 0) {
							notifyError(ErrorCode.CASHBACK_NOT_SUPPORTED, "");
							return false;
						}
					} else if (transactionType == TransactionType.CASHBACK) {
						if (d_Cashback > 0) {
							// ok
						} else {
							notifyError(ErrorCode.INPUT_INVALID, "");
							return false;
						}
                    }
					// Zero amounts are stored as "0". Values are stored only after every check has
					// passed, so a rejected call leaves the earlier pending amount in place.
					amountText = d_Amount == 0 ? "0" : amountAlt;
					cashbackText = d_Cashback == 0 ? "0" : cashbackAlt;
					WisePadController2.currencyCode = currencyCode;
					WisePadController2.transactionType = transactionType;
					WisePadController2.currencyCharacters = currencyCharacters;
					// If the device already asked for the amount, the amounts go out now.
					// Otherwise they wait in the static fields while 0x7C is sent with deviceCode,
					// and sendTransactionData runs when sendOrDefer is called later.
					if (deferredSend) {
						sendTransactionData();
					} else {
						commandQueue.clear();
						if(!sendPacket(new Packet((byte) 0x7C, new byte[]{deviceCode}))){
								notifyError(ErrorCode.DEVICE_BUSY, "");
							}
					}
				} else {
					notifyError(ErrorCode.INPUT_INVALID, "");
					return false;
				}
			}
		}
		return returnValue;
	}

    /**
	 * Cancels an ongoing transaction and resets the stored amounts.
     */
	public final void cancelTransaction() {
		// Session mode stops the transaction in the core protocol.
		if (sessionActive) {
			protocol.stopTransaction();
		} else {
			if (mode == ConnectionType.AUDIO && !((AudioState) null).ready) {
				notifyUnavailable();
			} else {
				// The stored amount, type and deferred flag are cleared before 0x04 is sent with
				// payload 0xF4, so a later sendOrDefer asks for a new amount. currencyCharacters
				// is kept.
				deferredSend = false;
				amountText = "0";
				cashbackText = "0";
                currencyCode = "";
                transactionType = null;
				if(!sendPacket(new Packet((byte) 0x04, new byte[]{(byte) 0xF4}))){
					notifyError(ErrorCode.DEVICE_BUSY, "");
				}
			}
		}
	}

	/**
	 * Asks the device to check for a swiped or inserted card.
	 */
	public final void startCheckCard() {
		if (sessionActive) {
			Hashtable<String, Object> result = new Hashtable<String, Object>();
			// Session mode always asks for swipe or insert, since this method takes no mode.
			result.put("checkCardMode", com.bbpos.core.CheckCardMode.SWIPE_OR_INSERT);
			protocol.startAudioCommand(result);
		} else {
			if (mode == ConnectionType.AUDIO && !((AudioState) null).ready) {
				notifyUnavailable();
			} else {
				commandQueue.clear();
				if(!sendPacket(new Packet((byte) 0x7A, new byte[]{deviceCode}))){
					notifyError(ErrorCode.DEVICE_BUSY, "");
				}
			}
		}
	}

    /**
	 * Requests the device information.
	 */
	public final void readDeviceInfo() {
		if (sessionActive) {
			protocol.startSerialCommand();
		} else {
			if (mode == ConnectionType.AUDIO && !((AudioState) null).ready) {
				notifyUnavailable();
			} else {
				commandQueue.clear();
				// 0x7E has no payload. handleResponse turns its Ack status into notifyStatus.
				if(!sendPacket(new Packet((byte) 0x7E, null))){
					notifyError(ErrorCode.DEVICE_BUSY, "");
				}
			}
		}
	}

	/**
	 * Begin EMV process with options.
	 *
	 * @param paramsMap "emvOption" holds EmvOption.START or EmvOption.START_WITH_FORCE_ONLINE (or their names);
	 *                  the other entries are passed on in session mode.
	 */
	public final void startEmvWithOptions(Hashtable<String, Object> paramsMap) {
		// In session mode, emvOption may be absent, an EmvOption, or its name, with "" counting as
		// START. Other keys are copied only when present. currencyCharacters, transactionType and
		// checkCardMode are converted to the core types, and any bad value ends with INPUT_INVALID
		// before protocol is called.
		if (sessionActive) {
			Hashtable<String, Object> result = new Hashtable<String, Object>();
			EmvOption emvOption = null;
			if (paramsMap.get("emvOption") == null) {
				emvOption = EmvOption.START;
			} else if (paramsMap.get("emvOption") instanceof EmvOption) {
				emvOption = (EmvOption) paramsMap.get("emvOption");
			} else if (paramsMap.get("emvOption") instanceof String) {
				// the option given by name
				if (paramsMap.get("emvOption").equals("") || paramsMap.get("emvOption").equals("START")) {
					emvOption = EmvOption.START;
				} else if (paramsMap.get("emvOption").equals("START_WITH_FORCE_ONLINE")) {
					emvOption = EmvOption.START_WITH_FORCE_ONLINE;
				} else {
					notifyError(ErrorCode.INPUT_INVALID, "");
					return;
				}
			} else {
				notifyError(ErrorCode.INPUT_INVALID, "");
				return;
			}
			switch (emvOption) {
				case START:
					result.put("emvOption", com.bbpos.core.EmvOption.START);
					break;
				case START_WITH_FORCE_ONLINE:
					result.put("emvOption", com.bbpos.core.EmvOption.START_WITH_FORCE_ONLINE);
					break;
				default:
					notifyError(ErrorCode.INPUT_INVALID, "");
					return;
			}
			if(paramsMap.containsKey("orderID")) {
				result.put("orderID", paramsMap.get("orderID"));
			}
			if(paramsMap.containsKey("randomNumber")) {
				result.put("randomNumber", paramsMap.get("randomNumber"));
			}
			if(paramsMap.containsKey("checkCardTimeout")) {
				result.put("checkCardTimeout", paramsMap.get("checkCardTimeout"));
			}
			if(paramsMap.containsKey("pinEntryTimeout")) {
				result.put("pinEntryTimeout", paramsMap.get("pinEntryTimeout"));
			}
			if(paramsMap.containsKey("selectApplicationTimeout")) {
				result.put("selectApplicationTimeout", paramsMap.get("selectApplicationTimeout"));
			}
			if(paramsMap.containsKey("setAmountTimeout")) {
				result.put("setAmountTimeout", paramsMap.get("setAmountTimeout"));
			}
			if(paramsMap.containsKey("onlineProcessTimeout")) {
				result.put("onlineProcessTimeout", paramsMap.get("onlineProcessTimeout"));
			}
			if(paramsMap.containsKey("finalConfirmTimeout")) {
				result.put("finalConfirmTimeout", paramsMap.get("finalConfirmTimeout"));
			}
			if(paramsMap.containsKey("amount")) {
				result.put("amount", paramsMap.get("amount"));
			}
			if(paramsMap.containsKey("cashbackAmount")) {
				result.put("cashbackAmount", paramsMap.get("cashbackAmount"));
			}
			if(paramsMap.containsKey("currencyCode")) {
				result.put("currencyCode", paramsMap.get("currencyCode"));
			}
			if(paramsMap.containsKey("currencyCharacters")) {
				Object cCharacters = paramsMap.get("currencyCharacters");
				if (cCharacters instanceof CurrencyChar[]) {
					result.put("currencyCharacters", DeviceRegisterCallback.toCurrencyCharacters((CurrencyChar[]) cCharacters));
				} else {
					notifyError(ErrorCode.INPUT_INVALID, "");
					return;
				}
			}
			if(paramsMap.containsKey("encPinKey")) {
				result.put("encPinKey", paramsMap.get("encPinKey"));
			}
			if(paramsMap.containsKey("encDataKey")) {
				result.put("encDataKey", paramsMap.get("encDataKey"));
			}
			if(paramsMap.containsKey("encMacKey")) {
				result.put("encMacKey", paramsMap.get("encMacKey"));
			}
			if (paramsMap.containsKey("transactionType")) {
				TransactionType transactionType;
				try {
					// A value of the wrong class throws ClassCastException, which becomes
					// INPUT_INVALID. A null value passes the cast and goes to toTransactionType.
					transactionType = (TransactionType)paramsMap.get("transactionType");
				} catch (Exception e) {
					notifyError(ErrorCode.INPUT_INVALID, "");
					return;
				}
				com.bbpos.core.TransactionType tType = DeviceRegisterCallback.toTransactionType(transactionType);
				if (tType != null) {
					result.put("transactionType", tType);
				} else {
					notifyError(ErrorCode.INPUT_INVALID, "");
					return;
				}
			}
			if(paramsMap.containsKey("terminalTime")) {
				result.put("terminalTime", paramsMap.get("terminalTime"));
			}
			if (paramsMap.containsKey("checkCardMode")) {
				CheckCardMode checkCardMode;
				try {
					checkCardMode = (CheckCardMode)paramsMap.get("checkCardMode");
				} catch (Exception e) {
					notifyError(ErrorCode.INPUT_INVALID, "");
					return;
				}
				com.bbpos.core.CheckCardMode cardCheckMode = null;
				// A null mode or one without a case leaves cardCheckMode null and reports
				// INPUT_INVALID.
				if (checkCardMode != null) {
					switch (checkCardMode) {
						case SWIPE_OR_INSERT:
							cardCheckMode = com.bbpos.core.CheckCardMode.SWIPE_OR_INSERT;
							break;
						case SWIPE:
							cardCheckMode = com.bbpos.core.CheckCardMode.SWIPE;
							break;
						case INSERT:
							cardCheckMode = com.bbpos.core.CheckCardMode.INSERT;
							break;
						case TAP:
							cardCheckMode = com.bbpos.core.CheckCardMode.TAP;
							break;
					}
				}
				if (cardCheckMode != null) {
					result.put("checkCardMode", cardCheckMode);
				} else {
					notifyError(ErrorCode.INPUT_INVALID, "");
					return;
				}
			} else {
				// With no checkCardMode key, INSERT is written into the caller's paramsMap, not
				// into result, so the table given to protocol has no checkCardMode.
				paramsMap.put("checkCardMode", com.bbpos.core.CheckCardMode.INSERT);
			}
			if(paramsMap.containsKey("enableDisplayText")) {
				result.put("enableDisplayText", paramsMap.get("enableDisplayText"));
			}
			protocol.startEmvOptionCommand(result);
		} else {
			if (mode == ConnectionType.AUDIO && !((AudioState) null).ready) {
				notifyUnavailable();
			} else {
				// In link mode only emvOption is used. The payload is deviceCode followed by 0x00
				// for START or 0x01 for START_WITH_FORCE_ONLINE.
				commandQueue.clear();
				EmvOption emvOption = null;
				if (paramsMap.get("emvOption") == null) {
					emvOption = EmvOption.START;
				} else if (paramsMap.get("emvOption") instanceof EmvOption) {
					emvOption = (EmvOption) paramsMap.get("emvOption");
				} else if (paramsMap.get("emvOption") instanceof String) {
					// the option given by name
					if (paramsMap.get("emvOption").equals("") || paramsMap.get("emvOption").equals("START")) {
						emvOption = EmvOption.START;
					} else if (paramsMap.get("emvOption").equals("START_WITH_FORCE_ONLINE")) {
						emvOption = EmvOption.START_WITH_FORCE_ONLINE;
					} else {
						notifyError(ErrorCode.INPUT_INVALID, "");
						return;
					}
				} else {
					notifyError(ErrorCode.INPUT_INVALID, "");
					return;
				}
				boolean works = true;
				if (emvOption == EmvOption.START) {
					if(!sendPacket(new Packet((byte) 0x86,  new byte[]{deviceCode, 0x00}))) works = false;
				} else if (emvOption == EmvOption.START_WITH_FORCE_ONLINE) {
					if(!sendPacket(new Packet((byte) 0x86,  new byte[]{deviceCode, 0x01}))) works = false;
				} else {
					notifyError(ErrorCode.INPUT_INVALID, "");
					return;
				}
				if (!works) {
					notifyError(ErrorCode.DEVICE_BUSY, "");
				}
			}
		}
	}

	/**
	 * Tells the device which option the user selected.
	 *
	 * @param index of the option chosen by the user
	 */
	public final void selectMenuItem(final int index) {
		if (sessionActive) {
			protocol.sendIntCommand(index);
		} else {
			if (mode == ConnectionType.AUDIO && !((AudioState) null).ready) {
				notifyUnavailable();
			} else {
				// The device counts options from 1, so index 0 is sent as 1, and the zero byte
				// sent by cancelSelection stands for no choice. Before any menu, menuItemCount is
				// -1, so every index fails. An out-of-range index reports INPUT_OUT_OF_RANGE and
				// also cancels the selection on the device.
				if (index >= 0 && index < menuItemCount) {
					byte[] indexBytes = {(byte) (index + 1)};
					if(!sendPacket(new Packet((byte) 0x06, indexBytes))){
						notifyError(ErrorCode.DEVICE_BUSY, "");
					}
				} else {
					notifyError(ErrorCode.INPUT_OUT_OF_RANGE, "");
					cancelSelection();
				}
			}
		}
	}

	/**
	 * Cancels the user selection.
	 */
	public final void cancelSelection() {
		if (sessionActive) {
			protocol.stopOperation();
		} else {
			if (mode == ConnectionType.AUDIO && !((AudioState) null).ready) {
				notifyUnavailable();
			} else {
				// Answers the menu with a zero byte, which is outside the 1-based range that
				// selectMenuItem sends.
				if(!sendPacket(new Packet((byte) 0x06, new byte[1]))){
					notifyError(ErrorCode.DEVICE_BUSY, "");
				}
			}
		}
	}

	/**
	 * Sends the sound command to the device; the flag is not sent. Does nothing in session mode.
	 */
	public final void setSound(boolean offOn) {
		if (!sessionActive) {
			if (mode == ConnectionType.AUDIO && !((AudioState) null).ready) {
				notifyUnavailable();
			} else {
				if(!sendPacket(new Packet((byte) 0x0C, new byte[]{0}))){
					notifyError(ErrorCode.DEVICE_BUSY, "");
				}
			}
		}
	}

	/**
	 * Displays text on the device.
	 *
	 * @param textIso88591Hex message to be displayed, as a hex string
	 */
	public final void displayText(final String textIso88591Hex) {
		if (sessionActive) {
			protocol.sendStringCommand(textIso88591Hex);
		} else {
			if (mode == ConnectionType.AUDIO && !((AudioState) null).ready) {
				notifyUnavailable();
			} else {
				// A null text sends 0x12 with no payload.
				if (textIso88591Hex != null) {
					if(!sendPacket(new Packet((byte) 0x12, HexUtil.toBytes(textIso88591Hex)))){
						notifyError(ErrorCode.DEVICE_BUSY, "");
					}
				} else {
					if(!sendPacket(new Packet((byte) 0x12, null))){
						notifyError(ErrorCode.DEVICE_BUSY, "");
					}
				}
			}
		}
	}

	/**
	 * Sends a 12 digit value to the device, two decimal digits per byte.
	 *
	 * @param output the 12 digit string.
	 */
	public final void sendPin(String output) {
		if (sessionActive) {
			protocol.sendTextCommand(output);
		} else {
			if (mode == ConnectionType.AUDIO && !((AudioState) null).ready) {
				notifyUnavailable();
			} else {
				// The length is checked before parsing. Each pair is read as a decimal number into
				// one byte, so "123456789012" gives 12, 34, 56, 78, 90, 12. A pair that is not a
				// number ends with INPUT_INVALID_FORMAT and nothing is sent.
				if (output.length() != 12) {
					notifyError(ErrorCode.INPUT_INVALID_FORMAT, "");
				} else {
					byte[] obytes = null;
					try {
						obytes = new byte[output.length() / 2];
						for (int i = 0; i < output.length() - 1; i += 2) {
							String obyteStr = output.substring(i, i + 2);
							obytes[i / 2] = (byte) Integer.parseInt(obyteStr);
						}
					} catch (Exception e) {
						notifyError(ErrorCode.INPUT_INVALID_FORMAT, "");
						return;
					}
					if(!sendPacket(new Packet((byte) 0x80, obytes))){
						notifyError(ErrorCode.DEVICE_BUSY, "");
					}
				}
			}
		}
	}

	/**
	 * Set the enable/disable flag of the keypad.
	 * @param flag true for enable, false for disable
	 */
	public final void setKeyPadEnabled(boolean flag) {
		if (sessionActive) {
			protocol.sendBooleanCommand(flag);
		} else {
			if (mode == ConnectionType.AUDIO && !((AudioState) null).ready) {
				notifyUnavailable();
			} else {
				boolean works = true;
				// The payload is 0 to enable and 1 to disable.
				if (flag) {
					if(!sendPacket(new Packet((byte) 0x24,  new byte[1]))) works = false;
				} else {
					if(!sendPacket(new Packet((byte) 0x24,  new byte[]{1}))) works = false;
				}
				if (!works){
					notifyError(ErrorCode.DEVICE_BUSY, "");
				}
			}
		}
	}

	/**
	 * Set the enable/disable flag of the card reader.
	 * @param flag true for enable, false for disable
	 */
	public final void setCardReaderEnabled(boolean flag) {
		if (sessionActive) {
			protocol.setHeadsetState(flag);
		} else {
			if (mode == ConnectionType.AUDIO && !((AudioState) null).ready) {
				notifyUnavailable();
			} else {
				boolean works = true;
				// Same encoding as the keypad: 0 enables and 1 disables.
				if (flag) {
					if(!sendPacket(new Packet((byte) 0x44,  new byte[1]))) works = false;
				} else {
					if(!sendPacket(new Packet((byte) 0x44,  new byte[]{1}))) works = false;
				}
				if (!works){
					notifyError(ErrorCode.DEVICE_BUSY, "");
				}
			}
		}
	}

	/**
	 * Disable display text on device
	 */
	public final void disableDisplayText() {
		if (sessionActive) {
			protocol.startPinCommand();
		} else {
			if (mode == ConnectionType.AUDIO && !((AudioState) null).ready) {
				notifyUnavailable();
			} else {
				commandQueue.clear();

				// enableDisplayText sends this same 0x2C frame with deviceCode; only the local
				// flag differs. The flag changes only when the link accepts the frame, and
				// notifyBoolTextMode reads it to choose its callback.
				if(!sendPacket(new Packet((byte) 0x2C,  new byte[]{deviceCode}))){
					notifyError(ErrorCode.DEVICE_BUSY, "");
				} else {
					displayTextEnabled = false;
				}
			}
		}
	}

	/**
	 * Enable display text on device
	 */
	public final void enableDisplayText() {
		if (sessionActive) {
			protocol.startKeyCommand();
		} else {
			if (mode == ConnectionType.AUDIO && !((AudioState) null).ready) {
				notifyUnavailable();
			} else {
				commandQueue.clear();

				// Same frame as disableDisplayText. Setting the flag to true sends later
				// notifyBoolTextMode results to onDisplayTextResponse.
				if(!sendPacket(new Packet((byte) 0x2C,  new byte[]{deviceCode}))){
					notifyError(ErrorCode.DEVICE_BUSY, "");
				} else {
					displayTextEnabled = true;
				}
			}
		}
	}

	/**
	 * Sends a large block of data to the device, split into smaller blocks.
	 *
	 * @param data block of data to be sent. Should be a hex string whose length is a multiple of 16.
	 */
	public final void sendBulkData(final String data) {
		if (sessionActive) {
			Hashtable<String, Object> result = new Hashtable<String, Object>();
			result.put("data", data);
			protocol.startTransactionData(result);
		} else {
			if (mode == ConnectionType.AUDIO && !((AudioState) null).ready) {
				notifyUnavailable();
			} else {
				commandQueue.clear();
				// The length check counts hex characters: 48 passes and 40 fails with
				// INPUT_INVALID.
				if (data.length() % 16 != 0) {
					notifyError(ErrorCode.INPUT_INVALID, "");
				} else {

					// Resets the transfer before the first block. This method sends only that
					// block; each later block needs another sendNextBlock call.
					dataBuffer = HexUtil.toBytes(data);
					blockIndex = 0;
					sendNextBlock();

				}
			}
		}
	}

	public static ConnectionType getCurrentMode() {
		return mode;
	}

	/**
	 * Connect to the Bluetooth 2.0 peer over an already opened socket.
	 */
    public final void startBluetooth(BluetoothDevice device, BluetoothSocket socket) {
        // Works only from NONE. mode is claimed before the link connects, so a second call made
        // while connecting gets BTV2_ALREADY_STARTED. The other modes report an error without
        // touching the link.
        if(mode == ConnectionType.NONE){
        	mode = ConnectionType.BLUETOOTH_2;
        	transport.connectSocket(device, socket);
        } else if(mode == ConnectionType.AUDIO) {
        	notifyError(ErrorCode.INVALID_FUNCTION_IN_CURRENT_MODE, "");
        } else if(mode == ConnectionType.BLUETOOTH_2) {
        	notifyError(ErrorCode.BTV2_ALREADY_STARTED, "");
        } else if(mode == ConnectionType.BLUETOOTH_4) {
        	notifyError(ErrorCode.INVALID_FUNCTION_IN_CURRENT_MODE, "");
        } else if(mode == ConnectionType.SERIAL) {
        	notifyError(ErrorCode.INVALID_FUNCTION_IN_CURRENT_MODE, "");
        }
    }

	/**
	 * Close the connection to Bluetooth
	 */
	public final void stopBluetooth() {
		// Stops the core session first when one is active, then closes the link and frees mode.
		// Any other mode reports an error and changes nothing; NONE reports
		// COMM_LINK_UNINITIALIZED.
		if(mode == ConnectionType.BLUETOOTH_2){
			if(sessionActive){
				protocol.stopBluetoothSocketMode();
			}
            transport.closeConnection();
			mode = ConnectionType.NONE;
		} else if(mode == ConnectionType.AUDIO) {
			notifyError(ErrorCode.INVALID_FUNCTION_IN_CURRENT_MODE, "");
		} else if(mode == ConnectionType.BLUETOOTH_4) {
			notifyError(ErrorCode.INVALID_FUNCTION_IN_CURRENT_MODE, "");
		} else if(mode == ConnectionType.SERIAL) {
			notifyError(ErrorCode.INVALID_FUNCTION_IN_CURRENT_MODE, "");
		} else {
			notifyError(ErrorCode.COMM_LINK_UNINITIALIZED, "");
		}
    }

	/**
	 * Connect to the Bluetooth 4.0 peer. Needs Android 4.3 or later with Bluetooth LE.
	 */
	public final void startBluetoothLe(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic, CipherWrapper cipherWrapper, Object extra) {
		if (mode == ConnectionType.NONE) {
			// JELLY_BEAN_MR2 is API level 18, the first with Bluetooth LE, and the feature check
			// rules out phones without the hardware. As in startBluetooth, mode is set before
			// connectGatt is called.
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2 && context.getPackageManager().hasSystemFeature(PackageManager.FEATURE_BLUETOOTH_LE)) {
				mode = ConnectionType.BLUETOOTH_4;
				transport.connectGatt(gatt, characteristic, cipherWrapper, extra);
			} else {
				notifyError(ErrorCode.BTV4_NOT_SUPPORTED, "");
			}
		} else if(mode == ConnectionType.AUDIO) {
			notifyError(ErrorCode.INVALID_FUNCTION_IN_CURRENT_MODE, "");
		} else if(mode == ConnectionType.BLUETOOTH_2) {
			notifyError(ErrorCode.INVALID_FUNCTION_IN_CURRENT_MODE, "");
		} else if(mode == ConnectionType.BLUETOOTH_4) {
			notifyError(ErrorCode.BTV4_ALREADY_STARTED, "");
		} else if(mode == ConnectionType.SERIAL) {
			notifyError(ErrorCode.INVALID_FUNCTION_IN_CURRENT_MODE, "");
		}
	}

	/**
	 * Close the Bluetooth 4.0 connection. Needs Android 4.3 or later with Bluetooth LE.
	 */
    @Deprecated
	public final void stopBluetoothLe() {
		if (mode == ConnectionType.BLUETOOTH_4) {
			// Same platform checks as startBluetooth. The core session is stopped before the GATT
			// link is dropped and mode is freed.
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2 && context.getPackageManager().hasSystemFeature(PackageManager.FEATURE_BLUETOOTH_LE)) {
				if (sessionActive) {
					protocol.stopBluetoothGattMode();
				}
				transport.disconnectGatt();
				mode = ConnectionType.NONE;
			} else {
				notifyError(ErrorCode.BTV4_NOT_SUPPORTED, "");
			}
		} else if(mode == ConnectionType.AUDIO) {
			notifyError(ErrorCode.INVALID_FUNCTION_IN_CURRENT_MODE, "");
		} else if(mode == ConnectionType.BLUETOOTH_2) {
			notifyError(ErrorCode.INVALID_FUNCTION_IN_CURRENT_MODE, "");
		} else if(mode == ConnectionType.SERIAL) {
			notifyError(ErrorCode.INVALID_FUNCTION_IN_CURRENT_MODE, "");
		} else {
			notifyError(ErrorCode.COMM_LINK_UNINITIALIZED, "");
		}
	}

	public static Hashtable<String, String> parseResponse(final String qpsTrackDataStr) {
		// Parsing is left entirely to DrawCards.toTable, so the keys of the returned table are
		// decided there.
		return DrawCards.toTable(qpsTrackDataStr);
	}

	/**
	 * The controller made by getInstance(Context, WisePadControllerListener), or null before it.
	 */
	static WisePadController2 getInstance() {
		return instance;
	}

	/**
	 * Opens an RFCOMM socket to the pending device and hands it to the link, as startBluetooth does
	 * with a socket the caller opened. A failure reports FAIL_TO_START_BTV2.
	 */
	final void connect(BluetoothDevice device, BluetoothLink link) {
		try {
			// socket.connect() blocks the calling thread until the link is up or fails. Any
			// exception from creating or connecting the socket, or from the link, becomes
			// FAIL_TO_START_BTV2. Unlike startBluetooth, this leaves mode unchanged.
			BluetoothSocket socket = device.createRfcommSocketToServiceRecord(BluetoothLink.sppServiceUuid);
			socket.connect();
			link.connectSocket(device, socket);
		} catch (Exception e) {
			notifyError(ErrorCode.FAIL_TO_START_BTV2, "");
		}
	}

	protected final void notifyLog(String message) {
		// Writes straight to the Android debug log under this class name; nothing goes through
		// Logger2 or the listener.
		android.util.Log.d("WisePadController2", message);
	}

	/**
	 * The Bluetooth 2.0 link to device is up: the controller is ready for commands.
	 */
	protected final void onConnected(BluetoothDevice device) {
		onReady();
	}

	/**
	 * The Bluetooth 4.0 link is up: the controller is ready for commands.
	 */
	protected final void onGattConnected() {
		onReady();
	}
}
