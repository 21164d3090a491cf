/*
 * Untyped reply with no fields of its own; the constructor only forwards the raw JSON to
 * JsonResponse.
 */
package com.gallatix.bank.entity.transcode.ejyhsetdefaultdevice;

import com.gallatix.bank.net.message.entity.JsonResponse;

/**
 * Reply to setDefaultDevice.
 */
public class InPacketsetDefaultDeviceEntity extends JsonResponse<Object> {

	public InPacketsetDefaultDeviceEntity(String jsonStr) {
		super(jsonStr);
	}
}
