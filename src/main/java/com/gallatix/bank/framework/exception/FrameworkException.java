/*
 * Checked exception that stores a code and a description; only the description has a getter, and
 * neither value is passed to Exception's own message.
 */
package com.gallatix.bank.framework.exception;

public class FrameworkException extends Exception{

	private static final long serialVersionUID = 1L;
	
	protected String code;
	protected String description;

	public FrameworkException(String code, String description){
		this.code = code;
		this.description = description;
	}
	
	public String getDescription() {
		return description;
	}
}
