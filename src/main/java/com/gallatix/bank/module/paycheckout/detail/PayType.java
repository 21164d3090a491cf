/*
 * Lists the payment, transaction, bill and checkout kinds the app names, each pairing a code
 * string with a display label. Most labels come from string resources through ValueUtil.getString.
 * That call runs once per constant when the enum class is first initialized, so each label keeps
 * whatever the call returned at that moment. Codes are not unique across constants, so a code
 * alone cannot always pick out one constant.
 */
package com.gallatix.bank.module.paycheckout.detail;

import com.gallatix.app.oem0123.R;
import com.gallatix.bank.utils.common.ValueUtil;

public enum PayType{

	/**
	 * The first argument is the code and the second the label; Pay, BillBoPayment and MoneyRMB all
	 * carry the code "10", so matching a code back to a constant must know which group it belongs
	 * to.
	 */
	Pay ("10", ValueUtil.getString(R.string.string_PayType_Pay)),
	PayQuickNoCard ("90102", ValueUtil.getString(R.string.string_PayQuickNoCard)),
	PayNoCard ("90103", ValueUtil.getString(R.string.string_PayNoCard)),
	PayNew ("10301", ValueUtil.getString(R.string.string_PayType_PayNew)),
	PayFast ("10302", ValueUtil.getString(R.string.string_PayType_FAST)),
	PayZeroCommission("60170", ValueUtil.getString(R.string.string_PayType_ZeroCommission)),
	PayByUser ("10101", ValueUtil.getString(R.string.string_PayType_PayByUser)),
	PayByCard ("10200", ValueUtil.getString(R.string.string_PayType_PayByCard)),
	PayByCardT1 ("1020031", ValueUtil.getString(R.string.string_PayType_PayByCardT1)),
	PayByCardT2 ("1020032", ValueUtil.getString(R.string.string_PayType_PayByCardT2)),
	Gatthering ("50", ValueUtil.getString(R.string.string_PayType_Gatthering)),
	GattheringT1 ("50101", ValueUtil.getString(R.string.string_PayType_GattheringT1)),
	GattheringT2 ("50201", ValueUtil.getString(R.string.string_PayType_GattheringT2)),
	Consume ("60", ValueUtil.getString(R.string.string_PayType_Consume)),
	ConsumeT1 ("60101", ValueUtil.getString(R.string.string_PayType_ConsumeT1)),
	ConsumeT2 ("60201", ValueUtil.getString(R.string.string_PayType_ConsumeT2)),
	ConsumeT3 ("60301", ValueUtil.getString(R.string.string_PayType_ConsumeT3)),
    /**
     * DDF16 and DDF20 share the code "60401", and DDF17 shares "60201" with ConsumeT2.
     */
    DDF16("60401",ValueUtil.getString(R.string.module_page_ddf_grid_Ddf16)),
    DDF17("60201",ValueUtil.getString(R.string.module_page_ddf_grid_Ddf17)),
    DDF18("60120",ValueUtil.getString(R.string.module_page_ddf_grid_Ddf18)),
    DDF20("60401",ValueUtil.getString(R.string.module_page_ddf_grid_Ddf20)),
    DDF21("60503",ValueUtil.getString(R.string.module_page_ddf_grid_Ddf21)),
    DDF22("60502",ValueUtil.getString(R.string.module_page_ddf_grid_Ddf22)),
    DDF23("60501",ValueUtil.getString(R.string.module_page_ddf_grid_Ddf23)),
    DDF24("60801",ValueUtil.getString(R.string.module_page_ddf_grid_Ddf24)),
    DDF25("60901",ValueUtil.getString(R.string.module_page_ddf_grid_Ddf25)),
    DDF26("60110",ValueUtil.getString(R.string.module_page_ddf_grid_Ddf26)),
    DDF27("60701",ValueUtil.getString(R.string.module_page_ddf_grid_Ddf27)),
    DDF29("60130",ValueUtil.getString(R.string.module_page_ddf_grid_Ddf29)),
    DDF30("60140",ValueUtil.getString(R.string.module_page_ddf_grid_Ddf30)),
    DDF32("60160",ValueUtil.getString(R.string.module_page_ddf_grid_Ddf32)),
    DDF33("60150",ValueUtil.getString(R.string.module_page_ddf_grid_Ddf33)),
    /**
     * This label is a literal string rather than a resource lookup, so it does not follow the
     * resource set that ValueUtil reads.
     */
    DDFJZSK("8002","集中收款"),

	PayBalance ("01", ValueUtil.getString(R.string.string_PayType_PayBalance)),
	payPOS ("02", ValueUtil.getString(R.string.string_PayType_payPOS)),
	payShortcut ("03", ValueUtil.getString(R.string.string_PayType_payShortcut)),
	payEBank ("04", ValueUtil.getString(R.string.string_PayType_payEBank)),
	
	/**
	 * The bill states reuse short codes from the groups above; "10" here is also Pay's code.
	 */
	BillBoPayment("10", ValueUtil.getString(R.string.string_PayType_BillBoPayment)),
	BillFail("20", ValueUtil.getString(R.string.string_PayType_BillFail)),
	BillSuccess("30", ValueUtil.getString(R.string.string_PayType_BillSuccess)),
	BillHaveGone("40", ValueUtil.getString(R.string.string_PayType_BillHaveGone)),
	MoneyRMB("10", ValueUtil.getString(R.string.string_PayType_MoneyRMB)),
	/**
	 * CheckoutTypePay and CheckoutTypeGet use one-character codes.
	 */
	CheckoutTypePay("1",ValueUtil.getString(R.string.string_PayType_CheckoutTypePay)),
	CheckoutTypeGet("2", ValueUtil.getString(R.string.string_PayType_CheckoutTypeGet))
	;
	private String typeCode;
	private String typeLabel;
	/**
	 * The first argument becomes typeCode and the second becomes typeLabel.
	 */
	PayType(String id, String name) {
	    this.typeCode = id;
	    this.typeLabel = name;
	}
	
	public String getTypeLabel(){
	    return this.typeLabel;
	}
	
	public String getTypeCode(){
	    return this.typeCode;
	}

	/**
	 * getLabel and getCode read the same fields as getTypeLabel and getTypeCode, so either pair
	 * gives equal results.
	 */
	public String getLabel(){
	    return this.typeLabel;
	}

	public String getCode(){
	    return this.typeCode;
	}
}
