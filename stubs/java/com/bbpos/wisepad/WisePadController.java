// Stand-in for the BBPOS WisePad reader SDK (com.bbpos.wisepad.WisePadController): the SDK drives a
// Bluetooth/audio card reader, a device that can't be had here. Plain stand-in with the members the app
// calls. What the reader "reads" comes from the run's input, never from this code:
//   found readers   = the Bluetooth adapter's bonded devices (a test bonds them),
//   reader serial   = System property mpos.ksn,
//   card            = mpos.card.pan, mpos.card.expiry (YYMM), mpos.card.track2, mpos.card.servicecode,
//                     mpos.card.icc ("true": chip card), mpos.card.seq, mpos.card.icdata (field 55 hex),
//   PIN on keypad   = mpos.pin.
// Callbacks reach the listener later on the main thread, as from the device.
package com.bbpos.wisepad;

import static com.bbpos.emvswipe.EmvSwipeController.*;
import com.bbpos.emvswipe.EmvSwipeController;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.Hashtable;
import java.util.List;

public class WisePadController {

    public enum CheckCardMode { SWIPE, INSERT, TAP, SWIPE_OR_INSERT }

    public enum CheckCardResult { NONE, ICC, NOT_ICC, BAD_SWIPE, MCR, NO_RESPONSE, USE_ICC_CARD, TAP_CARD_DETECTED }

    public enum CurrencyCharacter { YUAN, DOLLAR, EURO, POUND }

    public enum EmvOption { START, START_WITH_FORCE_ONLINE }

    public enum Error {
        UNKNOWN, CMD_NOT_AVAILABLE, TIMEOUT, DEVICE_RESET, DEVICE_BUSY, INPUT_OUT_OF_RANGE, INPUT_INVALID_FORMAT,
        INPUT_ZERO_VALUES, INPUT_INVALID, CASHBACK_NOT_SUPPORTED, CRC_ERROR, COMM_ERROR, FAIL_TO_START_AUDIO,
        FAIL_TO_START_BTV4, BTV4_NOT_SUPPORTED, BTV4_ALREADY_STARTED, COMM_LINK_UNINITIALIZED
    }

    public enum PinEntryResult { ENTERED, BYPASS, CANCEL, TIMEOUT, KEY_ERROR, NO_PIN }

    public enum PinEntrySource { KEYPAD }

    public enum PrintResult { SUCCESS, NO_PAPER, OVERHEAT, PRINTER_ERROR, WRONG_CMD }

    public enum TransactionResult {
        APPROVED, TERMINATED, DECLINED, CANCEL, CAPK_FAIL, NOT_ICC, SELECT_APP_FAIL, DEVICE_ERROR,
        APPLICATION_BLOCKED, ICC_CARD_REMOVED, CARD_BLOCKED, CARD_NOT_SUPPORTED, CONDITION_NOT_SATISFIED,
        INVALID_ICC_DATA, MISSING_MANDATORY_DATA, NO_EMV_APPS
    }

    public enum TransactionType { GOODS, SERVICES, CASHBACK, INQUIRY, TRANSFER, PAYMENT, REFUND }

    public enum ConnectionMode { NONE, AUDIO, BLUETOOTH_2, BLUETOOTH_4 }

    public enum BatteryStatus { LOW, CRITICALLY_LOW }

    public enum DisplayText { PLEASE_WAIT, PROCESSING, APPROVED, DECLINED, REMOVE_CARD }

    public enum PhoneEntryResult { ENTERED, TIMEOUT, CANCEL }

    public enum StartEmvResult { SUCCESS, FAIL }

    public enum TerminalSettingStatus { SUCCESS, TAG_NOT_FOUND, TAG_NOT_WRITABLE, TAG_LENGTH_INCORRECT }

    public interface WisePadControllerListener {
        void onAudioDeviceNotFound();
        void onBTv2Connected(BluetoothDevice device);
        void onBTv2Detected();
        void onBTv2DeviceListRefresh(List<BluetoothDevice> list);
        void onBTv2DeviceNotFound();
        void onBTv2Disconnected();
        void onBTv2ScanStopped();
        void onBTv2ScanTimeout();
        void onBTv4Connected();
        void onBTv4DeviceListRefresh(List<BluetoothDevice> list);
        void onBTv4Disconnected();
        void onBTv4ScanStopped();
        void onBTv4ScanTimeout();
        void onBatteryLow(BatteryStatus batteryStatus);
        void onDevicePlugged();
        void onDeviceUnplugged();
        void onError(Error error, String message);
        void onPrintDataCancelled();
        void onPrintDataEnd();
        void onRequestAdviceProcess(String tlv);
        void onRequestCheckServerConnectivity();
        void onRequestClearDisplay();
        void onRequestDisplayText(DisplayText displayText);
        void onRequestFinalConfirm();
        void onRequestInsertCard();
        void onRequestOnlineProcess(String tlv);
        void onRequestPinEntry(PinEntrySource pinEntrySource);
        void onRequestPrintData(int index, boolean isReprint);
        void onRequestReferProcess(String pan);
        void onRequestSelectApplication(ArrayList<String> appList);
        void onRequestSetAmount();
        void onRequestTerminalTime();
        void onRequestVerifyID(String tlv);
        void onReturnAmount(Hashtable<String, String> data);
        void onReturnAmountConfirmResult(boolean confirmed);
        void onReturnApduResult(boolean isSuccess, String apdu, int apduLength);
        void onReturnApduResultWithPkcs7Padding(boolean isSuccess, String apdu);
        void onReturnBatchData(String tlv);
        void onReturnCancelCheckCardResult(boolean isSuccess);
        void onReturnCheckCardResult(CheckCardResult result, Hashtable<String, String> data);
        void onReturnDeviceInfo(Hashtable<String, String> info);
        void onReturnDisableInputAmountResult(boolean isSuccess);
        void onReturnEmvCardBalance(boolean isSuccess, String balance);
        void onReturnEmvCardDataResult(boolean isSuccess, String tlv);
        void onReturnEmvCardNumber(String cardNumber);
        void onReturnEmvLoadLog(String[] log);
        void onReturnEmvTransactionLog(String[] log);
        void onReturnEnableInputAmountResult(boolean isSuccess);
        void onReturnEncryptDataResult(boolean isSuccess, Hashtable<String, String> data);
        void onReturnEncryptPinResult(Hashtable<String, String> data);
        void onReturnInjectSessionKeyResult(boolean isSuccess);
        void onReturnMagStripeCardNumber(CheckCardResult result, String cardNumber);
        void onReturnPhoneNumber(PhoneEntryResult result, String phoneNumber);
        void onReturnPinEntryResult(PinEntryResult result, Hashtable<String, String> data);
        void onReturnPowerOffIccResult(boolean isSuccess);
        void onReturnPowerOnIccResult(boolean isSuccess, String ksn, String atr, int atrLength);
        void onReturnPrintResult(PrintResult result);
        void onReturnReadTerminalSettingResult(TerminalSettingStatus status, String value);
        void onReturnReversalData(String tlv);
        void onReturnStartEmvResult(StartEmvResult result, String ksn);
        void onReturnTransactionLog(String log);
        void onReturnTransactionResult(TransactionResult result);
        void onReturnTransactionResult(TransactionResult result, Hashtable<String, String> data);
        void onReturnUpdateTerminalSettingResult(TerminalSettingStatus status);
        void onReturnViposBatchExchangeApduResult(Hashtable<Integer, String> data);
        void onReturnViposExchangeApduResult(String apdu);
        void onWaitingForCard(CheckCardMode checkCardMode);
        void onWaitingReprintOrPrintNext();
    }

    private static WisePadController instance;

    private WisePadControllerListener listener;
    private ConnectionMode mode = ConnectionMode.NONE;
    private final Handler main = new Handler(Looper.getMainLooper());
    private boolean emvRunning;
    private String amount;
    private int printCount;
    private int printed;

    private WisePadController(WisePadControllerListener listener) {
        this.listener = listener;
    }

    public static WisePadController getInstance(Context context, WisePadControllerListener listener) {
        if (instance == null) instance = new WisePadController(listener);
        instance.listener = listener;
        return instance;
    }

    private void post(Runnable r) {
        main.post(r);
    }

    /** Bonded devices of the phone's Bluetooth adapter whose names start with one of the given prefixes. */
    private List<BluetoothDevice> found(String[] names) {
        List<BluetoothDevice> list = new ArrayList<BluetoothDevice>();
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        if (adapter == null || adapter.getBondedDevices() == null) return list;
        for (BluetoothDevice d : adapter.getBondedDevices()) {
            if (names == null || names.length == 0) { list.add(d); continue; }
            for (String n : names) {
                if (d.getName() != null && n != null && d.getName().startsWith(n)) { list.add(d); break; }
            }
        }
        return list;
    }

    public void startAudio() {
        mode = ConnectionMode.AUDIO;
    }

    public void stopAudio() {
        if (mode == ConnectionMode.AUDIO) mode = ConnectionMode.NONE;
    }

    /**
     * The timeout is ignored and nothing is discovered over the air: the bonded list is reported
     * at once, followed by onBTv2ScanStopped, where the real SDK searches for readers within the
     * given time.
     */
    public void scanBTv2(final String[] names, int timeoutSeconds) {
        post(new Runnable() {
            public void run() {
                List<BluetoothDevice> list = found(names);
                if (list.isEmpty()) listener.onBTv2DeviceNotFound();
                else listener.onBTv2DeviceListRefresh(list);
                listener.onBTv2ScanStopped();
            }
        });
    }

    /**
     * Empty, since a scan here already ends inside its single posted callback.
     */
    public void stopScanBTv2() {
    }

    /**
     * No link is opened: a device counts as connected when the adapter has it bonded, and only the
     * mode field changes, where the real SDK connects to the reader itself.
     */
    public void startBTv2(final BluetoothDevice device) {
        post(new Runnable() {
            public void run() {
                if (device != null && found(null).contains(device)) {
                    mode = ConnectionMode.BLUETOOTH_2;
                    listener.onBTv2Connected(device);
                } else {
                    listener.onBTv2DeviceNotFound();
                }
            }
        });
    }

    public void stopBTv2() {
        if (mode != ConnectionMode.BLUETOOTH_2) return;
        mode = ConnectionMode.NONE;
        post(new Runnable() {
            public void run() {
                listener.onBTv2Disconnected();
            }
        });
    }

    public void disconnectBTv4() {
        if (mode != ConnectionMode.BLUETOOTH_4) return;
        mode = ConnectionMode.NONE;
        post(new Runnable() {
            public void run() {
                listener.onBTv4Disconnected();
            }
        });
    }

    public ConnectionMode getConnectionMode() {
        return mode;
    }

    public void resetWisePadController() {
        emvRunning = false;
        amount = null;
    }

    /**
     * All four key serials carry the same mpos.ksn value, and the battery, charging and USB
     * entries are fixed strings, where a real reader reports its own keys and state.
     */
    public void getDeviceInfo() {
        post(new Runnable() {
            public void run() {
                String ksn = prop("mpos.ksn");
                if (mode == ConnectionMode.NONE || ksn == null) {
                    listener.onError(Error.COMM_LINK_UNINITIALIZED, "");
                    return;
                }
                Hashtable<String, String> info = new Hashtable<String, String>();
                info.put("pinKsn", ksn);
                info.put("trackKsn", ksn);
                info.put("emvKsn", ksn);
                info.put("csn", ksn);
                info.put("isSupportedTrack1", "true");
                info.put("isSupportedTrack2", "true");
                info.put("isSupportedTrack3", "true");
                info.put("batteryLevel", "4.0");
                info.put("batteryPercentage", "100");
                info.put("isCharging", "false");
                info.put("isUsbConnected", "false");
                info.put("formatID", "38");
                listener.onReturnDeviceInfo(info);
            }
        });
    }

    public void checkCard() {
        checkCard(new Hashtable<String, Object>());
    }

    /**
     * Only the checkCardMode option is read here and every other option is ignored; without a
     * valid mode the wait is reported as SWIPE_OR_INSERT.
     */
    public void checkCard(Hashtable<String, Object> options) {
        final CheckCardMode cardMode = options != null && options.get("checkCardMode") instanceof CheckCardMode
                ? (CheckCardMode) options.get("checkCardMode") : CheckCardMode.SWIPE_OR_INSERT;
        post(new Runnable() {
            public void run() {
                listener.onWaitingForCard(cardMode);
                String pan = prop("mpos.card.pan");
                if (pan == null) {
                    listener.onReturnCheckCardResult(CheckCardResult.NONE, null);
                } else if ("true".equals(prop("mpos.card.icc"))) {
                    listener.onReturnCheckCardResult(CheckCardResult.ICC, null);
                } else {
                    Hashtable<String, String> t = swipeData(pan);
                    t.put("track1Status", "1");
                    t.put("track2Status", "0");
                    t.put("track3Status", "1");
                    listener.onReturnCheckCardResult(CheckCardResult.MCR, t);
                }
            }
        });
    }

    public void cancelCheckCard() {
        post(new Runnable() {
            public void run() {
                listener.onReturnCancelCheckCardResult(true);
            }
        });
    }

    /**
     * The options are ignored, and the flow goes straight to onRequestSetAmount without asking for
     * terminal time, application selection or ID checks, which the listener interface offers for a
     * real transaction.
     */
    public void startEmv(Hashtable<String, Object> options) {
        emvRunning = true;
        post(new Runnable() {
            public void run() {
                listener.onRequestSetAmount();
            }
        });
    }

    /**
     * Only the amount is checked, as digits with at most two decimals; cashback, currency code,
     * type and currency characters are not used. A false return does not end the EMV run.
     */
    public boolean setAmount(String amount, String cashbackAmount, String currencyCode, TransactionType type,
                             CurrencyCharacter[] characters) {
        if (amount == null || !amount.matches("\\d+(\\.\\d{1,2})?")) return false;
        this.amount = amount;
        if (emvRunning) {
            post(new Runnable() {
                public void run() {
                    listener.onRequestPinEntry(PinEntrySource.KEYPAD);
                    listener.onRequestFinalConfirm();
                }
            });
        }
        return true;
    }

    public void cancelSetAmount() {
        emvRunning = false;
    }

    public void sendFinalConfirmResult(final boolean confirmed) {
        if (!emvRunning) return;
        post(new Runnable() {
            public void run() {
                if (!confirmed) {
                    emvRunning = false;
                    listener.onReturnTransactionResult(TransactionResult.CANCEL, new Hashtable<String, String>());
                    return;
                }
                String pan = prop("mpos.card.pan");
                String pin = prop("mpos.pin");
                StringBuilder tlv = onlineTlv(pan);
                if (prop("mpos.card.icdata") != null) tlv.append(tlv("C5", prop("mpos.card.icdata")));
                if (pin != null) tlv.append(tlv("99", pinBlock(pin, pan)));
                listener.onRequestOnlineProcess(tlv.toString());
            }
        });
    }

    public void sendOnlineProcessResult(final String tlv) {
        if (!emvRunning) return;
        emvRunning = false;
        post(new Runnable() {
            public void run() {
                listener.onReturnTransactionResult(approved(tlv) ? TransactionResult.APPROVED : TransactionResult.DECLINED,
                        new Hashtable<String, String>());
            }
        });
    }

    /**
     * Empty, like selectApplication, cancelSelectApplication and sendVerifyIDResult below, since
     * this flow never asks for these answers.
     */
    public void sendTerminalTime(String time) {
    }

    public void selectApplication(int index) {
    }

    public void cancelSelectApplication() {
    }

    public void sendVerifyIDResult(boolean ok) {
    }

    public void startPinEntry(Hashtable<String, Object> options) {
        post(new Runnable() {
            public void run() {
                String pin = prop("mpos.pin");
                if (pin == null) {
                    listener.onReturnPinEntryResult(PinEntryResult.TIMEOUT, new Hashtable<String, String>());
                    return;
                }
                Hashtable<String, String> t = new Hashtable<String, String>();
                t.put("epb", pinBlock(pin, prop("mpos.card.pan")));
                t.put("ksn", ksn());
                t.put("randomNumber", randomHex(16));
                t.put("encWorkingKey", "");
                listener.onReturnPinEntryResult(PinEntryResult.ENTERED, t);
            }
        });
    }

    /**
     * Empty: a PIN here comes only from mpos.pin, never from this call.
     */
    public void sendPinEntryResult(String pin) {
    }

    public void getEmvCardNumber() {
        post(new Runnable() {
            public void run() {
                listener.onReturnEmvCardNumber(prop("mpos.card.pan"));
            }
        });
    }

    public void startPrinting(final int count, int timeoutSeconds) {
        printCount = count;
        printed = 0;
        post(new Runnable() {
            public void run() {
                if (count > 0) listener.onRequestPrintData(0, false);
                else listener.onPrintDataEnd();
            }
        });
    }

    /**
     * The bytes are dropped and nothing is printed; only the number of calls chooses the next page
     * index, and the result is always SUCCESS.
     */
    public void sendPrintData(byte[] data) {
        printed++;
        post(new Runnable() {
            public void run() {
                if (printed < printCount) {
                    listener.onRequestPrintData(printed, false);
                } else {
                    listener.onPrintDataEnd();
                    listener.onReturnPrintResult(PrintResult.SUCCESS);
                }
            }
        });
    }

    /** The printer's text command for a (Chinese) label: its UTF-16 bytes. */
    public static byte[] getUnicodeCommand(String text) {
        try {
            return text.getBytes("UTF-16BE");
        } catch (UnsupportedEncodingException e) {
            return new byte[0];
        }
    }

    public void startGetPhoneNumber() {
        post(new Runnable() {
            public void run() {
                listener.onReturnPhoneNumber(PhoneEntryResult.TIMEOUT, "");
            }
        });
    }

    public void cancelGetPhoneNumber() {
    }

    public void enableInputAmount(Hashtable<String, Object> options) {
        post(new Runnable() {
            public void run() {
                listener.onReturnEnableInputAmountResult(true);
            }
        });
    }

    public void disableInputAmount() {
        post(new Runnable() {
            public void run() {
                listener.onReturnDisableInputAmountResult(true);
            }
        });
    }

    /** The reader has no data key here: nothing is encrypted. */
    public void encryptData(String data) {
        post(new Runnable() {
            public void run() {
                listener.onReturnEncryptDataResult(false, new Hashtable<String, String>());
            }
        });
    }

    public void getEmvCardData() {
        post(new Runnable() {
            public void run() {
                String pan = prop("mpos.card.pan");
                listener.onReturnEmvCardDataResult(pan != null, pan == null ? "" : tlv("5A", pan));
            }
        });
    }

    /** SDK-internal hooks that attach a transport; the stand-in has none to attach. */
    public void internalFunction1(Object device, Object thread) {
    }

    public void internalFunction2(Object device, Object thread, Object transType, Object extra) {
    }

    /** Decodes the TLV that the reader hands over; proprietary tags get the SDK's names. */
    public static Hashtable<String, String> decodeTlv(String tlv) {
        return EmvSwipeController.decodeTlv(tlv);
    }

}
