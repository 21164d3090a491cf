/*
 * Wraps one BlueCom link to a Bluetooth device behind connect, send, status and disconnect calls.
 * Each call rereads the link's state from BlueCom rather than trusting the cached isConnecion
 * flag. Connecting always closes any open link and replaces the BlueCom instance, so later calls
 * act on the new device. It also carries helpers for big-endian byte-to-int conversion, digit
 * checks and an XOR checksum.
 */
package com.zaldalia.p27.lib.bluetooth3;

import android.annotation.SuppressLint;
import android.content.Context;

import com.zaldalia.p27.lib.bluetooth4.DcBleDevice;
import com.zaldalia.p27.lib.util.DCCharUtils;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

@SuppressLint("NewApi")
public class ConnectDevice extends Thread {
    private static final String TAG = "ConnectDevice";

	private boolean isConnecion = false;
	private BlueCom  blueCom = new BlueCom();
	private byte[] jieshou = new byte[5000];

	/**
	 * 连接设备
	 * 
	 * @param addres String -设备地址 
	 * @param context Context - 上下文
	 * @param timeout long - 连接设备的等待时间
	 */
	public void connectDevice(String addres ,Context context ,long timeout) {
		// Closing first prevents the old link from staying open after blueCom is reassigned, since
		// the old instance is no longer reachable.
		isConnecion = blueCom.isConnect();
		if (isConnecion)
			blueCom.closeConn(); //关闭当前连接
		blueCom =  new BlueCom(addres ,context);
		isConnecion = blueCom.createConn(timeout);
	}
	
	/**
	 * 连接设备
	 * 
	 * @param addres String -设备地址 
	 * @param posReceived posReceived - 接收数据接口
	 * @param timeout long - 连接设备的等待时间
	 */
	public void connectDevice(String addres ,posReceived posReceived,long timeout) {
		isConnecion = blueCom.isConnect();
		if(isConnecion)
			blueCom.closeConn();
		blueCom =  new BlueCom(addres,posReceived);
		isConnecion = blueCom.createConn(timeout);
	}
	
	/**
	 * 向蓝牙设备发送命令
	 * 
	 * @param data byte [] - 发送的数据
	 * @param len int - 数据长度
	 * @return byte [] - 返回设备返回的数据
	 */
	public byte[] sendData(byte[] data, int len) {
		isConnecion = blueCom.isConnect();
		byte[] fanhuidata = null;
		if (isConnecion) {
			if (data != null) {
                DCCharUtils.showLogD(TAG,"orderStr::" + DCCharUtils.showResult16Str(data));
                int c = blueCom.SendData(data, len);
                DCCharUtils.showLogD(TAG,"c::" + c);
				// A reply is read after every send, even a failed one, and only then is the send
				// count checked.
				jieshou = blueCom.ReceiveData_StopFlg();
				if(c > 0 &&  jieshou != null){
                    DCCharUtils.showLogD(TAG,"jieshou::" + DCCharUtils.showResult16Str(jieshou));
                    fanhuidata = jieshou;
				}
			}
		}
		return fanhuidata;
	}
	
	/**
	 * 判断设备连接状态
	 * 
	 * @return boolean -true 连接 false 未连接
	 */
	public boolean isDeviceConnected() {
		isConnecion = blueCom.isConnect();
		return this.isConnecion;
	}
	
	/**
	 * 断开与设备连接
	 * 
	 * @return boolean -true 连接 false 未连接
	 */
	public boolean disconnectDevice() {
		blueCom.closeConn();
        this.isConnecion = false;
		return this.isConnecion;
	}
	
	/**
	 * 获取连接状态
	 * 
	 * @return int
	 */
	public int getConnectState() {
		return blueCom.getState();
	}

	/**
	 * Packs bytes big-endian, so {0x01, 0x02} gives 258. With more than four bytes, the earlier
	 * ones are shifted out and only the last four remain.
	 */
	public int ByteToInt1(byte[] b) {
		int r = 0;
		for (int i = 0; i < b.length; i++) {
			r <<= 8;
			r |= (int) (b[i] & 0xff);
		}
		return r;
	}

    /**
     * 判断是否全为数字
     */
	public static boolean isNumeric(String str) {
		if ("".equals(str)) {
			return false;
		} else {
			Pattern pattern = Pattern.compile("[0-9]*");
			Matcher isNum = pattern.matcher(str);
			if (isNum.matches()) {
				return true;
			} else {
				return false;
			}
		}
	}
	
	/**
	 * XORs all bytes together, so {0x01, 0x03} gives 0x02, and an empty array gives 0.
	 */
	static byte LRC(byte[] byData) {
		byte byLrc = 0;
		for (int i = 0; i < byData.length; i++) {
			byLrc ^= byData[i];
		}
		return byLrc;
	}

    /**
     * Returns null when not connected. Otherwise it builds a new DcBleDevice snapshot of the name,
     * address and RSSI on each call.
     */
    public DcBleDevice getConnDevice(){
        if (blueCom.isConnect()) {
            return new DcBleDevice(blueCom.getBlueName(), blueCom.getBlueAddress(),
                    blueCom.getBlueRssi());
        }
        return null;
    }

}
