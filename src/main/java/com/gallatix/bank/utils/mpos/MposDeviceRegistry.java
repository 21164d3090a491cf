/*
 * Holds fixed, public, mutable lists of the supported MposType values and maps integer codes to
 * those types. The static blocks and field initializers run in textual order when the class loads,
 * so allDevices is filled before supportedTypes and deviceTypes take its reference. serialDevices
 * and bluetoothDevices split the same fourteen types, four and ten, with no overlap. deviceByCode
 * does not use the lists, and its numbering does not follow list positions.
 */
package com.gallatix.bank.utils.mpos;

import com.gallatix.bank.utils.mpos.device.MposType;

import java.util.ArrayList;
import java.util.List;

/**
 * Mpos 设备列表
 */
public class MposDeviceRegistry {

    public static List<MposType> allDevices;
    static {
        // The order added here is the order callers see, and it differs from the codes in
        // deviceByCode: for example, Aishua_i21v is second here but is code 11.
        allDevices = new ArrayList<MposType>();
        allDevices.add(MposType.Aishua_5);
        allDevices.add(MposType.Aishua_i21v);
        allDevices.add(MposType.BlueTooth_1);
        allDevices.add(MposType.BBpos);
        allDevices.add(MposType.BBposBlue);
        allDevices.add(MposType.ZFTBlue);
        allDevices.add(MposType.XDL);
        allDevices.add(MposType.BBposBlueHead);
        allDevices.add(MposType.BBposBlue11);
        allDevices.add(MposType.P27);
        allDevices.add(MposType.BBposM361);
        allDevices.add(MposType.Aishua_i21bv);
        allDevices.add(MposType.AnFuBlueHead);
        allDevices.add(MposType.AnFuBlue);
    }

    /**
     * 同一个全部设备列表的另外两个名字
     */
    public static List<MposType> supportedTypes = allDevices;

    /**
     * This name shares one list object with allDevices and supportedTypes, so adding or removing
     * through any of the three names changes all of them. It must stay below the static block
     * above; otherwise it would capture null.
     */
    public static List<MposType> deviceTypes = allDevices;

    public static List<MposType> serialDevices;
    static {
        serialDevices = new ArrayList<MposType>();
        serialDevices.add(MposType.Aishua_5);
        serialDevices.add(MposType.Aishua_i21v);
        serialDevices.add(MposType.BBpos);
        serialDevices.add(MposType.XDL);
    }

    /**
     * 可用的蓝牙设备
     */
    public static List<MposType> bluetoothDevices;
    static {
        bluetoothDevices = new ArrayList<MposType>();
        bluetoothDevices.add(MposType.BlueTooth_1);
        bluetoothDevices.add(MposType.BBposBlue);
        bluetoothDevices.add(MposType.ZFTBlue);
        bluetoothDevices.add(MposType.BBposBlueHead);
        bluetoothDevices.add(MposType.BBposBlue11);
        bluetoothDevices.add(MposType.P27);
        bluetoothDevices.add(MposType.BBposM361);
        bluetoothDevices.add(MposType.Aishua_i21bv);
        bluetoothDevices.add(MposType.AnFuBlueHead);
        bluetoothDevices.add(MposType.AnFuBlue);
    }

    /**
     * 默认设备的序号
     */
    public static int defaultDeviceIndex;
    static {
        // Set to 1 once when the class loads; because it is public and not final, any caller may
        // overwrite it.
        defaultDeviceIndex = 1;
    }

    /**
     * Returns a type for codes 1 to 14 and null for any other code, including 0 and negatives, so
     * callers must check the result; for example, 11 gives Aishua_i21v and 15 gives null.
     */
    public static MposType deviceByCode(int code) {
        MposType device = null;
        switch (code) {
            case 1:
                device = MposType.Aishua_5;
                break;
            case 2:
                device = MposType.BlueTooth_1;
                break;
            case 3:
                device = MposType.BBpos;
                break;
            case 4:
                device = MposType.BBposBlue;
                break;
            case 5:
                device = MposType.ZFTBlue;
                break;
            case 6:
                device = MposType.XDL;
                break;
            case 7:
                device = MposType.BBposBlueHead;
                break;
            case 8:
                device = MposType.BBposBlue11;
                break;
            case 9:
                device = MposType.P27;
                break;
            case 10:
                device = MposType.BBposM361;
                break;
            case 11:
                device = MposType.Aishua_i21v;
                break;
            case 12:
                device = MposType.Aishua_i21bv;
                break;
            case 13:
                device = MposType.AnFuBlueHead;
                break;
            case 14:
                device = MposType.AnFuBlue;
                break;
        }
        return device;
    }

}
