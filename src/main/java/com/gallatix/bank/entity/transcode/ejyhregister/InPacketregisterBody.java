package com.gallatix.bank.entity.transcode.ejyhregister;

import com.gallatix.bank.entity.transcode.ejyhlogin.InPacketloginBody;

/**
 *用户注册
 */
public class InPacketregisterBody extends InPacketloginBody {
}
