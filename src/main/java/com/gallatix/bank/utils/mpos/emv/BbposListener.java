/*
 * Bridges a card reader's event callbacks to an EmvSwipeCardReader, which it holds for its whole
 * life and uses both as shared state and as the message sink. The reader drives the flow: plug-in
 * and KSN events set the reader's ksn and post status codes, a card check either starts an EMV
 * session or builds a SwipeResult from magnetic-stripe data, and the EMV requests for amount,
 * time, final confirm, PIN and online processing are each answered through manager.controller so
 * the session can go on. Every outcome reaches the caller only through manager.postMessage with an
 * integer code and a text, or through manager.xmlBuilder, which holds the card data. Only a subset
 * of the listener's callbacks act; the rest return at once.
 */
package com.gallatix.bank.utils.mpos.emv;

import com.bbpos.emvswipe.CAPK;
import com.bbpos.emvswipe.EmvSwipeController;
import com.bbpos.emvswipe.EmvSwipeController.AutoConfigError;
import com.bbpos.emvswipe.EmvSwipeController.BatteryStatus;
import com.bbpos.emvswipe.EmvSwipeController.CheckCardMode;
import com.bbpos.emvswipe.EmvSwipeController.CheckCardResult;
import com.bbpos.emvswipe.EmvSwipeController.DisplayText;
import com.bbpos.emvswipe.EmvSwipeController.EmvSwipeControllerListener;
import com.bbpos.emvswipe.EmvSwipeController.Error;
import com.bbpos.emvswipe.EmvSwipeController.NfcDataExchangeStatus;
import com.bbpos.emvswipe.EmvSwipeController.StartEmvResult;
import com.bbpos.emvswipe.EmvSwipeController.TerminalSettingStatus;
import com.bbpos.emvswipe.EmvSwipeController.TransactionResult;
import com.bbpos.emvswipe.EmvSwipeController.TransactionType;
import com.gallatix.app.oem0123.R;
import com.gallatix.bank.utils.common.LogFactory;
import com.gallatix.bank.utils.common.StringUtil;
import com.gallatix.bank.utils.common.ValueUtil;
import com.gallatix.bank.utils.crypto.HexUtil;
import com.gallatix.bank.utils.mpos.callback.SwipeResult;
import com.gallatix.bank.utils.mpos.device.MposType;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.List;

/**
 * Stateless apart from the manager reference, so any state that must survive between callbacks
 * lives on the manager or, for the plug-in flag, in the static EmvSwipeCardReader.initialized.
 */
class BbposListener implements EmvSwipeControllerListener {

	/**
	 * Read for its controller, tag, context, money, transType, swipeMode and checkCardMode, and
	 * written through its ksn and xmlBuilder, so callbacks here and the manager's own code share
	 * these fields.
	 */
	final EmvSwipeCardReader manager;

	/**
	 * The manager must be fully built before the reader fires any callback, since every handler
	 * dereferences it without a null check.
	 */
	BbposListener(EmvSwipeCardReader manager) {
		this.manager = manager;
	}

	@Override
	public void onAutoConfigCompleted(boolean isDefaultSettings, String data) {
	}

	@Override
	public void onAutoConfigError(AutoConfigError autoConfigError) {
	}

	@Override
	public void onAutoConfigProgressUpdate(double percent) {
	}

	@Override
	public void onBatchDataDetected() {
	}

	@Override
	public void onBatteryLow(BatteryStatus status) {
		
	}

	@Override
	public void onDeviceHere(boolean isHere) {
	}

	@Override
	public void onDevicePlugged() {
		// The static flag makes code 3 go out once per plug-in: repeated plug events are ignored
		// until onDeviceUnplugged clears the flag, and without that reset a later plug-in would
		// post nothing.
		if (!EmvSwipeCardReader.initialized) {
			EmvSwipeCardReader.initialized = true;
			manager.postMessage(3,
					ValueUtil.getString(R.string.string_AishuaPosManager_tip16));
		}
	}

	@Override
	public void onDeviceUnplugged() {
		// Clearing the flag before posting means a plug event that follows this one is treated as
		// a fresh connection.
		EmvSwipeCardReader.initialized = false;
		manager.postMessage(1,
				ValueUtil.getString(R.string.string_AishuaPosManager_tip15));
	}

	@Override
	public void onError(Error errorState, String errorMessage) {
		// Each known Error value maps to its own localized text, all sent with code 1; any value
		// not listed, including ones a newer reader might add, falls through to the generic error
		// text at the end.
		if (errorState == Error.CMD_NOT_AVAILABLE) {
			manager.postMessage(1,
					ValueUtil.getString(R.string.bbpos_command_not_available));
		} else if (errorState == Error.TIMEOUT) {
			manager.postMessage(1,
					ValueUtil.getString(R.string.bbpos_device_no_response));
		} else if (errorState == Error.DEVICE_RESET) {
			manager.postMessage(1,
					ValueUtil.getString(R.string.bbpos_device_reset));
		} else if (errorState == Error.UNKNOWN) {
			manager.postMessage(1,
					ValueUtil.getString(R.string.bbpos_unknown_error));
		} else if (errorState == Error.DEVICE_BUSY) {
			manager.postMessage(1,
					ValueUtil.getString(R.string.bbpos_device_busy));
		} else if (errorState == Error.INPUT_OUT_OF_RANGE) {
			manager.postMessage(1,
					ValueUtil.getString(R.string.bbpos_out_of_range));
		} else if (errorState == Error.INPUT_INVALID_FORMAT) {
			manager.postMessage(1,
					ValueUtil.getString(R.string.bbpos_invalid_format));
		} else if (errorState == Error.INPUT_ZERO_VALUES) {
			manager.postMessage(1,
					ValueUtil.getString(R.string.bbpos_zero_values));
		} else if (errorState == Error.INPUT_INVALID) {
			manager.postMessage(1,
					ValueUtil.getString(R.string.bbpos_input_invalid));
		} else if (errorState == Error.CASHBACK_NOT_SUPPORTED) {
			manager.postMessage(1,
					ValueUtil.getString(R.string.bbpos_cashback_not_supported));
		} else if (errorState == Error.CRC_ERROR) {
			manager.postMessage(1,
					ValueUtil.getString(R.string.bbpos_crc_error));
		} else if (errorState == Error.COMM_ERROR) {
			manager.postMessage(1,
					ValueUtil.getString(R.string.bbpos_comm_error));
		} else if (errorState == Error.VOLUME_WARNING_NOT_ACCEPTED) {
			manager.postMessage(
					1,
					ValueUtil.getString(R.string.bbpos_volume_warning_not_accepted));
		} else if (errorState == Error.FAIL_TO_START_AUDIO) {
			manager.postMessage(1,
					ValueUtil.getString(R.string.bbpos_fail_to_start_audio));
		} else {
			manager.postMessage(1,
					ValueUtil.getString(R.string.bbpos_noreason_error));
		}
	}

	@Override
	public void onNoDeviceDetected() {
		// Only logged; no message reaches the manager, so a caller waiting on postMessage gets
		// nothing for this event.
		LogFactory.d(manager.tag, "onNoDeviceDetected====设备未插入");
	}

	@Override
	public void onOnlineProcessDataDetected() {
		
	}

	@Override
	public void onPowerDown() {
		
	}

	@Override
	public void onRequestAdviceProcess(String data) {
		
	}

	@Override
	public void onRequestCheckServerConnectivity() {
		
	}

	@Override
	public void onRequestClearDisplay() {
		
	}

	@Override
	public void onRequestDisplayText(DisplayText displayText) {
		
	}

	@Override
	public void onRequestFinalConfirm() {
		LogFactory.e(manager.tag, "onRequestFinalConfirm");
		// Confirms at once with true, so the EMV flow always goes on past this step without asking
		// the user.
		manager.controller.sendFinalConfirmResult(true);
	}

	@Override
	public void onRequestOnlineProcess(String tlv) {
		// The TLV string is turned into a tag-to-value table by the controller; every field read
		// below comes from this table by key.
		Hashtable<String, String> decodeData = manager.controller
				.decodeTlv(tlv);
		Object[] list = decodeData.keySet().toArray();
		// Keys are sorted only so the logged content lists tags in a fixed order; the lookups
		// below do not depend on order.
		Arrays.sort(list);
		String content = "";
		HashMap<Object, Object> map = new HashMap<Object, Object>();
		for (Object k : list) {
			Object v = decodeData.get(k);
			map.put(k, v);
			// content is built only for the log line further down and is not passed on.
			content += k + ": " + v + "\n";
		}

		String track2Eq = (String) map.get("encTrack2Eq");
		String trackKsn = (String) map.get("onlineMessageKsn");

		// The KSN is cut to its first 16 characters; a 20-character value keeps characters 0 to
		// 15, and a value of 16 or fewer is kept as it is.
		if (trackKsn.length() > 16) {
			trackKsn = trackKsn.substring(0, 16);
		}
		// The value under encTrack2EqRandomNumber goes into the randomNumber slot of the
		// SwipeResult, despite the local name.
		String aid = (String) map.get("encTrack2EqRandomNumber");
		String maskedPAN = (String) map.get("maskedPAN");
		String encTags5F24 = (String) map.get("5F24");

		// Without tag 5F24 the handler posts the generic error with code 1 and builds no
		// SwipeResult; no online process result is sent back to the controller in that branch.
		if (StringUtil.isEmpty(encTags5F24)) {
			manager.postMessage(1,
					ValueUtil.getString(R.string.bbpos_noreason_error));
		} else {
			// Only the first four characters of 5F24 are kept, so a six-digit value such as 271130
			// becomes 2711.
			if (encTags5F24.length() > 4) {
				encTags5F24 = encTags5F24.substring(0, 4);
			}

			String encOnlineMessage = (String) map.get("encOnlineMessage");
			String encEncTags5F34 = (String) map.get("5F34");
			// Card kind 1 marks chip data here, against 2 in the stripe path; the 5F34 and
			// encOnlineMessage hex strings are turned into byte arrays, and maskedPAN fills both
			// PAN slots.
			manager.xmlBuilder = new SwipeResult("", // formatID
					trackKsn, // batchKsn
					track2Eq, // encTrack2Eq
					0, // track1Length
					24, // track2Length
					0, // track3Length
					aid, // randomNumber
					maskedPAN, // encTrackMaskedPAN
					maskedPAN, // maskedPAN
					encTags5F24, // expiryDate 5F24
					null, // encTrackCardHolderName
					null, // mac
					1,// 卡芯标识
					HexUtil.hexStringToByte(encEncTags5F34),// 金融Ic卡未加密序列号
					HexUtil.hexStringToByte(encOnlineMessage)// 金融Ic卡信息
			);
			manager.xmlBuilder.setPosType(MposType.BBpos);
			LogFactory.d(manager.tag, "onReturnCheckCardResult PAN=" + maskedPAN);
			LogFactory.e(manager.tag, "onReturnBatchData content = " + content);

			// Code 4 carries the masked PAN to the manager after xmlBuilder is set, so a receiver
			// of code 4 already finds the card data in place.
			manager.postMessage(4, maskedPAN);

			// Sends a fixed online result so the reader can finish the EMV session; the handler
			// never contacts a host before this reply.
			manager.controller.sendOnlineProcessResult("8A023030");
		}
	}

	@Override
	public void onRequestPinEntry() {
		// Answers at once with a fixed six-digit value rather than anything the user typed, so no
		// PIN prompt is driven from here.
		manager.controller.sendPinEntryResult("000000");
		LogFactory.d(manager.tag, "onRequestPinEntry");
	}

	@Override
	public void onRequestReferProcess(String data) {
		
		
	}

	@Override
	public void onRequestSelectApplication(ArrayList<String> data) {
		
	}

	@Override
	public void onRequestSetAmount() {
		TransactionType transactionType = (TransactionType.GOODS);
		// Starts from the amount string the manager holds, which the controller receives as it is.
		String money = manager.money;
		// transaction type "31" uses a fixed amount
		if ("31".equals(manager.transType)) {
			// For transaction type 31 the manager's amount is replaced, so the reader always gets
			// 10.00 whatever the caller set.
			money = "10.00";
		}
		LogFactory.d(manager.tag, "onRequestSetAmount money=" + money);
		// Cashback is always 0.00 and the type always GOODS; the boolean result is only logged, so
		// a rejected amount gives the caller no message.
		boolean isSetAmountAccept = manager.controller.setAmount(money, "0.00", "156",
				transactionType);
		if (isSetAmountAccept) {
			LogFactory.d(manager.tag, "onRequestSetAmount   sucessed");
		} else {
			LogFactory.d(manager.tag, "onRequestSetAmount   failed");
		}
	}

	@Override
	public void onRequestTerminalTime() {
		// Formats the current local time as twelve digits, two each for year, month, day, hour,
		// minute and second, as the reader asked.
		String terminalTime = new SimpleDateFormat("yyMMddHHmmss")
				.format(Calendar.getInstance().getTime());
		manager.controller.sendTerminalTime(terminalTime);
	}

	@Override
	public void onRequestVerifyID(String data) {
		
		
	}

	@Override
	public void onReturnApduResult(boolean isSuccess, String data, int length) {
		
		
	}

	@Override
	public void onReturnApduResultWithPkcs7Padding(boolean isSuccess,
			String data) {
		
		
	}

	@Override
	public void onReturnBatchData(String tlv) {
		// Parses the batch TLV the same way as onRequestOnlineProcess, into a sorted log string
		// and a key map.
		Hashtable<String, String> decodeData = manager.controller
				.decodeTlv(tlv);
		Object[] list = decodeData.keySet().toArray();
		Arrays.sort(list);
		String content = "";
		HashMap<Object, Object> map = new HashMap<Object, Object>();
		for (Object k : list) {
			Object v = decodeData.get(k);
			map.put(k, v);
			content += k + ": " + v + "\n";
		}
		String track2Eq = (String) map.get("encTrack2Eq");
		String euid = (String) map.get("batchKsn");
		// As in the online path, the KSN is cut to at most 16 characters.
		if (euid.length() > 16) {
			euid = euid.substring(0, 16);
		}
		String aid = (String) map.get("encTrack2EqRandomNumber");
		String maskedPAN = (String) map.get("maskedPAN");
		String encTags5F24 = (String) map.get("5F24");
		// An empty 5F24 posts the generic error with code 1; otherwise the values are read and the
		// handler ends without posting anything.
		if (StringUtil.isEmpty(encTags5F24)) {
			manager.postMessage(1,
					ValueUtil.getString(R.string.bbpos_noreason_error));
		} else {
			if (encTags5F24.length() > 4) {
				encTags5F24 = encTags5F24.substring(0, 4);
			}
			// batch data is parsed but not passed on
			String encBatchMessage = (String) map.get("encBatchMessage");
			String encEncTags5F34 = (String) map.get("5F34");
		}
	}

	@Override
	public void onReturnCAPKDetail(CAPK data) {
		
		
	}

	@Override
	public void onReturnCAPKList(List<CAPK> data) {
		
		
	}

	@Override
	public void onReturnCAPKLocation(String data) {
		
		
	}

	@Override
	public void onReturnCancelCheckCardResult(boolean isSuccess) {
		
		
	}

	@Override
	public void onReturnCheckCardResult(CheckCardResult checkCardResult,
			Hashtable<String, String> decodeData) {
		// Every outcome except ICC and MCR only posts a code 1 text; results not listed post
		// nothing.
		if (checkCardResult == CheckCardResult.NONE) {
			manager.postMessage(1,
					ValueUtil.getString(R.string.bbpos_no_card_detected));
		} else if (checkCardResult == CheckCardResult.ICC) {
			LogFactory.d(manager.tag, "CheckCardResult.ICC === ic卡");
			// Code 8 tells the manager a chip card was found before the EMV session is started
			// below.
			manager.postMessage(8,
					ValueUtil.getString(R.string.string_AishuaPosManager_tip14));
			String terminalTime = new SimpleDateFormat("yyMMddHHmmss")
					.format(Calendar.getInstance().getTime());
			// The option table passed to startEmv; every timeout is the same string 45, and the
			// mode comes from manager.checkCardMode so the session keeps the mode the card check
			// used.
			Hashtable<String, Object> emvOptions = new Hashtable<String, Object>();
			emvOptions.put("terminalTime", terminalTime);
			emvOptions.put("checkCardTimeout", "45");
			emvOptions.put("setAmountTimeout", "45");
			emvOptions.put("selectApplicationTimeout", "45");
			emvOptions.put("finalConfirmTimeout", "45");
			emvOptions.put("onlineProcessTimeout", "45");
			emvOptions.put("pinEntryTimeout", "45");

			emvOptions.put("emvOption", "START");
			emvOptions.put("checkCardMode", manager.checkCardMode);

			// Online, batch and reversal data each ask for the single tag 9F09, each in its own
			// array.
			String[] encOnlineMessageTags = new String[1];
			encOnlineMessageTags[0] = "9F09";
			emvOptions.put("encOnlineMessageTags", encOnlineMessageTags);

			String[] encBatchDataTags = new String[1];
			encBatchDataTags[0] = "9F09";
			emvOptions.put("encBatchDataTags", encBatchDataTags);

			String[] encReversalDataTags = new String[1];
			encReversalDataTags[0] = "9F09";
			emvOptions.put("encReversalDataTags", encReversalDataTags);

			// swipeMode 1 runs the full EMV session, whose later requests arrive at the handlers
			// above; swipeMode 2 only reads the card number, which comes back through
			// onReturnEmvCardNumber; any other mode does nothing after code 8.
			if (manager.swipeMode == 1) {
				manager.controller.startEmv(emvOptions);
			} else if (manager.swipeMode == 2) {
				manager.controller.getEmvCardNumber();
			}
		} else if (checkCardResult == CheckCardResult.NOT_ICC) {
			manager.postMessage(1,
					ValueUtil.getString(R.string.bbpos_card_inserted));
		} else if (checkCardResult == CheckCardResult.BAD_SWIPE) {
			manager.postMessage(1,
					ValueUtil.getString(R.string.bbpos_bad_swipe));
		} else if (checkCardResult == CheckCardResult.MCR) {
			// All stripe fields come straight from the table the reader passed in; a missing key
			// gives null.
			String formatID = decodeData.get("formatID");
			String maskedPAN = decodeData.get("maskedPAN");
			String PAN = decodeData.get("PAN");
			String expiryDate = decodeData.get("expiryDate");
			String cardholderName = decodeData.get("cardholderName");
			// The ksn entry is held as encPAN and goes into the batchKsn slot of the SwipeResult.
			String encPAN = decodeData.get("ksn");
			String serviceCode = decodeData.get("serviceCode");
			// These reported track lengths are only logged; the lengths handed on are computed
			// from the hex track strings below.
			String track1Length = decodeData.get("track1Length");
			String track2Length = decodeData.get("track2Length");
			String track3Length = decodeData.get("track3Length");

			LogFactory.d(manager.tag, "track1Lengths:" + track1Length);
			LogFactory.d(manager.tag, "track2Lengths:" + track2Length);
			LogFactory.d(manager.tag, "track3Lengths:" + track3Length);

			String encTracks = decodeData.get("encTracks");
			String encTrack1 = decodeData.get("encTrack1");
			String encTrack2 = decodeData.get("encTrack2");
			String encTrack3 = decodeData.get("encTrack3");

			int track1Lengths = 0;
			// Each length is the hex string length halved, giving bytes: a 48-character encTrack2
			// gives 24, and a missing track gives 0.
			track1Lengths = encTrack1 == null ? 0 : encTrack1.length() / 2;

			int track2Lengths = 0;
			track2Lengths = encTrack2 == null ? 0 : encTrack2.length() / 2;

			int track3Lengths = 0;
			track3Lengths = encTrack3 == null ? 0 : encTrack3.length() / 2;

			String partialTrack = decodeData.get("partialTrack");
			String trackEncoding = decodeData.get("trackEncoding");

			String finalMessage = decodeData.get("finalMessage");
			String randomNumber = decodeData.get("randomNumber");
			String encWorkingKey = decodeData.get("encWorkingKey");
			String mac = decodeData.get("mac");

			LogFactory.d(manager.tag, "formatID:" + formatID);
			LogFactory.d(manager.tag, "cardHolderName:" + cardholderName);
			LogFactory.d(manager.tag, "serviceCode:" + serviceCode);
			LogFactory.d(manager.tag, "encTracks:" + encTracks);
			LogFactory.d(manager.tag, "encTrack1:" + encTrack1);
			LogFactory.d(manager.tag, "encTrack2:" + encTrack2);
			LogFactory.d(manager.tag, "encTrack3:" + encTrack3);
			LogFactory.d(manager.tag, "randomNumber:" + randomNumber);
			LogFactory.d(manager.tag, "expiryDate:" + expiryDate);

			// The encrypted tracks are joined in order 1, 2, 3 with missing ones as empty strings,
			// card kind is 2, and the two chip byte arrays are null since no chip data exists on
			// this path.
			manager.xmlBuilder = new SwipeResult(formatID, // formatID
					encPAN, // batchKsn
					(encTrack1 == null ? "" : encTrack1)
							+ (encTrack2 == null ? "" : encTrack2)
							+ (encTrack3 == null ? "" : encTrack3), // encTrack2Eq
					track1Lengths, // track1Length
					track2Lengths, // track2Length
					track3Lengths, // track3Length
					randomNumber, // randomNumber
					PAN, // encTrackMaskedPAN
					PAN, // maskedPAN
					expiryDate, // expiryDate 5F24
					cardholderName, // encTrackCardHolderName
					mac, // mac
					2, // 卡芯标识
					null,
					null
			);
			manager.xmlBuilder.setPosType(MposType.BBpos);
			LogFactory.d(manager.tag, "onReturnCheckCardResult PAN=" + maskedPAN);

			// Posts the full PAN with code 4, while the log line above prints the masked one.
			manager.postMessage(4, PAN);
		} else if (checkCardResult == CheckCardResult.NO_RESPONSE) {
			manager.postMessage(1,
					ValueUtil.getString(R.string.bbpos_card_no_response));
		} else if (checkCardResult == CheckCardResult.USE_ICC_CARD) {
			manager.postMessage(1,
					ValueUtil.getString(R.string.bbpos_use_icc_card));
		} else if (checkCardResult == CheckCardResult.TAP_CARD_DETECTED) {
			manager.postMessage(1,
					ValueUtil.getString(R.string.bbpos_tap_card_detected));
		}
	}

	@Override
	public void onReturnDeviceInfo(Hashtable<String, String> data) {
		// Every field is read by key and may be null; null values are added to the content string
		// as the text null.
		String isSupportedTrack1 = data.get("isSupportedTrack1");
		String isSupportedTrack2 = data.get("isSupportedTrack2");
		String isSupportedTrack3 = data.get("isSupportedTrack3");
		String bootloaderVersion = data.get("bootloaderVersion");
		String firmwareVersion = data.get("firmwareVersion");
		String isUsbConnected = data.get("isUsbConnected");
		String isCharging = data.get("isCharging");
		String batteryLevel = data.get("batteryLevel");
		String batteryPercentage = data.get("batteryPercentage");
		String hardwareVersion = data.get("hardwareVersion");

		String pinKSN = data.get("pinKsn");
		String trackKSN = data.get("trackKsn");
		String emvKSN = data.get("emvKsn");
		String uid = data.get("uid");
		String csn = data.get("csn");
		String formatId = data.get("formatID");
		String vendorId = data.get("vendorID");
		String productId = data.get("productID");
		String terminalSettingVersion = data.get("terminalSettingVersion");
		String deviceSettingVersion = data.get("deviceSettingVersion");

		// The localized report is only logged; the part that changes state is the KSN choice
		// below.
		String content = "";

		content += ValueUtil.getString(R.string.bbpos_format_id) + formatId
				+ "\n";
		content += ValueUtil.getString(R.string.bbpos_bootloader_version)
				+ bootloaderVersion + "\n";
		content += ValueUtil.getString(R.string.bbpos_firmware_version)
				+ firmwareVersion + "\n";
		content += ValueUtil.getString(R.string.bbpos_usb) + isUsbConnected
				+ "\n";
		content += ValueUtil.getString(R.string.bbpos_charge) + isCharging
				+ "\n";
		content += ValueUtil.getString(R.string.bbpos_battery_level)
				+ batteryLevel + "\n";
		content += ValueUtil.getString(R.string.bbpos_battery_percentage)
				+ batteryPercentage + "\n";
		content += ValueUtil.getString(R.string.bbpos_hardware_version)
				+ hardwareVersion + "\n";
		content += ValueUtil.getString(R.string.bbpos_track_1_supported)
				+ isSupportedTrack1 + "\n";
		content += ValueUtil.getString(R.string.bbpos_track_2_supported)
				+ isSupportedTrack2 + "\n";
		content += ValueUtil.getString(R.string.bbpos_track_3_supported)
				+ isSupportedTrack3 + "\n";
		content += ValueUtil.getString(R.string.bbpos_pin_ksn) + pinKSN + "\n";
		content += ValueUtil.getString(R.string.bbpos_track_ksn) + trackKSN
				+ "\n";
		content += ValueUtil.getString(R.string.bbpos_emv_ksn) + emvKSN + "\n";
		content += ValueUtil.getString(R.string.bbpos_uid) + uid + "\n";
		content += ValueUtil.getString(R.string.bbpos_csn) + csn + "\n";
		content += ValueUtil.getString(R.string.bbpos_vendor_id) + vendorId
				+ "\n";
		content += ValueUtil.getString(R.string.bbpos_product_id) + productId
				+ "\n";
		content += ValueUtil.getString(R.string.bbpos_terminal_setting_version)
				+ terminalSettingVersion + "\n";
		content += ValueUtil.getString(R.string.bbpos_device_setting_version)
				+ deviceSettingVersion + "\n";

		LogFactory.d(manager.tag, "onReturnDeviceInfo content=" + content);

		// KSN priority is pinKsn, then trackKsn, then emvKsn: the first non-empty one becomes
		// manager.ksn and is posted with code 6, and if all three are empty a failure text goes
		// out with code 1.
		if (StringUtil.isNotEmpty(pinKSN)) {
			manager.ksn = pinKSN;
			manager.postMessage(6, pinKSN);
		} else if (StringUtil.isNotEmpty(trackKSN)) {
			manager.ksn = trackKSN;
			manager.postMessage(6, trackKSN);
		} else if (StringUtil.isNotEmpty(emvKSN)) {
			manager.ksn = emvKSN;
			manager.postMessage(6, emvKSN);
		} else {
			manager.postMessage(1,
					"硬件设备号获取失败");
		}
	}

	@Override
	public void onReturnEmvCardBalance(boolean isSuccess, String data) {
		
		
	}

	@Override
	public void onReturnEmvCardDataResult(boolean isSuccess, String data) {
		
		
	}

	@Override
	public void onReturnEmvCardNumber(String cardNumber) {
		// Ends the card-number-only path chosen when swipeMode is 2, using the same code 4 as the
		// full card paths.
		manager.postMessage(4, cardNumber);
	}

	@Override
	public void onReturnEmvLoadLog(String[] data) {
		
		
	}

	@Override
	public void onReturnEmvReport(String data) {
		
		
	}

	@Override
	public void onReturnEmvReportList(Hashtable<String, String> data) {
		
		
	}

	@Override
	public void onReturnEmvTransactionLog(String[] data) {
		
		
	}

	@Override
	public void onReturnEncryptDataResult(boolean isSuccess,
			Hashtable<String, String> decodeData) {
		
		
	}

	@Override
	public void onReturnEncryptPinResult(Hashtable<String, String> decodeData) {
		// The encrypted PIN result is only put into the log; nothing is stored on the manager or
		// posted.
		String epb = decodeData.get("epb");
		String ksn = decodeData.get("ksn");
		String randomNumber = decodeData.get("randomNumber");
		String encWorkingKey = decodeData.get("encWorkingKey");

		String content = "";
		content += ValueUtil.getString(R.string.bbpos_ksn) + ksn + "\n";
		content += ValueUtil.getString(R.string.bbpos_epb) + epb + "\n";
		content += ValueUtil.getString(R.string.bbpos_random_number)
				+ randomNumber + "\n";
		content += ValueUtil.getString(R.string.bbpos_encrypted_working_key)
				+ encWorkingKey;
		LogFactory.d(manager.tag, "onReturnEncryptPinResult content=" + content);
	}

	@Override
	public void onReturnKsn(Hashtable<String, String> decodeData) {

		String pinKSN;
		String trackKSN;
		String emvKSN;
		// Missing KSN entries become empty strings, so the checks below treat absent and empty
		// alike.
		if (decodeData.get("pinKsn") == null) {
			pinKSN = "";
		} else {
			pinKSN = decodeData.get("pinKsn");
		}
		if (decodeData.get("trackKsn") == null) {
			trackKSN = "";
		} else {
			trackKSN = decodeData.get("trackKsn");
		}
		if (decodeData.get("emvKsn") == null) {
			emvKSN = "";
		} else {
			emvKSN = decodeData.get("emvKsn");
		}
		String uid = null;
		if (decodeData.get("uid") != null) {
			uid = decodeData.get("uid");
		}
		String csn = null;
		if (decodeData.get("csn") != null) {
			csn = decodeData.get("csn");
		}
		LogFactory.d(manager.tag, "pinKsn=" + pinKSN);
		// Same priority as onReturnDeviceInfo: pinKsn wins over trackKsn, which wins over emvKsn,
		// and the chosen value is both stored and posted with code 6.
		if (StringUtil.isNotEmpty(pinKSN)) {
			manager.ksn = pinKSN;
			manager.postMessage(6, pinKSN);
		} else if (StringUtil.isNotEmpty(trackKSN)) {
			manager.ksn = trackKSN;
			manager.postMessage(6, trackKSN);
		} else if (StringUtil.isNotEmpty(emvKSN)) {
			manager.ksn = emvKSN;
			manager.postMessage(6, emvKSN);
		} else {
			manager.postMessage(1,
					"硬件设备号获取失败");
		}
	}

	@Override
	public void onReturnNfcDataResult(
			NfcDataExchangeStatus nfcDataExhcnageStatus, String data,
			int sw1sw2) {
		
		
	}

	@Override
	public void onReturnPowerOffIccResult(boolean isSuccess) {
		
		
	}

	@Override
	public void onReturnPowerOffNfcResult(boolean isSuccess) {
		
		
	}

	@Override
	public void onReturnPowerOnIccResult(boolean isSuccess, String atr,
			String data, int length) {
		
		
	}

	@Override
	public void onReturnPowerOnNfcResult(boolean isSuccess, String data,
			int data2) {
		
		
	}

	@Override
	public void onReturnReadTerminalSettingResult(
			TerminalSettingStatus terminalSettingStatus, String data) {
		
		
	}

	@Override
	public void onReturnReversalData(String data) {
		
		
	}

	@Override
	public void onReturnStartEmvResult(StartEmvResult startEmvResult,
			String arg1) {
		
		
	}

	@Override
	public void onReturnTransactionLog(String data) {
		
		
	}

	@Override
	public void onReturnTransactionResult(TransactionResult transactionResult) {
		
		
	}

	@Override
	public void onReturnTransactionResult(
			TransactionResult transactionResult, Hashtable<String, String> data) {
		// APPROVED returns without a message, and DECLINED also posts nothing; every other listed
		// result posts its own text with code 1, and unlisted values get the generic error text.
		if (transactionResult == TransactionResult.APPROVED) {
			return;
		} else if (transactionResult == TransactionResult.TERMINATED) {
			manager.postMessage(1,
					"" + ValueUtil.getString(R.string.bbpos_transaction_terminated));
		} else if (transactionResult == TransactionResult.DECLINED) {

		} else if (transactionResult == TransactionResult.CANCEL) {
			manager.postMessage(1,
					"" + ValueUtil.getString(R.string.bbpos_transaction_cancel));
		} else if (transactionResult == TransactionResult.CAPK_FAIL) {
			manager.postMessage(1,
					"" + ValueUtil.getString(R.string.bbpos_transaction_capk_fail));
		} else if (transactionResult == TransactionResult.NOT_ICC) {
			manager.postMessage(1,
					"" + ValueUtil.getString(R.string.bbpos_transaction_not_icc));
		} else if (transactionResult == TransactionResult.DEVICE_ERROR) {
			manager.postMessage(1,
					"" + ValueUtil.getString(R.string.bbpos_transaction_device_error));
		} else if (transactionResult == TransactionResult.CARD_NOT_SUPPORTED) {
			manager.postMessage(1,
					"" + ValueUtil.getString(R.string.bbpos_transaction_card_not_supported));
		} else if (transactionResult == TransactionResult.MISSING_MANDATORY_DATA) {
			manager.postMessage(1,
					"" + ValueUtil.getString(R.string.bbpos_transaction_missing_mandatory_data));
		} else if (transactionResult == TransactionResult.CARD_BLOCKED) {
			manager.postMessage(1,
					"" + ValueUtil.getString(R.string.bbpos_transaction_card_blocked));
		} else if (transactionResult == TransactionResult.INVALID_ICC_DATA) {
			manager.postMessage(1,
					"" + ValueUtil.getString(R.string.bbpos_transaction_invalid_icc_data));
		} else if (transactionResult == TransactionResult.APPLICATION_BLOCKED) {
			manager.postMessage(1,
					"" + ValueUtil.getString(R.string.bbpos_transaction_application_blocked));
		} else if (transactionResult == TransactionResult.CONDITION_NOT_SATISFIED) {
			manager.postMessage(1,
					"" + ValueUtil.getString(R.string.bbpos_transaction_condition_not_satisfied));
		} else if (transactionResult == TransactionResult.NO_EMV_APPS) {
			manager.postMessage(1,
					"" + ValueUtil.getString(R.string.bbpos_transaction_no_emv_apps));
		} else if (transactionResult == TransactionResult.ICC_CARD_REMOVED) {
			manager.postMessage(1,
					"" + ValueUtil.getString(R.string.bbpos_transaction_icc_card_removed));
		} else {
			manager.postMessage(1,
					"" + ValueUtil.getString(R.string.bbpos_noreason_error));
		}
	}

	@Override
	public void onReturnUpdateCAPKResult(boolean isSuccess) {
		
		
	}

	@Override
	public void onReturnUpdateTerminalSettingResult(
			TerminalSettingStatus terminalSettingStatus) {
		
		
	}

	@Override
	public void onReturnViposBatchExchangeApduResult(
			Hashtable<Integer, String> encrypedApduResults) {
		
		
	}

	@Override
	public void onReturnViposExchangeApduResult(String data) {
		
		
	}

	@Override
	public void onReversalDataDetected() {
		
		
	}

	@Override
	public void onWaitingForCard(CheckCardMode checkCardMode) {
		// Only SWIPE_OR_INSERT posts code 2 with a prompt read from the manager's context
		// resources; other modes post nothing.
		switch (checkCardMode) {
		case SWIPE_OR_INSERT:
			manager.postMessage(
					2,
					manager.context
							.getResources()
							.getString(
									R.string.module_store_realnamme_pay_by_card_alert2));
			break;

		default:
			
			break;
		}
	}
}
