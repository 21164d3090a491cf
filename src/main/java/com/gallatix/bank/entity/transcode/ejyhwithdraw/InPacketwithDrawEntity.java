/*
 * The constructor only forwards the JSON text to JsonResponse. Because the body type is Object,
 * this class exposes no typed body.
 */
package com.gallatix.bank.entity.transcode.ejyhwithdraw;

import com.gallatix.bank.entity.transcode.response.Responsesecurity;
import com.gallatix.bank.net.message.entity.JsonResponse;

/**
 * Response of withDraw; the screen reads only its head.
 */
public class InPacketwithDrawEntity extends JsonResponse<Object> {

    private Responsesecurity responsesecurity;

    public InPacketwithDrawEntity(String jsonStr) {
        super(jsonStr);
    }
}
