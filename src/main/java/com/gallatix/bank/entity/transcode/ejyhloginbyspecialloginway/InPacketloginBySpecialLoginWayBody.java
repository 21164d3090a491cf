package com.gallatix.bank.entity.transcode.ejyhloginbyspecialloginway;

import com.gallatix.bank.entity.transcode.ejyhlogin.InPacketloginBody;

/**
 * @description:通过指定的登录方式登录接口 返回参数
 */
public class InPacketloginBySpecialLoginWayBody extends InPacketloginBody {


}
