/*
 * Mutable result bean with plain getters and setters. It holds either parsed data or error
 * details, together with the request code and the loading flag of the call that produced it.
 */
package com.gallatix.bank.refresh;

import com.gallatix.bank.error.ErrorInfo;

/**
 * 后台操作(BackgroundService)的结果: 交易类型、请求信息、解析出的数据或错误, 经 RefreshReceiver 投递给界面.
 */
public class OperationResult extends UiRefreshModel {

    /**
     * A fixed version id keeps serialized instances compatible as long as the fields stay the
     * same.
     */
    private static final long serialVersionUID = 1L;

    /**
     * Type and receiver are untyped Objects, so readers must cast them to the kind they expect.
     */
    private Object type;
    private Object receiver;
    private int requestCode;
    private boolean showLoading;
    private ErrorInfo error;
    /**
     * Error code and message are plain strings, kept apart from the ErrorInfo object, and both
     * stay null on success unless set.
     */
    private String errorCode;
    private String errorInfo;
    /**
     * Untyped payload; it is null unless setData stored something.
     */
    private Object data;

    public Object getType() {
        return type;
    }

    public void setType(Object type) {
        this.type = type;
    }

    public Object getReceiver() {
        return receiver;
    }

    public void setReceiver(Object receiver) {
        this.receiver = receiver;
    }

    public int getRequestCode() {
        return requestCode;
    }

    public void setRequestCode(int requestCode) {
        this.requestCode = requestCode;
    }

    public boolean isShowLoading() {
        return showLoading;
    }

    public void setShowLoading(boolean showLoading) {
        this.showLoading = showLoading;
    }

    public void setError(ErrorInfo error) {
        this.error = error;
    }

    public String getErrorCode() {
        return errorCode;
    }

    public void setErrorCode(String errorCode) {
        this.errorCode = errorCode;
    }

    public String getErrorInfo() {
        return errorInfo;
    }

    public void setErrorInfo(String errorInfo) {
        this.errorInfo = errorInfo;
    }

    public Object getData() {
        return data;
    }

    public void setData(Object data) {
        this.data = data;
    }
}
