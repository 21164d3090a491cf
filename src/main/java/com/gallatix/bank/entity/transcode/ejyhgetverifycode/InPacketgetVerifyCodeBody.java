/*
 * Declares no fields, so this body type carries nothing a caller can read.
 */
package com.gallatix.bank.entity.transcode.ejyhgetverifycode;

public class InPacketgetVerifyCodeBody {
}
