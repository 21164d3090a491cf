/*
 * Empty body for addCertification replies; it declares no fields to read.
 */
package com.gallatix.bank.entity.transcode.ejyhaddcertification;

public class InPacketaddCertificationBody {
}
