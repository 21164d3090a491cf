/*
 * Declares a body class with no fields, so an instance carries no data of its own.
 */
package com.gallatix.bank.entity.transcode.ejyhmedalapply;

public class InPacketmedalApplyBody {
}
