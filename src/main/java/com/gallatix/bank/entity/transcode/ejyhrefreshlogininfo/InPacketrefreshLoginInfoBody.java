/*
 * Refresh-login response body that reuses every field of InPacketloginBody unchanged.
 */
package com.gallatix.bank.entity.transcode.ejyhrefreshlogininfo;

import com.gallatix.bank.entity.transcode.ejyhlogin.InPacketloginBody;

public class InPacketrefreshLoginInfoBody extends InPacketloginBody {
}
