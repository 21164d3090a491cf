// Stand-in for part of the AnFu BLE reader SDK (BluetoothDefine) that the tree lacks; the SDK drives a Bluetooth card
// reader, a device that can't be had here. Members are the ones the in-tree SDK parts and the app call.
package com.zenrebex.anf01.lib.model;

import java.util.HashMap;
import java.util.Map;

public class BluetoothDefine {
    public static final int MSG_STATE_CHANGE = 1;
    public static final int MSG_WRITE_SUCCESS = 2;
    public static final int CONDEVICESUCCESS = 10;
    public static final int DISCONDEVICESUCCESS = 11;
    public static final int DISCONDEVICE = 12;
    public static final int DEVICENOCONNECT = 13;
    public static final int CONCANCEL = 14;
    public static final int GETPOSVERFAIL = 15;
    public static final String MESSAGE_KEY = "result_message";

    /** Result codes of the link as maps (result_value, result_message). */
    public static class BLEReceiveCode {
        public static final Map<String, String> CONDEVICESUCCESS = code("10", "连接设备成功");
        public static final Map<String, String> DISCONDEVICESUCCESS = code("11", "断开设备成功");
        public static final Map<String, String> DISCONDEVICE = code("12", "设备已断开");
        public static final Map<String, String> DEVICENOCONNECT = code("13", "设备未连接");
        public static final Map<String, String> CONCANCEL = code("14", "取消连接");
        public static final Map<String, String> GETPOSVERFAIL = code("15", "获取设备版本失败");

        public static Map<String, String> get(int code) {
            switch (code) {
                case BluetoothDefine.CONDEVICESUCCESS: return CONDEVICESUCCESS;
                case BluetoothDefine.DISCONDEVICESUCCESS: return DISCONDEVICESUCCESS;
                case BluetoothDefine.DISCONDEVICE: return DISCONDEVICE;
                case BluetoothDefine.CONCANCEL: return CONCANCEL;
                case BluetoothDefine.GETPOSVERFAIL: return GETPOSVERFAIL;
                default: return DEVICENOCONNECT;
            }
        }

        private static Map<String, String> code(String value, String message) {
            Map<String, String> m = new HashMap<String, String>();
            m.put("result_value", value);
            m.put(MESSAGE_KEY, message);
            return m;
        }
    }
}
