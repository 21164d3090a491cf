/*
 * Adds nothing of its own. The constructor only forwards the JSON text, so the fields and
 * getResponsebody all come from InPacketCooperatorEntity.
 */
package com.gallatix.bank.entity.transcode.ejyhcooperatorinit;

/**
 * Reply to cooperatorInit under the name the reply parser builds from the function name; the
 * profit screen reads it as InPacketCooperatorEntity.
 */
public class InPacketcooperatorInitEntity extends InPacketCooperatorEntity {

	public InPacketcooperatorInitEntity(String jsonStr) {
		super(jsonStr);
	}
}
