/*
 * Holds one device's settings as plain string properties. Each field starts null and is read and
 * written only through its getter and setter.
 */
package com.lorrerex.bluetooth.model;

public class DeviceConfig {
	
	public String getAddress() {
		return address;
	}

	public void setAddress(String address) {
		this.address = address;
	}

	public String getPassword() {
		return password;
	}


	/**
	 * None of these values is checked or converted, so null, empty or malformed strings are stored
	 * and returned exactly as given. The field order among the accessors has no effect on
	 * behaviour.
	 */
	private String name;
	private String address;
	private String password;
	private String serial;
	private String version;
	private String model;
	private String token;
	private String key;
	private String code;
	
	public void setPassword(String password) {
		this.password = password;
	}

	public String getSerial() {
		return serial;
	}

	public void setSerial(String serial) {
		this.serial = serial;
	}

	public String getVersion() {
		return version;
	}

	public void setModel(String model) {
		this.model = model;
	}
	public String getModel() {
		return model;
	}

	public String getToken() {
		return token;
	}

	public void setVersion(String version) {
		this.version = version;
	}

	public String getKey() {
		return key;
	}

	public void setToken(String token) {
		this.token = token;
	}

	public String getName() {
		return name;
	}

	public void setKey(String key) {
		this.key = key;
	}

	public String getCode() {
		return code;
	}

	public void setName(String name) {
		this.name = name;
	}

	public void setCode(String code) {
		this.code = code;
	}
	

}
