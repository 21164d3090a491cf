/*
 * Empty response body type for adding a device.
 */
package com.gallatix.bank.entity.transcode.ejyhadddevice;

public class InPacketaddDeviceBody
{
}
