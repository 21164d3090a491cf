/*
 * Holds the superAuth reply by passing the JSON text to JsonResponse with an Object body type.
 */
package com.gallatix.bank.entity.transcode.ejyhsuperauth;

import com.gallatix.bank.net.message.entity.JsonResponse;

/**
 * Reply to superAuth.
 */
public class InPacketsuperAuthEntity extends JsonResponse<Object> {

	public InPacketsuperAuthEntity(String jsonStr) {
		super(jsonStr);
	}
}
