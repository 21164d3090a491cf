package com.gallatix.bank.framework.request;

/**
 * Holder class for request handling result
 *
 * @param <T> The return type of request handling result
 */
public class ResultHolder<T> {

	/**
	 * Only message has a setter here. data and extra start null, and success, pending and
	 * fromCache start false.
	 */
	private T data;
	private Object extra;
	
	private boolean success;
	private boolean pending;
	private boolean fromCache;
	
	private String message;
	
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

}
