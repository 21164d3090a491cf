/*
 * Maps bank codes, sent as strings, to a display name and a logo drawable for each bank. Names are
 * read through ValueUtil when the enum class initialises, so they reflect the string resources
 * available at that moment. getBankInfoByCode compares the given code against every constant with
 * an exact string match and returns null for an empty or unknown code.
 */
package com.gallatix.bank.constant;

import com.gallatix.app.oem0123.R;
import com.gallatix.bank.utils.common.LogFactory;
import com.gallatix.bank.utils.common.StringUtil;
import com.gallatix.bank.utils.common.ValueUtil;

/**
 * 银行代码枚举
 */
public enum BankCodeEnum {

    Bank102GSYH("102", ValueUtil.getString(R.string.string_Bank102GSYH), R.drawable.gs), // 工商银行
    Bank103NYYH("103", ValueUtil.getString(R.string.string_Bank103NYYH), R.drawable.ny), // 农业银行
    Bank104ZGYH("104", ValueUtil.getString(R.string.string_Bank104ZGYH), R.drawable.zg), // 中国银行
    Bank105JSYH("105", ValueUtil.getString(R.string.string_Bank105JSYH), R.drawable.js), // 建设银行
    Bank301JTYH("301", ValueUtil.getString(R.string.string_Bank301JTYH), R.drawable.jh), // 交通银行
    Bank302ZXYH("302", ValueUtil.getString(R.string.string_Bank302ZXYH), R.drawable.zx), // 中信银行
    Bank303GDYH("303", ValueUtil.getString(R.string.string_Bank303GDYH), R.drawable.gd), // 光大银行
    Bank304HXYH("304", ValueUtil.getString(R.string.string_Bank304HXYH), R.drawable.hx), // 华夏银行
    Bank305MSYH("305", ValueUtil.getString(R.string.string_Bank305MSYH), R.drawable.ms), // 民生银行
    Bank306GFYH("306", ValueUtil.getString(R.string.string_Bank306GFYH), R.drawable.gf), // 广发银行
    Bank307PAYH("307", ValueUtil.getString(R.string.string_Bank307PAYH), R.drawable.pa), // 平安银行
    Bank308ZSYH("308", ValueUtil.getString(R.string.string_Bank308ZSYH), R.drawable.zs), // 招商银行
    Bank309XYYH("309", ValueUtil.getString(R.string.string_Bank309XYYH), R.drawable.xy), // 兴业银行
    Bank310PFYH("310", ValueUtil.getString(R.string.string_Bank310PFYH), R.drawable.pf), // 浦发银行
    Bank31301SHYH("31301", ValueUtil.getString(R.string.string_Bank31301SHYH), R.drawable.shanghai), // 上海银行
    Bank31302BJYH("31302", ValueUtil.getString(R.string.string_Bank31302BJYH), R.drawable.bj), // 北京银行
    Bank403ZYCYH("403", ValueUtil.getString(R.string.string_Bank403ZYCYH), R.drawable.zgyz), // 邮政储蓄银行
    Bank31303XMYH("31303", ValueUtil.getString(R.string.string_Bank31303XMYH), R.drawable.xiameng),//厦门银行
    Bank417FJNS("417", ValueUtil.getString(R.string.string_Bank417FJNS), R.drawable.fjns),//福建省农村信用联社
    Bank479BSYH("479", ValueUtil.getString(R.string.string_479BSYH), R.drawable.bs),
    ;
    /**
     * The bank code that getBankInfoByCode matches on; most codes have three digits and some have
     * five, e.g. "31301".
     */
    private String code;
    private String bankName;
    /**
     * Drawable resource id of the bank's logo.
     */
    private int imgId;

    BankCodeEnum(String code, String bankName, int imgId) {
        this.code = code;
        this.bankName = bankName;
        this.imgId = imgId;
    }

    public String getCode() {
        return code;
    }

    public String getBankName() {
        return bankName;
    }

    public int getImgId() {
        return imgId;
    }

    /**
     * 按银行代码查找银行(图标,名称)
     *
     * @param code 银行代码
     * @return 匹配的银行, 无匹配时为null
     */
    public static BankCodeEnum getBankInfoByCode(String code) {

        BankCodeEnum bankCodeEnum = null;
        // Logs the requested code under the tag "test" before any check, so empty codes are logged
        // too.
        LogFactory.d("test", "code:" + code);
        // An empty code skips the scan, so the result stays null.
        if (!StringUtil.isEmpty(code)) {
            BankCodeEnum[] bankCodeArray = BankCodeEnum.values();
            for (BankCodeEnum bankCode : bankCodeArray) {
                // The comparison is exact and case-sensitive: "102" matches Bank102GSYH, while "
                // 102" or "0102" match nothing. The loop does not stop at a match, so if two
                // constants shared a code the last one would win.
                if (code.equals(bankCode.getCode())) {
                    bankCodeEnum = bankCode;
                }
            }
        }
        return bankCodeEnum;

    }
}
