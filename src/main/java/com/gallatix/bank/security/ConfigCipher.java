/*
 * Identity function: decrypt returns its argument unchanged, null included.
 */
package com.gallatix.bank.security;

/**
 * 本地配置文件（协议文件）的解密。AppStorage.writeProtocolConfig 以明文写入，故读取时原样返回。
 */
public class ConfigCipher {

    public static String decrypt(String content) {
        return content;
    }
}
