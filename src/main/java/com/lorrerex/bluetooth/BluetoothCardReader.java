/*
 * Drives a Bluetooth card reader by wrapping the Android BluetoothAdapter for enabling, discovery
 * and connection, and by sending fixed command frames through a BluetoothChannel whose replies end
 * in a two-byte status word. checkCard and doSwipe fill cardInfo, and readTerminalInfo fills
 * psamInfo; the getter methods only read these two fields, so they return null until a read
 * succeeds. init must run before connect, because connect refuses to start without a listener.
 * Every device command first checks isConnected, which reads static flags outside this class.
 * release must come before unbind, because unbind clears the context that release needs.
 */
package com.lorrerex.bluetooth;

import android.annotation.SuppressLint;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.Context;
import android.content.IntentFilter;
import android.os.SystemClock;

import com.lorrerex.common.codec.HexUtil;
import com.zalratec.device.bluetooth.core.BluetoothState;
import com.zalratec.device.bluetooth.core.DevicePicker;
import com.lorrerex.bluetooth.common.BluetoothListener;
import com.lorrerex.bluetooth.common.BtLog;
import com.lorrerex.bluetooth.common.CardReader2;
import com.lorrerex.bluetooth.codec.Frame;
import com.lorrerex.bluetooth.codec.FrameParser;
import com.lorrerex.bluetooth.codec.HexUtils;
import com.lorrerex.bluetooth.model.DeviceConfig;
import com.lorrerex.bluetooth.model.NameValuePair;
import com.lorrerex.transport.bluetooth.BluetoothChannel;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class BluetoothCardReader implements CardReader2 {

    /**
     * Taken once in the constructor and may be null on a device without Bluetooth; every adapter
     * method here checks for that.
     */
    private BluetoothAdapter bluetoothAdapter;//BluetoothAdapter : Android蓝牙API入口

    /**
     * Registered in init and unregistered in release, always on the application context.
     */
    private DiscoveryReceiver receiver;
    /**
     * Label holds the terminal serial and value holds the PSAM id; readTerminalInfo replaces it,
     * and it stays null after any failed step.
     */
    private NameValuePair psamInfo;//保存设备序列号和PSAMID的变量
    /**
     * Reset to null at the start of each checkCard or doSwipe and set only on a successful read,
     * so the card getters never return data from an earlier read that failed.
     */
    private DeviceConfig cardInfo;//保存当前卡信息的变量
    BluetoothListener listener;//通知用的接口
    /**
     * connect sets it to true and polls it; clearing it from elsewhere in the package ends
     * connect's wait early.
     */
    boolean listening = true;//是否正在等待连接结果的标志
    /**
     * Created with the object, so the null check in connect can only fail if the field is
     * reassigned.
     */
    BluetoothChannel sdk = new BluetoothChannel();//与蓝牙设备交互指令的对象

    Context context;

    /**
     * getDefaultAdapter returns null when the hardware has no Bluetooth adapter.
     */
    public BluetoothCardReader() {
        bluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
    }

    //读取设备上输入的密码, flag为pin模式(0或1)
    private String readDeviceId(int flag) {
        String ret = null;
        // Only the byte at index 2 changes between the two accepted modes; every other byte is
        // fixed.
        byte[] cmdBuff = new byte[]{(byte) 0xF0, (byte) 0xE8, 0x00, 0x00, 0x00};
        if (flag == 0)
            cmdBuff[2] = 0x00;
        else if (flag == 1)
            cmdBuff[2] = 0x01;
        else {
            BtLog.logError("pin mode error.");
            return null;
        }

        try {
            if (!isConnected()) {
                BtLog.logError("当前无设备连接");
                ret = null;
            } else {
                byte[] response = new byte[300];
                // exchange writes the reply into the 300-byte buffer and returns its length; zero
                // or a negative value means no usable reply.
                int i = sdk.exchange(cmdBuff, cmdBuff.length, response, 3000);
                if (i > 0) {
                    byte[] resultBuff = new byte[i];
                    System.arraycopy(response, 0, resultBuff, 0, resultBuff.length);
                    // The last two bytes are the status word. Per the log messages, 0x8027, 0x8004
                    // and 0x8005 are input timeout, confirm timeout and user cancel, and all three
                    // give null.
                    if (resultBuff[i - 2] == (byte) 0x80 && resultBuff[i - 1] == (byte) 0x27) {

                        BtLog.logDebug("输入密码超时");
                        ret = null;
                    } else if (resultBuff[i - 2] == (byte) 0x80 && resultBuff[i - 1] == (byte) 0x04) {

                        BtLog.logDebug("密码确认超时");
                        ret = null;
                    } else if (resultBuff[i - 2] == (byte) 0x80 && resultBuff[i - 1] == (byte) 0x05) {

                        BtLog.logDebug("用户取消了输密码操作");
                        ret = null;
                    } else if (resultBuff[i - 2] == (byte) 0x90 && resultBuff[i - 1] == (byte) 0x00) {
                        //只有状态字时返回固定值
                        if (resultBuff.length == 2)
                            ret = "FFFFFFFFFFFFFFFF";
                        else {
                            // Everything before the status word is hex-encoded and upper-cased;
                            // for example, the reply 12 34 90 00 gives "1234".
                            String strHex = HexUtil.toHex(resultBuff, resultBuff.length - 2);
                            ret = strHex.toUpperCase();
                        }
                    } else {
                        BtLog.logDebug("指令错误");
                        ret = null;
                    }
                } else {
                    // A return of -3 is logged as a cancel here, while doSwipe and checkCard
                    // report it as a timeout.
                    if (i == -3) {
                        BtLog.logError("收到取消指令");
                        ret = null;
                    } else {
                        BtLog.logError("输密码指令交互出错,ret=" + i);
                        ret = null;
                    }
                }
            }
        } catch (Exception e) {
            BtLog.logError("error occurs trying to involke getDeviceID");
            e.printStackTrace();
            ret = null;
        }
        return ret;
    }

    //根据蓝牙Mac地址解析得到设备类型
    private String resolveDeviceType(String mac) {
        // Colons are stripped and the text is upper-cased before the prefix test; for example,
        // "74:f8:db:7a:00:01" becomes "74F8DB7A0001", which matches. Any other MAC gives null,
        // which is still passed on to ConnectThread.
        if (mac.replaceAll(":", "").toUpperCase(Locale.getDefault()).startsWith("74F8DB7"))
            return "P20071242";
        return null;
    }

    /**
     * 在前面补0, 使长度为12的倍数
     */
    private String padWithZeros(String cardId) {
        int length = cardId.length();
        // Example: "123" has length 3, so count is 9 and the result is "000000000123". A length of
        // 12 gives count 12 and no padding, and an empty string is also returned unchanged.
        int count = 12 - length % 12;
        if (count != 12) {
            String str = "";
            for (int i = 0; i < count; i++) {
                str += "0";
            }
            return str + cardId;
        } else return cardId;
    }

    /**
     * 结束当前交易
     */
    private void endTransaction() {
        // Failures are only logged and never reported to the caller, so a card read still returns
        // 0 even if this command fails.
        try {
            if (!isConnected()) {
                BtLog.logError("当前无设备连接");
            } else {
                byte[] cmdBuff = new byte[]{(byte) 0xf0, (byte) 0xd4, 0x0, 0x0, 0x0};
                byte[] recBuff = new byte[300];
                int retLength = sdk.exchange(cmdBuff, cmdBuff.length, recBuff, 3000);
                if (retLength > 0) {
                    byte[] rspBuff = new byte[retLength];
                    System.arraycopy(recBuff, 0, rspBuff, 0, rspBuff.length);
                    // Success requires status 0x9000; any other status, or no reply, falls through
                    // to the failure log.
                    if (rspBuff[retLength - 2] == (byte) 0x90 && rspBuff[retLength - 1] == (byte) 0x00) {

                        BtLog.logDebug("交易结束指令执行成功");
                        return;
                    }
                }

                BtLog.logDebug("结束交易指令执行失败");
            }
        } catch (Exception e) {
            BtLog.logError("error occurs trying to involke checkDevice");
        }
    }

    /**
     * @Description: doSwipe 刷卡
     * @param: [channel：渠道]
     * @return:
     * 0:成功
     * -1:连接失败
     * -12:卡返回信息不全
     * -41:指令交互超时
     * -42:刷卡指令交互出错
     * -43:刷卡超时
     * -44:确认卡号超时
     * -45:用户取消了刷卡操作
     * -46:IC卡返回信息不全
     * -47:指令错误
     * -48:其他错误
     */
    @Override
    public int doSwipe(int channel) {
        // Builds the same 0xF0 0xE7 frame as checkCard, but with six zero bytes where checkCard
        // puts the amount and a fixed 0x01 before the channel. On status 0x9000 it maps the parsed
        // frames into cardInfo and ends the transaction. The device PIN is never read here, so
        // getCardId stays null after a swipe.
        BtLog.logDebug("开始doSwipe");
        cardInfo = null;

        int ret = 0;
        // The last header byte, 0x0E, equals the 14 data bytes appended below.
        byte[] cmdBuff = new byte[]{(byte) 0xF0, (byte) 0xE7, 0x00, 0x00, 0x0E};
        byte[] timeout = new byte[]{0, 0, 0, 0, 0, 0};
        byte[] txnDT = new byte[6];
        SimpleDateFormat sdf = new SimpleDateFormat("yyMMddHHmmss");
        String time = sdf.format(new Date());
        // The 12-digit local time string turns into 6 bytes, one byte per pair of digits.
        txnDT = HexUtils.fromHex(time);
        byte[] dataBuff = new byte[14];
        System.arraycopy(timeout, 0, dataBuff, 0, 6);
        System.arraycopy(txnDT, 0, dataBuff, 6, 6);
        dataBuff[12] = 0x01;
        // The cast keeps only the low 8 bits of channel.
        dataBuff[13] = (byte) channel;
        byte[] cmdData = new byte[cmdBuff.length + dataBuff.length];
        System.arraycopy(cmdBuff, 0, cmdData, 0, cmdBuff.length);
        // The final frame is 19 bytes: the 5-byte header followed by the 14-byte data block.
        System.arraycopy(dataBuff, 0, cmdData, cmdBuff.length, dataBuff.length);

        try {
            if (!isConnected()) {
                BtLog.logError("当前无设备连接");
                ret = -1;
            } else {
                byte[] recBuff = new byte[300];
                int i = sdk.exchange(cmdData, cmdData.length, recBuff, 3000);
                if (i > 0) {
                    byte[] rspBuff = new byte[i];
                    System.arraycopy(recBuff, 0, rspBuff, 0, rspBuff.length);
                    if (rspBuff[i - 2] == (byte) 0x80 && rspBuff[i - 1] == (byte) 0x27) {

                        BtLog.logDebug("刷卡超时");
                        ret = -43;
                    } else if (rspBuff[i - 2] == (byte) 0x80 && rspBuff[i - 1] == (byte) 0x04) {

                        BtLog.logDebug("确认卡号超时");
                        ret = -44;
                    } else if (rspBuff[i - 2] == (byte) 0x80 && rspBuff[i - 1] == (byte) 0x05) {

                        BtLog.logDebug("用户取消了刷卡操作");
                        ret = -45;
                    } else if (rspBuff[i - 2] == (byte) 0x90 && rspBuff[i - 1] == (byte) 0x00) {

                        // The frame data drops the first byte and the two status bytes. For
                        // example, a 20-byte reply gives 17 bytes copied from index 1.
                        byte[] frameData = new byte[rspBuff.length - 3];
                        System.arraycopy(rspBuff, 1, frameData, 0, frameData.length);
                        // The parser is built with the byte values 1 to 10 and returns the frames
                        // it finds, or null.
                        FrameParser fp = new FrameParser(new byte[]{1, 2, 3, 4, 5, 6, 7, 8, 9, 10});
                        Frame[] fa = fp.parse(frameData);
                        String[] result = null;
                        // A first byte of 0x00 needs at least five frames. Any other value needs
                        // at least six and is mapped with a different field layout.
                        if (rspBuff[0] == 0x00) {
                            // The early returns of -12 and -46 skip endTransaction and leave
                            // cardInfo null.
                            if (fa == null || fa.length < 5) {
                                BtLog.logDebug("checkCard返回信息不全！");
                                return -12;
                            }
                            String[] cardRsp = new String[fa.length];
                            for (int j = 0; j < fa.length; j++) {
                                // A frame with an empty or null value leaves its slot null, so
                                // later steps that index that slot can throw and end in -48.
                                if (fa[j].getValue() != null && fa[j].getValue().length > 0)
                                    cardRsp[j] = HexUtil.toHex(fa[j].getValue(), fa[j].getValue().length);
                                if (cardRsp[j] != null)
                                    cardRsp[j] = cardRsp[j].toUpperCase(Locale.getDefault());
                            }
                            // If an "F" appears anywhere after the first character, the last
                            // character is dropped. For example, "6212345678901234F" becomes
                            // "6212345678901234".
                            if (cardRsp[0].indexOf("F") > 0)
                                cardRsp[0] = cardRsp[0].substring(0, cardRsp[0].length() - 1);
                            cardInfo = new DeviceConfig();
                            // Only frame counts of exactly 5 or 6 set any fields. With 7 or more
                            // frames, cardInfo stays empty, yet the method still returns 0.
                            if (fa.length == 6) {
                                cardInfo.setName(cardRsp[0]);
                                cardInfo.setAddress(cardRsp[1]);
                                cardInfo.setPassword(cardRsp[2]);
                                cardInfo.setSerial(cardRsp[3]);
                                cardInfo.setModel(cardRsp[4]);
                                cardInfo.setCode(cardRsp[5]);
                            } else if (fa.length == 5) {
                                cardInfo.setName(cardRsp[0]);
                                cardInfo.setAddress(cardRsp[1]);
                                cardInfo.setSerial(cardRsp[2]);
                                cardInfo.setModel(cardRsp[3]);
                                cardInfo.setCode(cardRsp[4]);
                            }
                            endTransaction();
                        } else {
                            // In this branch the else-if condition always holds once the six-frame
                            // check passes, so result is filled before it is used.
                            if (fa == null || fa.length < 6) {
                                BtLog.logDebug("checkCard ic返回信息不全！");
                                return -46;
                            } else if (fa.length >= 4) {
                                result = new String[fa.length];
                                for (int j = 0; j < fa.length; j++) {
                                    if (fa[j].getValue() != null && fa[j].getValue().length > 0) {
                                        result[j] = HexUtil.toHex(fa[j].getValue(), fa[j].getValue().length);
                                    }
                                    if (result[j] != null)
                                        result[j] = result[j].toUpperCase(Locale.getDefault());
                                }
                            }
                            if (result[1].indexOf("F") > 0)
                                result[1] = result[1].substring(0, result[1].length() - 1);
                            cardInfo = new DeviceConfig();
                            // Per the getters, the version feeds getCardType, the token feeds
                            // getCardSerial, and the first 4 characters of frame 4 feed
                            // getCardName. substring throws if that value is shorter than 4
                            // characters.
                            cardInfo.setVersion("0" + result[0]);
                            cardInfo.setName(result[1]);
                            cardInfo.setToken(result[2]);
                            cardInfo.setAddress(result[3]);
                            cardInfo.setSerial(result[4].substring(0, 4));
                            cardInfo.setCode(result[5]);
                            endTransaction();
                        }

                    } else {
                        BtLog.logDebug("指令错误");
                        ret = -47;
                    }
                } else {
                    // A return of -3 maps to -41 and any other non-positive value maps to -42.
                    if (i == -3) {

                        BtLog.logError("指令交互超时");
                        ret = -41;
                    } else {

                        BtLog.logError("刷卡指令交互出错,ret=" + i);
                        ret = -42;
                    }
                }
            }
        } catch (Exception e) {
            // Any runtime error in parsing or mapping, including a null slot or a reply shorter
            // than 3 bytes, ends here as -48.
            e.printStackTrace();
            BtLog.logError("error occurs trying to involke checkCard.");
            ret = -48;
        }

        return ret;
    }

    //检测卡
    // 0:成功
    // -1:连接失败
    //-12:卡返回信息不全
    //-41:指令交互超时
    //-42:刷卡指令交互出错
    //-43:刷卡超时
    //-44:确认卡号超时
    //-45:用户取消了刷卡操作
    //-46:IC卡返回信息不全
    //-47:指令错误
    //-48:其他错误
    @SuppressLint("SimpleDateFormat")
    @Override
    public int checkCard(String amount, int channel, int transactionType) {
        // Follows the same exchange and response handling as doSwipe, with two differences. The
        // first 6 data bytes carry the padded amount, and the channel and transaction type take
        // bytes 12 and 13. After a successful parse it also runs readDeviceId(0), a second
        // blocking exchange, and stores that result as the key returned by getCardId.
        BtLog.logDebug("开始checkCard");
        cardInfo = null;
        int ret = 0;
        byte[] cmdBuff = new byte[]{(byte) 0xF0, (byte) 0xE7, 0x00, 0x00, 0x0E};
        byte[] txnDT = new byte[6];
        SimpleDateFormat sdf = new SimpleDateFormat("yyMMddHHmmss");
        String time = sdf.format(new Date());
        // padWithZeros brings the digits to a multiple of 12; for example, "1500" becomes
        // "000000001500", which is 6 bytes after fromHex.
        String paddedAmount = padWithZeros(String.valueOf(amount));
        byte[] amountBytes = HexUtils.fromHex(paddedAmount);
        txnDT = HexUtils.fromHex(time);
        byte[] dataBuff = new byte[14];
        // Only the first 6 bytes are copied. A 13-digit amount pads to 24 digits and 12 bytes, and
        // only its leading half is sent.
        System.arraycopy(amountBytes, 0, dataBuff, 0, 6);
        System.arraycopy(txnDT, 0, dataBuff, 6, 6);
        dataBuff[12] = (byte) channel;
        dataBuff[13] = (byte) transactionType;
        byte[] cmdData = new byte[cmdBuff.length + dataBuff.length];
        System.arraycopy(cmdBuff, 0, cmdData, 0, cmdBuff.length);
        System.arraycopy(dataBuff, 0, cmdData, cmdBuff.length, dataBuff.length);

        try {
            if (!isConnected()) {
                BtLog.logError("当前无设备连接");
                ret = -1;
            } else {
                byte[] recBuff = new byte[300];
                int i = sdk.exchange(cmdData, cmdData.length, recBuff, 3000);
                if (i > 0) {
                    byte[] rspBuff = new byte[i];
                    System.arraycopy(recBuff, 0, rspBuff, 0, rspBuff.length);
                    if (rspBuff[i - 2] == (byte) 0x80 && rspBuff[i - 1] == (byte) 0x27) {

                        BtLog.logDebug("刷卡超时");
                        ret = -43;
                    } else if (rspBuff[i - 2] == (byte) 0x80 && rspBuff[i - 1] == (byte) 0x04) {

                        BtLog.logDebug("确认卡号超时");
                        ret = -44;
                    }  else if (rspBuff[i - 2] == (byte) 0x80 && rspBuff[i - 1] == (byte) 0x05) {

                        BtLog.logDebug("用户取消了刷卡操作");
                        ret = -45;
                    } else if (rspBuff[i - 2] == (byte) 0x90 && rspBuff[i - 1] == (byte) 0x00) {

                        byte[] frameData = new byte[rspBuff.length - 3];
                        System.arraycopy(rspBuff, 1, frameData, 0, frameData.length);
                        FrameParser fp = new FrameParser(new byte[]{1, 2, 3, 4, 5, 6, 7, 8, 9, 10});
                        Frame[] fa = fp.parse(frameData);
                        String[] result = null;

                        if (rspBuff[0] == 0x00) {
                            if (fa == null || fa.length < 5) {
                                BtLog.logDebug("checkCard返回信息不全！");
                                return -12;
                            }
                            String[] cardRsp = new String[fa.length];
                            for (int j = 0; j < fa.length; j++) {
                                if (fa[j].getValue() != null && fa[j].getValue().length > 0)
                                    cardRsp[j] = HexUtil.toHex(fa[j].getValue(), fa[j].getValue().length);
                                if (cardRsp[j] != null)
                                    cardRsp[j] = cardRsp[j].toUpperCase(Locale.getDefault());
                            }
                            if (cardRsp[0].indexOf("F") > 0)
                                cardRsp[0] = cardRsp[0].substring(0, cardRsp[0].length() - 1);

                            //读取设备上输入的密码
                            String str = readDeviceId(0);

                            cardInfo = new DeviceConfig();
                            if (fa.length == 6) {
                                cardInfo.setName(cardRsp[0]);
                                cardInfo.setAddress(cardRsp[1]);
                                cardInfo.setPassword(cardRsp[2]);
                                cardInfo.setSerial(cardRsp[3]);
                                cardInfo.setModel(cardRsp[4]);
                                cardInfo.setCode(cardRsp[5]);
                                cardInfo.setKey(str);
                            } else if (fa.length == 5) {
                                cardInfo.setName(cardRsp[0]);
                                cardInfo.setAddress(cardRsp[1]);
                                cardInfo.setSerial(cardRsp[2]);
                                cardInfo.setModel(cardRsp[3]);
                                cardInfo.setCode(cardRsp[4]);
                                cardInfo.setKey(str);
                            }
                            endTransaction();
                        } else {
                            if (fa == null || fa.length < 6) {
                                BtLog.logDebug("checkCard ic返回信息不全！");
                                return -46;
                            } else if (fa.length >= 4) {
                                result = new String[fa.length];
                                for (int j = 0; j < fa.length; j++) {
                                    if (fa[j].getValue() != null && fa[j].getValue().length > 0) {
                                        result[j] = HexUtil.toHex(fa[j].getValue(), fa[j].getValue().length);
                                    }
                                    if (result[j] != null)
                                        result[j] = result[j].toUpperCase(Locale.getDefault());
                                }
                            }
                            if (result[1].indexOf("F") > 0)
                                result[1] = result[1].substring(0, result[1].length() - 1);

                            //读取设备上输入的密码
                            String s = readDeviceId(0);

                            // These fields are mapped exactly as in doSwipe's non-zero branch,
                            // with the key added from the readDeviceId call above.
                            cardInfo = new DeviceConfig();
                            cardInfo.setVersion("0" + result[0]);
                            cardInfo.setName(result[1]);
                            cardInfo.setToken(result[2]);
                            cardInfo.setAddress(result[3]);
                            cardInfo.setSerial(result[4].substring(0, 4));
                            cardInfo.setCode(result[5]);
                            cardInfo.setKey(s);
                            endTransaction();
                        }
                    } else {
                        BtLog.logDebug("指令错误");
                        ret = -47;
                    }
                } else {
                    if (i == -3) {

                        BtLog.logError("指令交互超时");
                        ret = -41;
                    } else {

                        BtLog.logError("刷卡指令交互出错,ret=" + i);
                        ret = -42;
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            BtLog.logError("error occurs trying to involke checkCard.");
            ret = -48;
        }
        return ret;
    }

    @Override
    public void release() {
        try {
            // Skipped once unbind has cleared context, so the receiver would stay registered; an
            // exception from unregistering a receiver that is not registered is caught and
            // printed.
            if (context != null)
                context.getApplicationContext().unregisterReceiver(receiver);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public boolean init(Context context, BluetoothListener listener) {
        this.context = context;
        this.listener = listener;
        // The receiver gets device-found events from discovery and ACL disconnect events.
        IntentFilter intent = new IntentFilter();
        intent.addAction(BluetoothDevice.ACTION_FOUND);
        intent.addAction(BluetoothDevice.ACTION_ACL_DISCONNECTED);

        receiver = new DiscoveryReceiver(this);
        // Always returns true; calling it twice registers a second receiver and keeps only the
        // newest one in the field.
        this.context.getApplicationContext().registerReceiver(receiver, intent);
        return true;
    }

    @Override
    public boolean connect(String mac) {
        boolean ret = false;
        try {
            //判断是否设置了监听器
            if (this.listener == null) {
                BtLog.logError("未设置监听");
                return false;
            }

            //设置正在等待连接结果的状态
            this.listening = true;
            //判断是否初始化了SDK
            if (this.sdk == null) {
                BtLog.logError("SDK未初始化");
                return false;
            }
            //判断是否传入了有效的MAC参数
            if (mac == null || mac.length() == 0) {
                BtLog.logError("传入的参数设备MAC不正确");
                return false;
            }
            //根据传入的MAC获取设备对象
            BluetoothDevice device = BluetoothAdapter.getDefaultAdapter().getRemoteDevice(mac);
            if (device != null) {
                BtLog.logDebug("准备连接设备:" + mac);
                //根据设备mac转换成设备型号
                String nmae = resolveDeviceType(mac);
                BtLog.logDebug("设备类型:" + nmae);
                // The connection itself runs on ConnectThread; this thread only polls the shared
                // connection flags.
                ConnectThread thread = new ConnectThread(this, nmae, mac, device);
                thread.start();//开启连接设备线程
                long initialTime = SystemClock.elapsedRealtime();
                // Polls every 10 ms and blocks the caller for up to 30 seconds. Success fires
                // onStatusChanged(101) and returns true. A timeout, or listening being cleared,
                // returns false without notifying the listener.
                while (this.listening) {
                    //判断是否连接成功或超时,否则进入等待,超时是30s
                    if (SystemClock.elapsedRealtime() - initialTime > 30000)
                        break;
                    if (isConnected()) {
                        ret = true;
                        listener.onStatusChanged(101);
                        break;
                    }
                    Thread.sleep(10);
                }
            } else
                BtLog.logDebug("无法找到MAC对应的设备");
        } catch (Exception e) {
            BtLog.logError("蓝牙连接出现异常:未知错误");
            e.printStackTrace();
            return false;
        }
        return ret;
    }

    @Override
    public boolean enableBluetooth() {
        if (isBluetoothEnabled()) {
            return true;
        } else {
            if (bluetoothAdapter != null) {
                // The enable request does not wait, so the loop below polls getState every 20 ms
                // until STATE_ON or until 8 seconds pass.
                bluetoothAdapter.enable();
                long initialTime = SystemClock.elapsedRealtime();
                while (true) {
                    long currentTime = SystemClock.elapsedRealtime();
                    //超时停止
                    if (currentTime - initialTime >= 8000) {
                        return false;
                    }

                    //时间未超时判断当前蓝牙状态
                    if (bluetoothAdapter.getState() == BluetoothAdapter.STATE_ON) {
                        // The elapsed time is measured from just before the first poll, so it
                        // includes the time taken by enable.
                        BtLog.logDebug("打开蓝牙耗时:" + (currentTime - initialTime) + "毫秒");
                        return true;
                    }

                    //未超时时休眠20ms
                    try {
                        Thread.sleep(20);
                    } catch (InterruptedException e) {
                        // An interrupt is only printed, and polling continues until the 8-second
                        // limit.
                        e.printStackTrace();
                    }
                }
            } else {
                return false;
            }
        }
    }

    @Override
    public boolean isBluetoothEnabled() {
        if (bluetoothAdapter != null)
            return bluetoothAdapter.isEnabled();
        else
            return false;
    }

    @Override
    public boolean isConnected() {
        // Both flags are static fields of other classes, so the result is shared by every
        // instance.
        return BluetoothState.connected && DevicePicker.linked;
    }

    @Override
    public boolean startDiscovery() {
        if (bluetoothAdapter != null) {
            // The return value only reports whether the scan started; found devices arrive through
            // the registered receiver.
            return bluetoothAdapter.startDiscovery();
        }
        return false;
    }

    @Override
    public boolean cancelDiscovery() {
        if (bluetoothAdapter != null) {
            return bluetoothAdapter.cancelDiscovery();
        }
        return false;
    }

    @Override
    public void unbind() {
        // Only drops the references; it does not unregister the receiver or close the channel.
        context = null;
        listener = null;
    }

    @Override
    public void disconnect() {
        // A channel that is open while the flags report no connection is left open by this early
        // return.
        if (!isConnected()) {
            BtLog.logError("无设备连接，无需要断开！");
            return;
        }
        try {

            sdk.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 获取设备序列号和设备PSAMID
     * 1 通过指令获取设备的序列号
     * 2 通过指令获取设备的PSAMID
     */
    @Override
    public int readTerminalInfo()
    {
        int ret = 0;
        try {
            //首先清空之前保存的信息
            psamInfo = null;
            //判断是否连接设备,若无设备连接,则返回错误信息
            if (!isConnected()) {
                BtLog.logError("当前无设备连接");
                return -1;
            }
            //1: 获取设备序列号,若出错,则返回错误信息
            byte[] cmdBuff = new byte[]{(byte) 0xFE, (byte) 0x01, 0x01, (byte) 0x06, 0x00};
            byte[] recBuff = new byte[300];
            // First exchange: terminal serial. Non-positive gives -21 and a non-0x9000 status
            // gives -22.
            int i = sdk.exchange(cmdBuff, cmdBuff.length, recBuff, 3000);
            if (i > 0) {
                //收到指令回复
                byte[] rspBuff = new byte[i];
                System.arraycopy(recBuff, 0, rspBuff, 0, rspBuff.length);
                //回复的状态字为9000表示指令执行成功
                if (rspBuff[i - 2] == (byte) 0x90 && rspBuff[i - 1] == (byte) 0x00) {
                    //获取到terminalId字节数组之后转换为字符串
                    String terminalId = HexUtil.toHex(rspBuff, rspBuff.length - 2);

                    // The reply body, without its status word, is hex-encoded, decoded back to
                    // bytes, and parsed with the "06" setting; the first frame's value is used as
                    // the serial. An empty parse throws and ends in -24.
                    FrameParser fp = new FrameParser(new String[]{"06"});
                    Frame[] fa = fp.parse(HexUtil.toBytes(terminalId));
                    String terminalIdAfterFormat = HexUtil.toHex(fa[0].getValue(), fa[0].getValue().length);
                    BtLog.logDebug("设备SN:" + terminalIdAfterFormat);
                    //2: 获取设备PSAMID
                    cmdBuff = new byte[]{(byte) 0xF0, (byte) 0xB0, 0x00, 0x00, 0x00};
                    recBuff = new byte[300];
                    // Second exchange: PSAM id. A failure here gives -21 or -23, and the serial
                    // already read is discarded.
                    i = sdk.exchange(cmdBuff, cmdBuff.length, recBuff, 3000);
                    if (i > 0) {
                        rspBuff = new byte[i];
                        System.arraycopy(recBuff, 0, rspBuff, 0, rspBuff.length);
                        if (rspBuff[i - 2] == (byte) 0x90 && rspBuff[i - 1] == (byte) 0x00) {
                            //获取到psamID字节数组之后转换为字符串
                            String psamId = HexUtil.toHex(rspBuff, rspBuff.length - 2);
                            BtLog.logDebug("PSAMID:" + psamId);
                            psamInfo = new NameValuePair();
                            // Both values are stored together only after both commands succeed.
                            psamInfo.setLabel(terminalIdAfterFormat);
                            psamInfo.setValue(psamId);
                        } else {
                            BtLog.logDebug("获取psamId失败");
                            ret = -23;
                        }
                    } else {
                        BtLog.logDebug("超时");
                        ret = -21;
                    }
                } else {
                    BtLog.logDebug("获取terminalId失败");
                    ret = -22;
                }
            } else {
                BtLog.logDebug("指令超时");
                ret = -21;
            }
        } catch (Exception e) {
            BtLog.logError("error occurs trying to involke getDeviceID");
            ret = -24;
        }
        return ret;
    }

    @Override
    public String getSerialNumber() {
        return psamInfo != null ? psamInfo.getLabel() : null;
    }

    @Override
    public String getPsamId() {
        return psamInfo != null ? psamInfo.getValue() : null;
    }

    @Override
    public int getStatus() {
        // Returns 0 when the channel is open and -100 otherwise; this does not consult the
        // isConnected flags.
        return sdk != null && sdk.isOpen() ? 0 : -100;
    }

    @Override
    public String getCardId() {
        // The key is set only by checkCard from readDeviceId, so this is null after doSwipe or
        // when the PIN read fails.
        return cardInfo != null ? cardInfo.getKey() : null;
    }

    @Override
    public String getCardType() {
        return cardInfo != null ? cardInfo.getVersion() : null;
    }

    @Override
    public String getCardName() {
        return cardInfo != null ? cardInfo.getSerial() : null;
    }

    @Override
    public String getCardSerial() {
        return cardInfo != null ? cardInfo.getToken() : null;
    }

    @Override
    public String getCardBalance() {
        return cardInfo != null ? cardInfo.getModel() : null;
    }

    @Override
    public String getCardInfo() {
        // Concatenates the address and then the password, skipping any that are null or empty. A
        // card with neither gives an empty string, while no card at all gives null.
        StringBuffer cardInfoBuffer = new StringBuffer();
        String cardInfo;
        if (this.cardInfo != null) {
            String cardAddress = this.cardInfo.getAddress();
            String cardPassword = this.cardInfo.getPassword();
            if (cardAddress != null && cardAddress.length() != 0) {
                cardInfoBuffer.append(cardAddress);
            }
            if (cardPassword != null && cardPassword.length() != 0) {
                cardInfoBuffer.append(cardPassword);
            }
            cardInfo = cardInfoBuffer.toString();
        } else {
            cardInfo = null;
        }
        return cardInfo;
    }

    @Override
    public String getCardValidity() {
        // The name holds frame 0 for a 0x00 reply and frame 1 otherwise, with any trailing F
        // removed.
        return cardInfo != null ? cardInfo.getName() : null;
    }
}
