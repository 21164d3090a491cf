/*
 * Turns every WisePad controller callback into an effect on one shared WisePadBt2Device: most
 * events are only logged, while connection changes, errors, card-read outcomes and PIN outcomes
 * become manager.postMessage calls with a numeric code and localized text. A card read starts in
 * onWaitingForCard and onReturnCheckCardResult. A chip card then either runs the EMV flow (amount,
 * terminal time, PIN prompt, final confirm, online process) or only fetches the card number. A
 * swipe builds a BluetoothRequest and starts PIN entry. manager.xmlBuilder carries the card data
 * between these callbacks, and manager.started gates every hand-off of finished data to
 * manager.handler.
 */
package com.gallatix.bank.utils.mpos.wisepad;

import android.bluetooth.BluetoothDevice;

import com.bbpos.wisepad.WisePadController;
import com.bbpos.wisepad.WisePadController.BatteryStatus;
import com.bbpos.wisepad.WisePadController.CheckCardMode;
import com.bbpos.wisepad.WisePadController.CheckCardResult;
import com.bbpos.wisepad.WisePadController.CurrencyCharacter;
import com.bbpos.wisepad.WisePadController.DisplayText;
import com.bbpos.wisepad.WisePadController.EmvOption;
import com.bbpos.wisepad.WisePadController.Error;
import com.bbpos.wisepad.WisePadController.PhoneEntryResult;
import com.bbpos.wisepad.WisePadController.PinEntryResult;
import com.bbpos.wisepad.WisePadController.PinEntrySource;
import com.bbpos.wisepad.WisePadController.PrintResult;
import com.bbpos.wisepad.WisePadController.StartEmvResult;
import com.bbpos.wisepad.WisePadController.TerminalSettingStatus;
import com.bbpos.wisepad.WisePadController.TransactionResult;
import com.bbpos.wisepad.WisePadController.TransactionType;
import com.bbpos.wisepad.WisePadController.WisePadControllerListener;
import com.gallatix.app.oem0123.R;
import com.gallatix.bank.utils.common.LogFactory;
import com.gallatix.bank.utils.common.StringUtil;
import com.gallatix.bank.utils.common.ValueUtil;
import com.gallatix.bank.utils.crypto.HexUtil;
import com.gallatix.bank.utils.mpos.bluetooth.BluetoothRequest;
import com.gallatix.bank.utils.mpos.device.MposType;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.List;
import java.util.Map;

/**
 * Keeps no state of its own; each callback reads and writes fields of the manager, so all
 * transaction state lives there and survives between callbacks.
 */
class WisePadListener implements WisePadControllerListener {

    /**
     * The owning device; its flags (started, connected, pending), its handler, its controller and
     * the in-progress xmlBuilder are both the inputs and the outputs of these callbacks.
     */
    final WisePadBt2Device manager;

    WisePadListener(WisePadBt2Device manager) {
        this.manager = manager;
    }

    @Override
    public void onAudioDeviceNotFound() {
        LogFactory.e(manager.tag, "onAudioDeviceNotFound");
    }

    @Override
    public void onBTv2Connected(BluetoothDevice device) {
        LogFactory.e(manager.tag, "onBTv2Connected");
        // The BTv2 and BTv4 connect callbacks post the same code 3 text, so the receiver cannot
        // tell which link came up; neither sets manager.connected, only onDevicePlugged does.
        manager.postMessage(3, "设备连接成功");

    }

    @Override
    public void onBTv2Detected() {
        LogFactory.e(manager.tag, "onBTv2Detected");

    }

    @Override
    public void onBTv2DeviceListRefresh(List<BluetoothDevice> list) {
        LogFactory.e(manager.tag, "onBTv2DeviceListRefresh");
        // The refreshed device list is handed to the handler as message what 10 only while
        // manager.started is true; otherwise the scan result is dropped without any message.
        if (manager.started) {
            manager.handler.sendMessage(manager.handler.obtainMessage(10, list));
        }

    }

    @Override
    public void onBTv2DeviceNotFound() {
        LogFactory.e(manager.tag, "onBTv2DeviceNotFound");

    }

    @Override
    public void onBTv2Disconnected() {
        LogFactory.e(manager.tag, "onBTv2Disconnected");
        // Both Bluetooth disconnect callbacks post code 7 with the same localized text and leave
        // manager.connected unchanged, unlike onDeviceUnplugged, which clears it and posts code 1.
        manager.postMessage(7, ValueUtil.getString(R.string.device_bluetooth_disconnected));

    }

    @Override
    public void onBTv2ScanStopped() {
        LogFactory.e(manager.tag, "onBTv2ScanStopped");

    }

    @Override
    public void onBTv2ScanTimeout() {
        LogFactory.e(manager.tag, "onBTv2ScanTimeout");

    }

    @Override
    public void onBTv4Connected() {
        LogFactory.e(manager.tag, "onBTv4Connected");
        manager.postMessage(3, "设备连接成功");

    }

    @Override
    public void onBTv4DeviceListRefresh(List<BluetoothDevice> list) {
        LogFactory.d(manager.tag, "onBTv4DeviceListRefresh");
        if (manager.started) {
            // Same gate as the BTv2 refresh: the list reaches the handler as what 10 only while
            // the manager is started.
            manager.handler.sendMessage(manager.handler.obtainMessage(10, list));
        }

    }

    @Override
    public void onBTv4Disconnected() {
        LogFactory.d(manager.tag, "onBTv4Disconnected");
        manager.postMessage(7, ValueUtil.getString(R.string.device_bluetooth_disconnected));

    }

    @Override
    public void onBTv4ScanStopped() {
        LogFactory.d(manager.tag, "onBTv4ScanStopped");
    }

    @Override
    public void onBTv4ScanTimeout() {
        LogFactory.e(manager.tag, "onBTv4ScanTimeout");

    }

    @Override
    public void onBatteryLow(BatteryStatus batteryStatus) {
        LogFactory.e(manager.tag, "onBatteryLow");
    }

    @Override
    public void onDevicePlugged() {
        // connected is set here and cleared in onDeviceUnplugged; these two plug callbacks are the
        // only place this listener changes it.
        manager.connected = true;
        manager.postMessage(3, ValueUtil.getString(R.string.string_AishuaPosManager_tip16));
    }

    @Override
    public void onDeviceUnplugged() {
        manager.connected = false;
        manager.postMessage(1, ValueUtil.getString(R.string.string_AishuaPosManager_tip15));
    }

    @Override
    public void onError(Error errorState, String message) {
        // Each listed Error value maps to one localized string posted with code 1; any value not
        // listed falls to the generic no-reason text, so an unexpected error still reaches the
        // user.
        if (errorState == Error.CMD_NOT_AVAILABLE) {
            manager.postMessage(1, ValueUtil.getString(R.string.bbpos_command_not_available));
        } else if (errorState == Error.TIMEOUT) {
            manager.postMessage(1, ValueUtil.getString(R.string.bbpos_device_no_response));
        } else if (errorState == Error.DEVICE_RESET) {
            manager.postMessage(1, ValueUtil.getString(R.string.bbpos_device_reset));
        } else if (errorState == Error.UNKNOWN) {
            manager.postMessage(1, ValueUtil.getString(R.string.bbpos_unknown_error));
        } else if (errorState == Error.DEVICE_BUSY) {
            manager.postMessage(1, ValueUtil.getString(R.string.bbpos_device_busy));
        } else if (errorState == Error.INPUT_OUT_OF_RANGE) {
            manager.postMessage(1, ValueUtil.getString(R.string.bbpos_out_of_range));
        } else if (errorState == Error.INPUT_INVALID_FORMAT) {
            manager.postMessage(1, ValueUtil.getString(R.string.bbpos_invalid_format));
        } else if (errorState == Error.INPUT_ZERO_VALUES) {
            manager.postMessage(1, ValueUtil.getString(R.string.bbpos_zero_values));
        } else if (errorState == Error.INPUT_INVALID) {
            manager.postMessage(1, ValueUtil.getString(R.string.bbpos_input_invalid));
        } else if (errorState == Error.CASHBACK_NOT_SUPPORTED) {
            manager.postMessage(1, ValueUtil.getString(R.string.bbpos_cashback_not_supported));
        } else if (errorState == Error.CRC_ERROR) {
            manager.postMessage(1, ValueUtil.getString(R.string.bbpos_crc_error));
        } else if (errorState == Error.COMM_ERROR) {
            manager.postMessage(1, ValueUtil.getString(R.string.bbpos_comm_error));
        } else if (errorState == Error.FAIL_TO_START_AUDIO) {
            manager.postMessage(1, ValueUtil.getString(R.string.bbpos_fail_to_start_audio));
        } else if (errorState == Error.FAIL_TO_START_BTV4) {
            manager.postMessage(1, ValueUtil.getString(R.string.bbpos_fail_to_start_bluetooth_v4));
        } else if (errorState == Error.BTV4_ALREADY_STARTED) {
            manager.postMessage(1, ValueUtil.getString(R.string.bbpos_bluetooth_4_already_started));
        } else if (errorState == Error.BTV4_NOT_SUPPORTED) {
            manager.postMessage(1, ValueUtil.getString(R.string.bbpos_bluetooth_4_not_supported));
        } else if (errorState == WisePadController.Error.COMM_LINK_UNINITIALIZED) {
            // COMM_LINK_UNINITIALIZED is the one error that is only logged and never posted, so no
            // error message reaches the UI once the controller link is gone, as the log text
            // notes.
            LogFactory.e(manager.tag, "Error.COMM_LINK_UNINITIALIZED  对象已经被释放，error不上送");
        } else {
            manager.postMessage(1, ValueUtil.getString(R.string.bbpos_noreason_error));
        }
    }

    @Override
    public void onRequestAdviceProcess(String s) {
        LogFactory.e(manager.tag, "onRequestAdviceProcess");

    }

    @Override
    public void onRequestCheckServerConnectivity() {
        LogFactory.e(manager.tag, "onRequestCheckServerConnectivity");

    }

    @Override
    public void onRequestClearDisplay() {
        LogFactory.e(manager.tag, "onRequestClearDisplay");

    }

    @Override
    public void onRequestDisplayText(DisplayText displayText) {
        LogFactory.e(manager.tag, "onRequestDisplayText:" + displayText);

    }

    @Override
    public void onRequestFinalConfirm() {
        LogFactory.e(manager.tag, "onRequestFinalConfirm  isPinCanceled = " + manager.pending);
        // manager.pending decides the final confirmation: false confirms the transaction and true
        // refuses it. The log labels this flag as the PIN-canceled state.
        if (!manager.pending) {
            manager.controller.sendFinalConfirmResult(true);
        } else {
            manager.controller.sendFinalConfirmResult(false);
        }

    }

    @Override
    public void onRequestInsertCard() {
        LogFactory.d(manager.tag, "onRequestInsertCard");

    }

    @Override
    public void onRequestOnlineProcess(String tlvString) {
        // The online-process TLV is decoded into a tag-to-value table. The keys are sorted only so
        // that the logged content string lists tags in a stable order; tagValue ends up holding
        // the same entries as decodeData.
        Hashtable<String, String> decodeData = WisePadController.decodeTlv(tlvString);
        Object[] keys = decodeData.keySet().toArray();
        Map<Object, Object> tagValue = new HashMap<Object, Object>();
        java.util.Arrays.sort(keys);
        String content = "";
        for (Object key : keys) {
            String value = decodeData.get(key);
            tagValue.put(key, value);
            content += (key + ": " + value + "\n");
        }
        String encTrack2Eq = (String) tagValue.get("encTrack2Eq");
        String onlineMessageKsn = (String) tagValue.get("onlineMessageKsn");
        // A KSN longer than 16 characters keeps only its first 16, so a 20-character value loses
        // its last 4. A null or shorter KSN passes through unchanged.
        if (null != onlineMessageKsn && onlineMessageKsn.length() > 16) {
            onlineMessageKsn = onlineMessageKsn.substring(0, 16);
        }
        String randomNumber = (String) tagValue.get("encTrack2EqRandomNumber");
        String PAN = (String) tagValue.get("maskedPAN");
        String expiryDate = (String) tagValue.get("5F24");
        // EMV tag 5F24 holds the expiry as YYMMDD; keeping the first 4 characters leaves YYMM, so
        // a 6-digit value such as "271231" becomes "2712".
        if (null != expiryDate && expiryDate.length() > 4) {
            expiryDate = expiryDate.substring(0, 4);
        }
        // A missing expiry date posts the generic error and skips the whole else branch, including
        // sendOnlineProcessResult, so the device gets no online result on this path.
        if (expiryDate == null) {
            manager.postMessage(1, ValueUtil.getString(R.string.bbpos_noreason_error));
        } else {
            String encOnlineMessage = (String) tagValue.get("encOnlineMessage");
            String panSerialNo = (String) tagValue.get("5F34");
            // Tag 99 is read from decodeData rather than tagValue; both hold the same entries, so
            // the result is the same.
            String encryptedPin = decodeData.get("99");
            byte[] panSerialNoByte = null;
            byte[] encOnlineMessageByte = null;
            // The optional hex fields become byte arrays only when present; a missing value stays
            // null and is passed to BluetoothRequest as null.
            if (null != panSerialNo) {
                panSerialNoByte = HexUtil.hexToBytes(panSerialNo);
            }
            if (null != encOnlineMessage) {
                encOnlineMessageByte = HexUtil.hexToBytes(encOnlineMessage);
            }
            LogFactory.d(manager.tag, "onReturnBatchData PAN=" + PAN);
            LogFactory.e(manager.tag, "onReturnBatchData content = " + content);
            LogFactory.e(manager.tag, "onReturnBatchData pin = " + encryptedPin);
            // If any of these four values is null or empty, the generic error is posted and no
            // request is built. The online result after this block is still sent, because it lies
            // outside this check.
            if (StringUtil.isEmpty(encTrack2Eq) || StringUtil.isEmpty(PAN) || StringUtil.isEmpty(expiryDate) || StringUtil.isEmpty(panSerialNo)) {
                manager.postMessage(1, ValueUtil.getString(R.string.bbpos_noreason_error));
            } else {
                // the PIN random number is only passed on when a PIN block is present
                String pinRandomNumber = "";
                // With a PIN block, the track random number is also passed as the PIN random
                // number. Without one, both the PIN and its random number are sent as empty
                // strings, so the request never holds a null PIN.
                if (StringUtil.isNotEmpty(encryptedPin)) {
                    pinRandomNumber = randomNumber;
                } else {
                    encryptedPin = "";
                }
                // The chip-card request uses kind flag 1 and the fixed length values 0, 24, 0 in
                // place of lengths derived from track data. The masked PAN fills all three PAN
                // positions. The result replaces any earlier xmlBuilder.
                manager.xmlBuilder = new BluetoothRequest("", onlineMessageKsn, encTrack2Eq, 0, 24, 0, randomNumber, PAN, PAN, expiryDate, null, null, 1, panSerialNoByte, encOnlineMessageByte, encryptedPin, pinRandomNumber,
                        PAN);
                manager.xmlBuilder.setPosType(MposType.BBposBlue);
                if (manager.started) {
                    // The request goes to the handler as what 5 only while the manager is started;
                    // xmlBuilder is assigned either way, so it stays visible to later callbacks.
                    manager.handler.sendMessage(manager.handler.obtainMessage(5, manager.xmlBuilder));
                }
            }

            // authorization response code "00"
            manager.controller.sendOnlineProcessResult("8A023030");
        }
    }

    @Override
    public void onRequestPinEntry(PinEntrySource pinEntrySource) {
        // Only a keypad PIN source produces a prompt, posted with code 2; any other source is
        // ignored here.
        if (pinEntrySource == PinEntrySource.KEYPAD) {
            manager.postMessage(2, ValueUtil.getString(R.string.bbpos_enter_pin));
        }
    }

    @Override
    public void onRequestReferProcess(String s) {
        LogFactory.e(manager.tag, "onRequestReferProcess");

    }

    @Override
    public void onRequestSelectApplication(ArrayList<String> arrayList) {
        LogFactory.e(manager.tag, "onRequestSelectApplication");

    }

    @Override
    public void onRequestSetAmount() {
        // The amount is always sent as a GOODS transaction with cashback "0.00" and currency
        // "156", which is the ISO 4217 numeric code matching the YUAN currency character passed
        // with it.
        TransactionType transactionType = TransactionType.GOODS;
        CurrencyCharacter currency[] = {CurrencyCharacter.YUAN};
        String money = manager.money;
        // When transType is "31", the manager's amount is replaced by the fixed string "10.00";
        // any other type, including null, sends manager.money unchanged.
        if ("31".equals(manager.transType)) {
            money = "10.00";
        }
        LogFactory.d(manager.tag, "onRequestSetAmount money=" + money);
        // The boolean result of setAmount is only logged; a false result posts nothing, so the UI
        // gets no message from this step.
        if (manager.controller.setAmount(money, "0.00", "156", transactionType, currency)) {
            LogFactory.d(manager.tag, "onRequestSetAmount   sucessed");
        } else {
            LogFactory.d(manager.tag, "onRequestSetAmount   failed");
        }
    }

    @Override
    public void onRequestTerminalTime() {
        LogFactory.e(manager.tag, "onRequestTerminalTime");
        // The pattern yields 12 digits, two each for year, month, day, hour, minute and second, in
        // the default time zone; the ICC branch of onReturnCheckCardResult builds the same string
        // for startEmv.
        String terminalTime = new SimpleDateFormat("yyMMddHHmmss").format(Calendar.getInstance().getTime());
        manager.controller.sendTerminalTime(terminalTime);
    }

    @Override
    public void onRequestVerifyID(String s) {
        LogFactory.e(manager.tag, "onRequestVerifyID");

    }

    @Override
    public void onReturnAmount(Hashtable<String, String> hashtable) {
        LogFactory.e(manager.tag, "onReturnAmount");

    }

    @Override
    public void onReturnAmountConfirmResult(boolean result) {
        LogFactory.d(manager.tag, "onReturnAmountConfirmResult");
    }

    @Override
    public void onReturnApduResult(boolean isSuccess, String apdu, int apduLength) {

    }

    @Override
    public void onReturnApduResultWithPkcs7Padding(boolean isSuccess, String apdu) {

    }

    @Override
    public void onReturnBatchData(String tlvString) {
        // Decodes, trims and logs the batch TLV the same way onRequestOnlineProcess does, but
        // builds no request and sends nothing to the device. It posts only when the expiry date is
        // missing.
        Hashtable<String, String> decodeData = WisePadController.decodeTlv(tlvString);
        Object[] keys = decodeData.keySet().toArray();
        Map<Object, Object> tagValue = new HashMap<Object, Object>();
        java.util.Arrays.sort(keys);
        String content = "";
        for (Object key : keys) {
            String value = decodeData.get(key);
            tagValue.put(key, value);
            content += (key + ": " + value + "\n");
        }
        String encTrack2Eq = (String) tagValue.get("encTrack2Eq");
        String batchKsn = (String) tagValue.get("batchKsn");
        // Same 16-character KSN cut as in the online-process path.
        if (null != batchKsn && batchKsn.length() > 16) {
            batchKsn = batchKsn.substring(0, 16);
        }
        String randomNumber = (String) tagValue.get("encTrack2EqRandomNumber");
        String PAN = (String) tagValue.get("maskedPAN");
        String expiryDate = (String) tagValue.get("5F24");
        if (null != expiryDate && expiryDate.length() > 4) {
            expiryDate = expiryDate.substring(0, 4);
        }
        // The only user-visible outcome of this callback: a missing 5F24 tag posts the generic
        // error with code 1.
        if (expiryDate == null) {
            manager.postMessage(1, ValueUtil.getString(R.string.bbpos_noreason_error));
        } else {
            String encBatchMessage = (String) tagValue.get("encBatchMessage");
            String panSerialNo = (String) tagValue.get("5F34");
            String encryptedPin = decodeData.get("99");
            if (null != panSerialNo) {
                HexUtil.hexToBytes(panSerialNo);
            }
            if (null != encBatchMessage) {
                HexUtil.hexToBytes(encBatchMessage);
            }

            LogFactory.d(manager.tag, "onReturnBatchData PAN=" + PAN);
            LogFactory.e(manager.tag, "onReturnBatchData content = " + content);
            LogFactory.e(manager.tag, "onReturnBatchData pin = " + encryptedPin);
        }

    }

    @Override
    public void onReturnCancelCheckCardResult(boolean isSuccess) {
        LogFactory.e(manager.tag, "onReturnCancelCheckCardResult:" + isSuccess);
        // Only a successful cancel posts a message; a failed cancel is just logged.
        if (isSuccess) {
            manager.postMessage(1, ValueUtil.getString(R.string.bbpos_cancel_checkcard));
        }

    }

    @Override
    public void onReturnCheckCardResult(CheckCardResult checkCardResult, Hashtable<String, String> hashtable) {
        // Each check-card outcome either posts a code 1 message or continues the read: ICC goes on
        // to EMV or card-number lookup, MCR goes on to a request and PIN entry, and
        // TAP_CARD_DETECTED posts a message without starting a read.
        if (checkCardResult == CheckCardResult.NONE) {
            manager.postMessage(1, ValueUtil.getString(R.string.bbpos_no_card_detected));
        } else if (checkCardResult == CheckCardResult.ICC) {
            LogFactory.d(manager.tag, "CheckCardResult.ICC === ic卡");
            // Code 8 is posted before EMV starts, so the UI gets this message even when
            // connectionType matches neither branch below.
            manager.postMessage(8, ValueUtil.getString(R.string.string_AishuaPosManager_tip14));
            // Every EMV step timeout is set to "45" as a String, and terminalTime uses the same
            // 12-digit yyMMddHHmmss form that onRequestTerminalTime sends.
            String terminalTime = new SimpleDateFormat("yyMMddHHmmss").format(Calendar.getInstance().getTime());
            Hashtable<String, Object> optionsStartEmv = new Hashtable<String, Object>();
            optionsStartEmv.put("terminalTime", terminalTime);
            optionsStartEmv.put("checkCardTimeout", "45");
            optionsStartEmv.put("setAmountTimeout", "45");
            optionsStartEmv.put("selectApplicationTimeout", "45");
            optionsStartEmv.put("finalConfirmTimeout", "45");
            optionsStartEmv.put("onlineProcessTimeout", "45");
            optionsStartEmv.put("pinEntryTimeout", "45");
            optionsStartEmv.put("emvOption", EmvOption.START);

            // The check-card mode comes from the manager, so the EMV run uses the same mode the
            // manager holds for this read.
            optionsStartEmv.put("checkCardMode", manager.checkCardMode);

            // connectionType 1 runs the full EMV flow that ends in onRequestOnlineProcess. Type 2
            // only fetches the card number, which comes back through onReturnEmvCardNumber. Any
            // other value starts nothing.
            if (manager.connectionType == 1) {
                manager.controller.startEmv(optionsStartEmv);
            } else if (manager.connectionType == 2) {
                manager.controller.getEmvCardNumber();
            }
        } else if (checkCardResult == CheckCardResult.NOT_ICC) {
            manager.postMessage(1, ValueUtil.getString(R.string.bbpos_card_inserted));
        } else if (checkCardResult == CheckCardResult.BAD_SWIPE) {
            manager.postMessage(1, ValueUtil.getString(R.string.bbpos_bad_swipe));
        } else if (checkCardResult == CheckCardResult.MCR) {
            String formatID = hashtable.get("formatID");
            String maskedPAN = hashtable.get("maskedPAN");
            String PAN = hashtable.get("PAN");
            String expiryDate = hashtable.get("expiryDate");
            String cardHolderName = hashtable.get("cardholderName");
            String ksn = hashtable.get("ksn");
            String serviceCode = hashtable.get("serviceCode");
            String encTracks = hashtable.get("encTracks");
            String encTrack1 = hashtable.get("encTrack1");
            String encTrack2 = hashtable.get("encTrack2");
            String encTrack3 = hashtable.get("encTrack3");
            // track lengths in bytes of the hex encoded tracks
            int track1length = encTrack1 != null ? encTrack1.length() / 2 : 0;
            // Each encrypted track is hex text, so its byte length is half its character count: 48
            // hex characters give 24. A missing track counts as 0.
            int track2length = encTrack2 != null ? encTrack2.length() / 2 : 0;
            int track3length = encTrack3 != null ? encTrack3.length() / 2 : 0;
            String track1Status = hashtable.get("track1Status");
            String track2Status = hashtable.get("track2Status");
            String track3Status = hashtable.get("track3Status");
            String partialTrack = hashtable.get("partialTrack");
            String productType = hashtable.get("productType");
            String finalMessage = hashtable.get("finalMessage");
            String randomNumber = hashtable.get("randomNumber");
            String encWorkingKey = hashtable.get("encWorkingKey");
            String mac = hashtable.get("mac");

            // Same 16-character KSN cut as the EMV paths.
            if (null != ksn && ksn.length() > 16) {
                ksn = ksn.substring(0, 16);
            }
            // With connectionType 2 the swipe only posts the PAN with code 5, the same code
            // onReturnEmvCardNumber uses; no request is built and no PIN is asked.
            if (manager.connectionType == 2) {
                manager.postMessage(5, PAN);
            } else {
                // Tracks 1, 2 and 3 are joined in that order, with a missing track treated as
                // empty. The byte lengths passed next to them mark where each track ends, e.g.
                // lengths 0, 24, 0 mean the whole joined string is track 2. Kind flag 2 marks this
                // swipe request.
                manager.xmlBuilder = new BluetoothRequest(formatID, ksn, (encTrack1 != null ? encTrack1 : "") + (encTrack2 != null ? encTrack2 : "") + (encTrack3 != null ? encTrack3 : ""), track1length, track2length, track3length, randomNumber, PAN, PAN,
                        expiryDate, cardHolderName, mac, 2, null, null, null, null, PAN);
                manager.xmlBuilder.setPosType(MposType.BBposBlue);

                Hashtable<String, Object> optionsStartEmv = new Hashtable<String, Object>();
                // Unlike the EMV options, this timeout is put as the Integer 45 rather than the
                // String "45".
                optionsStartEmv.put("pinEntryTimeout", 45);
                // The swipe request is not sent yet; onReturnPinEntryResult completes it with the
                // PIN data and hands it to the handler.
                manager.controller.startPinEntry(optionsStartEmv);
            }
        } else if (checkCardResult == CheckCardResult.NO_RESPONSE) {
            manager.postMessage(1, ValueUtil.getString(R.string.bbpos_card_no_response));
        } else if (checkCardResult == CheckCardResult.USE_ICC_CARD) {
            manager.postMessage(1, ValueUtil.getString(R.string.bbpos_use_icc_card));
        } else if (checkCardResult == CheckCardResult.TAP_CARD_DETECTED) {
            manager.postMessage(1, ValueUtil.getString(R.string.bbpos_tap_card_detected));
        }

    }

    @Override
    public void onReturnDeviceInfo(Hashtable<String, String> hashtable) {
        String isSupportedTrack1 = hashtable.get("isSupportedTrack1");
        String isSupportedTrack2 = hashtable.get("isSupportedTrack2");
        String isSupportedTrack3 = hashtable.get("isSupportedTrack3");
        String bootloaderVersion = hashtable.get("bootloaderVersion");
        String firmwareVersion = hashtable.get("firmwareVersion");
        String mainProcessorVersion = hashtable.get("mainProcessorVersion");
        String coprocessorVersion = hashtable.get("coprocessorVersion");
        String isUsbConnected = hashtable.get("isUsbConnected");
        String isCharging = hashtable.get("isCharging");
        String batteryLevel = hashtable.get("batteryLevel");
        String batteryPercentage = hashtable.get("batteryPercentage");
        String hardwareVersion = hashtable.get("hardwareVersion");
        String pidVidApp = hashtable.get("productId");
        String pinKsn = hashtable.get("pinKsn");
        String emvKsn = hashtable.get("emvKsn");
        String trackKsn = hashtable.get("trackKsn");
        String csn = hashtable.get("csn");
        String vidPidBl = hashtable.get("vendorID");
        String terminalSettingVersion = hashtable.get("terminalSettingVersion");
        String deviceSettingVersion = hashtable.get("deviceSettingVersion");
        String formatID = hashtable.get("formatID");

        // The device identity is the first non-empty KSN in the order pin, track, EMV. It is
        // stored in manager.deviceName and posted with code 4; the other device-info fields are
        // read but not used.
        if (StringUtil.isNotEmpty(pinKsn)) {
            manager.deviceName = pinKsn;
            manager.postMessage(4, pinKsn);
        } else if (StringUtil.isNotEmpty(trackKsn)) {
            manager.deviceName = trackKsn;
            manager.postMessage(4, trackKsn);
        } else if (StringUtil.isNotEmpty(emvKsn)) {
            manager.deviceName = emvKsn;
            manager.postMessage(4, emvKsn);
        } else {
            // When all three KSNs are empty, deviceName keeps its earlier value and an error is
            // posted with code 1.
            manager.postMessage(1, "硬件设备号获取失败");
        }
    }

    @Override
    public void onReturnDisableInputAmountResult(boolean result) {
        LogFactory.e(manager.tag, "onReturnDisableInputAmountResult");

    }

    @Override
    public void onReturnEmvCardBalance(boolean isSuccess, String balance) {
        LogFactory.e(manager.tag, "onReturnEmvCardBalance");

    }

    @Override
    public void onReturnEmvCardDataResult(boolean result, String cardData) {
        LogFactory.e(manager.tag, "onReturnEmvCardDataResult");

    }

    @Override
    public void onReturnEmvCardNumber(String cardData) {
        // The card number requested by getEmvCardNumber in the connectionType 2 ICC path is
        // forwarded unchanged with code 5.
        manager.postMessage(5, cardData);
    }

    @Override
    public void onReturnEmvLoadLog(String[] emvLoadLog) {
        LogFactory.e(manager.tag, "onReturnEmvLoadLog");
    }

    @Override
    public void onReturnEmvTransactionLog(String[] emvTransactionLog) {
        LogFactory.e(manager.tag, "onReturnEmvTransactionLog");
    }

    @Override
    public void onReturnEnableInputAmountResult(boolean result) {
        LogFactory.e(manager.tag, "onReturnEnableInputAmountResult");
    }

    @Override
    public void onReturnEncryptDataResult(boolean isSuccess, Hashtable<String, String> hashtable) {
        LogFactory.e(manager.tag, "onReturnEncryptDataResult");

    }

    @Override
    public void onReturnEncryptPinResult(Hashtable<String, String> hashtable) {

    }

    @Override
    public void onReturnInjectSessionKeyResult(boolean isSuccess) {
        LogFactory.e(manager.tag, "onReturnInjectSessionKeyResult");

    }

    @Override
    public void onReturnMagStripeCardNumber(CheckCardResult checkCardResult, String cardData) {
        LogFactory.e(manager.tag, "onReturnMagStripeCardNumber");

    }

    @Override
    public void onReturnPhoneNumber(PhoneEntryResult phoneEntryResult, String phoneNumber) {
        LogFactory.e(manager.tag, "onReturnPhoneNumber");
    }

    @Override
    public void onReturnPinEntryResult(PinEntryResult pinEntryResult, Hashtable<String, String> hashtable) {
        // Logged under the literal method name as its tag rather than manager.tag, so this line
        // does not appear under the device's usual tag.
        LogFactory.d("onReturnPinEntryResult", "onReturnPinEntryResult");
        if (pinEntryResult == PinEntryResult.ENTERED) {
            String pinblock = hashtable.get("epb");
            String pinKsn = hashtable.get("ksn");
            String randomNumber = hashtable.get("randomNumber");
            String encWorkingKey = hashtable.get("encWorkingKey");
            String content = ValueUtil.getString(R.string.bbpos_ksn) + pinKsn + "\n";
            content += ValueUtil.getString(R.string.bbpos_epb) + pinblock + "\n";
            content += ValueUtil.getString(R.string.bbpos_random_number) + randomNumber + "\n";
            content += ValueUtil.getString(R.string.bbpos_encrypted_working_key) + encWorkingKey;

            // On ENTERED, the PIN block is stored through setCardNo and the PIN random number
            // through setTrackData, and the request is sent as what 5 while started. If no earlier
            // card read set xmlBuilder, the entered PIN is dropped without any message.
            if (manager.xmlBuilder != null) {
                manager.xmlBuilder.setCardNo(pinblock);
                manager.xmlBuilder.setTrackData(randomNumber);
                manager.xmlBuilder.setPosType(MposType.BBposBlue);
                if (manager.started)
                    manager.handler.sendMessage(manager.handler.obtainMessage(5, manager.xmlBuilder));
            }
            LogFactory.d(manager.tag, "onReturnPinEntryResult content=" + content);
        } else if (pinEntryResult == PinEntryResult.BYPASS) {
            LogFactory.e(manager.tag, "PinEntryResult.BYPASS");

            // BYPASS blanks both fields instead of leaving the swipe values in place, then sends
            // the request the same way as ENTERED.
            if (manager.xmlBuilder != null) {
                manager.xmlBuilder.setCardNo("");
                manager.xmlBuilder.setTrackData("");
                manager.xmlBuilder.setPosType(MposType.BBposBlue);
                if (manager.started) {
                    manager.handler.sendMessage(manager.handler.obtainMessage(5, manager.xmlBuilder));
                }
            }
        } else if (pinEntryResult == PinEntryResult.CANCEL) {
            LogFactory.e(manager.tag, "PinEntryResult.CANCEL");
            // CANCEL, TIMEOUT, KEY_ERROR and NO_PIN each post their own code 1 message; a
            // PinEntryResult value not listed here does nothing at all.
            String content = "" + ValueUtil.getString(R.string.bbpos_pin_canceled);
            manager.postMessage(1, content);
        } else if (pinEntryResult == PinEntryResult.TIMEOUT) {
            String content = "" + ValueUtil.getString(R.string.bbpos_pin_timeout);
            manager.postMessage(1, content);
        } else if (pinEntryResult == PinEntryResult.KEY_ERROR) {
            String content = "" + ValueUtil.getString(R.string.bbpos_key_error);
            manager.postMessage(1, content);
        } else if (pinEntryResult == PinEntryResult.NO_PIN) {
            String content = "" + ValueUtil.getString(R.string.bbpos_no_pin);
            manager.postMessage(1, content);
        }

    }

    @Override
    public void onReturnPowerOffIccResult(boolean isSuccess) {

    }

    @Override
    public void onReturnPowerOnIccResult(boolean b, String s, String s2, int i) {

    }

    @Override
    public void onReturnPrintResult(PrintResult printResult) {

    }

    @Override
    public void onReturnReadTerminalSettingResult(TerminalSettingStatus status, String setting) {
        LogFactory.e(manager.tag, "onReturnReadTerminalSettingResult");
    }

    @Override
    public void onReturnReversalData(String tlv) {
        LogFactory.e(manager.tag, "onReturnReversalData");
    }

    @Override
    public void onReturnStartEmvResult(StartEmvResult startEmvResult, String value) {
        LogFactory.e(manager.tag, "onReturnStartEmvResult");
    }

    @Override
    public void onReturnTransactionLog(String transactionLog) {
        LogFactory.e(manager.tag, "onReturnTransactionLog");
    }

    @Override
    public void onReturnTransactionResult(TransactionResult transactionResult) {
        LogFactory.e(manager.tag, "onReturnTransactionResult");
    }

    @Override
    public void onReturnTransactionResult(TransactionResult transactionResult, Hashtable<String, String> hashtable) {
        LogFactory.e(manager.tag, "onReturnTransactionResult:" + transactionResult);
        // APPROVED and DECLINED post nothing. Every other listed outcome posts its own localized
        // text with code 1, and any value not listed posts the generic no-reason text.
        if (transactionResult == TransactionResult.APPROVED) {
            // nothing is reported for an approved transaction
        } else if (transactionResult == TransactionResult.TERMINATED) {
            String content = "" + ValueUtil.getString(R.string.bbpos_transaction_terminated);
            manager.postMessage(1, content);
        } else if (transactionResult == TransactionResult.DECLINED) {
            // nothing is reported for a declined transaction
        } else if (transactionResult == TransactionResult.CANCEL) {
            String content = "" + ValueUtil.getString(R.string.bbpos_transaction_cancel);
            manager.postMessage(1, content);
        } else if (transactionResult == TransactionResult.CAPK_FAIL) {
            String content = "" + ValueUtil.getString(R.string.bbpos_transaction_capk_fail);
            manager.postMessage(1, content);
        } else if (transactionResult == TransactionResult.NOT_ICC) {
            String content = "" + ValueUtil.getString(R.string.bbpos_transaction_not_icc);
            manager.postMessage(1, content);
        } else if (transactionResult == TransactionResult.SELECT_APP_FAIL) {
            String content = "" + ValueUtil.getString(R.string.bbpos_transaction_app_fail);
            manager.postMessage(1, content);
        } else if (transactionResult == TransactionResult.DEVICE_ERROR) {
            String content = "" + ValueUtil.getString(R.string.bbpos_transaction_device_error);
            manager.postMessage(1, content);
        } else if (transactionResult == TransactionResult.APPLICATION_BLOCKED) {
            String content = "" + ValueUtil.getString(R.string.bbpos_transaction_application_blocked);
            manager.postMessage(1, content);
        } else if (transactionResult == TransactionResult.ICC_CARD_REMOVED) {
            String content = "" + ValueUtil.getString(R.string.bbpos_transaction_icc_card_removed);
            manager.postMessage(1, content);
        } else if (transactionResult == TransactionResult.CARD_BLOCKED) {
            String content = "" + ValueUtil.getString(R.string.bbpos_transaction_card_blocked);
            manager.postMessage(1, content);
        } else if (transactionResult == TransactionResult.CARD_NOT_SUPPORTED) {
            String content = "" + ValueUtil.getString(R.string.bbpos_transaction_card_not_supported);
            manager.postMessage(1, content);
        } else if (transactionResult == TransactionResult.CONDITION_NOT_SATISFIED) {
            String content = "" + ValueUtil.getString(R.string.bbpos_transaction_condition_not_satisfied);
            manager.postMessage(1, content);
        } else if (transactionResult == TransactionResult.INVALID_ICC_DATA) {
            String content = "" + ValueUtil.getString(R.string.bbpos_transaction_invalid_icc_data);
            manager.postMessage(1, content);
        } else if (transactionResult == TransactionResult.MISSING_MANDATORY_DATA) {
            String content = "" + ValueUtil.getString(R.string.bbpos_transaction_missing_mandatory_data);
            manager.postMessage(1, content);
        } else if (transactionResult == TransactionResult.NO_EMV_APPS) {
            String content = "" + ValueUtil.getString(R.string.bbpos_transaction_no_emv_apps);
            manager.postMessage(1, content);
        } else {
            String content = "" + ValueUtil.getString(R.string.bbpos_noreason_error);
            manager.postMessage(1, content);
        }
    }

    @Override
    public void onReturnUpdateTerminalSettingResult(TerminalSettingStatus status) {
        // Terminal-setting updates are only logged; the status value, success or failure, is never
        // reported to the manager.
        LogFactory.e(manager.tag, "onReturnUpdateTerminalSettingResult:" + status);
    }

    @Override
    public void onReturnViposBatchExchangeApduResult(Hashtable<Integer, String> hashtable) {
        LogFactory.e(manager.tag, "onReturnViposBatchExchangeApduResult");
    }

    @Override
    public void onReturnViposExchangeApduResult(String apdu) {
        LogFactory.e(manager.tag, "onReturnViposExchangeApduResult");
    }

    @Override
    public void onWaitingForCard(CheckCardMode checkCardMode) {
        // Only SWIPE_OR_INSERT posts a prompt (code 2). Its text comes through manager.context
        // rather than ValueUtil; every other wait mode shows nothing.
        switch (checkCardMode) {
            case SWIPE_OR_INSERT:
                String swipeTapCard = manager.context.getResources().getString(R.string.module_store_realnamme_pay_by_card_alert2);
                manager.postMessage(2, swipeTapCard);
                break;
            default:
                break;
        }
    }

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
    public void onWaitingReprintOrPrintNext() {

    }

}
