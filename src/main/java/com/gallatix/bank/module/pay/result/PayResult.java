/*
 * Carries a payment outcome as a PayStatus plus text fields. Three static factories differ only in
 * the status they set (SUCESS, FAIL, HAVEPROBLEM), and each one passes its other arguments through
 * the four-argument constructor. Detail and reference can be replaced afterwards through their
 * setters.
 */
package com.gallatix.bank.module.pay.result;

import com.gallatix.bank.module.pay.PayStatus;

import java.io.Serializable;

public class PayResult implements Serializable {
	private String message;
	private String code;
	private PayStatus status;
	private String data;
	private String detail;
	private String reference;

	/**
	 * The message argument is stored in data, not in message, so getMessage returns only what
	 * setMessage has stored.
	 */
	public PayResult(PayStatus status, String message) {
		this.status = status;
		this.data = message;
	}

	public PayResult(PayStatus status, String message, String detail, String reference) {
		this.status = status;
		this.data = message;
		this.detail = detail;
		this.reference = reference;
	}

	public String getMessage() {
		return message;
	}

	public void setMessage(String message) {
		this.message = message;
	}

	public String getCode() {
		return code;
	}


	public PayStatus getStatus() {
		return status;
	}

	public String getData() {
		return data;
	}

	public String getDetail() {
		return detail;
	}

	public String getReference() {
		return reference;
	}

	/**
	 * order_time is stored as detail and payanswer as reference, e.g. success("ok", t, a) gives
	 * getData() "ok", getDetail() t and getReference() a.
	 */
	public static PayResult success(String message, String order_time, String payanswer) {
		return new PayResult(PayStatus.SUCESS, message, order_time, payanswer);
	}

	public static PayResult fail(String message, String order_time, String payanswer) {
		return new PayResult(PayStatus.FAIL, message,order_time, payanswer);
	}

	public static PayResult problem(String message,String order_time, String payanswer) {
		return new PayResult(PayStatus.HAVEPROBLEM, message,order_time, payanswer);
	}

	public void setDetail(String detail) {
		this.detail = detail;
	}

	public void setReference(String reference) {
		this.reference = reference;
	}
}
