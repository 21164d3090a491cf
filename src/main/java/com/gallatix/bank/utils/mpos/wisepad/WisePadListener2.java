/*
 * Receives callbacks from the WisePad card-reader controller and turns them into messages, device
 * commands and card-data requests for the WisePadBlue11Device that created it. Connection, error
 * and prompt events become postMessage calls with a numeric code and a text from resources;
 * callbacks that expect an answer (final confirmation, amount, terminal time, online processing)
 * are answered at once through manager.controller. A card check drives the payment flow. A chip
 * card starts EMV, whose online-process callback builds a BluetoothRequest. A swiped card builds
 * the request and starts PIN entry, whose result completes it. The request is kept in
 * manager.xmlBuilder and is handed to manager.handler only while manager.started is true; many
 * callbacks only log.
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
 * Holds no state of its own: every flag, the controller, the handler and the request under
 * construction live on the manager, so this listener and the manager see the same values without
 * copying them.
 */
class WisePadListener2 implements WisePadController.WisePadControllerListener {
    /**
     * Shared owner of all state read and written here: tag, pending, started, connected, handler,
     * controller, xmlBuilder, context, checkCardMode, connectionType, deviceName, money and
     * transType.
     */
    final WisePadBlue11Device manager;

    WisePadListener2(WisePadBlue11Device manager) {
        this.manager = manager;
    }

    @Override
    public void onWaitingForCard(CheckCardMode checkCardMode) {
        // Only SWIPE_OR_INSERT posts a prompt (code 2, text from the manager's context resources);
        // every other mode returns silently.
        switch (checkCardMode) {
            case SWIPE_OR_INSERT:
                this.manager.postMessage(2, this.manager.context.getResources().getString(R.string.module_store_realnamme_pay_by_card_alert2));
                return;
            default:
                return;
        }
    }

    @Override
    public void onRequestFinalConfirm() {
        // The device asks for a final yes/no before the EMV transaction goes on. The answer is the
        // inverse of manager.pending: pending true rejects (false) and pending false accepts
        // (true), so the flag must be set before this callback arrives to have any effect.
        LogFactory.e(this.manager.tag, "onRequestFinalConfirm  isPinCanceled = " + this.manager.pending);
        if (this.manager.pending) {
            this.manager.controller.sendFinalConfirmResult(false);
        } else {
            this.manager.controller.sendFinalConfirmResult(true);
        }
    }

    @Override
    public void onBTv2ScanTimeout() {
        LogFactory.e(this.manager.tag, "onBTv2ScanTimeout");
    }

    @Override
    public void onBTv2Detected() {
        LogFactory.e(this.manager.tag, "onBTv2Detected");
    }

    /**
     * The refreshed device list is sent as handler message 10 only while the manager is started;
     * otherwise it is only logged and dropped.
     */
    @Override
    public void onBTv2DeviceListRefresh(List<BluetoothDevice> list) {
        LogFactory.e(this.manager.tag, "onBTv2DeviceListRefresh");
        if (this.manager.started) {
            this.manager.handler.sendMessage(this.manager.handler.obtainMessage(10, list));
        }
    }

    @Override
    public void onBTv2Connected(BluetoothDevice bluetoothDevice) {
        LogFactory.e(this.manager.tag, "onBTv2Connected");
        // Same code 3 and text as onBTv4Connected, so callers see one connect event whichever
        // Bluetooth version is in use.
        this.manager.postMessage(3, "设备连接成功");
    }

    @Override
    public void onBTv2Disconnected() {
        LogFactory.e(this.manager.tag, "onBTv2Disconnected");
        // Code 7 is used for both Bluetooth disconnect callbacks, separately from the unplug
        // event, which uses code 1.
        this.manager.postMessage(7, ValueUtil.getString(R.string.device_bluetooth_disconnected));
    }

    @Override
    public void onBTv2ScanStopped() {
        LogFactory.e(this.manager.tag, "onBTv2ScanStopped");
    }

    @Override
    public void onBTv2DeviceNotFound() {
        LogFactory.e(this.manager.tag, "onBTv2DeviceNotFound");
    }

    @Override
    public void onDeviceUnplugged() {
        // Clears manager.connected before posting, so anything reacting to the message already
        // sees the device as unplugged; onDevicePlugged sets it back to true.
        this.manager.connected = false;
        this.manager.postMessage(1, ValueUtil.getString(R.string.string_AishuaPosManager_tip15));
    }

    @Override
    public void onError(Error error, String str) {
        if (error == Error.CMD_NOT_AVAILABLE) {
            this.manager.postMessage(1, ValueUtil.getString(R.string.bbpos_command_not_available));
        } else if (error == Error.TIMEOUT) {
            this.manager.postMessage(1, ValueUtil.getString(R.string.bbpos_device_no_response));
        } else if (error == Error.DEVICE_RESET) {
            this.manager.postMessage(1, ValueUtil.getString(R.string.bbpos_device_reset));
        } else if (error == Error.UNKNOWN) {
            this.manager.postMessage(1, ValueUtil.getString(R.string.bbpos_unknown_error));
        } else if (error == Error.DEVICE_BUSY) {
            this.manager.postMessage(1, ValueUtil.getString(R.string.bbpos_device_busy));
        } else if (error == Error.INPUT_OUT_OF_RANGE) {
            this.manager.postMessage(1, ValueUtil.getString(R.string.bbpos_out_of_range));
        } else if (error == Error.INPUT_INVALID_FORMAT) {
            this.manager.postMessage(1, ValueUtil.getString(R.string.bbpos_invalid_format));
        } else if (error == Error.INPUT_ZERO_VALUES) {
            this.manager.postMessage(1, ValueUtil.getString(R.string.bbpos_zero_values));
        } else if (error == Error.INPUT_INVALID) {
            this.manager.postMessage(1, ValueUtil.getString(R.string.bbpos_input_invalid));
        } else if (error == Error.CASHBACK_NOT_SUPPORTED) {
            this.manager.postMessage(1, ValueUtil.getString(R.string.bbpos_cashback_not_supported));
        } else if (error == Error.CRC_ERROR) {
            this.manager.postMessage(1, ValueUtil.getString(R.string.bbpos_crc_error));
        } else if (error == Error.COMM_ERROR) {
            this.manager.postMessage(1, ValueUtil.getString(R.string.bbpos_comm_error));
        } else if (error == Error.FAIL_TO_START_AUDIO) {
            this.manager.postMessage(1, ValueUtil.getString(R.string.bbpos_fail_to_start_audio));
        } else if (error == Error.FAIL_TO_START_BTV4) {
            this.manager.postMessage(1, ValueUtil.getString(R.string.bbpos_fail_to_start_bluetooth_v4));
        } else if (error == Error.BTV4_ALREADY_STARTED) {
            this.manager.postMessage(1, ValueUtil.getString(R.string.bbpos_bluetooth_4_already_started));
        } else if (error == Error.BTV4_NOT_SUPPORTED) {
            this.manager.postMessage(1, ValueUtil.getString(R.string.bbpos_bluetooth_4_not_supported));
        } else if (error == Error.COMM_LINK_UNINITIALIZED) {
            // COMM_LINK_UNINITIALIZED is only logged and never posted. The log text says the
            // object has already been released, so no error is reported upward for it.
            LogFactory.e(this.manager.tag, "Error.COMM_LINK_UNINITIALIZED  对象已经被释放，error不上送");
        } else {
            this.manager.postMessage(1, ValueUtil.getString(R.string.bbpos_noreason_error));
        }
    }

    @Override
    public void onAudioDeviceNotFound() {
        LogFactory.e(this.manager.tag, "onAudioDeviceNotFound");
    }

    @Override
    public void onDevicePlugged() {
        // Sets connected to true before posting code 3, mirroring onDeviceUnplugged.
        this.manager.connected = true;
        this.manager.postMessage(3, ValueUtil.getString(R.string.string_AishuaPosManager_tip16));
    }

    @Override
    public void onReturnTransactionResult(TransactionResult transactionResult, Hashtable<String, String> hashtable) {
        LogFactory.e(this.manager.tag, "onReturnTransactionResult:" + transactionResult);
        if (transactionResult != TransactionResult.APPROVED) {
            if (transactionResult == TransactionResult.TERMINATED) {
                this.manager.postMessage(1, "" + ValueUtil.getString(R.string.bbpos_transaction_terminated));
            } else if (transactionResult != TransactionResult.DECLINED) {
                if (transactionResult == TransactionResult.CANCEL) {
                    this.manager.postMessage(1, "" + ValueUtil.getString(R.string.bbpos_transaction_cancel));
                } else if (transactionResult == TransactionResult.CAPK_FAIL) {
                    this.manager.postMessage(1, "" + ValueUtil.getString(R.string.bbpos_transaction_capk_fail));
                } else if (transactionResult == TransactionResult.NOT_ICC) {
                    this.manager.postMessage(1, "" + ValueUtil.getString(R.string.bbpos_transaction_not_icc));
                } else if (transactionResult == TransactionResult.SELECT_APP_FAIL) {
                    this.manager.postMessage(1, "" + ValueUtil.getString(R.string.bbpos_transaction_app_fail));
                } else if (transactionResult == TransactionResult.DEVICE_ERROR) {
                    this.manager.postMessage(1, "" + ValueUtil.getString(R.string.bbpos_transaction_device_error));
                } else if (transactionResult == TransactionResult.APPLICATION_BLOCKED) {
                    this.manager.postMessage(1, "" + ValueUtil.getString(R.string.bbpos_transaction_application_blocked));
                } else if (transactionResult == TransactionResult.ICC_CARD_REMOVED) {
                    this.manager.postMessage(1, "" + ValueUtil.getString(R.string.bbpos_transaction_icc_card_removed));
                } else if (transactionResult == TransactionResult.CARD_BLOCKED) {
                    this.manager.postMessage(1, "" + ValueUtil.getString(R.string.bbpos_transaction_card_blocked));
                } else if (transactionResult == TransactionResult.CARD_NOT_SUPPORTED) {
                    this.manager.postMessage(1, "" + ValueUtil.getString(R.string.bbpos_transaction_card_not_supported));
                } else if (transactionResult == TransactionResult.CONDITION_NOT_SATISFIED) {
                    this.manager.postMessage(1, "" + ValueUtil.getString(R.string.bbpos_transaction_condition_not_satisfied));
                } else if (transactionResult == TransactionResult.INVALID_ICC_DATA) {
                    this.manager.postMessage(1, "" + ValueUtil.getString(R.string.bbpos_transaction_invalid_icc_data));
                } else if (transactionResult == TransactionResult.MISSING_MANDATORY_DATA) {
                    this.manager.postMessage(1, "" + ValueUtil.getString(R.string.bbpos_transaction_missing_mandatory_data));
                } else if (transactionResult == TransactionResult.NO_EMV_APPS) {
                    this.manager.postMessage(1, "" + ValueUtil.getString(R.string.bbpos_transaction_no_emv_apps));
                } else {
                    this.manager.postMessage(1, "" + ValueUtil.getString(R.string.bbpos_noreason_error));
                }
            }
        }
    }

    @Override
    public void onRequestOnlineProcess(String tlv) {
        Hashtable<String, String> decodeTlv = WisePadController.decodeTlv(tlv);
        Object[] tags = decodeTlv.keySet().toArray();
        HashMap hashMap = new HashMap<>();
        // Tags are sorted only so the logged tag list is in order. The HashMap they are copied
        // into keeps no order, so lookups below do not depend on the sort.
        Arrays.sort(tags);
        for (Object obj : tags) {
            hashMap.put(obj, decodeTlv.get(obj));
        }
        String encTrack2 = (String) hashMap.get("encTrack2Eq");
        String ksn = (String) hashMap.get("onlineMessageKsn");
        // The KSN is cut to its first 16 characters, so a 20-character value such as
        // 0123456789ABCDEF0123 becomes 0123456789ABCDEF; values of 16 or fewer characters, and
        // null, pass through unchanged.
        if (ksn != null && ksn.length() > 16) {
            ksn = ksn.substring(0, 16);
        }
        String randomNumber = (String) hashMap.get("encTrack2EqRandomNumber");
        String maskedPAN = (String) hashMap.get("maskedPAN");
        String expiryDate = (String) hashMap.get("5F24");
        // Tag 5F24 is trimmed to its first four characters, so a six-character value such as
        // 251231 becomes 2512; shorter values are kept as they are.
        if (expiryDate != null && expiryDate.length() > 4) {
            expiryDate = expiryDate.substring(0, 4);
        }
        // A missing 5F24 ends processing with the generic error and, unlike every other path here,
        // sends no sendOnlineProcessResult to the device.
        if (expiryDate == null) {
            this.manager.postMessage(1, ValueUtil.getString(R.string.bbpos_noreason_error));
        } else {
            String encOnlineMessage = (String) hashMap.get("encOnlineMessage");
            String panSerialNo = (String) hashMap.get("5F34");
            // Read straight from the decoded Hashtable, not the sorted copy; both hold the same
            // entries, so the result is the same.
            String encryptedPin = decodeTlv.get("99");
            byte[] panSerialNoByte = null;
            byte[] encOnlineMessageByte = null;
            // Hex strings are turned into bytes only when present; a missing tag leaves the byte
            // array null, and null is what the request receives.
            if (panSerialNo != null) {
                panSerialNoByte = HexUtil.hexToBytes(panSerialNo);
            }
            if (encOnlineMessage != null) {
                encOnlineMessageByte = HexUtil.hexToBytes(encOnlineMessage);
            }
            LogFactory.d(this.manager.tag, "onReturnBatchData PAN=" + maskedPAN);
            LogFactory.e(this.manager.tag, "onReturnBatchData tags = " + Arrays.toString(tags));
            LogFactory.e(this.manager.tag, "onReturnBatchData pin present = " + StringUtil.isNotEmpty(encryptedPin));
            // All four fields are required to build a request. If any is null or empty, the
            // generic error is posted and no request is built, but the device is still answered
            // below.
            if (StringUtil.isEmpty(encTrack2) || StringUtil.isEmpty(maskedPAN) || StringUtil.isEmpty(expiryDate) || StringUtil.isEmpty(panSerialNo)) {
                this.manager.postMessage(1, ValueUtil.getString(R.string.bbpos_noreason_error));
            } else {
                String pinRandomNumber = "";
                // With a PIN present, the track-2 random number is also passed as the PIN random
                // number. Without one, both PIN fields become empty strings, so the constructor
                // never receives null for them.
                if (StringUtil.isNotEmpty(encryptedPin)) {
                    pinRandomNumber = randomNumber;
                } else {
                    encryptedPin = "";
                }
                // Replaces any earlier request on the manager. The constant arguments (0, 24, 0
                // and 1) and the null name and MAC are fixed for the chip path; the swipe path
                // passes track lengths and 2 instead.
                this.manager.xmlBuilder = new BluetoothRequest("", ksn, encTrack2, 0, 24, 0, randomNumber, maskedPAN, maskedPAN, expiryDate, null, null, 1, panSerialNoByte, encOnlineMessageByte, encryptedPin, pinRandomNumber, maskedPAN);
                this.manager.xmlBuilder.setPosType(MposType.BBposBlue11);
                // The request is stored on the manager even when not started; only the hand-off as
                // handler message 5 is skipped.
                if (this.manager.started) {
                    this.manager.handler.sendMessage(this.manager.handler.obtainMessage(5, this.manager.xmlBuilder));
                }
            }
            // The device is answered with this fixed TLV string whether or not a request was
            // built, so the EMV flow on the reader goes on to its transaction result.
            this.manager.controller.sendOnlineProcessResult("8A023030");
        }
    }

    @Override
    public void onReturnCheckCardResult(CheckCardResult checkCardResult, Hashtable<String, String> hashtable) {
        if (checkCardResult == CheckCardResult.NONE) {
            this.manager.postMessage(1, ValueUtil.getString(R.string.bbpos_no_card_detected));
        } else if (checkCardResult == CheckCardResult.ICC) {
            LogFactory.d(this.manager.tag, "CheckCardResult.ICC === ic卡");
            this.manager.postMessage(8, ValueUtil.getString(R.string.string_AishuaPosManager_tip14));
            // Terminal time in yyMMddHHmmss, twelve digits; for example, 14:05:09 on 3 March 2024
            // formats as 240303140509.
            String format = new SimpleDateFormat("yyMMddHHmmss").format(Calendar.getInstance().getTime());
            Hashtable<String, Object> hashtable2 = new Hashtable<>();
            hashtable2.put("terminalTime", format);
            // Each EMV stage gets the same 45-second limit; the values are passed as strings.
            hashtable2.put("checkCardTimeout", "45");
            hashtable2.put("setAmountTimeout", "45");
            hashtable2.put("selectApplicationTimeout", "45");
            hashtable2.put("finalConfirmTimeout", "45");
            hashtable2.put("onlineProcessTimeout", "45");
            hashtable2.put("pinEntryTimeout", "45");
            hashtable2.put("emvOption", EmvOption.START);
            // The mode set on the manager earlier is passed back to the controller unchanged.
            hashtable2.put("checkCardMode", this.manager.checkCardMode);
            // connectionType 1 runs the full EMV flow, which leads to onRequestSetAmount,
            // onRequestFinalConfirm and onRequestOnlineProcess. Type 2 only reads the card number,
            // which arrives in onReturnEmvCardNumber. Any other value posts code 8 and then starts
            // nothing.
            if (this.manager.connectionType == 1) {
                this.manager.controller.startEmv(hashtable2);
            } else if (this.manager.connectionType == 2) {
                this.manager.controller.getEmvCardNumber();
            }
        } else if (checkCardResult == CheckCardResult.NOT_ICC) {
            this.manager.postMessage(1, ValueUtil.getString(R.string.bbpos_card_inserted));
        } else if (checkCardResult == CheckCardResult.BAD_SWIPE) {
            this.manager.postMessage(1, ValueUtil.getString(R.string.bbpos_bad_swipe));
        } else if (checkCardResult == CheckCardResult.MCR) {
            String formatID = hashtable.get("formatID");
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
            // Each length is the string length halved, counting two characters per byte; a
            // 96-character encTrack2 gives 48. A missing track counts as 0.
            int track1Length = encTrack1 != null ? encTrack1.length() / 2 : 0;
            int track2Length = encTrack2 != null ? encTrack2.length() / 2 : 0;
            int track3Length = encTrack3 != null ? encTrack3.length() / 2 : 0;
            String track1Status = hashtable.get("track1Status");
            hashtable.get("track2Status");
            hashtable.get("track3Status");
            hashtable.get("partialTrack");
            hashtable.get("productType");
            hashtable.get("finalMessage");
            String randomNumber = hashtable.get("randomNumber");
            hashtable.get("encWorkingKey");
            String mac = hashtable.get("mac");
            // Same 16-character KSN limit as the chip path.
            if (ksn != null && ksn.length() > 16) {
                ksn = ksn.substring(0, 16);
            }
            // connectionType 2 only needs the card number, so the full PAN is posted with code 5,
            // the same code onReturnEmvCardNumber uses for chip cards, and no PIN entry starts.
            if (this.manager.connectionType == 2) {
                this.manager.postMessage(5, PAN);
            } else {
                // A null track adds nothing to the concatenated data, and its length above counts
                // as 0.
                String encTrackData = (encTrack1 != null ? encTrack1 : "") + (encTrack2 != null ? encTrack2 : "") + (encTrack3 != null ? encTrack3 : "");
                // The swipe request passes the track lengths and the value 2 where the chip path
                // passes 0, 24, 0 and 1, and it has no PAN serial number, online message or PIN
                // yet. PIN data is added in onReturnPinEntryResult, which is what the
                // startPinEntry call below leads to.
                this.manager.xmlBuilder = new BluetoothRequest(formatID, ksn, encTrackData, track1Length, track2Length, track3Length, randomNumber, PAN, PAN, expiryDate, cardholderName, mac, 2, null, null, null, null, PAN);
                this.manager.xmlBuilder.setPosType(MposType.BBposBlue11);
                Hashtable<String, Object> pinEntryOptions = new Hashtable<>();
                pinEntryOptions.put("pinEntryTimeout", 45);
                this.manager.controller.startPinEntry(pinEntryOptions);
            }
        } else if (checkCardResult == CheckCardResult.NO_RESPONSE) {
            this.manager.postMessage(1, ValueUtil.getString(R.string.bbpos_card_no_response));
        } else if (checkCardResult == CheckCardResult.USE_ICC_CARD) {
            this.manager.postMessage(1, ValueUtil.getString(R.string.bbpos_use_icc_card));
        } else if (checkCardResult == CheckCardResult.TAP_CARD_DETECTED) {
            this.manager.postMessage(1, ValueUtil.getString(R.string.bbpos_tap_card_detected));
        }
    }

    @Override
    public void onReturnPinEntryResult(PinEntryResult pinEntryResult, Hashtable<String, String> hashtable) {
        LogFactory.d("onReturnPinEntryResult", "onReturnPinEntryResult");
        if (pinEntryResult == PinEntryResult.ENTERED) {
            String epb = hashtable.get("epb");
            String ksn = hashtable.get("ksn");
            String randomNumber = hashtable.get("randomNumber");
            String encWorkingKey = hashtable.get("encWorkingKey");
            // If no request was built (for example, no swipe came first), an entered PIN is
            // dropped without any message.
            if (this.manager.xmlBuilder != null) {
                // The PIN block goes in through setCardNo and the PIN random number through
                // setTrackData; BYPASS below clears the same two fields to empty strings.
                this.manager.xmlBuilder.setCardNo(epb);
                this.manager.xmlBuilder.setTrackData(randomNumber);
                this.manager.xmlBuilder.setPosType(MposType.BBposBlue11);
                if (this.manager.started) {
                    this.manager.handler.sendMessage(this.manager.handler.obtainMessage(5, this.manager.xmlBuilder));
                }
            }
            LogFactory.d(this.manager.tag, "onReturnPinEntryResult entered, epb present=" + StringUtil.isNotEmpty(epb));
        } else if (pinEntryResult == PinEntryResult.BYPASS) {
            LogFactory.e(this.manager.tag, "PinEntryResult.BYPASS");
            // A bypassed PIN still sends the request, with the two PIN-related fields set to empty
            // strings instead of null.
            if (this.manager.xmlBuilder != null) {
                this.manager.xmlBuilder.setCardNo("");
                this.manager.xmlBuilder.setTrackData("");
                this.manager.xmlBuilder.setPosType(MposType.BBposBlue11);
                if (this.manager.started) {
                    this.manager.handler.sendMessage(this.manager.handler.obtainMessage(5, this.manager.xmlBuilder));
                }
            }
        } else if (pinEntryResult == PinEntryResult.CANCEL) {
            LogFactory.e(this.manager.tag, "PinEntryResult.CANCEL");
            this.manager.postMessage(1, "" + ValueUtil.getString(R.string.bbpos_pin_canceled));
        } else if (pinEntryResult == PinEntryResult.TIMEOUT) {
            this.manager.postMessage(1, "" + ValueUtil.getString(R.string.bbpos_pin_timeout));
        } else if (pinEntryResult == PinEntryResult.KEY_ERROR) {
            this.manager.postMessage(1, "" + ValueUtil.getString(R.string.bbpos_key_error));
        } else if (pinEntryResult == PinEntryResult.NO_PIN) {
            this.manager.postMessage(1, "" + ValueUtil.getString(R.string.bbpos_no_pin));
        }
    }

    @Override
    public void onRequestAdviceProcess(String str) {
        LogFactory.e(this.manager.tag, "onRequestAdviceProcess");
    }

    @Override
    public void onRequestCheckServerConnectivity() {
        LogFactory.e(this.manager.tag, "onRequestCheckServerConnectivity");
    }

    @Override
    public void onRequestClearDisplay() {
        LogFactory.e(this.manager.tag, "onRequestClearDisplay");
    }

    @Override
    public void onRequestDisplayText(DisplayText displayText) {
        LogFactory.e(this.manager.tag, "onRequestDisplayText:" + displayText);
    }

    @Override
    public void onRequestInsertCard() {
        LogFactory.d(this.manager.tag, "onRequestInsertCard");
    }

    @Override
    public void onReturnAmount(Hashtable<String, String> hashtable) {
        LogFactory.e(this.manager.tag, "onReturnAmount");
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
        String emvKsn = hashtable.get("emvKsn");
        String trackKsn = hashtable.get("trackKsn");
        String csn = hashtable.get("csn");
        String vendorID = hashtable.get("vendorID");
        String terminalSettingVersion = hashtable.get("terminalSettingVersion");
        String deviceSettingVersion = hashtable.get("deviceSettingVersion");
        String formatID = hashtable.get("formatID");
        if (StringUtil.isNotEmpty(pinKsn)) {
            this.manager.deviceName = pinKsn;
            this.manager.postMessage(4, pinKsn);
        } else if (StringUtil.isNotEmpty(trackKsn)) {
            this.manager.deviceName = trackKsn;
            this.manager.postMessage(4, trackKsn);
        } else if (StringUtil.isNotEmpty(emvKsn)) {
            this.manager.deviceName = emvKsn;
            this.manager.postMessage(4, emvKsn);
        } else {
            this.manager.postMessage(1, "硬件设备号获取失败");
        }
    }

    @Override
    public void onReturnDisableInputAmountResult(boolean z) {
        LogFactory.e(this.manager.tag, "onReturnDisableInputAmountResult");
    }

    @Override
    public void onReturnEmvCardBalance(boolean z, String str) {
        LogFactory.e(this.manager.tag, "onReturnEmvCardBalance");
    }

    @Override
    public void onReturnEmvCardDataResult(boolean z, String str) {
        LogFactory.e(this.manager.tag, "onReturnEmvCardDataResult");
    }

    @Override
    public void onReturnEmvCardNumber(String cardNo) {
        this.manager.postMessage(5, cardNo);
    }

    @Override
    public void onReturnEmvLoadLog(String[] strArr) {
        LogFactory.e(this.manager.tag, "onReturnEmvLoadLog");
    }

    @Override
    public void onReturnEmvTransactionLog(String[] strArr) {
        LogFactory.e(this.manager.tag, "onReturnEmvTransactionLog");
    }

    @Override
    public void onReturnEnableInputAmountResult(boolean z) {
        LogFactory.e(this.manager.tag, "onReturnEnableInputAmountResult");
    }

    @Override
    public void onReturnEncryptDataResult(boolean z, Hashtable<String, String> hashtable) {
        LogFactory.e(this.manager.tag, "onReturnEncryptDataResult");
    }

    @Override
    public void onReturnInjectSessionKeyResult(boolean z) {
        LogFactory.e(this.manager.tag, "onReturnInjectSessionKeyResult");
    }

    @Override
    public void onReturnMagStripeCardNumber(CheckCardResult checkCardResult, String str) {
        LogFactory.e(this.manager.tag, "onReturnMagStripeCardNumber");
    }

    @Override
    public void onReturnPhoneNumber(PhoneEntryResult phoneEntryResult, String str) {
        LogFactory.e(this.manager.tag, "onReturnPhoneNumber");
    }

    @Override
    public void onReturnReadTerminalSettingResult(TerminalSettingStatus terminalSettingStatus, String str) {
        LogFactory.e(this.manager.tag, "onReturnReadTerminalSettingResult");
    }

    @Override
    public void onReturnReversalData(String str) {
        LogFactory.e(this.manager.tag, "onReturnReversalData");
    }

    @Override
    public void onReturnStartEmvResult(StartEmvResult startEmvResult, String str) {
        LogFactory.e(this.manager.tag, "onReturnStartEmvResult");
    }

    @Override
    public void onReturnTransactionLog(String str) {
        LogFactory.e(this.manager.tag, "onReturnTransactionLog");
    }

    @Override
    public void onReturnTransactionResult(TransactionResult transactionResult) {
        LogFactory.e(this.manager.tag, "onReturnTransactionResult");
    }

    @Override
    public void onReturnUpdateTerminalSettingResult(TerminalSettingStatus terminalSettingStatus) {
        LogFactory.e(this.manager.tag, "onReturnUpdateTerminalSettingResult:" + terminalSettingStatus);
    }

    @Override
    public void onReturnViposBatchExchangeApduResult(Hashtable<Integer, String> hashtable) {
        LogFactory.e(this.manager.tag, "onReturnViposBatchExchangeApduResult");
    }

    @Override
    public void onReturnViposExchangeApduResult(String str) {
        LogFactory.e(this.manager.tag, "onReturnViposExchangeApduResult");
    }

    @Override
    public void onRequestVerifyID(String str) {
        LogFactory.e(this.manager.tag, "onRequestVerifyID");
    }

    @Override
    public void onRequestReferProcess(String str) {
        LogFactory.e(this.manager.tag, "onRequestReferProcess");
    }

    @Override
    public void onRequestSelectApplication(ArrayList<String> arrayList) {
        LogFactory.e(this.manager.tag, "onRequestSelectApplication");
    }

    @Override
    public void onRequestSetAmount() {
        TransactionType transactionType = TransactionType.GOODS;
        CurrencyCharacter[] currencyCharacterArr = new CurrencyCharacter[]{CurrencyCharacter.YUAN};
        String str = this.manager.money;
        if ("31".equals(this.manager.transType)) {
            str = "10.00";
        }
        LogFactory.d(this.manager.tag, "onRequestSetAmount money=" + str);
        if (this.manager.controller.setAmount(str, "0.00", "156", transactionType, currencyCharacterArr)) {
            LogFactory.d(this.manager.tag, "onRequestSetAmount   sucessed");
        } else {
            LogFactory.d(this.manager.tag, "onRequestSetAmount   failed");
        }
    }

    @Override
    public void onRequestTerminalTime() {
        LogFactory.e(this.manager.tag, "onRequestTerminalTime");
        // Same yyMMddHHmmss format as the terminalTime given to startEmv, so both agree in layout.
        this.manager.controller.sendTerminalTime(new SimpleDateFormat("yyMMddHHmmss").format(Calendar.getInstance().getTime()));
    }

    @Override
    public void onReturnAmountConfirmResult(boolean z) {
        LogFactory.d(this.manager.tag, "onReturnAmountConfirmResult");
    }

    @Override
    public void onReturnBatchData(String tlv) {
        Hashtable<String, String> decodeTlv = WisePadController.decodeTlv(tlv);
        Object[] tags = decodeTlv.keySet().toArray();
        HashMap hashMap = new HashMap<>();
        Arrays.sort(tags);
        for (Object obj : tags) {
            hashMap.put(obj, decodeTlv.get(obj));
        }
        // KSN, random number and track data are read here but not passed on; only maskedPAN and
        // the tag list reach the log.
        String encTrack2 = (String) hashMap.get("encTrack2Eq");
        String batchKsn = (String) hashMap.get("batchKsn");
        // The batch KSN length check does not change batchKsn.
        if (batchKsn != null && batchKsn.length() > 16) {
            batchKsn.substring(0, 16);
        }
        String randomNumber = (String) hashMap.get("encTrack2EqRandomNumber");
        String maskedPAN = (String) hashMap.get("maskedPAN");
        String expiryDate = (String) hashMap.get("5F24");
        // Same four-character trimming as in onRequestOnlineProcess, e.g. 251231 becomes 2512.
        if (expiryDate != null && expiryDate.length() > 4) {
            expiryDate = expiryDate.substring(0, 4);
        }
        if (expiryDate == null) {
            this.manager.postMessage(1, ValueUtil.getString(R.string.bbpos_noreason_error));
        } else {
            String encBatchMessage = (String) hashMap.get("encBatchMessage");
            String panSerialNo = (String) hashMap.get("5F34");
            String encryptedPin = decodeTlv.get("99");
            if (panSerialNo != null) {
                HexUtil.hexToBytes(panSerialNo);
            }
            if (encBatchMessage != null) {
                HexUtil.hexToBytes(encBatchMessage);
            }
            LogFactory.d(this.manager.tag, "onReturnBatchData PAN=" + maskedPAN);
            LogFactory.e(this.manager.tag, "onReturnBatchData tags = " + Arrays.toString(tags));
            LogFactory.e(this.manager.tag, "onReturnBatchData pin present = " + StringUtil.isNotEmpty(encryptedPin));
        }
    }

    @Override
    public void onReturnCancelCheckCardResult(boolean isSuccess) {
        LogFactory.e(this.manager.tag, "onReturnCancelCheckCardResult:" + isSuccess);
        if (isSuccess) {
            this.manager.postMessage(1, ValueUtil.getString(R.string.bbpos_cancel_checkcard));
        }
    }

    @Override
    public void onReturnApduResult(boolean z, String str, int i) {
    }

    @Override
    public void onReturnPrintResult(PrintResult printResult) {
    }

    @Override
    public void onRequestPrintData(int i, boolean z) {
    }

    /**
     * Bluetooth 4 events mirror their Bluetooth 2 counterparts: connect posts code 3, disconnect
     * code 7, and a device list goes to handler message 10 only while started.
     */
    @Override
    public void onBTv4Connected() {
        LogFactory.e(this.manager.tag, "onBTv4Connected");
        this.manager.postMessage(3, "设备连接成功");
    }

    @Override
    public void onBTv4DeviceListRefresh(List<BluetoothDevice> list) {
        LogFactory.d(this.manager.tag, "onBTv4DeviceListRefresh");
        if (this.manager.started) {
            this.manager.handler.sendMessage(this.manager.handler.obtainMessage(10, list));
        }
    }

    @Override
    public void onBTv4Disconnected() {
        LogFactory.d(this.manager.tag, "onBTv4Disconnected");
        this.manager.postMessage(7, ValueUtil.getString(R.string.device_bluetooth_disconnected));
    }

    @Override
    public void onBTv4ScanStopped() {
        LogFactory.d(this.manager.tag, "onBTv4ScanStopped");
    }

    @Override
    public void onBTv4ScanTimeout() {
        LogFactory.e(this.manager.tag, "onBTv4ScanTimeout");
    }

    @Override
    public void onBatteryLow(BatteryStatus batteryStatus) {
        LogFactory.e(this.manager.tag, "onBatteryLow");
    }

    @Override
    public void onRequestPinEntry(PinEntrySource pinEntrySource) {
        if (pinEntrySource == PinEntrySource.KEYPAD) {
            this.manager.postMessage(2, ValueUtil.getString(R.string.bbpos_enter_pin));
        }
    }

    @Override
    public void onPrintDataCancelled() {
    }

    @Override
    public void onPrintDataEnd() {
    }

    @Override
    public void onReturnApduResultWithPkcs7Padding(boolean z, String str) {
    }

    @Override
    public void onReturnEncryptPinResult(Hashtable<String, String> hashtable) {
    }

    @Override
    public void onReturnPowerOffIccResult(boolean z) {
    }

    @Override
    public void onReturnPowerOnIccResult(boolean z, String str, String str2, int i) {
    }

    @Override
    public void onWaitingReprintOrPrintNext() {
    }
}
