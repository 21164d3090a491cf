/*
 * Lists certification statuses, each pairing a status code with a display name and a detail text.
 * These strings are read through ValueUtil when the enum class is first loaded and stay fixed from
 * then on. IntentValue is a separate constant built by the one-argument constructor and carries
 * only the text returned by getIntentValue.
 */
package com.gallatix.bank.module.store.model;

import com.gallatix.app.oem0123.R;
import com.gallatix.bank.utils.common.ValueUtil;

public enum CertificationState {
    CertificationSucess("0000",ValueUtil.getString(R.string.string_CertificationState_CertificationSucess),ValueUtil.getString(R.string.string_CertificationState_CertificationSucess_detail)),
    CertificationFail("9999",ValueUtil.getString(R.string.string_CertificationState_CertificationFail),ValueUtil.getString(R.string.string_CertificationState_CertificationFail_detail)),
    CertificationDisposing("0101",ValueUtil.getString(R.string.string_CertificationState_CertificationDisposing),ValueUtil.getString(R.string.string_CertificationState_CertificationDisposing_detail)),
    CertificationNoUploa("0011",ValueUtil.getString(R.string.string_CertificationState_CertificationNoUploa),""),
    /**
     * Uses the one-argument constructor, so code, name and detail stay null here, while
     * intentValue stays null for the four status constants.
     */
    IntentValue("Certification");

    private String code;
    private String detail;
    /**
     * Neither constructor assigns extra, so getExtra returns null for every constant.
     */
    private String extra;
    private String name;
    private String intentValue;

    CertificationState(String value){
        intentValue = value;
    }

    /**
     * @param code
     *            认证状态码
     * @param name
     *            认证状态说明
     * @param detail
     *            认证状态详细
     */
    CertificationState(String code, String name, String detail) {
        this.code = code;
        this.name = name;
        this.detail = detail;
    }

    public String getIntentValue() {
        return intentValue;
    }

    public String getCode() {
        return code;
    }

    public String getDetail() {
        return detail;
    }

    public String getExtra() {
        return extra;
    }
}
