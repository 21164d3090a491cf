/*
 * Declares no fields or methods, so its instances carry no data.
 */
package com.gallatix.bank.entity.transcode.ejyhapplyprosub;

public class InPacketapplyProSubBody {
}
