package com.gallatix.bank.entity.transcode.ejyhremovespecialloginway;

/**
 * 取消手势登录
 */
public class InPacketremoveSpecialLoginWayBody {
}
