package com.gallatix.bank.framework.request;

/**
 * Holder class for request handling result
 *
 * @param <T> The return type of request handling result
 */
public class ResultHolder<T> {

	/**
	 * The submitter sets message, type, receiver and params. data and extra start null, and
	 * success, pending and fromCache start false.
	 */
	private T data;
	private Object extra;
	
	private boolean success;
	private boolean pending;
	private boolean fromCache;
	
	private String message;

	private Object type;
	private Object receiver;
	private int requestCode;
	private Object params;
	
	public T getData() {
		return data;
	}

	public Object getExtra() {
		return extra;
	}

	public boolean isSuccess() {
		return success;
	}

	public String getMessage() {
		return message;
	}

	public void setMessage(String message) {
		this.message = message;
	}

	public boolean isPending() {
		return pending;
	}

	public boolean isFromCache() {
		return fromCache;
	}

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

	public Object getParams() {
		return params;
	}

	public void setParams(Object params) {
		this.params = params;
	}

	/**
	 * The activity id is the task's message, which cancelOperation matches against.
	 */
	public void setActivityId(String activityId) {
		this.message = activityId;
	}

}
