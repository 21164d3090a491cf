/*
 * Lists the reader models with a display name, a four-character code, an image resource, a kind
 * value and a model name, all fixed per constant and read through plain getters.
 */
package com.gallatix.bank.utils.mpos.device;

import com.gallatix.app.oem0123.R;
import com.gallatix.bank.utils.common.ValueUtil;

/**
 * 携带了刷卡器的信息
 */
public enum MposType {
	/**
	 * Display names are looked up through ValueUtil when the enum class initializes, so they keep
	 * the text loaded at that moment.
	 */
	Aishua_5(ValueUtil.getString(R.string.string_MposTypeEnum_tip01),"FF00",R.drawable.sb01_big,"10","i21"),  //这个是对应刷卡器的名字
	Aishua_i21v(ValueUtil.getString(R.string.string_MposTypeEnum_tip01),"VH00",R.drawable.sb01_big,"10","i21-v"),
	Aishua_i21bv(ValueUtil.getString(R.string.string_MposTypeEnum_tip01),"VH10",R.drawable.sb11_big,"20","i21-b-v"),
	BlueTooth_1(ValueUtil.getString(R.string.string_MposTypeEnum_tip02),"FB00",R.drawable.sb02_big,"20","A-MPos"),
	BBpos(ValueUtil.getString(R.string.string_MposTypeEnum_tip03),"FF01",R.drawable.sb03_big,"10","MI-1210"),
	BBposBlue(ValueUtil.getString(R.string.string_MposTypeEnum_tip04),"FB01",R.drawable.sb04_big,"20","B-M368"),
	BBposBlue11(ValueUtil.getString(R.string.string_MposTypeEnum_tip04),"FB11",R.drawable.sb08_big,"20","B-M380"),
	BBposBlueHead(ValueUtil.getString(R.string.string_MposTypeEnum_tip07),"FH01",R.drawable.sb07_big,"20","B-M188"),
	ZFTBlue(ValueUtil.getString(R.string.string_MposTypeEnum_tip05),"FB02",R.drawable.sb05_big,"20","Z-QPos"),
	XDL(ValueUtil.getString(R.string.string_MposTypeEnum_tip06),"FF03",R.drawable.sb06_big,"10","X-ME11"),
	P27(ValueUtil.getString(R.string.string_MposTypeEnum_tip07),"FH04",R.drawable.sb09_big,"20","D-P27"),
	BBposM361(ValueUtil.getString(R.string.string_MposTypeEnum_tip04),"FB21",R.drawable.sb10_big,"20","B-M361"),
    /**
     * Codes are not unique: this constant shares "FF00" with Aishua_5, and AnFuBlue shares "FB00"
     * with BlueTooth_1, so a code alone cannot tell them apart.
     */
    AnFuBlueHead(ValueUtil.getString(R.string.string_MposTypeEnum_tip04),"FF00",R.drawable.sb13_big,"20","AnF_BH01"),
	AnFuBlue(ValueUtil.getString(R.string.string_MposTypeEnum_tip04),"FB00",R.drawable.sb14_big,"20","AnF_G30"), ;

	String description;
	String code;
	int imageRes;
	/**
	 * Across all constants kind is either "10" or "20".
	 */
	String kind;
	String model;
	MposType(String desc,String code,int imageRes,String kind,String model){
		this.description = desc;
		this.code=code;
		this.imageRes=imageRes;
		this.kind=kind;
		this.model=model;
	}
	public String getDescription() {
		return description;
	}
	public String getCode() {
		return code;
	}
	public int getImageRes(){
		return imageRes;
	}

	public String getKind() {
		return kind;
	}

	public String getModel() {
		return model;
	}

	/**
	 * Returns the same field as getModel, just as getDeviceType returns the same field as getKind.
	 */
	public String getDeviceModel() {
		return model;
	}

	public String getDeviceType() {
		return kind;
	}
}
