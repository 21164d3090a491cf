/*
 * Reply wrapper typed to InPacketlimitApplyHistoryBody. The constructor hands the raw JSON string
 * to JsonResponse, and the responsebody declared here has a getter and a setter and no further
 * logic.
 */
package com.gallatix.bank.entity.transcode.ejyhlimitapplyhistory;

import com.gallatix.bank.entity.transcode.response.Responsesecurity;
import com.gallatix.bank.net.message.entity.JsonResponse;

public class InPacketlimitApplyHistoryEntity extends JsonResponse<InPacketlimitApplyHistoryBody> {

	private InPacketlimitApplyHistoryBody responsebody;
	private Responsesecurity responsesecurity;

	public InPacketlimitApplyHistoryEntity(String jsonStr) {
		super(jsonStr);
	}

	public InPacketlimitApplyHistoryBody getResponsebody() {
		return responsebody;
	}

	public void setResponsebody(InPacketlimitApplyHistoryBody responsebody) {
		this.responsebody = responsebody;
	}
}
