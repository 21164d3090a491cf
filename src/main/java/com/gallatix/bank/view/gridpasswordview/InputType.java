package com.gallatix.bank.view.gridpasswordview;

/**
 * 键盘类型
 */
public enum InputType {
    /** 纯数字 */
    NUMBER,
    /** 字母+数字 */
    TEXT,
    /** 字母+数字（直接显示密码） */
    TEXTVISIBLE,
    /** 字母+数字+web的符号 */
    TEXTWEB
}
