/*
 * Wraps a native crypto library: it takes a MAC over message text and encrypts PINs, returning the
 * pieces in a CryptoResult. Each operation first has the native side set up keys from a fresh
 * random seed and continues only if that succeeds. A result comes back only when every native call
 * succeeded and the returned random value is 16 characters long; otherwise the result is null. The
 * static native handle is initialised once, by the first instance constructed.
 */
package com.gallatix.bank.utils.crypto;

import com.cn.gallatix.jni.gallatixJni;
import com.gallatix.bank.utils.common.LogFactory;

import java.security.SecureRandom;

/**
 * jni加密类
 */
public class PinEncryptor {

    static private PinEncryptor instance = null;
    static private String sessionTag = null;
    private final String TAG = PinEncryptor.class.getSimpleName();

    private final boolean ready=true;
    private final int pinFormat = 2;
    private final String zeroPin = "00000000";


    private final int blockSize = 4;
    private final int keyLength = 16;


    static  private String posPinKey = null;
    static private String defaultMac = "000000";


    private static gallatixJni jni = null;

    public static String getDefaultMac() {
        return defaultMac;
    }

    public static String getDefaultKey() {
        return defaultMac;
    }

    public static String getKey() {
        return defaultMac;
    }


    /**
     * 获取加密机实例
     */

    public static PinEncryptor getInstance() {
        // Lazily creates one shared instance. The constructor stays public, so other instances can
        // exist, and they all share the static native handle.
        if (instance == null) {
            instance = new PinEncryptor();
        }
        return instance;
    }
    
    public PinEncryptor(){
    	if(jni==null){
    		jni=new gallatixJni();
    		gallatixJni.init();
			LogFactory.e(TAG, "NoCardAdapter ==== init =====");
		}
    }

    /**
     * 初始化sessionKey
     *
     * @param keys
     * @return 密钥数量正确时为true
     */
    public boolean setSessionKeys(String[] keys) {


        // Exactly two keys go to the native side. Any other count is logged and rejected without
        // touching native state.
        if (keys.length == 2) {
            gallatixJni.setSessionKeys(keys[0],keys[1]);
            return true;
        } else {
            LogFactory.e(TAG, "update key error: keys size error, correct size =2");
            return false;

        }


    }

    /**
     * 无卡支付加密
     *
     * @param plainText , content of message to be signed
     * @param plainPin,   plain pin
     * @return CryptoResult
     */
    public CryptoResult noCardEncrypt(String plainText, String plainPin) {

        // Null text or a null PIN returns null before any native call is made.
        if (plainText == null || plainPin == null) {
            return null;
        } else {
            LogFactory.e(TAG, "noCardEncrypt ===>date = " + plainText + " | ====>pin = ****");
            return noCardEncryptInternal(plainText, plainPin);

        }
    }

    /**
     * 同 noCardEncrypt：对报文签名并加密密码
     */
    public CryptoResult encrypt(String plainText, String plainPin) {
        return noCardEncrypt(plainText, plainPin);
    }

    /**
     * 无卡支付加密
     */
    private CryptoResult noCardEncryptInternal(String date, String pin) {
        CryptoResult result = null;

        int randomS = randomNumber();

        LogFactory.e(TAG, "noCardEncryptC ==== randomS = " + randomS);

        // The native side sets up transaction keys from the seed and returns a random string. Null
        // or "0" counts as failure, and the MAC and PIN steps are then skipped.
        String random = gallatixJni.initTransactionKeys(randomS);

        LogFactory.e(TAG, "noCardEncryptC ==== random = " + random);
        if (!isErrorResult(random)) {
            date = padToBlock(date);
            String sign = gallatixJni.calcMAC(date);
            String enPin = gallatixJni.pinEncrypt(pin);
            LogFactory.e(TAG, "noCardEncryptC ==== sign = " + sign);
            LogFactory.e(TAG, "noCardEncryptC ==== enPin = " + enPin);
            if (!isErrorResult(sign) && !isErrorResult(enPin)) {
                LogFactory.e(TAG, "noCardEncryptC ==== random = " + random);
                // Even with a good MAC and PIN, a random value whose length is not 16 gives null.
                if (random.length() == 16) {
                    result = new CryptoResult();
                    result.setMac(sign);
                    result.setPin(enPin);
                    result.setRandom(random);
                }
            }
        }

        return result;
    }

    public CryptoResult getPosPin(String posKey, String pin, String account) {
        CryptoResult result = null;

        // The status from SetPosKey is only logged; the method continues whatever it returns.
        int setPosKeyResult = gallatixJni.SetPosKey(posKey);
        LogFactory.e(TAG, "getPosPin ==== setPosKey = " + setPosKeyResult);

        int randomS = randomNumber();
        String random = gallatixJni.InitPosKey(randomS);

        LogFactory.e(TAG, "getPosPin ==== random = " + random);
        if (!isErrorResult(random)) {
            // The PIN becomes the length-prefixed, F-padded block from PosManager. That block is
            // XORed with the formatted account number and then encrypted. For PIN "123456" the
            // block is 06123456FFFFFFFF.
            String pwd = HexUtil.toHex(PosManager.toPaddedBytes(pin));
            String xorpwd = xorHex(pwd, formatPan(account));
            LogFactory.e(TAG, "getPosPin ==== xorPin = ****");
            String enPin = gallatixJni.POSEncrypt(xorpwd);
            LogFactory.e(TAG, "getPosPin ==== enPin = " + enPin);
            if (!isErrorResult(enPin)) {
                if (random.length() == 16) {
                    result = new CryptoResult();
                    // POS results carry an empty MAC, and the encrypted value is stored in the pin
                    // field.
                    result.setMac("");
                    result.setPin(enPin);
                    result.setRandom(random);
                }
            }
        }

        return result;
    }

    public CryptoResult getPosMac(String macData) {
        CryptoResult result = null;

        int randomS = randomNumber();
        String random = gallatixJni.InitPosKey(randomS);

        LogFactory.e(TAG, "getPosMac ==== random = " + random);
        if (!isErrorResult(random)) {

            // macData goes to POSEncrypt as given, with no padding or XOR, and the output lands in
            // the pin field.
            String enPin = gallatixJni.POSEncrypt(macData);
            LogFactory.e(TAG, "getPosMac ==== enPin = " + enPin);
            if (!isErrorResult(enPin)) {
                if (random.length() == 16) {
                    result = new CryptoResult();
                    result.setMac("");
                    result.setPin(enPin);
                    result.setRandom(random);
                }
            }
        }

        return result;
    }

    public CryptoResult encryptThreeFields(String date, String pin, String secondPin) {
        if (date == null || pin == null || secondPin == null) {
            return null;
        } else {
            return doEncrypt(date, pin, secondPin);
        }

    }

    private CryptoResult doEncrypt(String date, String pin, String secondPin) {
        CryptoResult result = null;
        int randomS = randomNumber();
        String random = gallatixJni.initTransactionKeys(randomS);

        if (isErrorResult(random)) {
            return result;
        }

        date = padToBlock(date);

        String sign = gallatixJni.calcMAC(date);
        String enPin = gallatixJni.pinEncrypt(pin);
        // Both PINs are encrypted under the transaction keys set up above. If any of the three
        // native calls fails, the result is null.
        String eSecondPin = gallatixJni.pinEncrypt(secondPin);

        if (isErrorResult(sign) || isErrorResult(enPin) || isErrorResult(eSecondPin)) {
            return result;
        }


        LogFactory.e(TAG, "noCardEncryptC ==== random = " + random);
        if (random.length() == 16) {
            result = new CryptoResult();
            result.setMac(sign);
            result.setPin(enPin);
            result.setSecondPin(eSecondPin);
            result.setRandom(random);
        }

        return result;
    }

    private String padToBlock(String date) {

        String zeroBlock = "8000000000000000";
        // At least the leading 8 of the padding block is always appended, then the text is cut to
        // the next multiple of 16. A 20-character text gives 2 blocks, so 32 characters: the text
        // plus 800000000000. A 16-character text gets a whole extra 8000000000000000 block.
        int blockCount = date.length() / 16 + 1;
        String result = (date + zeroBlock).substring(0, blockCount * 16);
        return result;
    }


    public int randomNumber() {


        SecureRandom random = new SecureRandom();
        // A new SecureRandom is made on each call, and the seed falls in 0..999998.
        return random.nextInt(999999);
    }

    public boolean isZero(int num) {
        if (num == 0) return true;
        return false;
    }

    public boolean isErrorResult(String result) {
        boolean isError = false;
        // Null and the exact string "0" count as errors; any other string passes.
        if (result == null) isError = true;
        else {
            if (result.equals("0")) {
                isError = isZero(0);
            }
        }
        return isError;
    }

    private static String formatPan(String panInDb) {
        String result = "0000000000000000";
        // Takes the 12 digits before the last one and prefixes 0000 to make 16 hex characters. For
        // 1234567890123456 that gives 0000456789012345. Null, or fewer than 13 characters, gives
        // sixteen zeros.
        if (panInDb != null && panInDb.length() >= 13)
            panInDb = panInDb.substring(panInDb.length() - 13, panInDb.length() - 1);
        else return result;
        result = "0000" + panInDb;
        return result;
    }

    private static String xorHex(String pin, String pan) {
        byte[] hex1 = HexUtil.toBytes(pin);
        byte[] hex2 = HexUtil.toBytes(pan);
        // The XOR runs over the length of pin, so pan must decode to at least as many bytes. For a
        // PIN of up to 14 digits, both decode to 8 bytes.
        byte[] result = new byte[hex1.length];
        for (int i = 0; i < hex1.length; i++) {
            result[i] = (byte) (hex1[i] ^ hex2[i]);
        }

        return HexUtil.toHex(result);

    }


}
