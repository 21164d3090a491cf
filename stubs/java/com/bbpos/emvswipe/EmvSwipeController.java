// Stand-in for the BBPOS EMV-swipe audio reader SDK (com.bbpos.emvswipe.EmvSwipeController): the SDK
// drives a card reader plugged into the headset jack, a device that can't be had here. Plain stand-in with
// the members the app calls. What the reader "reads" comes from the run's input, never from this code:
// reader serial = System property mpos.ksn; card = mpos.card.pan, mpos.card.expiry (YYMM),
// mpos.card.track2 (else PAN=expiry and mpos.card.servicecode), mpos.card.icc ("true": chip card),
// mpos.card.seq, mpos.card.icdata (field 55 hex).
// Callbacks reach the listener later on the main thread, as from the device.
package com.bbpos.emvswipe;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Hashtable;
import java.util.List;
import java.util.Locale;

public class EmvSwipeController {

    public enum CheckCardMode { SWIPE, INSERT, SWIPE_OR_INSERT }

    public enum CheckCardResult { NONE, ICC, NOT_ICC, BAD_SWIPE, MCR, NO_RESPONSE, USE_ICC_CARD, TAP_CARD_DETECTED }

    public enum Error {
        UNKNOWN, CMD_NOT_AVAILABLE, TIMEOUT, DEVICE_RESET, DEVICE_BUSY, INPUT_OUT_OF_RANGE, INPUT_INVALID_FORMAT,
        INPUT_ZERO_VALUES, INPUT_INVALID, CASHBACK_NOT_SUPPORTED, CRC_ERROR, COMM_ERROR, FAIL_TO_START_AUDIO,
        VOLUME_WARNING_NOT_ACCEPTED
    }

    public enum TransactionResult {
        APPROVED, TERMINATED, DECLINED, CANCEL, CAPK_FAIL, NOT_ICC, SELECT_APP_FAIL, DEVICE_ERROR,
        APPLICATION_BLOCKED, ICC_CARD_REMOVED, CARD_BLOCKED, CARD_NOT_SUPPORTED, CONDITION_NOT_SATISFIED,
        INVALID_ICC_DATA, MISSING_MANDATORY_DATA, NO_EMV_APPS
    }

    public enum TransactionType { GOODS, SERVICES, CASHBACK, INQUIRY, TRANSFER, PAYMENT }

    public enum AutoConfigError { }

    public enum BatteryStatus { LOW, CRITICALLY_LOW }

    public enum DisplayText { PLEASE_WAIT, PROCESSING, APPROVED, DECLINED, REMOVE_CARD }

    public enum NfcDataExchangeStatus { SUCCESS, FAIL }

    public enum StartEmvResult { SUCCESS, FAIL }

    public enum TerminalSettingStatus { SUCCESS, TAG_NOT_FOUND, TAG_NOT_WRITABLE, TAG_LENGTH_INCORRECT }

    public interface EmvSwipeControllerListener {
        void onAutoConfigCompleted(boolean isDefaultSettings, String data);
        void onAutoConfigError(AutoConfigError autoConfigError);
        void onAutoConfigProgressUpdate(double percent);
        void onBatchDataDetected();
        void onBatteryLow(BatteryStatus status);
        void onDeviceHere(boolean isHere);
        void onDevicePlugged();
        void onDeviceUnplugged();
        void onError(Error error, String message);
        void onNoDeviceDetected();
        void onOnlineProcessDataDetected();
        void onPowerDown();
        void onRequestAdviceProcess(String data);
        void onRequestCheckServerConnectivity();
        void onRequestClearDisplay();
        void onRequestDisplayText(DisplayText displayText);
        void onRequestFinalConfirm();
        void onRequestOnlineProcess(String tlv);
        void onRequestPinEntry();
        void onRequestReferProcess(String data);
        void onRequestSelectApplication(ArrayList<String> data);
        void onRequestSetAmount();
        void onRequestTerminalTime();
        void onRequestVerifyID(String data);
        void onReturnApduResult(boolean isSuccess, String data, int length);
        void onReturnApduResultWithPkcs7Padding(boolean isSuccess, String data);
        void onReturnBatchData(String tlv);
        void onReturnCAPKDetail(CAPK data);
        void onReturnCAPKList(List<CAPK> data);
        void onReturnCAPKLocation(String data);
        void onReturnCancelCheckCardResult(boolean isSuccess);
        void onReturnCheckCardResult(CheckCardResult result, Hashtable<String, String> data);
        void onReturnDeviceInfo(Hashtable<String, String> data);
        void onReturnEmvCardBalance(boolean isSuccess, String data);
        void onReturnEmvCardDataResult(boolean isSuccess, String data);
        void onReturnEmvCardNumber(String cardNumber);
        void onReturnEmvLoadLog(String[] data);
        void onReturnEmvReport(String data);
        void onReturnEmvReportList(Hashtable<String, String> data);
        void onReturnEmvTransactionLog(String[] data);
        void onReturnEncryptDataResult(boolean isSuccess, Hashtable<String, String> data);
        void onReturnEncryptPinResult(Hashtable<String, String> data);
        void onReturnKsn(Hashtable<String, String> data);
        void onReturnNfcDataResult(NfcDataExchangeStatus status, String data, int sw1sw2);
        void onReturnPowerOffIccResult(boolean isSuccess);
        void onReturnPowerOffNfcResult(boolean isSuccess);
        void onReturnPowerOnIccResult(boolean isSuccess, String atr, String data, int length);
        void onReturnPowerOnNfcResult(boolean isSuccess, String data, int length);
        void onReturnReadTerminalSettingResult(TerminalSettingStatus status, String data);
        void onReturnReversalData(String data);
        void onReturnStartEmvResult(StartEmvResult result, String ksn);
        void onReturnTransactionLog(String data);
        void onReturnTransactionResult(TransactionResult result);
        void onReturnTransactionResult(TransactionResult result, Hashtable<String, String> data);
        void onReturnUpdateCAPKResult(boolean isSuccess);
        void onReturnUpdateTerminalSettingResult(TerminalSettingStatus status);
        void onReturnViposBatchExchangeApduResult(Hashtable<Integer, String> data);
        void onReturnViposExchangeApduResult(String data);
        void onReversalDataDetected();
        void onWaitingForCard(CheckCardMode checkCardMode);
    }

    private static EmvSwipeController instance;

    private EmvSwipeControllerListener listener;
    private final Handler main = new Handler(Looper.getMainLooper());
    private boolean audio;
    private boolean emvRunning;

    private EmvSwipeController(EmvSwipeControllerListener listener) {
        this.listener = listener;
    }

    public static EmvSwipeController getInstance(Context context, EmvSwipeControllerListener listener) {
        if (instance == null) instance = new EmvSwipeController(listener);
        instance.listener = listener;
        return instance;
    }

    private void post(Runnable r) {
        main.post(r);
    }

    public static String prop(String key) {
        String v = System.getProperty(key);
        return v == null || v.trim().isEmpty() ? null : v.trim();
    }

    /**
     * This only sets a flag that getKsn and checkCard test; the SDK starts the audio link to the
     * reader on the headset jack.
     */
    public void startAudio() {
        audio = true;
    }

    public void stopAudio() {
        audio = false;
    }

    /**
     * This is ignored, so no plug or unplug events ever reach the listener here.
     */
    public void setDetectDeviceChange(boolean detect) {
    }

    /**
     * This stub reports completion with default settings straight away and never calls
     * onAutoConfigProgressUpdate; the SDK tunes the audio link over many steps and reports its
     * progress.
     */
    public void startAutoConfig() {
        post(new Runnable() {
            public void run() {
                listener.onAutoConfigCompleted(true, "");
            }
        });
    }

    /** SDK-internal hook for the audio transport; the stand-in has none. */
    public void internalFunction1(byte[] data) {
    }

    /**
     * The config string is ignored.
     */
    public void setAutoConfig(String config) {
    }

    public void resetEmvSwipeController() {
        emvRunning = false;
    }

    public void deleteEmvSwipeController() {
        instance = null;
    }

    /** The reader's serial (KSN); no reader on the jack gives onNoDeviceDetected. */
    public void getKsn() {
        post(new Runnable() {
            public void run() {
                String ksn = prop("mpos.ksn");
                if (!audio || ksn == null) {
                    listener.onNoDeviceDetected();
                    return;
                }
                Hashtable<String, String> t = new Hashtable<String, String>();
                t.put("pinKsn", ksn);
                t.put("trackKsn", ksn);
                t.put("emvKsn", ksn);
                t.put("csn", ksn);
                listener.onReturnKsn(t);
            }
        });
    }

    public void checkCard() {
        post(new Runnable() {
            public void run() {
                if (!audio) {
                    listener.onNoDeviceDetected();
                    return;
                }
                // The mode is fixed at SWIPE_OR_INSERT, and the result follows at once, with no
                // wait for a card and no timeout.
                listener.onWaitingForCard(CheckCardMode.SWIPE_OR_INSERT);
                String pan = prop("mpos.card.pan");
                if (pan == null) {
                    listener.onReturnCheckCardResult(CheckCardResult.NONE, null);
                } else if ("true".equals(prop("mpos.card.icc"))) {
                    listener.onReturnCheckCardResult(CheckCardResult.ICC, null);
                } else {
                    Hashtable<String, String> t = swipeData(pan);
                    t.put("track1Length", "0");
                    t.put("track2Length", String.valueOf(t.get("encTrack2").length() / 2));
                    t.put("track3Length", "0");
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
     * The options are ignored, and the next step is always onRequestSetAmount.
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
     * Only the amount's format is checked: "12.50" passes and "12.5.0" returns false.
     * cashbackAmount, currencyCode and type are ignored.
     */
    public boolean setAmount(String amount, String cashbackAmount, String currencyCode, TransactionType type) {
        if (amount == null || !amount.matches("\\d+(\\.\\d{1,2})?")) return false;
        if (emvRunning) {
            post(new Runnable() {
                public void run() {
                    listener.onRequestPinEntry();
                }
            });
        }
        return true;
    }

    /**
     * The PIN is ignored; any value, null included, leads to the final-confirmation request.
     */
    public void sendPinEntryResult(String pin) {
        if (!emvRunning) return;
        post(new Runnable() {
            public void run() {
                listener.onRequestFinalConfirm();
            }
        });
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
                StringBuilder tlv = onlineTlv(prop("mpos.card.pan"));
                // Without mpos.card.icdata, C5 goes out empty as "C500"; otherwise the setting's
                // hex goes out unchanged.
                tlv.append(tlv("C5", prop("mpos.card.icdata") == null ? "" : prop("mpos.card.icdata")));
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
     * The time is ignored.
     */
    public void sendTerminalTime(String time) {
    }

    public void getEmvCardNumber() {
        post(new Runnable() {
            public void run() {
                listener.onReturnEmvCardNumber(prop("mpos.card.pan"));
            }
        });
    }

    /** Decodes the TLV that the reader hands over; proprietary tags get the SDK's names. */
    public static Hashtable<String, String> decodeTlv(String tlv) {
        Hashtable<String, String> out = new Hashtable<String, String>();
        if (tlv == null) return out;
        int i = 0;
        try {
            while (i < tlv.length()) {
                String tag = tlv.substring(i, i + 2);
                i += 2;
                if ((Integer.parseInt(tag, 16) & 0x1F) == 0x1F) {
                    tag += tlv.substring(i, i + 2);
                    i += 2;
                }
                int len = Integer.parseInt(tlv.substring(i, i + 2), 16);
                i += 2;
                if (len > 0x80) {
                    int n = len - 0x80;
                    len = Integer.parseInt(tlv.substring(i, i + 2 * n), 16);
                    i += 2 * n;
                }
                String value = tlv.substring(i, i + 2 * len);
                i += 2 * len;
                tag = tag.toUpperCase(Locale.US);
                if ("C0".equals(tag)) out.put("onlineMessageKsn", unhex(value));
                else if ("C1".equals(tag)) out.put("encTrack2EqRandomNumber", value);
                else if ("C2".equals(tag)) out.put("encTrack2Eq", value);
                else if ("C4".equals(tag)) out.put("maskedPAN", unhex(value));
                else if ("C5".equals(tag)) out.put("encOnlineMessage", value);
                else out.put(tag, value);
            }
        } catch (RuntimeException e) {
            // a truncated TLV keeps what was decoded before the break
        }
        return out;
    }

    public static String tlv(String tag, String hexValue) {
        if (hexValue == null) return "";
        int len = hexValue.length() / 2;
        String l = len < 0x80 ? String.format("%02X", len) : String.format("81%02X", len);
        return tag + l + hexValue;
    }

    public static String expiry() {
        String e = prop("mpos.card.expiry");
        return e == null ? "" : e;
    }

    public static String ksn() {
        String k = prop("mpos.ksn");
        return k == null ? "" : k;
    }

    /** The card's service code: setting mpos.card.servicecode (without it the track 2 carries none). */
    public static String serviceCode() {
        String s = prop("mpos.card.servicecode");
        return s == null ? "" : s;
    }

    public static String track2(String pan) {
        String t = prop("mpos.card.track2");
        return t != null ? t : pan + "=" + expiry() + serviceCode();
    }

    /** What the reader hands over for a swiped (magnetic stripe) card. */
    public static Hashtable<String, String> swipeData(String pan) {
        String track2 = hex(track2(pan));
        Hashtable<String, String> t = new Hashtable<String, String>();
        t.put("formatID", "38");
        t.put("maskedPAN", pan);
        t.put("PAN", pan);
        t.put("expiryDate", expiry());
        t.put("cardholderName", "");
        t.put("ksn", ksn());
        t.put("serviceCode", serviceCode());
        t.put("encTracks", track2);
        t.put("encTrack1", "");
        t.put("encTrack2", track2);
        t.put("encTrack3", "");
        t.put("randomNumber", randomHex(16));
        return t;
    }

    /** The card's tags that the reader hands over for online processing (5A to C4). */
    public static StringBuilder onlineTlv(String pan) {
        StringBuilder tlv = new StringBuilder();
        tlv.append(tlv("5A", pan));
        // The day is always set to 31, whatever the month: an mpos.card.expiry of "2512" gives the
        // value "251231".
        tlv.append(tlv("5F24", expiry() + "31"));
        // Without mpos.card.seq, the sequence number is always "01".
        tlv.append(tlv("5F34", prop("mpos.card.seq") == null ? "01" : prop("mpos.card.seq")));
        tlv.append(tlv("C0", hex(ksn())));
        tlv.append(tlv("C1", randomHex(16)));
        tlv.append(tlv("C2", hex(track2(pan))));
        tlv.append(tlv("C4", hex(pan)));
        return tlv;
    }

    /** True when the bank's answer (tag 8A, "00") approves the transaction. */
    public static boolean approved(String tlv) {
        return tlv != null && tlv.toUpperCase(Locale.US).contains("8A023030");
    }

    /** ISO 9564 format-0 PIN block (PIN field XOR PAN field), as hex. */
    public static String pinBlock(String pin, String pan) {
        StringBuilder p = new StringBuilder(String.format("0%X", pin.length())).append(pin);
        while (p.length() < 16) p.append('F');
        String digits = pan == null ? "" : pan.replaceAll("\\D", "");
        String panPart = digits.length() > 12 ? digits.substring(digits.length() - 13, digits.length() - 1) : digits;
        while (panPart.length() < 12) panPart = "0" + panPart;
        String a = "0000" + panPart;
        StringBuilder out = new StringBuilder();
        for (int i = 0; i < 16; i++) {
            out.append(Integer.toHexString(Integer.parseInt(p.substring(i, i + 1), 16) ^ Integer.parseInt(a.substring(i, i + 1), 16)).toUpperCase(Locale.US));
        }
        return out.toString();
    }

    private static final SecureRandom RANDOM = new SecureRandom();

    public static String randomHex(int n) {
        StringBuilder sb = new StringBuilder();
        while (sb.length() < n) sb.append(Integer.toHexString(RANDOM.nextInt(16)).toUpperCase(Locale.US));
        return sb.toString();
    }

    public static String hex(String s) {
        StringBuilder sb = new StringBuilder();
        for (byte b : s.getBytes()) sb.append(String.format("%02X", b));
        return sb.toString();
    }

    public static String unhex(String h) {
        byte[] b = new byte[h.length() / 2];
        for (int i = 0; i < b.length; i++) b[i] = (byte) Integer.parseInt(h.substring(2 * i, 2 * i + 2), 16);
        return new String(b);
    }
}
