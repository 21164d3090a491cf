/*
 * Declares no fields or methods, so an instance carries no data of its own.
 */
package com.gallatix.bank.entity.transcode.ejyhgettransstatus;

public class InPacketgetTransStatusBody {
}
