/*
 * Serializes only the params entry under ModelKey to JSON with Gson, prefixed by the signature
 * string when a signature builder was given.
 */
package com.gallatix.bank.net.message.entity;

import com.google.gson.Gson;
import com.gallatix.bank.net.message.RequestBase;
import com.gallatix.bank.net.message.SignatureBuilder;

import java.util.HashMap;

public class JsonRequest<T> extends RequestBase {

    public JsonRequest(HashMap<String, Object> params) {
        super(params);
    }

    public JsonRequest(SignatureBuilder signature,
                       HashMap<String, Object> params) {
        super(signature, params);
    }

    public String toJsonString() {
        String jsonString = null;
        try {
            Gson gson = new Gson();
            jsonString = gson.toJson(params.get("ModelKey"));
            if (signature != null) {
                // If any signature part is empty, joinParts returns an empty string and only the
                // plain JSON remains.
                jsonString = signature.joinParts() + jsonString;
            }
        } catch (Exception e) {
            e.printStackTrace();
            // A null params map or a Gson failure ends here, so callers get null.
            jsonString = null;
        }
        return jsonString;
    }
}
