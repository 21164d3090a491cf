/*
 * Lists the transactions run by the background service, each with its transaction code and whether
 * a loading indicator shows; the encryption and compression flags are fixed.
 */
package com.gallatix.bank.framework.task;

/**
 * 后台服务（CommonOperationService）执行的交易：交易码及是否显示进度、加密、压缩。
 */
public enum OperationType {
    UPDATE_APP_VERSION("apkUpgrade", false),
    ADD_INFO_QUERY("adverList", false),
    SYSTEM_NOTICE_INFO_QUERY("getNoticeList", false),
    BANK_BULLETIN_QUERY("getNoticeDetails", true);

    private final String code;
    private final boolean showLoading;

    OperationType(String code, boolean showLoading) {
        this.code = code;
        this.showLoading = showLoading;
    }

    public String getCode() {
        return code;
    }

    public Boolean isShowLoading() {
        return showLoading;
    }

    /**
     * Every constant reports false here and in isZip; these getters return a boxed Boolean while
     * the stored flag is a primitive.
     */
    public Boolean isEncrypt() {
        return false;
    }

    public Boolean isZip() {
        return false;
    }
}
