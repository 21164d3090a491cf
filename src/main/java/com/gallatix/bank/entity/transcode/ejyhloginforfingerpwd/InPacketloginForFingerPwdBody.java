package com.gallatix.bank.entity.transcode.ejyhloginforfingerpwd;

import com.gallatix.bank.entity.transcode.ejyhlogin.InPacketloginBody;

/**
 * @description: 指纹登录
 */
public class InPacketloginForFingerPwdBody extends InPacketloginBody {
}
