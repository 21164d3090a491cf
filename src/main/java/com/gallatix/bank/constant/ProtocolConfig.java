/*
 * Protocol table: each constant pairs a request protocol id with a local file name, both fixed at
 * construction and read back through getters.
 */
package com.gallatix.bank.constant;

/**
 * 协议配置: 协议编号(请求 protocolId)及本地保存协议内容的文件名.
 */
public enum ProtocolConfig {
    /**
     * 用户协议
     */
    UserProtocol("1", "user_protocol.cfg");

    private final String id;
    private final String fileName;

    ProtocolConfig(String id, String fileName) {
        this.id = id;
        this.fileName = fileName;
    }

    public String getId() {
        return id;
    }

    public String getFileName() {
        return fileName;
    }
}
