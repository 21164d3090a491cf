/*
 * Response body for userBankCardList: the authentication type, an optional list of the user's
 * bound cards, and a flag for shortcut card crediting. The list holds BankCardListEntity from the
 * getbankcardlist package, not the BankCardListBean declared beside this class.
 */
package com.gallatix.bank.entity.transcode.ejyhuserbankcardlist;

import com.gallatix.bank.entity.transcode.ejyhgetbankcardlist.BankCardListEntity;

import java.util.List;

/**
 * 用户银行卡信息		userBankCardList
 *
 */
public class InPacketuserBankCardListBody{
	
	
	/*		
	• authType           String(必填):鉴权类型
	• bankCardList[]     obj(可选)：用户已绑定的银行卡		
	• openShortcutFlag   String(必填)：是否支持快捷上卡入账
	*/			 
	private String authType;
	private List<BankCardListEntity> bankCardList;
	private String openShortcutFlag;
	
	
	public String getAuthType() {
		return authType;
	}
	public void setAuthType(String authType) {
		this.authType = authType;
	}
	/**
	 * Returns the same list reference passed to the setter, not a copy, so edits through it change
	 * this body; it is null until set.
	 */
	public List<BankCardListEntity> getBankCardList() {
		return bankCardList;
	}
	public void setBankCardList(List<BankCardListEntity> bankCardList) {
		this.bankCardList = bankCardList;
	}
	public String getOpenShortcutFlag() {
		return openShortcutFlag;
	}
	public void setOpenShortcutFlag(String openShortcutFlag) {
		this.openShortcutFlag = openShortcutFlag;
	}
	
}
