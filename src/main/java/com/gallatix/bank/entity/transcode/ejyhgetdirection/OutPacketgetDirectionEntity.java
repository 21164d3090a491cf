/*
 * Request object carrying a specification string and a fixed function name on top of Requestbody.
 */
package com.gallatix.bank.entity.transcode.ejyhgetdirection;

import com.gallatix.bank.entity.transcode.request.Requestbody;

public class OutPacketgetDirectionEntity extends Requestbody {

/**
 * Package-private, so code in this package can reach it without going through the accessors.
 */
String  specification;
private final String functionName="getDirection";

	public String getFunctionName() {
	return functionName;
}

	public String getSpecification() {
		return specification;
	}


	public void setSpecification(String specification) {
		this.specification = specification;
	}



}
