/*
 * Wraps one BlueSocket connection for callers. Connecting closes any open socket and replaces it
 * with a new one, and every send or status call first refreshes isConnecion from the current
 * socket. sendData writes a command and reads the reply on the same socket, while
 * sendData_onlySend only writes. Static and instance helpers pack bytes into an int, check digit
 * strings and compute an XOR checksum.
 */
package com.zenrebex.anf01.lib.bluetooth3;

import android.annotation.SuppressLint;
import android.content.Context;

import com.zenrebex.anf01.lib.bluetooth4.AfBleDevice;
import com.zenrebex.anf01.lib.util.AFCharUtils;

import java.util.regex.Pattern;

/*
 * 此类负责处理连接蓝牙的具体操作，接收上层应用传递的 类 ，通过蓝牙socket创建连接，处理指令发送、接收和断开等具体操作
 */
@SuppressLint("NewApi")
public class ConnectDevice extends Thread {
    private boolean isConnecion = false;

    /**
     * Starts as a default BlueSocket so isConnect can be called before any connectDevice, and each
     * connect swaps in a new instance.
     */
    private BlueSocket blueSocket = new BlueSocket();

    /**
     * Overwritten by each sendData reply.
     */
    private byte[] receBytes = new byte[5000];
    private static final String TAG = "ConnectDevice";

	/*
	 * 创建连接之前首先检查是否已经有了连接，如果有，断开连接再创建连接。
	 * 后续操作引用最新的连接，没有连接的状态不需要处理。
	 */

    public void connectDevice(String mac, Context context, long timeOut) {
        // The previous socket is closed before the reference is replaced, so it is not left open
        // behind the new one.
        isConnecion = blueSocket.isConnect();
        if (isConnecion) {
            blueSocket.closeConn();
        }
        blueSocket = new BlueSocket(mac, context);
        isConnecion = blueSocket.createConn(timeOut);
    }

    /**
     * Same sequence as the Context overload, but the socket is built with the posReceived
     * callback.
     */
    public void connectDevice(String mac, posReceived posReceived, long timeOut) {
        isConnecion = blueSocket.isConnect();
        if (isConnecion) {
            blueSocket.closeConn();
        }
        blueSocket = new BlueSocket(mac, posReceived);
        isConnecion = blueSocket.createConn(timeOut);
    }

    public byte[] sendData(byte[] orderStr, int overTime) {
        byte[] responeArr = null;
        isConnecion = blueSocket.isConnect();
        if (isConnecion && orderStr != null) {
            int l = blueSocket.SendData(orderStr, overTime);
            AFCharUtils.showLogD(TAG, "l::" + l);
            receBytes = blueSocket.ReceiveData_StopFlg();
            // The reply is read even if nothing was written, but it is returned only when SendData
            // reported more than zero bytes and a reply arrived; otherwise null.
            if (l > 0
                    &&receBytes!=null){
                        responeArr =receBytes;
                    }
        }
        return responeArr;
    }


    /**
     * 仅发送 不接受
     *
     * @param orderStr
     * @param overTime
     */
    public int sendData_onlySend(byte[] orderStr, int overTime) {
        int orderValueSend = 0;
        isConnecion = blueSocket.isConnect();
        if (isConnecion && orderStr != null) {
            AFCharUtils.showLogD(TAG, "orderStr::" + AFCharUtils.showResult16Str(orderStr));
            int l = blueSocket.SendData(orderStr, overTime);
            AFCharUtils.showLogD(TAG, "l::" + l);
            // A partial write counts as failure: 0 is returned unless every byte was written.
            if (l == orderStr.length) {
                orderValueSend = l;
            }
        }
        return orderValueSend;
    }

    public boolean isDeviceConnected() {
        isConnecion = blueSocket.isConnect();
        return isConnecion;
    }

    public boolean disconnectDevice() {
        blueSocket.closeConn();
        isConnecion = false;
        return isConnecion;
    }

    public int getConnectState() {
        return blueSocket.getState();
    }

    public int ByteToInt1(byte[] b) {
        int intValue = 0;
        for (int i = 0; i < b.length; i++) {
            // Bytes are packed big-endian, and the mask stops negative bytes from sign-extending;
            // for example {0x01, 0xFF} gives (1<<8)|255 = 511. With more than four bytes, the
            // earliest ones are shifted out.
            intValue = intValue << 8 | b[i] & 0xFF;
        }
        return intValue;
    }

    public static boolean isNumeric(String str) {
        boolean val = false;
        // An empty string returns false, even though [0-9]* would match it.
        if (!"".equals(str)) {
            Pattern pattern = Pattern.compile("[0-9]*");
            return pattern.matcher(str).matches();
        }
        return val;
    }

    static byte LRC(byte[] LRCArray) {
        byte LRCchar = 0x0;
        for (int i = 0; i < LRCArray.length; i++) {

            // XOR of all bytes; for example {0x01, 0x03} gives 0x02, and an empty array gives 0.
            LRCchar ^= LRCArray[i];
        }
        return LRCchar;
    }

    public AfBleDevice getConnDevice() {
        AfBleDevice bleDevice = null;
        // Returns null when no connection is open.
        if (blueSocket.isConnect()) {
            bleDevice = new AfBleDevice(blueSocket.getBlueName(), blueSocket.getBlueAddress(), blueSocket.getBlueRssi());
        }
        return bleDevice;
    }
}
