/*
 * Response body for adding a credit card, carrying a card sequence string and a result string as
 * set by whoever fills it.
 */
package com.gallatix.bank.entity.transcode.ejyhaddcreditcard;

public class InPacketaddCreditCardBody
{
	private String cardSeq;
	private String result;

	public String getCardSeq()
	{
		return this.cardSeq;
	}

	public void setCardSeq(String cardSeq)
	{
		this.cardSeq = cardSeq;
	}

	public String getResult()
	{
		return this.result;
	}

	public void setResult(String result)
	{
		this.result = result;
	}
}
