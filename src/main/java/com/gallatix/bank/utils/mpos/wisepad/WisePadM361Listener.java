/*
 * Receives the WisePad controller's callbacks and turns them into posted messages, replies to the
 * controller, or a BluetoothRequest stored on the shared WisePadM361Device. Connection and error
 * callbacks post a code and a text through device.postMessage. Card, PIN and EMV callbacks read
 * the controller's tables or TLV strings, build device.xmlBuilder, and pass it to device.handler
 * as code 5 while device.started is true. For a swiped card the request is built first and
 * completed later in onReturnPinEntryResult, so that callback relies on the swipe branch having
 * stored it. Printing feeds entries by index from the static WisePadM361Device.printData list, and
 * either print-end callback resets the device state.
 */
package com.gallatix.bank.utils.mpos.wisepad;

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
import java.util.HashMap;
import java.util.Hashtable;
import java.util.List;

/**
 * One listener serves one device, and the device is its only field, so every callback reads or
 * writes that device's fields rather than keeping state of its own.
 */
class WisePadM361Listener implements WisePadController.WisePadControllerListener {
    /**
     * The shared device supplies the tag, handler, controller, flags, amount and request builder
     * that the callbacks use. Because the field is final, a listener stays tied to the device it
     * was created with.
     */
    final WisePadM361Device device;

    WisePadM361Listener(WisePadM361Device device) {
        this.device = device;
    }

    @Override
    public void onAudioDeviceNotFound() {
        LogFactory.e(this.device.tag, "onAudioDeviceNotFound");
    }

    @Override
    public void onBTv2Connected(BluetoothDevice bluetoothDevice) {
        LogFactory.e(this.device.tag, "onBTv2Connected");
        // Bluetooth v2 and v4 connects both post code 3 with the same fixed text, so the receiver
        // gets the same message for either link.
        this.device.postMessage(3, "设备连接成功");
    }

    @Override
    public void onBTv2Detected() {
        LogFactory.e(this.device.tag, "onBTv2Detected");
    }

    @Override
    public void onBTv2DeviceListRefresh(List<BluetoothDevice> list) {
        LogFactory.e(this.device.tag, "onBTv2DeviceListRefresh");
        // The scanned device list goes to the handler as code 10 only while the device is started.
        // A list that arrives after a stop is dropped.
        if (this.device.started) {
            this.device.handler.sendMessage(this.device.handler.obtainMessage(10, list));
        }
    }

    @Override
    public void onBTv2DeviceNotFound() {
        LogFactory.e(this.device.tag, "onBTv2DeviceNotFound");
    }

    @Override
    public void onBTv2Disconnected() {
        LogFactory.e(this.device.tag, "onBTv2Disconnected");
        // A disconnect posts code 7, which is distinct from the code 1 that the error callbacks
        // below use.
        this.device.postMessage(7, ValueUtil.getString(R.string.device_bluetooth_disconnected));
    }

    @Override
    public void onBTv2ScanStopped() {
        LogFactory.e(this.device.tag, "onBTv2ScanStopped");
    }

    @Override
    public void onBTv2ScanTimeout() {
        LogFactory.e(this.device.tag, "onBTv2ScanTimeout");
    }

    @Override
    public void onBTv4Connected() {
        LogFactory.e(this.device.tag, "onBTv4Connected");
        this.device.postMessage(3, "设备连接成功");
    }

    @Override
    public void onBTv4DeviceListRefresh(List<BluetoothDevice> list) {
        LogFactory.d(this.device.tag, "onBTv4DeviceListRefresh");
        if (this.device.started) {
            // This has the same started gate as the v2 list refresh, so both scan paths deliver
            // lists to the handler under code 10.
            this.device.handler.sendMessage(this.device.handler.obtainMessage(10, list));
        }
    }

    @Override
    public void onBTv4Disconnected() {
        LogFactory.d(this.device.tag, "onBTv4Disconnected");
        this.device.postMessage(7, ValueUtil.getString(R.string.device_bluetooth_disconnected));
    }

    @Override
    public void onBTv4ScanStopped() {
        LogFactory.d(this.device.tag, "onBTv4ScanStopped");
    }

    @Override
    public void onBTv4ScanTimeout() {
        LogFactory.e(this.device.tag, "onBTv4ScanTimeout");
    }

    @Override
    public void onBatteryLow(WisePadController.BatteryStatus batteryStatus) {
        LogFactory.e(this.device.tag, "onBatteryLow");
    }

    @Override
    public void onDevicePlugged() {
        // Plugging and unplugging keep device.connected in step with the jack before posting.
        // Plugging posts code 3, the same code as a Bluetooth connect, and unplugging posts code
        // 1.
        this.device.connected = true;
        this.device.postMessage(3, ValueUtil.getString(R.string.string_AishuaPosManager_tip16));
    }

    @Override
    public void onDeviceUnplugged() {
        this.device.connected = false;
        this.device.postMessage(1, ValueUtil.getString(R.string.string_AishuaPosManager_tip15));
    }

    @Override
    public void onError(WisePadController.Error error, String s) {

        // Each listed controller error maps to its own string resource and is posted with code 1.
        // Any error not listed falls through to the last branch and posts the generic error text.
        // The text argument s is never read.
        if (error == WisePadController.Error.CMD_NOT_AVAILABLE) {
            this.device.postMessage(1, ValueUtil.getString(R.string.bbpos_command_not_available));
        } else if (error == WisePadController.Error.TIMEOUT) {
            this.device.postMessage(1, ValueUtil.getString(R.string.bbpos_device_no_response));
        } else if (error == WisePadController.Error.DEVICE_RESET) {
            this.device.postMessage(1, ValueUtil.getString(R.string.bbpos_device_reset));
        } else if (error == WisePadController.Error.UNKNOWN) {
            this.device.postMessage(1, ValueUtil.getString(R.string.bbpos_unknown_error));
        } else if (error == WisePadController.Error.DEVICE_BUSY) {
            this.device.postMessage(1, ValueUtil.getString(R.string.bbpos_device_busy));
        } else if (error == WisePadController.Error.INPUT_OUT_OF_RANGE) {
            this.device.postMessage(1, ValueUtil.getString(R.string.bbpos_out_of_range));
        } else if (error == WisePadController.Error.INPUT_INVALID_FORMAT) {
            this.device.postMessage(1, ValueUtil.getString(R.string.bbpos_invalid_format));
        } else if (error == WisePadController.Error.INPUT_ZERO_VALUES) {
            this.device.postMessage(1, ValueUtil.getString(R.string.bbpos_zero_values));
        } else if (error == WisePadController.Error.INPUT_INVALID) {
            this.device.postMessage(1, ValueUtil.getString(R.string.bbpos_input_invalid));
        } else if (error == WisePadController.Error.CASHBACK_NOT_SUPPORTED) {
            this.device.postMessage(1, ValueUtil.getString(R.string.bbpos_cashback_not_supported));
        } else if (error == WisePadController.Error.CRC_ERROR) {
            this.device.postMessage(1, ValueUtil.getString(R.string.bbpos_crc_error));
        } else if (error == WisePadController.Error.COMM_ERROR) {
            this.device.postMessage(1, ValueUtil.getString(R.string.bbpos_comm_error));
        } else if (error == WisePadController.Error.FAIL_TO_START_AUDIO) {
            this.device.postMessage(1, ValueUtil.getString(R.string.bbpos_fail_to_start_audio));
        } else if (error == WisePadController.Error.FAIL_TO_START_BTV4) {
            this.device.postMessage(1, ValueUtil.getString(R.string.bbpos_fail_to_start_bluetooth_v4));
        } else if (error == WisePadController.Error.BTV4_ALREADY_STARTED) {
            this.device.postMessage(1, ValueUtil.getString(R.string.bbpos_bluetooth_4_already_started));
        } else if (error == WisePadController.Error.BTV4_NOT_SUPPORTED) {
            this.device.postMessage(1, ValueUtil.getString(R.string.bbpos_bluetooth_4_not_supported));
        } else if (error == WisePadController.Error.COMM_LINK_UNINITIALIZED) {
            // This error is only logged and never posted. The log text ties it to the controller
            // object already having been released.
            LogFactory.e(this.device.tag, "Error.COMM_LINK_UNINITIALIZED  对象已经被释放，error不上送");
        } else {
            this.device.postMessage(1, ValueUtil.getString(R.string.bbpos_noreason_error));
        }
    }

    @Override
    public void onPrintDataCancelled() {
    }

    @Override
    public void onPrintDataEnd() {
        // Reaching the end of the print data resets the device state. onReturnPrintResult does the
        // same, so a print job resets the device from whichever of the two callbacks fires.
        this.device.resetState();
    }

    @Override
    public void onRequestAdviceProcess(String s) {
        LogFactory.e(this.device.tag, "onRequestAdviceProcess");
    }

    @Override
    public void onRequestCheckServerConnectivity() {
        LogFactory.e(this.device.tag, "onRequestCheckServerConnectivity");
    }

    @Override
    public void onRequestClearDisplay() {
        LogFactory.e(this.device.tag, "onRequestClearDisplay");
    }

    @Override
    public void onRequestDisplayText(WisePadController.DisplayText displayText) {
        // Display requests from the device are only logged, and nothing is shown on the phone for
        // them.
        LogFactory.e(this.device.tag, "onRequestDisplayText:" + displayText);
    }

    @Override
    public void onRequestFinalConfirm() {
        LogFactory.e(this.device.tag, "onRequestFinalConfirm  isPinCanceled = " + this.device.pending);
        // The final confirm is answered true when device.pending is false and false when it is
        // set. The log labels this flag as PIN cancellation, so when it is set the confirm is
        // declined here.
        if (!this.device.pending) {
            this.device.controller.sendFinalConfirmResult(true);
        } else {
            this.device.controller.sendFinalConfirmResult(false);
        }

    }

    @Override
    public void onRequestInsertCard() {
        LogFactory.d(this.device.tag, "onRequestInsertCard");
    }

    @Override
    public void onRequestOnlineProcess(String tlvString) {
        // The TLV string is decoded into a table and its keys are sorted. Each pair is then copied
        // into hashMap while a readable log text is built. The value under key 99 is replaced by
        // asterisks in that text, so it is never written to the log.
        Hashtable<String, String> decodeData = WisePadController.decodeTlv(tlvString);
        Object[] keyArray = decodeData.keySet().toArray();
        HashMap<Object, String> hashMap = new HashMap();

        Arrays.sort(keyArray);
        String content = "";
        for (int i = 0; i < keyArray.length; i++) {
            String value = decodeData.get(keyArray[i]);
            hashMap.put(keyArray[i], value);
            content = content + keyArray[i] + ": " + ("99".equals(keyArray[i]) ? "******" : value) + "\n";
        }
        String encTrack2Eq = hashMap.get("encTrack2Eq");
        String onlineMessageKsn = hashMap.get("onlineMessageKsn");
        // A KSN longer than 16 characters keeps only its first 16. A 20-character value becomes
        // its first 16 characters, and shorter values pass unchanged.
        if (onlineMessageKsn != null && onlineMessageKsn.length() > 16)
            onlineMessageKsn = onlineMessageKsn.substring(0, 16);
        String encTrack2EqRandomNumber = hashMap.get("encTrack2EqRandomNumber");
        String pan = hashMap.get("maskedPAN");
        String expiryDate = hashMap.get("5F24");
        // Only the first four characters of the 5F24 value are kept, so a six-character value such
        // as 251231 becomes 2512.
        if (expiryDate != null && expiryDate.length() > 4)
            expiryDate = expiryDate.substring(0, 4);

        // Without a 5F24 value, the generic error is posted and the controller gets no online
        // process result from this callback.
        if (expiryDate == null) {
            this.device.postMessage(1, ValueUtil.getString(R.string.bbpos_noreason_error));
        } else {
            String encOnlineMessage = hashMap.get("encOnlineMessage");
            String cardHolderName = hashMap.get("5F34");
            // The PIN block is read from the decoded table under key 99, the same key that the log
            // text masks.
            String pinValue = decodeData.get("99");
            byte[] name = null;
            if (cardHolderName != null)
                name = HexUtil.hexToBytes(cardHolderName);
            byte[] message = null;
            if (encOnlineMessage != null)
                message = HexUtil.hexToBytes(encOnlineMessage);
            LogFactory.d(this.device.tag, "onReturnBatchData PAN=" + pan);
            LogFactory.e(this.device.tag, "onReturnBatchData content = " + content);
            LogFactory.e(this.device.tag, "onReturnBatchData pin = " + (StringUtil.isEmpty(pinValue) ? "" : "******"));
            // encTrack2Eq, the masked PAN, the expiry and the 5F34 value must all be non-empty. If
            // any one is missing, the generic error is posted instead of a request, but the
            // controller still receives its online result below.
            if (StringUtil.isEmpty(encTrack2Eq) || StringUtil.isEmpty(pan) || StringUtil.isEmpty(expiryDate)
                    || StringUtil.isEmpty(cardHolderName)) {
                this.device.postMessage(1, ValueUtil.getString(R.string.bbpos_noreason_error));
            } else {
                String dukpt = "";
                // When a PIN is present, the dukpt argument reuses the encTrack2Eq random number.
                // Without a PIN, pinValue becomes an empty string instead of null and dukpt stays
                // empty.
                if (StringUtil.isNotEmpty(pinValue)) {
                    dukpt = encTrack2EqRandomNumber;
                } else {
                    pinValue = "";
                }
                // The masked PAN fills all three PAN positions, and the expiry is the
                // four-character value trimmed above. The constant 1 in this call differs from the
                // 2 passed by the swipe branch of onReturnCheckCardResult.
                this.device.xmlBuilder = new BluetoothRequest("", onlineMessageKsn, encTrack2Eq, 0, 24, 0, encTrack2EqRandomNumber, pan, pan, expiryDate, null, null, 1, name, message,
                        pinValue, dukpt, pan);

                this.device.xmlBuilder.setPosType(MposType.BBposM361);

                // The request is stored on the device even when it is not started. It is handed to
                // the handler as code 5 only while started.
                if (this.device.started) {
                    this.device.handler.sendMessage(this.device.handler.obtainMessage(5, this.device.xmlBuilder));
                }
            }
            // Once an expiry has been found, the controller is answered with this same fixed
            // result string, whether or not a request was built above.
            this.device.controller.sendOnlineProcessResult("8A023030");
        }
    }

    @Override
    public void onRequestPinEntry(WisePadController.PinEntrySource pinEntrySource) {
        // A prompt is posted as code 2 only when the PIN is to be entered on the device keypad.
        // Other entry sources post nothing here.
        if (pinEntrySource == WisePadController.PinEntrySource.KEYPAD) {
            this.device.postMessage(2, ValueUtil.getString(R.string.bbpos_enter_pin));
        }
    }

    @Override
    public void onRequestPrintData(int index, boolean isLastPrinting) {
        // The controller asks for print data by index and receives that entry of the static
        // printData list. The list must therefore hold at least index + 1 entries when printing
        // starts.
        this.device.controller.sendPrintData(WisePadM361Device.printData.get(index));
    }

    @Override
    public void onRequestReferProcess(String s) {
        LogFactory.e(this.device.tag, "onRequestReferProcess");
    }

    @Override
    public void onRequestSelectApplication(ArrayList<String> arrayList) {
        LogFactory.e(this.device.tag, "onRequestSelectApplication");
    }

    @Override
    public void onRequestSetAmount() {
        // Every amount is set as a GOODS transaction in yuan, with a cashback of 0.00 and currency
        // code 156. 156 is the ISO 4217 numeric code for the Chinese yuan.
        WisePadController.TransactionType transactionType = WisePadController.TransactionType.GOODS;
        WisePadController.CurrencyCharacter[] currencyCharacters = new WisePadController.CurrencyCharacter[]{WisePadController.CurrencyCharacter.YUAN};
        String amount = this.device.money;
        // When device.transType equals 31, device.money is replaced by the fixed amount 10.00. Any
        // other type uses device.money as it stands.
        if ("31".equals(this.device.transType)) {
            amount = "10.00";
        }
        LogFactory.d(this.device.tag, "onRequestSetAmount money=" + amount);
        // setAmount reports success as a boolean, and that result is only logged. A failure here
        // posts no message.
        if (this.device.controller.setAmount(amount, "0.00", "156", transactionType, currencyCharacters)) {
            LogFactory.d(this.device.tag, "onRequestSetAmount   sucessed");
        } else {
            LogFactory.d(this.device.tag, "onRequestSetAmount   failed");
        }
    }

    @Override
    public void onRequestTerminalTime() {
        LogFactory.e(this.device.tag, "onRequestTerminalTime");
        // The device's clock is set from the phone's clock as a 12-digit yyMMddHHmmss string, for
        // example two digits each for year, month, day, hour, minute and second.
        String terminalTime = new SimpleDateFormat("yyMMddHHmmss").format(Calendar.getInstance().getTime());// 设置终端时间，时间格式为yyMMddHHmmss
        this.device.controller.sendTerminalTime(terminalTime);
    }

    @Override
    public void onRequestVerifyID(String s) {
        LogFactory.e(this.device.tag, "onRequestVerifyID");
    }

    @Override
    public void onReturnAmount(Hashtable<String, String> hashtable) {
        // The amount table the device returns is only logged. The amount in use is the one sent
        // from onRequestSetAmount.
        LogFactory.e(this.device.tag, "onReturnAmount");
    }

    @Override
    public void onReturnAmountConfirmResult(boolean b) {
        LogFactory.d(this.device.tag, "onReturnAmountConfirmResult");
    }

    @Override
    public void onReturnApduResult(boolean b, String s, int i) {
    }

    @Override
    public void onReturnApduResultWithPkcs7Padding(boolean b, String s) {
    }

    @Override
    public void onReturnBatchData(String tlvString) {
        // The batch TLV is decoded the same way as in onRequestOnlineProcess, with batchKsn in
        // place of onlineMessageKsn. Its only output is the log: the PAN, the masked content and
        // whether a PIN is present.
        Hashtable<String, String> decodeData = WisePadController.decodeTlv(tlvString);
        Object[] keyArray = decodeData.keySet().toArray();
        HashMap<Object, String> hashMap = new HashMap();

        Arrays.sort(keyArray);
        String content = "";
        for (int i = 0; i < keyArray.length; i++) {
            String value = decodeData.get(keyArray[i]);
            hashMap.put(keyArray[i], value);
            content = content + keyArray[i] + ": " + ("99".equals(keyArray[i]) ? "******" : value) + "\n";
        }
        String encTrack2Eq = hashMap.get("encTrack2Eq");
        String ksn = hashMap.get("batchKsn");
        if (ksn != null && ksn.length() > 16)
            ksn = ksn.substring(0, 16);
        String randomNumber = hashMap.get("encTrack2EqRandomNumber");
        String pan = hashMap.get("maskedPAN");
        String expiryDate = hashMap.get("5F24");

        if (expiryDate != null && expiryDate.length() > 4)
            expiryDate = expiryDate.substring(0, 4);

        if (expiryDate == null) {
            this.device.postMessage(1, ValueUtil.getString(R.string.bbpos_noreason_error));
        } else {
            String encBatchMessage = hashMap.get("encBatchMessage");
            String cardHolderName = hashMap.get("5F34");
            String pinValue = decodeData.get("99");
            byte[] name = null;
            if (cardHolderName != null) {
                name = HexUtil.hexToBytes(cardHolderName);
            }
            byte[] message = null;
            if (encBatchMessage != null) {
                message = HexUtil.hexToBytes(encBatchMessage);
            }
            LogFactory.d(this.device.tag, "onReturnBatchData PAN=" + pan);
            LogFactory.e(this.device.tag, "onReturnBatchData content = " + content);
            LogFactory.e(this.device.tag, "onReturnBatchData pin = " + (StringUtil.isEmpty(pinValue) ? "" : "******"));
        }
    }

    @Override
    public void onReturnCancelCheckCardResult(boolean b) {
        // A successful cancel of the card check posts the cancel text with code 1. An unsuccessful
        // cancel is only logged.
        LogFactory.e(this.device.tag, "onReturnCancelCheckCardResult:" + b);
        if (b)
            this.device.postMessage(1, ValueUtil.getString(R.string.bbpos_cancel_checkcard));
    }

    @Override
    public void onReturnCheckCardResult(WisePadController.CheckCardResult checkCardResult, Hashtable<String, String> hashtable) {
        // Each card check outcome other than ICC and MCR posts its own string with code 1. An
        // outcome not listed, including any added later to the enum, posts nothing.
        if (checkCardResult == WisePadController.CheckCardResult.NONE) {
            this.device.postMessage(1, ValueUtil.getString(R.string.bbpos_no_card_detected));

        } else if (checkCardResult == WisePadController.CheckCardResult.ICC) {
            LogFactory.d(this.device.tag, "CheckCardResult.ICC === ic卡");
            // An inserted chip card first posts code 8. It then fills the startEmv table with the
            // phone's time, a 45-second timeout for each EMV step, EmvOption.START and the
            // device's checkCardMode.
            this.device.postMessage(8, ValueUtil.getString(R.string.string_AishuaPosManager_tip14));
            Hashtable<String, Object> hashtable1 = new Hashtable();
            String terminalTime = new SimpleDateFormat("yyMMddHHmmss").format(Calendar.getInstance().getTime());// 设置终端时间，时间格式为yyMMddHHmmss
            hashtable1.put("terminalTime", terminalTime);   //设置终端时间

            //设置各种timeout时间
            hashtable1.put("checkCardTimeout", "45");
            hashtable1.put("setAmountTimeout", "45");
            hashtable1.put("selectApplicationTimeout", "45");
            hashtable1.put("finalConfirmTimeout", "45");
            hashtable1.put("onlineProcessTimeout", "45");
            hashtable1.put("pinEntryTimeout", "45");

            //设置IC卡启动交易
            hashtable1.put("emvOption", WisePadController.EmvOption.START);

            hashtable1.put("checkCardMode", this.device.checkCardMode);

            // connectionType 1 starts the EMV transaction that the onRequest callbacks above carry
            // on. connectionType 2 only asks for the card number, which arrives in
            // onReturnEmvCardNumber and is posted as code 5. Any other value starts nothing after
            // the code 8 message.
            if (this.device.connectionType == 1) {
                this.device.controller.startEmv(hashtable1);

            } else if (this.device.connectionType == 2) {
                this.device.controller.getEmvCardNumber();
            }
        } else if (checkCardResult == WisePadController.CheckCardResult.NOT_ICC) {
            this.device.postMessage(1, ValueUtil.getString(R.string.bbpos_card_inserted));
        } else if (checkCardResult == WisePadController.CheckCardResult.BAD_SWIPE) {
            this.device.postMessage(1, ValueUtil.getString(R.string.bbpos_bad_swipe));
        } else if (checkCardResult == WisePadController.CheckCardResult.MCR) {
            String value = hashtable.get("formatID");
            String maskedPAN = hashtable.get("maskedPAN");
            String PAN = hashtable.get("PAN");
            String expiryDate = hashtable.get("expiryDate");
            String cardholderName = hashtable.get("cardholderName");
            String ksn = hashtable.get("ksn");
            String serviceCode = hashtable.get("serviceCode");

            String encTracks = hashtable.get("encTracks");
            String encTrack1 = hashtable.get("encTrack1");
            String encTrack2 = hashtable.get("encTrack2");
            String encTrack3 = hashtable.get("encTrack3");
            // Encrypted tracks arrive as hex text, so each length is half the number of
            // characters. A 96-character encTrack2 gives 48, and a missing track gives 0.
            int track1Length = 0;
            if (encTrack1 != null)
                track1Length = encTrack1.length() / 2;
            int track2Length = 0;
            if (encTrack2 != null)
                track2Length = encTrack2.length() / 2;
            int track3Length = 0;
            if (encTrack3 != null)
                track3Length = encTrack3.length() / 2;
            String track1Status = hashtable.get("track1Status");
            String track2Status = hashtable.get("track2Status");
            String track3Status = hashtable.get("track3Status");
            String partialTrack = hashtable.get("partialTrack");
            String productType = hashtable.get("productType");
            String finalMessage = hashtable.get("finalMessage");
            String randomNumber = hashtable.get("randomNumber");

            String encWorkingKey = hashtable.get("encWorkingKey");
            String mac = hashtable.get("mac");
            // This uses the same 16-character KSN cut as the TLV paths, so a longer ksn keeps only
            // its first 16 characters.
            if (ksn != null && ksn.length() > 16)
                ksn = ksn.substring(0, 16);
            // With connectionType 2, only the full PAN is posted as code 5 and no PIN is
            // requested. Any other connection type builds the request and starts PIN entry.
            if (this.device.connectionType == 2) {
                this.device.postMessage(5, PAN);
            } else {
                // The three encrypted tracks are joined in order 1, 2, 3, with a missing track
                // counted as empty, and the lengths passed alongside show where each track ends in
                // the joined text. The PIN-related arguments stay null here, and
                // onReturnPinEntryResult fills the request in later.
                this.device.xmlBuilder = new BluetoothRequest(value, ksn, (encTrack1 == null ? "" : encTrack1) + (encTrack2 == null ? "" : encTrack2) + (encTrack3 == null ? "" : encTrack3), track1Length, track2Length, track3Length, randomNumber, PAN, PAN, expiryDate, cardholderName, mac, 2,
                        null, null, null, null, PAN);

                this.device.xmlBuilder.setPosType(MposType.BBposM361);
                Hashtable<String, Object> hashtable1 = new Hashtable();
                // PIN entry is started only after xmlBuilder has been stored, because the PIN
                // result callback completes and sends that stored request.
                hashtable1.put("pinEntryTimeout", 45);
                this.device.controller.startPinEntry(hashtable1);
            }
        } else if (checkCardResult == WisePadController.CheckCardResult.NO_RESPONSE) {
            this.device.postMessage(1, ValueUtil.getString(R.string.bbpos_card_no_response));
        } else if (checkCardResult == WisePadController.CheckCardResult.USE_ICC_CARD) {
            this.device.postMessage(1, ValueUtil.getString(R.string.bbpos_use_icc_card));
        } else if (checkCardResult == WisePadController.CheckCardResult.TAP_CARD_DETECTED) {
            this.device.postMessage(1, ValueUtil.getString(R.string.bbpos_tap_card_detected));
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
        String productId = hashtable.get("productId");
        String pinKsn = hashtable.get("pinKsn");
        String mPrintKsn = hashtable.get("emvKsn");
        String trackKsn = hashtable.get("trackKsn");
        String csn = hashtable.get("csn");
        String vendorID = hashtable.get("vendorID");
        String terminalSettingVersion = hashtable.get("terminalSettingVersion");
        String deviceSettingVersion = hashtable.get("deviceSettingVersion");
        String formatID = hashtable.get("formatID");

        // The hardware number is taken from the first non-empty value among pinKsn, trackKsn and
        // emvKsn, in that order. It is stored as device.deviceName and posted as code 4. When all
        // three are empty, a code 1 failure text is posted instead.
        if (StringUtil.isNotEmpty(pinKsn)) {
            this.device.deviceName = pinKsn;
            this.device.postMessage(4, pinKsn);
        } else if (StringUtil.isNotEmpty(trackKsn)) {
            this.device.deviceName = trackKsn;
            this.device.postMessage(4, trackKsn);
        } else if (StringUtil.isNotEmpty(mPrintKsn)) {
            this.device.deviceName = mPrintKsn;
            this.device.postMessage(4, mPrintKsn);
        } else {
            this.device.postMessage(1, "硬件设备号获取失败");
        }
    }

    @Override
    public void onReturnDisableInputAmountResult(boolean b) {
        LogFactory.e(this.device.tag, "onReturnDisableInputAmountResult");
    }

    @Override
    public void onReturnEmvCardBalance(boolean b, String s) {
        LogFactory.e(this.device.tag, "onReturnEmvCardBalance");
    }

    @Override
    public void onReturnEmvCardDataResult(boolean b, String s) {
        LogFactory.e(this.device.tag, "onReturnEmvCardDataResult");
    }

    @Override
    public void onReturnEmvCardNumber(String s) {
        // The card number requested by getEmvCardNumber in the connectionType 2 branch is passed
        // straight on as code 5, the same code the swipe branch uses for its PAN.
        this.device.postMessage(5, s);
    }

    @Override
    public void onReturnEmvLoadLog(String[] strings) {
        LogFactory.e(this.device.tag, "onReturnEmvLoadLog");
    }

    @Override
    public void onReturnEmvTransactionLog(String[] strings) {
        LogFactory.e(this.device.tag, "onReturnEmvTransactionLog");
    }

    @Override
    public void onReturnEnableInputAmountResult(boolean b) {
        LogFactory.e(this.device.tag, "onReturnEnableInputAmountResult");
    }

    @Override
    public void onReturnEncryptDataResult(boolean b, Hashtable<String, String> hashtable) {
        LogFactory.e(this.device.tag, "onReturnEncryptDataResult");
    }

    @Override
    public void onReturnEncryptPinResult(Hashtable<String, String> hashtable) {
    }

    @Override
    public void onReturnInjectSessionKeyResult(boolean b) {
        LogFactory.e(this.device.tag, "onReturnInjectSessionKeyResult");
    }

    @Override
    public void onReturnMagStripeCardNumber(WisePadController.CheckCardResult checkCardResult, String s) {
        LogFactory.e(this.device.tag, "onReturnMagStripeCardNumber");
    }

    @Override
    public void onReturnPhoneNumber(WisePadController.PhoneEntryResult phoneEntryResult, String s) {
        LogFactory.e(this.device.tag, "onReturnPhoneNumber");
    }

    @Override
    public void onReturnPinEntryResult(WisePadController.PinEntryResult pinEntryResult, Hashtable<String, String> hashtable) {
        LogFactory.d("onReturnPinEntryResult", "onReturnPinEntryResult");
        // An entered PIN completes the stored request: setCardNo receives the epb value and
        // setTrackData receives the random number. The request is then sent to the handler as code
        // 5 while the device is started.
        if (pinEntryResult == WisePadController.PinEntryResult.ENTERED) {
            String epb = hashtable.get("epb");
            String ksn = hashtable.get("ksn");
            String randomNumber = hashtable.get("randomNumber");
            String encWorkingKey = hashtable.get("encWorkingKey");

            // This text is built only for the log, and the epb is replaced by asterisks when it is
            // present.
            String content = ValueUtil.getString(R.string.bbpos_ksn) + ksn + "\n";
            content += ValueUtil.getString(R.string.bbpos_epb) + (StringUtil.isEmpty(epb) ? "" : "******") + "\n";
            content += ValueUtil.getString(R.string.bbpos_random_number) + randomNumber + "\n";
            content += ValueUtil.getString(R.string.bbpos_encrypted_working_key) + encWorkingKey;

            // If no earlier callback stored a request, this result is only logged and nothing is
            // sent.
            if (this.device.xmlBuilder != null) {
                this.device.xmlBuilder.setCardNo(epb);
                this.device.xmlBuilder.setTrackData(randomNumber);

                this.device.xmlBuilder.setPosType(MposType.BBposM361);

                if (this.device.started) {
                    this.device.handler.sendMessage(this.device.handler.obtainMessage(5, this.device.xmlBuilder));
                }
            }
            LogFactory.d(this.device.tag, "onReturnPinEntryResult content=" + content);
        } else if (pinEntryResult == WisePadController.PinEntryResult.BYPASS) {
            // A bypassed PIN sends the stored request with both setCardNo and setTrackData given
            // empty strings, under the same started gate as the entered case.
            LogFactory.e(this.device.tag, "PinEntryResult.BYPASS");
            if (this.device.xmlBuilder != null) {
                this.device.xmlBuilder.setCardNo("");
                this.device.xmlBuilder.setTrackData("");

                this.device.xmlBuilder.setPosType(MposType.BBposM361);

                if (this.device.started) {
                    this.device.handler.sendMessage(this.device.handler.obtainMessage(5, this.device.xmlBuilder));
                }
            }
        } else if (pinEntryResult == WisePadController.PinEntryResult.CANCEL) {
            // CANCEL, TIMEOUT, KEY_ERROR and NO_PIN each post their own text with code 1. Any
            // other result, after the log line, posts nothing.
            LogFactory.e(this.device.tag, "PinEntryResult.CANCEL");
            this.device.postMessage(1, "" + ValueUtil.getString(R.string.bbpos_pin_canceled));
        } else if (pinEntryResult == WisePadController.PinEntryResult.TIMEOUT) {
            this.device.postMessage(1, "" + ValueUtil.getString(R.string.bbpos_pin_timeout));
        } else if (pinEntryResult == WisePadController.PinEntryResult.KEY_ERROR) {
            this.device.postMessage(1, "" + ValueUtil.getString(R.string.bbpos_key_error));
        } else if (pinEntryResult == WisePadController.PinEntryResult.NO_PIN) {
            this.device.postMessage(1, "" + ValueUtil.getString(R.string.bbpos_no_pin));
        }
    }

    @Override
    public void onReturnPowerOffIccResult(boolean b) {
    }

    @Override
    public void onReturnPowerOnIccResult(boolean b, String s, String s1, int i) {
    }

    @Override
    public void onReturnPrintResult(WisePadController.PrintResult printResult) {
        if (printResult == WisePadController.PrintResult.SUCCESS) {
        } else if (printResult == WisePadController.PrintResult.NO_PAPER) {

        } else if (printResult == WisePadController.PrintResult.WRONG_CMD) {

        } else if (printResult == WisePadController.PrintResult.OVERHEAT) {

        } else if (printResult == WisePadController.PrintResult.PRINTER_ERROR) {

        }
        // The state is reset after every print result, whichever branch above matched, including
        // the result from the last printed entry.
        this.device.resetState();
    }

    @Override
    public void onReturnReadTerminalSettingResult(WisePadController.TerminalSettingStatus terminalSettingStatus, String s) {
        LogFactory.e(this.device.tag, "onReturnReadTerminalSettingResult");
    }

    @Override
    public void onReturnReversalData(String s) {
        LogFactory.e(this.device.tag, "onReturnReversalData");
    }

    @Override
    public void onReturnStartEmvResult(WisePadController.StartEmvResult startEmvResult, String s) {
        LogFactory.e(this.device.tag, "onReturnStartEmvResult");
    }

    @Override
    public void onReturnTransactionLog(String s) {
        LogFactory.e(this.device.tag, "onReturnTransactionLog");
    }

    @Override
    public void onReturnTransactionResult(WisePadController.TransactionResult transactionResult) {
        LogFactory.e(this.device.tag, "onReturnTransactionResult");
    }

    @Override
    public void onReturnTransactionResult(WisePadController.TransactionResult transactionResult, Hashtable<String, String> hashtable) {
        LogFactory.e(this.device.tag, "onReturnTransactionResult:" + transactionResult);
        // APPROVED and DECLINED post nothing from this callback. Each listed failure posts its own
        // text with code 1, and any unlisted result posts the generic error. The hashtable
        // argument is not read.
        if (transactionResult == WisePadController.TransactionResult.APPROVED) {
        } else if (transactionResult == WisePadController.TransactionResult.TERMINATED) {
            this.device.postMessage(1, "" + ValueUtil.getString(R.string.bbpos_transaction_terminated));
        } else if (transactionResult == WisePadController.TransactionResult.DECLINED) {
        } else if (transactionResult == WisePadController.TransactionResult.CANCEL) {
            this.device.postMessage(1, "" + ValueUtil.getString(R.string.bbpos_transaction_cancel));
        } else if (transactionResult == WisePadController.TransactionResult.CAPK_FAIL) {
            this.device.postMessage(1, "" + ValueUtil.getString(R.string.bbpos_transaction_capk_fail));
        } else if (transactionResult == WisePadController.TransactionResult.NOT_ICC) {
            this.device.postMessage(1, "" + ValueUtil.getString(R.string.bbpos_transaction_not_icc));
        } else if (transactionResult == WisePadController.TransactionResult.SELECT_APP_FAIL) {
            this.device.postMessage(1, "" + ValueUtil.getString(R.string.bbpos_transaction_app_fail));
        } else if (transactionResult == WisePadController.TransactionResult.DEVICE_ERROR) {
            this.device.postMessage(1, "" + ValueUtil.getString(R.string.bbpos_transaction_device_error));
        } else if (transactionResult == WisePadController.TransactionResult.APPLICATION_BLOCKED) {
            this.device.postMessage(1, "" + ValueUtil.getString(R.string.bbpos_transaction_application_blocked));
        } else if (transactionResult == WisePadController.TransactionResult.ICC_CARD_REMOVED) {
            this.device.postMessage(1, "" + ValueUtil.getString(R.string.bbpos_transaction_icc_card_removed));
        } else if (transactionResult == WisePadController.TransactionResult.CARD_BLOCKED) {
            this.device.postMessage(1, "" + ValueUtil.getString(R.string.bbpos_transaction_card_blocked));
        } else if (transactionResult == WisePadController.TransactionResult.CARD_NOT_SUPPORTED) {
            this.device.postMessage(1, "" + ValueUtil.getString(R.string.bbpos_transaction_card_not_supported));
        } else if (transactionResult == WisePadController.TransactionResult.CONDITION_NOT_SATISFIED) {
            this.device.postMessage(1, "" + ValueUtil.getString(R.string.bbpos_transaction_condition_not_satisfied));
        } else if (transactionResult == WisePadController.TransactionResult.INVALID_ICC_DATA) {
            this.device.postMessage(1, "" + ValueUtil.getString(R.string.bbpos_transaction_invalid_icc_data));
        } else if (transactionResult == WisePadController.TransactionResult.MISSING_MANDATORY_DATA) {
            this.device.postMessage(1, "" + ValueUtil.getString(R.string.bbpos_transaction_missing_mandatory_data));
        } else if (transactionResult == WisePadController.TransactionResult.NO_EMV_APPS) {
            this.device.postMessage(1, "" + ValueUtil.getString(R.string.bbpos_transaction_no_emv_apps));
        } else {
            this.device.postMessage(1, "" + ValueUtil.getString(R.string.bbpos_noreason_error));
        }
    }

    @Override
    public void onReturnUpdateTerminalSettingResult(WisePadController.TerminalSettingStatus terminalSettingStatus) {
        LogFactory.e(this.device.tag, "onReturnUpdateTerminalSettingResult:" + terminalSettingStatus);
    }

    @Override
    public void onReturnViposBatchExchangeApduResult(Hashtable<Integer, String> hashtable) {
        LogFactory.e(this.device.tag, "onReturnViposBatchExchangeApduResult");
    }

    @Override
    public void onReturnViposExchangeApduResult(String s) {
        LogFactory.e(this.device.tag, "onReturnViposExchangeApduResult");

    }

    @Override
    public void onWaitingForCard(WisePadController.CheckCardMode checkCardMode) {
        // Only SWIPE_OR_INSERT posts a prompt as code 2, and its text is read from the device
        // context's resources instead of through ValueUtil. Every other mode is ignored.
        switch (checkCardMode) {
            case SWIPE_OR_INSERT:
                this.device.postMessage(2, this.device.context.getResources().getString(R.string.module_store_realnamme_pay_by_card_alert2));
                break;
            default:
                break;
        }
    }

    @Override
    public void onWaitingReprintOrPrintNext() {
    }

}
