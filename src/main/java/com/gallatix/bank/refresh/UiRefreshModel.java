/*
 * Data holder carried in the update-UI broadcast under RefreshReceiver.EXTRA_MODEL_KEY and passed
 * to the matching activity's refreshWithException. It names its target activity by id and carries
 * a message, title, payload, extra object, page state and several status flags. It has only plain
 * accessors, so all booleans start false and all object fields start null until set.
 */
package com.gallatix.bank.refresh;

import com.gallatix.bank.entity.BaseEntity;
import com.gallatix.bank.error.ErrorHandler;

/**
 * 更新UI的model
 */
public class UiRefreshModel extends BaseEntity {

    /** Constant serial version ID. */
    private static final long serialVersionUID = 1L;

    // 提示消息
    private String message;

    // 页面提交数据
    private Object payload;

    // 提交activity标识
    private String activityId;

    // 提交者发送的ui Title
    private String title;

    // 页面状态
    private ErrorHandler pageState;

    // 是否请求重新加载页面
    private boolean reloadRequired;

    // 页面是否可用
    private boolean enabled;

    // 是否需要终止后续处理
    private boolean cancelled;

    // 额外的数据
    private Object extra;

    /**
     * Defaults to false, so a sender must set it to report success.
     */
    private boolean success;

    /**
     * @return the reloadRequired
     */
    public boolean isReloadRequired() {
        return reloadRequired;
    }

    /**
     * 出错时是否可重新加载(同 reloadRequired)
     */
    public boolean isRetryable() {
        // Alias of isReloadRequired with no field of its own, so setReloadRequired controls both.
        return reloadRequired;
    }

    /**
     * @param reloadRequired the reloadRequired to set
     */
    public void setReloadRequired(boolean reloadRequired) {
        this.reloadRequired = reloadRequired;
    }

    /**
     * @return the enabled
     */
    public boolean isEnabled() {
        return enabled;
    }

    /**
     * @param enabled the enabled to set
     */
    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    /**
     * @return the cancelled
     */
    public boolean isCancelled() {
        return cancelled;
    }

    /**
     * @param cancelled the cancelled to set
     */
    public void setCancelled(boolean cancelled) {
        this.cancelled = cancelled;
    }

    /**
     * @return the pageState
     */
    public ErrorHandler getPageState() {
        return pageState;
    }

    /**
     * @param pageState the pageState to set
     */
    public void setPageState(ErrorHandler pageState) {
        this.pageState = pageState;
    }

    /**
     * @return the message
     */
    public String getMessage() {
        return message;
    }

    /**
     * @param message the message to set
     */
    public void setMessage(String message) {
        this.message = message;
    }

    /**
     * @return the payload
     */
    public Object getPayload() {
        return payload;
    }

    /**
     * @param payload the payload to set
     */
    public void setPayload(Object payload) {
        // Stores the reference as given; later changes to the object show through this model.
        this.payload = payload;
    }

    /**
     * @return the title
     */
    public String getTitle() {
        return title;
    }

    /**
     * @param title the title to set
     */
    public void setTitle(String title) {
        this.title = title;
    }

    /**
     * @return the activityId
     */
    public String getActivityId() {
        // RefreshReceiver compares this with the foreground activity's getmActivityId. A null or
        // different id means the model is dropped.
        return activityId;
    }

    /**
     * @param activityId the activityId to set.
     */
    public void setActivityId(String activityId) {
        this.activityId = activityId;
    }

    /**
     * @return the extra
     */
    public Object getExtra() {
        return extra;
    }

    /**
     * @param extra the extra to set
     */
    public void setExtra(Object extra) {
        this.extra = extra;
    }

    /**
     * @return the success
     */
    public boolean isSuccess() {
        return success;
    }

    /**
     * @param success the success to set
     */
    public void setSuccess(boolean success) {
        this.success = success;
    }
}
