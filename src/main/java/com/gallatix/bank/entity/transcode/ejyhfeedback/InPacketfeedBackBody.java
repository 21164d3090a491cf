/*
 * Declares no fields or methods, so an instance carries no data.
 */
package com.gallatix.bank.entity.transcode.ejyhfeedback;

public class InPacketfeedBackBody {
}
