/*
 * Lists merchant types, each with a four-digit code, a label read through ValueUtil at class load,
 * and three drawable ids. findByCode maps a code received as text back to its constant.
 * getSizeIcon and getHeadIcon supply the pictures for list rows and headers, and every constant
 * passes the same drawable as sizeIcon and smallIcon.
 */
package com.gallatix.bank.module.store.model;

import com.gallatix.app.oem0123.R;
import com.gallatix.bank.utils.common.StringUtil;
import com.gallatix.bank.utils.common.ValueUtil;

/**
 * 商家类型
 */
public enum StoreType {
    /**
     * Codes step by ten from 1010 to 1090 and then from 1110 to 1170, so no constant has 1100.
     * Pictures are bound to each constant, not to its position: TYPE03PROPERTY uses the _04
     * drawables and TYPE04HOTEL uses the _03 ones.
     */
    TYPE01DINING("1010", ValueUtil.getString(R.string.string_StoreType_TYPE01DINING),R.drawable.size_01,R.drawable.size_01,R.drawable.store_head_01),
    TYPE02DEPARTMENT("1020", ValueUtil.getString(R.string.string_StoreType_TYPE02DEPARTMENT),R.drawable.size_02,R.drawable.size_02,R.drawable.store_head_02),
    TYPE03PROPERTY("1030", ValueUtil.getString(R.string.string_StoreType_TYPE03PROPERTY),R.drawable.size_04,R.drawable.size_04,R.drawable.store_head_04),
    TYPE04HOTEL("1040", ValueUtil.getString(R.string.string_StoreType_TYPE04HOTEL),R.drawable.size_03,R.drawable.size_03,R.drawable.store_head_03),
    TYPE05RECREATION("1050", ValueUtil.getString(R.string.string_StoreType_TYPE05RECREATION),R.drawable.size_05,R.drawable.size_05,R.drawable.store_head_05),
    TYPE06INTERMEDIARY("1060", ValueUtil.getString(R.string.string_StoreType_TYPE06INTERMEDIARY),R.drawable.size_06,R.drawable.size_06,R.drawable.store_head_06),
    TYPE07SUPERMARKET("1070", ValueUtil.getString(R.string.string_StoreType_TYPE07SUPERMARKET),R.drawable.size_07,R.drawable.size_07,R.drawable.store_head_07),
    TYPE08JEWELRY("1080", ValueUtil.getString(R.string.string_StoreType_TYPE08JEWELRY),R.drawable.size_08,R.drawable.size_08,R.drawable.store_head_08),
    TYPE09SCENICSPOTS("1090", ValueUtil.getString(R.string.string_StoreType_TYPE09SCENICSPOTS),R.drawable.size_09,R.drawable.size_09,R.drawable.store_head_09),
    TYPE10TRAINING("1110", ValueUtil.getString(R.string.string_StoreType_TYPE10TRAINING),R.drawable.size_10,R.drawable.size_10,R.drawable.store_head_10),
    TYPE11SERVICECUSTOMERS("1120", ValueUtil.getString(R.string.string_StoreType_TYPE11SERVICECUSTOMERS),R.drawable.size_11,R.drawable.size_11,R.drawable.store_head_11),
    TYPE12WHOLESALE("1130", ValueUtil.getString(R.string.string_StoreType_TYPE12WHOLESALE),R.drawable.size_12,R.drawable.size_12,R.drawable.store_head_12),
    TYPE13GASSTATION("1140", ValueUtil.getString(R.string.string_StoreType_TYPE13GASSTATION),R.drawable.size_13,R.drawable.size_13,R.drawable.store_head_13),
    TYPE14WPJA("1150", ValueUtil.getString(R.string.string_StoreType_TYPE14WPJA),R.drawable.size_14,R.drawable.size_14,R.drawable.store_head_14),
    TYPE15DECORATIONMATERIALS("1160", ValueUtil.getString(R.string.string_StoreType_TYPE15DECORATIONMATERIALS),R.drawable.size_15,R.drawable.size_15,R.drawable.store_head_15),
    TYPE16HEALTHCARE("1170", ValueUtil.getString(R.string.string_StoreType_TYPE16HEALTHCARE),R.drawable.size_16,R.drawable.size_16,R.drawable.store_head_16);
    private String code;
    private String label;
    private int sizeIcon;
    /**
     * Stored, but it has no getter.
     */
    private int smallIcon;
    private int headIcon;
    StoreType(String code, String label,int sizeIcon,int smallIcon,int headIcon){
        this.code = code;
        this.label = label;
        this.sizeIcon = sizeIcon;
        this.smallIcon = smallIcon;
        this.headIcon = headIcon;
    }

    public int getSizeIcon() {
        return sizeIcon;
    }

    public int getHeadIcon() {
        return headIcon;
    }

    public String getCode() {
        return code;
    }

    public String getLabel() {
        return label;
    }

    /**
     * Compares the code exactly against each constant in declaration order, and returns null for
     * null or empty input and for unknown codes. For example, "1110" gives TYPE10TRAINING, while
     * "1100" and " 1010" with a leading space both return null.
     */
    public static StoreType findByCode(String code){
        if(StringUtil.isEmpty(code)){
            return null;
        }
        StoreType[] values = StoreType.values();
        for (int i = 0; i < values.length; i++) {
            if(code.equals(values[i].getCode())){
                return values[i];
            }
        }
        return null;
    }
}
