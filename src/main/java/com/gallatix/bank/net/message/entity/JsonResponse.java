/*
 * Holds a raw JSON response string and turns it into objects with Gson: either the whole body as
 * one model, or the array under "LIST" as a list whose element type the caller supplies. A
 * separately set response head decides success by comparing its code with a constant.
 */
package com.gallatix.bank.net.message.entity;

import com.google.gson.Gson;
import com.gallatix.bank.constant.Contant;
import com.gallatix.bank.entity.transcode.response.Responsehead;
import com.gallatix.bank.net.message.BaseResponse;

import java.lang.reflect.Type;
import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

public class JsonResponse<T> extends BaseResponse {
    private Responsehead responsehead;

    private final String ERROR_MSG = "errorMsg";
    private final String ERROR_CODE = "errorCode";
    private final String SUCESSED_CODE = "000000";

    public JsonResponse(String responseContent) {
        super(responseContent);
    }

    public Responsehead getResponsehead() {
        return responsehead;
    }

    public void setResponsehead(Responsehead responsehead) {
        this.responsehead = responsehead;
    }

    @Override
    public Object parseData() {
        return null;
    }

    /**
     * 解析单个数据
     *
     * @param cls 解析类型
     */
    public Object parseData(Class<?> cls) throws JSONException {
        // Passes a null Type because only the list branch reads it.
        return parseData(cls, RETURN_SINGLE_MODEL, null);
    }

    /**
     * 根据不同的类型解析不同的数据
     *
     * @param clazz 解析类型
     * @param type  解析类型
     */
    public Object parseData(Class<?> clazz, int returnType, Type type) throws JSONException {
        Object result = null;
        try {
            // Parsing happens before the switch, so a body that is not a JSON object throws even
            // for single models.
            JSONObject json = new JSONObject(mResponseContent);
            // Any other returnType leaves result null.
            switch (returnType) {
                case RETURN_SINGLE_MODEL:
                    result = new Gson().fromJson(mResponseContent, clazz);
                    break;
                case RETURN_LIST_MODEL:
                    // Throws if "LIST" is absent or not an array; stores the array text in
                    // mResultData.
                    mResultData = json.getJSONArray("LIST").toString();
                    result = (ArrayList) new Gson().fromJson(mResultData, type);
                    break;
            }

        } catch (Exception e) {
            e.printStackTrace();
            // The caller still receives the failure after it is logged.
            throw e;
        }
        return result;
    }

    /**
     * Success is the head's respCode "200" (BaseHttpActivity.praseResult asks this); Gson fills
     * the head of a parsed answer.
     */
    public boolean isRetunrSuccess() {
        // A missing head or null code yields false rather than an exception.
        return responsehead != null && Contant.RESPONSE_SUCESS_CODE.equals(responsehead.getRespCode());
    }
}
