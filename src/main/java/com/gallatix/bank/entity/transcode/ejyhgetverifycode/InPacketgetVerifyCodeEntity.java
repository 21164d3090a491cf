/*
 * Wraps the empty verify-code body. The JSON string is forwarded to JsonResponse, and responsebody
 * is exposed only through a getter.
 */
package com.gallatix.bank.entity.transcode.ejyhgetverifycode;

import com.gallatix.bank.net.message.entity.JsonResponse;

/**
 * Reply to getVerifyCode.
 */
public class InPacketgetVerifyCodeEntity extends JsonResponse<InPacketgetVerifyCodeBody> {
	private InPacketgetVerifyCodeBody responsebody;

	public InPacketgetVerifyCodeEntity(String jsonStr) {
		super(jsonStr);
	}

	public InPacketgetVerifyCodeBody getResponsebody() {
		return responsebody;
	}
}
