/*
 * Builds bank lists for display from two fixed BankCodeEnum arrays. Each factory method walks its
 * array in order and copies each enum's image id, bank name and code into a new entity. It returns
 * a fresh ArrayList on every call, so callers may change it without affecting later calls.
 */
package com.gallatix.bank.widget.entity;

import com.gallatix.bank.constant.BankCodeEnum;

import java.util.ArrayList;
import java.util.List;

/**
 * 银行列表实体
 *
 */
public class BankListEntity {

	/**
	 * Array order is the order of the returned list. The two arrays share their first seventeen
	 * banks; this one then adds Bank31303XMYH and Bank417FJNS, and the credit array adds
	 * Bank479BSYH. Both arrays are static but not final, so code in this package can replace or
	 * edit them.
	 */
	static BankCodeEnum[] bankList = { BankCodeEnum.Bank102GSYH, BankCodeEnum.Bank103NYYH, BankCodeEnum.Bank105JSYH,
			BankCodeEnum.Bank104ZGYH, BankCodeEnum.Bank301JTYH, BankCodeEnum.Bank308ZSYH, BankCodeEnum.Bank305MSYH,
			BankCodeEnum.Bank306GFYH, BankCodeEnum.Bank310PFYH, BankCodeEnum.Bank309XYYH, BankCodeEnum.Bank307PAYH,
			BankCodeEnum.Bank403ZYCYH, BankCodeEnum.Bank302ZXYH, BankCodeEnum.Bank303GDYH, BankCodeEnum.Bank304HXYH,
			BankCodeEnum.Bank31301SHYH, BankCodeEnum.Bank31302BJYH, BankCodeEnum.Bank31303XMYH,BankCodeEnum.Bank417FJNS };
	static BankCodeEnum[] bankCreditList = { BankCodeEnum.Bank102GSYH,
			BankCodeEnum.Bank103NYYH, BankCodeEnum.Bank105JSYH,BankCodeEnum.Bank104ZGYH, BankCodeEnum.Bank301JTYH
			, BankCodeEnum.Bank308ZSYH, BankCodeEnum.Bank305MSYH
			, BankCodeEnum.Bank306GFYH, BankCodeEnum.Bank310PFYH, BankCodeEnum.Bank309XYYH, BankCodeEnum.Bank307PAYH
			,BankCodeEnum.Bank403ZYCYH, BankCodeEnum.Bank302ZXYH, BankCodeEnum.Bank303GDYH, BankCodeEnum.Bank304HXYH,
			BankCodeEnum.Bank31301SHYH, BankCodeEnum.Bank31302BJYH,BankCodeEnum.Bank479BSYH};

	private int iconId;
	private String bankName;
	private String banCode;

	public String getBanCode() {
		return banCode;
	}

	/**
	 * Private, so within this class only the two factory methods create filled entries; other code
	 * uses the no-argument constructor and the setters.
	 */
	private BankListEntity(int iconId, String bankName, String banCode) {
		super();
		this.iconId = iconId;
		this.bankName = bankName;
		this.banCode = banCode;
	}

	public BankListEntity() {
		super();
	}

	public void setBanCode(String banCode) {
		this.banCode = banCode;
	}

	public int getIconId() {
		return iconId;
	}

	public void setIconId(int iconId) {
		this.iconId = iconId;
	}

	public String getBankName() {
		return bankName;
	}

	public void setBankName(String bankName) {
		this.bankName = bankName;
	}

	public static List<BankListEntity> getDemoDatas() {
		List<BankListEntity> imageTexts = new ArrayList<BankListEntity>();
		for (BankCodeEnum bce : bankList) {
			imageTexts.add(new BankListEntity(bce.getImgId(), bce.getBankName(), bce.getCode()));
		}
		return imageTexts;
	}

	public static List<BankListEntity> getCreditCardList() {
		List<BankListEntity> imageTexts = new ArrayList<BankListEntity>();
		for (BankCodeEnum bce : bankCreditList) {
			imageTexts.add(new BankListEntity(bce.getImgId(), bce.getBankName(), bce.getCode()));
		}
		return imageTexts;
	}

}
