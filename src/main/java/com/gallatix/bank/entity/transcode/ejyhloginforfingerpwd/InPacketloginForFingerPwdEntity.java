/*
 * Wraps the reply to the fingerPwd login. The JSON string is passed to JsonResponse, and the typed
 * body field is exposed through a getter only.
 */
package com.gallatix.bank.entity.transcode.ejyhloginforfingerpwd;

import com.gallatix.bank.net.message.entity.JsonResponse;
import com.gallatix.bank.entity.transcode.response.Responsesecurity;

public class InPacketloginForFingerPwdEntity extends JsonResponse<InPacketloginForFingerPwdBody> {

    private InPacketloginForFingerPwdBody responsebody;
    private Responsesecurity responsesecurity;

    /**
     * Passes the reply text on unchanged, before any field of this class is used.
     */
    public InPacketloginForFingerPwdEntity(String jsonStr) {
        super(jsonStr);
    }

    public InPacketloginForFingerPwdBody getResponsebody() {
        return responsebody;
    }
}
