/*
 * Builds a pipe-joined signature string from user id, merchant id, key and JSON text.
 */
package com.gallatix.bank.net.message;

import com.gallatix.bank.utils.common.ValueUtil;

/**
 * 签名区生成器
 *
 */
public class SignatureBuilder
{
    private String firstPart;
    private String secondPart;
    private String thirdPart;
    private String fourthPart;

    public SignatureBuilder(String merId, String userId,String key,String json)
    {
        super();
        // The order differs from the parameter order: userId comes first and merId second.
        this.firstPart = userId;
        this.secondPart = merId;
        this.thirdPart = key;
        this.fourthPart = json;
    }

    public String joinParts()
    {
        if (ValueUtil.isStrEmpty(firstPart) || ValueUtil.isStrEmpty(secondPart) || ValueUtil.isStrEmpty(thirdPart)|| ValueUtil.isStrEmpty(fourthPart) )
        {
            return "";
        }
         // For example, userId u, merId m, key k and json j give u|m|k|j|#.
         return firstPart+"|"+secondPart+"|"+thirdPart+"|"+fourthPart+"|#";
    }
}
