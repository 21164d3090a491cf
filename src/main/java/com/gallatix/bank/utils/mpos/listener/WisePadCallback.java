/*
 * Turns events from a card reader controller into actions on one BbposBluetoothDevice. It reports
 * status codes with text through manager.sendStatus, posts messages to manager.handler, and writes
 * replies back through manager.wisePad. A card read starts in onReturnCheckCardResult. A chip card
 * begins the EMV flow there, after which the controller calls back for the amount, terminal time,
 * final confirmation and online processing; a swiped card is packaged at once. Card data goes into
 * a BluetoothRequest held in manager.packetBuilder and posted as message 5, and
 * onReturnPinEntryResult later updates that same stored request and posts it again, so it depends
 * on an earlier callback having set it. Every handler message here is posted only while
 * manager.connected is true.
 */
package com.gallatix.bank.utils.mpos.listener;

import android.bluetooth.BluetoothDevice;

import com.bbpos.wisepad.WisePadController;
import com.gallatix.app.oem0123.R;
import com.gallatix.bank.utils.common.LogFactory;
import com.gallatix.bank.utils.common.StringUtil;
import com.gallatix.bank.utils.common.ValueUtil;
import com.gallatix.bank.utils.crypto.HexUtil;
import com.gallatix.bank.utils.mpos.bluetooth.BluetoothRequest;
import com.gallatix.bank.utils.mpos.device.MposType;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.List;

/**
 * Holds no state of its own: each event reads or writes fields of the manager given to the
 * constructor, so a null manager fails on the first event that reaches it.
 */
class WisePadCallback implements WisePadController.WisePadControllerListener {
    /**
     * The device object whose fields (connected, handler, packetBuilder, deviceMode, wisePad,
     * scanning and others) every callback reads or sets; the reference is fixed at construction.
     */
    final BbposBluetoothDevice manager;

    WisePadCallback(BbposBluetoothDevice manager) {
        this.manager = manager;
    }

    @Override
    public void onAudioDeviceNotFound() {
        LogFactory.e(manager.TAG, "onAudioDeviceNotFound");
    }

    @Override
    public void onBTv2Connected(BluetoothDevice bluetoothDevice) {
        LogFactory.e(manager.TAG, "onBTv2Connected");
        // Bluetooth v2 and v4 connections both report status 3 with the same fixed text, so a
        // listener cannot tell the two links apart from the status alone.
        manager.sendStatus(3, "设备连接成功");
    }

    @Override
    public void onBTv2Detected() {
        LogFactory.e(manager.TAG, "onBTv2Detected");
    }

    @Override
    public void onBTv2DeviceListRefresh(List<BluetoothDevice> bluetoothDevices) {
        LogFactory.e(manager.TAG, "onBTv2DeviceListRefresh");
        // The found devices are posted as message 10 with the raw list as the message object;
        // while manager.connected is false the list is dropped without any status.
        if (manager.connected) {
            manager.handler.sendMessage(manager.handler.obtainMessage(10, bluetoothDevices));
        }
    }

    @Override
    public void onBTv2DeviceNotFound() {
        LogFactory.e(manager.TAG, "onBTv2DeviceNotFound");
    }

    @Override
    public void onBTv2Disconnected() {
        LogFactory.e(manager.TAG, "onBTv2Disconnected");
        // A disconnect of either Bluetooth version reports status 7 with the same localized text;
        // scan stop, scan timeout, detection and not-found events only log.
        manager.sendStatus(7, ValueUtil.getString(R.string.device_bluetooth_disconnected));
    }

    @Override
    public void onBTv2ScanStopped() {
        LogFactory.e(manager.TAG, "onBTv2ScanStopped");
    }

    @Override
    public void onBTv2ScanTimeout() {
        LogFactory.e(manager.TAG, "onBTv2ScanTimeout");
    }

    @Override
    public void onBTv4Connected() {
        LogFactory.e(manager.TAG, "onBTv4Connected");
        manager.sendStatus(3, "设备连接成功");
    }

    @Override
    public void onBTv4DeviceListRefresh(List<BluetoothDevice> bluetoothDevices) {
        LogFactory.d(manager.TAG, "onBTv4DeviceListRefresh");
        if (manager.connected) {
            // Same forwarding as the v2 list refresh: message 10 with the list, and only while
            // manager.connected is true.
            manager.handler.sendMessage(manager.handler.obtainMessage(10, bluetoothDevices));
        }
    }

    @Override
    public void onBTv4Disconnected() {
        LogFactory.d(manager.TAG, "onBTv4Disconnected");
        manager.sendStatus(7, ValueUtil.getString(R.string.device_bluetooth_disconnected));
    }

    @Override
    public void onBTv4ScanStopped() {
        LogFactory.d(manager.TAG, "onBTv4ScanStopped");
    }

    @Override
    public void onBTv4ScanTimeout() {
        LogFactory.e(manager.TAG, "onBTv4ScanTimeout");
    }

    @Override
    public void onBatteryLow(WisePadController.BatteryStatus status) {
        // A low battery is only logged; no status reaches the listener.
        LogFactory.e(manager.TAG, "onBatteryLow");
    }

    @Override
    public void onDevicePlugged() {
        // Plugging sets manager.scanning so other code on the manager can see that a reader is
        // attached; unplugging clears the flag and reports status 1 instead of 3.
        manager.scanning = true;
        manager.sendStatus(3, ValueUtil.getString(R.string.string_AishuaPosManager_tip16));
    }

    @Override
    public void onDeviceUnplugged() {
        manager.scanning = false;
        manager.sendStatus(1, ValueUtil.getString(R.string.string_AishuaPosManager_tip15));
    }

    @Override
    public void onError(WisePadController.Error error, String s) {

        // Each known error maps to its own localized text sent with status 1. Any error not listed
        // here, including a null error, matches none of the comparisons and falls to the generic
        // text at the end.
        if (error == WisePadController.Error.CMD_NOT_AVAILABLE) {
            manager.sendStatus(1, ValueUtil.getString(R.string.bbpos_command_not_available));
        } else if (error == WisePadController.Error.TIMEOUT) {
            manager.sendStatus(1, ValueUtil.getString(R.string.bbpos_device_no_response));
        } else if (error == WisePadController.Error.DEVICE_RESET) {
            manager.sendStatus(1, ValueUtil.getString(R.string.bbpos_device_reset));
        } else if (error == WisePadController.Error.UNKNOWN) {
            manager.sendStatus(1, ValueUtil.getString(R.string.bbpos_unknown_error));
        } else if (error == WisePadController.Error.DEVICE_BUSY) {
            manager.sendStatus(1, ValueUtil.getString(R.string.bbpos_device_busy));
        } else if (error == WisePadController.Error.INPUT_OUT_OF_RANGE) {
            manager.sendStatus(1, ValueUtil.getString(R.string.bbpos_out_of_range));
        } else if (error == WisePadController.Error.INPUT_INVALID_FORMAT) {
            manager.sendStatus(1, ValueUtil.getString(R.string.bbpos_invalid_format));
        } else if (error == WisePadController.Error.INPUT_ZERO_VALUES) {
            manager.sendStatus(1, ValueUtil.getString(R.string.bbpos_zero_values));
        } else if (error == WisePadController.Error.INPUT_INVALID) {
            manager.sendStatus(1, ValueUtil.getString(R.string.bbpos_input_invalid));
        } else if (error == WisePadController.Error.CASHBACK_NOT_SUPPORTED) {
            manager.sendStatus(1, ValueUtil.getString(R.string.bbpos_cashback_not_supported));
        } else if (error == WisePadController.Error.CRC_ERROR) {
            manager.sendStatus(1, ValueUtil.getString(R.string.bbpos_crc_error));
        } else if (error == WisePadController.Error.COMM_ERROR) {
            manager.sendStatus(1, ValueUtil.getString(R.string.bbpos_comm_error));
        } else if (error == WisePadController.Error.FAIL_TO_START_AUDIO) {
            manager.sendStatus(1, ValueUtil.getString(R.string.bbpos_fail_to_start_audio));
        } else if (error == WisePadController.Error.FAIL_TO_START_BTV4) {
            manager.sendStatus(1, ValueUtil.getString(R.string.bbpos_fail_to_start_bluetooth_v4));
        } else if (error == WisePadController.Error.BTV4_ALREADY_STARTED) {
            manager.sendStatus(1, ValueUtil.getString(R.string.bbpos_bluetooth_4_already_started));
        } else if (error == WisePadController.Error.BTV4_NOT_SUPPORTED) {
            manager.sendStatus(1, ValueUtil.getString(R.string.bbpos_bluetooth_4_not_supported));
        } else if (error == WisePadController.Error.COMM_LINK_UNINITIALIZED) {
            // This is the only error that is logged and sends no status, so the listener is never
            // told about it.
            LogFactory.e(manager.TAG, "Error.COMM_LINK_UNINITIALIZED  对象已经被释放，error不上送");
        } else {
            manager.sendStatus(1, ValueUtil.getString(R.string.bbpos_noreason_error));
        }

    }

    /**
     * The requests from here through onRequestDisplayText only log; none of them sends a reply to
     * the controller.
     */
    @Override
    public void onRequestAdviceProcess(String s) {
        LogFactory.e(manager.TAG, "onRequestAdviceProcess");
    }

    @Override
    public void onRequestCheckServerConnectivity() {
        LogFactory.e(manager.TAG, "onRequestCheckServerConnectivity");
    }

    @Override
    public void onRequestClearDisplay() {
        LogFactory.e(manager.TAG, "onRequestClearDisplay");
    }

    @Override
    public void onRequestDisplayText(WisePadController.DisplayText displayText) {
        LogFactory.e(manager.TAG, "onRequestDisplayText:" + displayText);
    }

    @Override
    public void onRequestFinalConfirm() {
        LogFactory.e(manager.TAG, "onRequestFinalConfirm  isPinCanceled = " + manager.debugMode);
        // The confirmation is true unless manager.debugMode is set, in which case the controller
        // receives false; the log line labels the same flag as isPinCanceled.
        if (!manager.debugMode) {
            manager.wisePad.sendFinalConfirmResult(true);
        } else {
            manager.wisePad.sendFinalConfirmResult(false);
        }
    }

    @Override
    public void onRequestInsertCard() {
        LogFactory.d(manager.TAG, "onRequestInsertCard");
    }

    @Override
    public void onRequestOnlineProcess(String tlv) {
        // decodeTlv yields tag-to-value pairs. The keys are sorted so the log line below lists
        // them in order, and the HashMap copy holds the same entries as the decoded table.
        Hashtable<String, String> tlvMap = WisePadController.decodeTlv(tlv);
        Object[] keys = tlvMap.keySet().toArray();
        HashMap<Object, String> map = new HashMap<Object, String>();
        Arrays.sort(keys);
        for (Object key : keys) {
            String value = tlvMap.get(key);
            map.put(key, value);
        }
        // Each lookup returns null when its tag is absent from the data, which the null checks
        // that follow rely on.
        String encTrack2Eq = map.get("encTrack2Eq");
        String ksn = map.get("onlineMessageKsn");
        // Keeps at most 16 characters of the KSN: a 20-character value becomes its first 16, while
        // shorter values and null pass through unchanged.
        if (ksn != null && ksn.length() > 16) {
            ksn = ksn.substring(0, 16);
        }
        String randomNumber = map.get("encTrack2EqRandomNumber");
        String pan = map.get("maskedPAN");
        String expiryDate = map.get("5F24");
        // Trims the value to its first four characters, so "251231" becomes "2512"; a value of
        // four or fewer characters is kept as it is.
        if (expiryDate != null && expiryDate.length() > 4) {
            expiryDate = expiryDate.substring(0, 4);
        }
        // With no expiry value nothing is built and no online result is sent back to the
        // controller; only the generic error status goes out.
        if (expiryDate == null) {
            manager.sendStatus(1, ValueUtil.getString(R.string.bbpos_noreason_error));
        } else {
            String encOnlineMessage = map.get("encOnlineMessage");
            String panSquence = map.get("5F34");

            byte[] onlinePanSequence = null;
            byte[] onlineMessageDataBytes = null;
            // The hex strings become byte arrays only when present; an absent one stays null and
            // is handed to BluetoothRequest as null.
            if (panSquence != null) {
                onlinePanSequence = HexUtil.hexToBytes(panSquence);
            }
            if (encOnlineMessage != null) {
                onlineMessageDataBytes = HexUtil.hexToBytes(encOnlineMessage);
            }
            // The PIN value is read from the original decoded table rather than the copy; both
            // hold the same entries, so the result is the same.
            String pin = tlvMap.get("99");
            LogFactory.d(manager.TAG, "onRequestOnlineProcess tags = " + Arrays.toString(keys));
            // All four of encTrack2Eq, pan, expiryDate and panSquence must be non-empty to build a
            // request. The KSN and encOnlineMessage are not checked here and may still be null.
            if (!(StringUtil.isEmpty(encTrack2Eq) || StringUtil.isEmpty(pan) || StringUtil.isEmpty(expiryDate) || StringUtil.isEmpty(panSquence))) {
                // the PIN's random number is only passed on when a PIN was entered
                String pinRandomNumber = "";
                if (StringUtil.isNotEmpty(pin)) {
                    pinRandomNumber = randomNumber;
                } else {
                    pin = "";
                }
                // The masked PAN fills three argument positions and the card-mode argument is 1,
                // where the swipe path in onReturnCheckCardResult passes 2. The stored request is
                // the one onReturnPinEntryResult later updates and posts again.
                manager.packetBuilder = new BluetoothRequest("", ksn, encTrack2Eq, 0, 24, 0, randomNumber, pan, pan, expiryDate, null,null,
                        1, onlinePanSequence, onlineMessageDataBytes, pin, pinRandomNumber,pan);
                manager.packetBuilder.setPosType(MposType.BBposBlueHead);
                if (manager.connected) {
                    manager.handler.sendMessage(manager.handler.obtainMessage(5, manager.packetBuilder));
                }
            } else {
                manager.sendStatus(1, ValueUtil.getString(R.string.bbpos_noreason_error));
            }
            // The same fixed reply goes to the controller whether or not the request was built, so
            // the device is answered in both branches; only a missing expiry value skips it.
            manager.wisePad.sendOnlineProcessResult("8A023030");
        }

    }

    @Override
    public void onRequestPinEntry(WisePadController.PinEntrySource pinEntrySource) {
        // Keypad entry reports status 2 with a prompt, and the controller later returns the
        // outcome through onReturnPinEntryResult.
        if (pinEntrySource == WisePadController.PinEntrySource.KEYPAD) {
            manager.sendStatus(2, ValueUtil.getString(R.string.bbpos_enter_pin));
        } else {
            if(manager.wisePad!=null){
                LogFactory.e("","onRequestPinEntry");
                manager.wisePad.sendPinEntryResult("000000");
            }
        }
    }

    /**
     * Refer and select-application requests only log and send no reply to the controller.
     */
    @Override
    public void onRequestReferProcess(String s) {
        LogFactory.e(manager.TAG, "onRequestReferProcess");
    }

    @Override
    public void onRequestSelectApplication(ArrayList<String> arrayList) {
        LogFactory.e(manager.TAG, "onRequestSelectApplication");
    }

    @Override
    public void onRequestSetAmount() {
        // Every amount is set as a goods transaction in yuan, with a second amount of "0.00" and
        // the currency argument "156".
        WisePadController.TransactionType transactionType = WisePadController.TransactionType.GOODS;
        WisePadController.CurrencyCharacter currencyCharacter = WisePadController.CurrencyCharacter.YUAN;

        String money = manager.amountText;
        // When manager.transType is "31" the amount sent is fixed at "10.00", whatever
        // manager.amountText holds.
        if("31".equals(manager.transType)) {
            money = "10.00";
        }
        LogFactory.d(manager.TAG, "onRequestSetAmount money=" + money);
        WisePadController.CurrencyCharacter[] characters = {currencyCharacter};
        // setAmount returns whether it succeeded, and that result is only logged; a failure sends
        // no status.
        boolean flagAmount = manager.wisePad.setAmount(money, "0.00", "156", transactionType, characters);
        if (flagAmount) {
            LogFactory.d(manager.TAG, "onRequestSetAmount   sucessed");
        } else {
            LogFactory.d(manager.TAG, "onRequestSetAmount   failed");
        }
    }

    @Override
    public void onRequestTerminalTime() {
        LogFactory.e(manager.TAG, "onRequestTerminalTime");
        // The terminal time is 12 digits, two each for year, month, day, hour, minute and second,
        // in the default time zone. onReturnCheckCardResult builds the same string when it starts
        // EMV.
        SimpleDateFormat format = new SimpleDateFormat("yyMMddHHmmss");
        Date date = Calendar.getInstance().getTime();
        String terminalTime = format.format(date);
        manager.wisePad.sendTerminalTime(terminalTime);
    }

    /**
     * ID verification and the amount callbacks that follow only log.
     */
    @Override
    public void onRequestVerifyID(String s) {
        LogFactory.e(manager.TAG, "onRequestVerifyID");
    }

    @Override
    public void onReturnAmount(Hashtable<String, String> hashtable) {
        LogFactory.e(manager.TAG, "onReturnAmount");
    }

    @Override
    public void onReturnAmountConfirmResult(boolean b) {
        LogFactory.d(manager.TAG, "onReturnAmountConfirmResult");
    }

    @Override
    public void onReturnBatchData(final String tlv) {
        // Decodes and trims the data the same way onRequestOnlineProcess does, but reads the KSN
        // from batchKsn and the message from encBatchMessage.
        Hashtable<String, String> tlvMap = WisePadController.decodeTlv(tlv);
        Object[] keys = tlvMap.keySet().toArray();
        HashMap<Object, String> map = new HashMap<Object, String>();
        Arrays.sort(keys);
        for (Object key : keys) {
            String value = tlvMap.get(key);
            map.put(key, value);
        }
        String encTrack2Eq = map.get("encTrack2Eq");
        String ksn = map.get("batchKsn");
        if (ksn != null && ksn.length() > 16) {
            ksn = ksn.substring(0, 16);
        }
        String randomNumber = map.get("encTrack2EqRandomNumber");
        String pan = map.get("maskedPAN");
        String expiryDate = map.get("5F24");
        if (expiryDate != null && expiryDate.length() > 4) {
            expiryDate = expiryDate.substring(0, 4);
        }
        // A missing expiry value sends the generic error status; otherwise the method ends after
        // logging the sorted tag names.
        if (expiryDate == null) {
            manager.sendStatus(1, ValueUtil.getString(R.string.bbpos_noreason_error));
        } else {
            String encBatchMessage = map.get("encBatchMessage");
            String panSequence = map.get("5F34");

            byte[] onlinePanSequence = null;
            byte[] onlineMessageDataBytes = null;
            if (panSequence != null) {
                onlinePanSequence = HexUtil.hexToBytes(panSequence);
            }
            if (encBatchMessage != null) {
                onlineMessageDataBytes = HexUtil.hexToBytes(encBatchMessage);
            }
            String pin = tlvMap.get("99");
            LogFactory.d(manager.TAG, "onReturnBatchData tags = " + Arrays.toString(keys));
        }
    }


    @Override
    public void onReturnCancelCheckCardResult(boolean b) {
        LogFactory.e(manager.TAG, "onReturnCancelCheckCardResult:" + b);
        // Only a successful cancel is reported, with status 1; an unsuccessful cancel is only
        // logged.
        if (b) {
            manager.sendStatus(1, ValueUtil.getString(R.string.bbpos_cancel_checkcard));
        }
    }

    @Override
    public void onReturnCheckCardResult(WisePadController.CheckCardResult checkCardResult, Hashtable<String, String> hashtable) {
        // Results not listed in this chain, and a null result, send nothing.
        if (checkCardResult == WisePadController.CheckCardResult.NONE) {
            manager.sendStatus(1, ValueUtil.getString(R.string.bbpos_no_card_detected));
        } else if (checkCardResult == WisePadController.CheckCardResult.ICC) {
            LogFactory.d(manager.TAG, "CheckCardResult.ICC === ic卡");
            // A chip card reports status 8. The EMV options then get every step timeout as the
            // string "45", the start option, the current time and the card mode copied from
            // manager.checkCardMode.
            manager.sendStatus(8, ValueUtil.getString(R.string.string_AishuaPosManager_tip14));
            SimpleDateFormat format = new SimpleDateFormat("yyMMddHHmmss");
            Date date = Calendar.getInstance().getTime();
            String terminalTime = format.format(date);
            Hashtable<String, Object> optionals = new Hashtable<String, Object>();

            optionals.put("terminalTime", terminalTime);
            optionals.put("checkCardTimeout", "45");
            optionals.put("setAmountTimeout", "45");
            optionals.put("selectApplicationTimeout", "45");
            optionals.put("finalConfirmTimeout", "45");
            optionals.put("onlineProcessTimeout", "45");
            optionals.put("pinEntryTimeout", "45");
            optionals.put("emvOption", WisePadController.EmvOption.START);
            optionals.put("checkCardMode", manager.checkCardMode);
            // deviceMode 1 runs the full EMV flow whose requests arrive through the callbacks
            // above. deviceMode 2 only asks for the card number, which comes back through
            // onReturnEmvCardNumber. Any other mode does nothing after the status.
            if (manager.deviceMode == 1) {
                manager.wisePad.startEmv(optionals);
            } else if (manager.deviceMode == 2) {
                manager.wisePad.getEmvCardNumber();
            }

        } else if (checkCardResult == WisePadController.CheckCardResult.NOT_ICC) {
            manager.sendStatus(1, ValueUtil.getString(R.string.bbpos_card_inserted));
        } else if (checkCardResult == WisePadController.CheckCardResult.BAD_SWIPE) {
            manager.sendStatus(1, ValueUtil.getString(R.string.bbpos_bad_swipe));
        } else if (checkCardResult == WisePadController.CheckCardResult.MCR) {
            // The swipe table is read key by key, and any key it lacks gives null.
            String formatID = hashtable.get("formatID");
            String maskedPAN = hashtable.get("maskedPAN");
            String pan = hashtable.get("PAN");
            String expiryDate = hashtable.get("expiryDate");
            String cardHolderName = hashtable.get("cardholderName");
            String ksn = hashtable.get("ksn");
            String serviceCode = hashtable.get("serviceCode");
            String encTracks = hashtable.get("encTracks");
            String encTrack1 = hashtable.get("encTrack1");
            String encTrack2 = hashtable.get("encTrack2");
            String encTrack3 = hashtable.get("encTrack3");
            int track1Len = 0;
            int track2Len = 0;
            int track3Len = 0;
            // Track lengths count bytes from hex text, two characters per byte, so a 48-character
            // encTrack2 gives track2Len 24; a missing track gives 0.
            if (encTrack1 != null) {
                track1Len = encTrack1.length() / 2;
            }
            if (encTrack2 != null) {
                track2Len = encTrack2.length() / 2;
            }
            if (encTrack3 != null) {
                track3Len = encTrack3.length() / 2;
            }
            String track1Status = hashtable.get("track1Status");
            String track2Status = hashtable.get("track2Status");
            String track3Status = hashtable.get("track3Status");
            String partialTrack = hashtable.get("partialTrack");
            String productType = hashtable.get("productType");
            String finalMessage = hashtable.get("finalMessage");
            String randomNumber = hashtable.get("randomNumber");
            String encWorkingKey = hashtable.get("encWorkingKey");
            String mac = hashtable.get("mac");
            // Same 16-character KSN limit as in the chip path.
            if (ksn != null && ksn.length() > 16) {
                ksn = ksn.substring(0, 16);
            }
            // a missing track counts as empty, matching its length of 0
            String decryptTrack2 = (encTrack1 != null ? encTrack1 : "") + (encTrack2 != null ? encTrack2 : "")
                    + (encTrack3 != null ? encTrack3 : "");

            // In card-number mode only the value under the PAN key is reported, with status 5,
            // matching onReturnEmvCardNumber. Otherwise the swipe becomes a request with card mode
            // 2 and null PIN fields, stored where onReturnPinEntryResult can update it.
            if (manager.deviceMode == 2) {
                manager.sendStatus(5, pan);
            } else {
                manager.packetBuilder = new BluetoothRequest(formatID, ksn, decryptTrack2, track1Len, track2Len, track3Len, randomNumber, pan, pan, expiryDate, cardHolderName, mac,
                        2, null, null, null, null,pan);
                manager.packetBuilder.setPosType(MposType.BBposBlueHead);
                if (manager.connected) {
                    manager.handler.sendMessage(manager.handler.obtainMessage(5, manager.packetBuilder));
                }
            }

        } else if (checkCardResult == WisePadController.CheckCardResult.NO_RESPONSE) {
            manager.sendStatus(1, ValueUtil.getString(R.string.bbpos_card_no_response));
        } else if (checkCardResult == WisePadController.CheckCardResult.USE_ICC_CARD) {
            manager.sendStatus(1, ValueUtil.getString(R.string.bbpos_use_icc_card));
        } else if (checkCardResult == WisePadController.CheckCardResult.TAP_CARD_DETECTED) {
            manager.sendStatus(1, ValueUtil.getString(R.string.bbpos_tap_card_detected));
        }
    }

    @Override
    public void onReturnDeviceInfo(Hashtable<String, String> hashtable) {
        String isSupportedTrack1 = hashtable.get("isSupportedTrack1");
        String isSupportedTrack2 = hashtable.get("isSupportedTrack2");
        String isSupportedTrack3 = hashtable.get("isSupportedTrack3");
        String bootLoaderVersion = hashtable.get("bootloaderVersion");
        String firmwareVersion = hashtable.get("firmwareVersion");
        String mainProcessorVersion = hashtable.get("mainProcessorVersion");
        String coProcessorVersion = hashtable.get("coprocessorVersion");
        String isUsbConnected = hashtable.get("isUsbConnected");
        String isCharging = hashtable.get("isCharging");
        String batteryLevel = hashtable.get("batteryLevel");
        String batteryPercentage = hashtable.get("batteryPercentage");
        String hardwareVersion = hashtable.get("hardwareVersion");
        String productId = hashtable.get("productId");
        String pinKsn = hashtable.get("pinKsn");
        String emvKsn = hashtable.get("emvKsn");
        String trackKsn = hashtable.get("trackKsn");
        String deviceSerial = hashtable.get("csn");
        String vendorId = hashtable.get("vendorID");
        String terminalSettingVersion = hashtable.get("terminalSettingVersion");
        String deviceSettingVersion = hashtable.get("deviceSettingVersion");
        String formatID = hashtable.get("formatID");
        // The first non-empty of pinKsn, trackKsn and emvKsn, checked in that order, becomes
        // manager.cardData and is reported with status 4. For example, an empty pinKsn and a
        // non-empty trackKsn select trackKsn. When all three are empty, status 1 goes out with a
        // fixed text.
        if (StringUtil.isNotEmpty(pinKsn)) {
            manager.cardData = pinKsn;
            manager.sendStatus(4, pinKsn);
        } else if (StringUtil.isNotEmpty(trackKsn)) {
            manager.cardData = trackKsn;
            manager.sendStatus(4, trackKsn);
        } else if (StringUtil.isNotEmpty(emvKsn)) {
            manager.cardData = emvKsn;
            manager.sendStatus(4, emvKsn);
        } else {
            manager.sendStatus(1, "硬件设备号获取失败");
        }
    }

    /**
     * The callbacks from here through onReturnPhoneNumber only log, except onReturnEmvCardNumber.
     */
    @Override
    public void onReturnDisableInputAmountResult(boolean b) {
        LogFactory.e(manager.TAG, "onReturnDisableInputAmountResult");
    }

    @Override
    public void onReturnEmvCardBalance(boolean b, String s) {
        LogFactory.e(manager.TAG, "onReturnEmvCardBalance");

    }

    @Override
    public void onReturnEmvCardDataResult(boolean b, String s) {
        LogFactory.e(manager.TAG, "onReturnEmvCardDataResult");
    }

    @Override
    public void onReturnEmvCardNumber(String s) {
        // Reports the card number with status 5, the same code the swipe path uses in card-number
        // mode.
        manager.sendStatus(5, s);
    }

    @Override
    public void onReturnEmvLoadLog(String[] strings) {
        LogFactory.e(manager.TAG, "onReturnEmvLoadLog");
    }

    @Override
    public void onReturnEmvTransactionLog(String[] strings) {
        LogFactory.e(manager.TAG, "onReturnEmvTransactionLog");
    }

    @Override
    public void onReturnEnableInputAmountResult(boolean b) {
        LogFactory.e(manager.TAG, "onReturnEnableInputAmountResult");
    }

    @Override
    public void onReturnEncryptDataResult(boolean b, Hashtable<String, String> hashtable) {
        LogFactory.e(manager.TAG, "onReturnEncryptDataResult");
    }

    @Override
    public void onReturnInjectSessionKeyResult(boolean b) {
        LogFactory.e(manager.TAG, "onReturnInjectSessionKeyResult");
    }

    @Override
    public void onReturnMagStripeCardNumber(WisePadController.CheckCardResult checkCardResult, String s) {
        LogFactory.e(manager.TAG, "onReturnMagStripeCardNumber");
    }

    @Override
    public void onReturnPhoneNumber(WisePadController.PhoneEntryResult phoneEntryResult, String s) {
        LogFactory.e(manager.TAG, "onReturnPhoneNumber");
    }

    /**
     * 返回输入PIN码结果
     */
    @Override
    public void onReturnPinEntryResult(WisePadController.PinEntryResult pinEntryResult, Hashtable<String, String> hashtable) {
        LogFactory.d("onReturnPinEntryResult", "onReturnPinEntryResult");
        // An entered PIN writes epb through setCardNo and randomNumber through setTrackData on the
        // request stored earlier, then posts it again as message 5. With no stored request nothing
        // is posted, and only the log line remains.
        if (pinEntryResult == WisePadController.PinEntryResult.ENTERED) {
            String epb = hashtable.get("epb");
            String randomNumber = hashtable.get("randomNumber");
            if (manager.packetBuilder != null) {
                manager.packetBuilder.setCardNo(epb);
                manager.packetBuilder.setTrackData(randomNumber);
                manager.packetBuilder.setPosType(MposType.BBposBlueHead);
                if (manager.connected) {
                    manager.handler.sendMessage(manager.handler.obtainMessage(5, manager.packetBuilder));
                }
            }
            LogFactory.d(manager.TAG, "PinEntryResult.ENTERED");
        } else if (pinEntryResult == WisePadController.PinEntryResult.BYPASS) {
            LogFactory.e(manager.TAG, "PinEntryResult.BYPASS");
            // Bypass sets the same two fields to empty strings before posting, so the request goes
            // on with no PIN data in them.
            if (manager.packetBuilder != null) {
                manager.packetBuilder.setCardNo("");
                manager.packetBuilder.setTrackData("");
                manager.packetBuilder.setPosType(MposType.BBposBlueHead);
                if (manager.connected) {
                    manager.handler.sendMessage(manager.handler.obtainMessage(5, manager.packetBuilder));
                }
            }
        } else if (pinEntryResult == WisePadController.PinEntryResult.CANCEL) {
            // Cancel, timeout, key error and no-PIN each end the flow with status 1 and their own
            // text; results not listed here send nothing.
            LogFactory.e(manager.TAG, "PinEntryResult.CANCEL");
            manager.sendStatus(1, "" + ValueUtil.getString(R.string.bbpos_pin_canceled));
        } else if (pinEntryResult == WisePadController.PinEntryResult.TIMEOUT) {
            manager.sendStatus(1, "" + ValueUtil.getString(R.string.bbpos_pin_timeout));
        } else if (pinEntryResult == WisePadController.PinEntryResult.KEY_ERROR) {
            manager.sendStatus(1, "" + ValueUtil.getString(R.string.bbpos_key_error));
        } else if (pinEntryResult == WisePadController.PinEntryResult.NO_PIN) {
            manager.sendStatus(1, "" + ValueUtil.getString(R.string.bbpos_no_pin));
        }
    }

    /**
     * Terminal setting reads, reversal data, start-EMV results, transaction logs and the
     * one-argument transaction result only log; the two-argument overload below does the
     * reporting.
     */
    @Override
    public void onReturnReadTerminalSettingResult(WisePadController.TerminalSettingStatus terminalSettingStatus, String s) {
        LogFactory.e(manager.TAG, "onReturnReadTerminalSettingResult");
    }

    @Override
    public void onReturnReversalData(String s) {
        LogFactory.e(manager.TAG, "onReturnReversalData");
    }

    @Override
    public void onReturnStartEmvResult(WisePadController.StartEmvResult startEmvResult, String s) {
        LogFactory.e(manager.TAG, "onReturnStartEmvResult");
    }

    @Override
    public void onReturnTransactionLog(String s) {
        LogFactory.e(manager.TAG, "onReturnTransactionLog");
    }

    @Override
    public void onReturnTransactionResult(WisePadController.TransactionResult transactionResult) {
        LogFactory.e(manager.TAG, "onReturnTransactionResult");
    }

    @Override
    public void onReturnTransactionResult(WisePadController.TransactionResult transactionResult, Hashtable<String, String> hashtable) {

        // Every result other than approved and declined sends status 1, and results not listed
        // here get the generic text.
        LogFactory.e(manager.TAG, "onReturnTransactionResult:" + transactionResult);
        // approved and declined results send no status
        if (transactionResult == WisePadController.TransactionResult.APPROVED) {
        } else if (transactionResult == WisePadController.TransactionResult.TERMINATED) {
            manager.sendStatus(1, "" + ValueUtil.getString(R.string.bbpos_transaction_terminated));
        } else if (transactionResult == WisePadController.TransactionResult.DECLINED) {
        } else if (transactionResult == WisePadController.TransactionResult.CANCEL) {
            manager.sendStatus(1, "" + ValueUtil.getString(R.string.bbpos_transaction_cancel));
        } else if (transactionResult == WisePadController.TransactionResult.CAPK_FAIL) {
            manager.sendStatus(1, "" + ValueUtil.getString(R.string.bbpos_transaction_capk_fail));
        } else if (transactionResult == WisePadController.TransactionResult.NOT_ICC) {
            manager.sendStatus(1, "" + ValueUtil.getString(R.string.bbpos_transaction_not_icc));
        } else if (transactionResult == WisePadController.TransactionResult.SELECT_APP_FAIL) {
            manager.sendStatus(1, "" + ValueUtil.getString(R.string.bbpos_transaction_app_fail));
        } else if (transactionResult == WisePadController.TransactionResult.DEVICE_ERROR) {
            manager.sendStatus(1, "" + ValueUtil.getString(R.string.bbpos_transaction_device_error));
        } else if (transactionResult == WisePadController.TransactionResult.APPLICATION_BLOCKED) {
            manager.sendStatus(1, "" + ValueUtil.getString(R.string.bbpos_transaction_application_blocked));
        } else if (transactionResult == WisePadController.TransactionResult.ICC_CARD_REMOVED) {
            manager.sendStatus(1, "" + ValueUtil.getString(R.string.bbpos_transaction_icc_card_removed));
        } else if (transactionResult == WisePadController.TransactionResult.CARD_BLOCKED) {
            manager.sendStatus(1, "" + ValueUtil.getString(R.string.bbpos_transaction_card_blocked));
        } else if (transactionResult == WisePadController.TransactionResult.CARD_NOT_SUPPORTED) {
            manager.sendStatus(1, "" + ValueUtil.getString(R.string.bbpos_transaction_card_not_supported));
        } else if (transactionResult == WisePadController.TransactionResult.CONDITION_NOT_SATISFIED) {
            manager.sendStatus(1, "" + ValueUtil.getString(R.string.bbpos_transaction_condition_not_satisfied));
        } else if (transactionResult == WisePadController.TransactionResult.INVALID_ICC_DATA) {
            manager.sendStatus(1, "" + ValueUtil.getString(R.string.bbpos_transaction_invalid_icc_data));
        } else if (transactionResult == WisePadController.TransactionResult.MISSING_MANDATORY_DATA) {
            manager.sendStatus(1, "" + ValueUtil.getString(R.string.bbpos_transaction_missing_mandatory_data));
        } else if (transactionResult == WisePadController.TransactionResult.NO_EMV_APPS) {
            manager.sendStatus(1, "" + ValueUtil.getString(R.string.bbpos_transaction_no_emv_apps));
        } else {
            manager.sendStatus(1, "" + ValueUtil.getString(R.string.bbpos_noreason_error));
        }
    }

    @Override
    public void onReturnUpdateTerminalSettingResult(WisePadController.TerminalSettingStatus terminalSettingStatus) {
        // Setting updates and APDU exchange results are only logged.
        LogFactory.e(manager.TAG, "onReturnUpdateTerminalSettingResult:" + terminalSettingStatus);
    }

    @Override
    public void onReturnViposBatchExchangeApduResult(Hashtable<Integer, String> hashtable) {
        LogFactory.e(manager.TAG, "onReturnViposBatchExchangeApduResult");
    }

    @Override
    public void onReturnViposExchangeApduResult(String s) {
        LogFactory.e(manager.TAG, "onReturnViposExchangeApduResult");
    }

    @Override
    public void onWaitingForCard(WisePadController.CheckCardMode checkCardMode) {
        // Only SWIPE_OR_INSERT reports status 2, taking its prompt from manager.context resources
        // rather than ValueUtil; every other mode sends nothing.
        switch (checkCardMode) {
            case SWIPE_OR_INSERT: {
                manager.sendStatus(2, manager.context.getResources().getString(R.string.module_store_realnamme_pay_by_card_alert2));
            }
            break;
            default:
                break;
        }
    }

    /**
     * The print, APDU, PIN-encryption and ICC power callbacks from here to the end have empty
     * bodies, so these events are neither logged nor reported.
     */
    @Override
    public void onPrintDataCancelled() {

    }

    @Override
    public void onPrintDataEnd() {

    }

    @Override
    public void onRequestPrintData(int i, boolean b) {

    }

    @Override
    public void onReturnApduResult(boolean b, String s, int i) {

    }

    @Override
    public void onReturnApduResultWithPkcs7Padding(boolean b, String s) {

    }

    @Override
    public void onReturnEncryptPinResult(Hashtable<String, String> hashtable) {

    }

    @Override
    public void onReturnPowerOffIccResult(boolean b) {

    }

    @Override
    public void onReturnPowerOnIccResult(boolean b, String s, String s1, int i) {

    }

    @Override
    public void onReturnPrintResult(WisePadController.PrintResult printResult) {

    }

    @Override
    public void onWaitingReprintOrPrintNext() {

    }
}
