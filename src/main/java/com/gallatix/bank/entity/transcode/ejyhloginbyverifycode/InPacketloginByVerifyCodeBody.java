package com.gallatix.bank.entity.transcode.ejyhloginbyverifycode;

import com.gallatix.bank.entity.transcode.ejyhlogin.InPacketloginBody;

/**
 * @description: 通过验证码登录接口 返回参数
 */
public class InPacketloginByVerifyCodeBody extends InPacketloginBody {



}
