package com.gallatix.bank.net.packet.data;

/**
 * 后台服务响应数据的类型标记。
 */
public class ResponsePacket {
}
