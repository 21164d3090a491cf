/*
 * Response base that keeps the raw reply text and leaves turning it into objects to subclasses
 * through parseData. Error info and error code start as empty strings rather than null.
 */
package com.gallatix.bank.net.message;

/**
 * 响应消息体基类
 *
 */
public abstract class BaseResponse extends BaseMessage {

    /**
     * 机器返回是否成功 false：失败 true：成功
     */
    protected boolean mState;

    /**
     * 应答附带的数据信息
     */
    protected String mResultData;

    /**
     * 失败信息
     */
    protected String mErrorInfo = "";

    protected String mErrorCode = "";

    /**
     * Responds content
     */
    protected String mResponseContent;

    /**
     * 返回类型-单个类型
     */
    public static final int RETURN_SINGLE_MODEL = 1;
    /**
     * 返回类型-列表类型
     */
    public static final int RETURN_LIST_MODEL = RETURN_SINGLE_MODEL + 1;


    public BaseResponse(String responseContent) {
        super();
        mResponseContent = responseContent;
    }


    public String getmResponseContent() {
        return mResponseContent;
    }


    /**
     * 返回错误信息
     */
    public String getErrorInfo() {
        return mErrorInfo;
    }

    /**
     * 返回错误代码
     */
    public String getErrorCode() {
        return mErrorCode;
    }

    public abstract Object parseData();

}
