/*
 * Makes two-digit codes: the first digit steps from 0 to 9 and wraps, and the second is random.
 * getCode returns the last code, or "" before the first call to generateCode.
 */
package com.gallatix.bank.utils.common;

import java.util.Random;

/**
 * ClassName:VerificationCodeSequenceUtil<br>
 * Function:验证码连续性工具
 */
public class VerificationCodeSequenceUtil {
    /**
     * 验证码
     */
    private static String mCode = "";

    /**
     * 第一位，按顺序递增
     */
    private static int mFirst = 0;

    /**
     * 第二位，随机产生
     */
    private static int mSecond = 0;

    /**
     * 获取验证码
     */
    public static String getCode() {
        return mCode;
    }

    /**
     * 生成验证码
     * 第一位在0-9之间循环递增，第二位随机，结果不为"00"
     */
    public static void generateCode() {
        if (mFirst == 10) {
            mFirst = 0;
        }
        /**
         * 第二个
         */
        Random mRandom = new Random();
        mSecond = mRandom.nextInt(10);

        mCode = "" + mFirst + mSecond;

        // "00" can occur only when the first digit is 0; the second digit is redrawn until it is
        // nonzero.
        while (mCode.equals("00")) {
            mSecond = mRandom.nextInt(10);

            mCode = "" + mFirst + mSecond;
        }

        mFirst++;
    }
}
