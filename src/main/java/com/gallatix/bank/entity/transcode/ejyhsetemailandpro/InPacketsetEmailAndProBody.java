/*
 * Holds a single result String from the setEmailAndPro reply.
 */
package com.gallatix.bank.entity.transcode.ejyhsetemailandpro;


public class InPacketsetEmailAndProBody {

	private String result;

	public String getResult() {
		return result;
	}

	public void setResult(String result) {
		this.result = result;
	}
}
