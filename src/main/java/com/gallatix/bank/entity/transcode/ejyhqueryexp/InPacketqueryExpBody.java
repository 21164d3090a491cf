/*
 * Response body for an experience query: current experience, a percentage and the next experience
 * value, all held as strings, plus a list of ExpHisList history entries.
 */
package com.gallatix.bank.entity.transcode.ejyhqueryexp;

import java.util.List;

public class InPacketqueryExpBody {

	/**
	 * Held as text, so any numeric use needs parsing by the caller.
	 */
	private String exp;
	private String percentage;
	private String nextExp;
	private List<ExpHisList> expHisList;

	public String getExp() {
		return exp;
	}

	public void setExp(String exp) {
		this.exp = exp;
	}

	public String getPercentage() {
		return percentage;
	}

	public void setPercentage(String percentage) {
		this.percentage = percentage;
	}

	public String getNextExp() {
		return nextExp;
	}

	public void setNextExp(String nextExp) {
		this.nextExp = nextExp;
	}

	public List<ExpHisList> getExpHisList() {
		return expHisList;
	}

	public void setExpHisList(List<ExpHisList> expHisList) {
		this.expHisList = expHisList;
	}

}
