/*
 * Holds the outputs of one encryption call: a random value, a MAC, an encrypted PIN and an
 * optional second encrypted PIN. getData is an alias of the MAC, and getPayPwd and getCipherText
 * both return the PIN.
 */
package com.gallatix.bank.utils.crypto;

/**
 * 加密结果
 *
 */
public class CryptoResult {
	private String  random;
	private String  mac;
	private String pin;
	private String secondPin;

	public String getRandom() {
		return random;
	}

	public void setRandom(String random) {
		this.random = random;
	}

	public String getMac() {
		return mac;
	}

	public void setMac(String mac) {
		this.mac = mac;
	}

	public String getPin() {
		return pin;
	}

	public void setPin(String pin) {
		this.pin = pin;
	}

	public String getSecondPin() {
		return secondPin;
	}

	public void setSecondPin(String secondPin) {
		this.secondPin = secondPin;
	}

	/**
	 * 报文签名（即 mac），填入请求的 security.data
	 */
	public String getData() {
		return mac;
	}

	/**
	 * 加密后的密码（即 pin）
	 */
	public String getPayPwd() {
		return pin;
	}

	public String getCipherText() {
		return pin;
	}
}
