/*
 * Enum that pairs each upload-scene code with the caption shown for the image the user submits in
 * that scene. Captions for the first six constants are looked up from Android string resources
 * through ValueUtil.getString when the enum class is initialised. The others are literal Chinese
 * text. Code and caption can both be changed through setters, and because each constant is a
 * single shared instance, such a change is seen everywhere for the rest of the process.
 */
package com.gallatix.bank.constant.ebmenu;

import com.gallatix.app.oem0123.R;
import com.gallatix.bank.utils.common.ValueUtil;

/**
 * 
 * 类说明：影像信息相关枚举
 *
 */
public enum UploadSceneEbmenu {	
	/**
	 * Resource-based captions are read once, at class initialisation, so a later change of locale
	 * does not refresh them.
	 */
	UserHead("1001",ValueUtil.getString(R.string.string_Ebmenu_UserHead)),//头像
	IdCardFront("2001",ValueUtil.getString(R.string.string_Ebmenu_IdCardFront)),//身份证正面照
	IdCardBack("2002", ValueUtil.getString(R.string.string_Ebmenu_IdCardBack)),//身份证反面照
	IdCardBody("2003", ValueUtil.getString(R.string.string_Ebmenu_IdCardBody)),//手持身份证照
	SuperName1("3001", ValueUtil.getString(R.string.string_Ebmenu_SuperName1)),
	SuperName2("3002", ValueUtil.getString(R.string.string_Ebmenu_SuperName2)),
	/**
	 * From here on, captions are fixed literals rather than string resources, so they are not
	 * localised.
	 */
	DegreeSubmit1("4016011", "学历证书外页"),
	DegreeSubmit2("4016012", "学历证书内页"),
	 /**
	  * The same caption text appears under several codes (4018011, 4042011 and 4022011 are all a
	  * card front photo), so only the code tells these scenes apart.
	  */
	 CreditCardSubmit1("4018011", "信用卡正面照"),
	 CreditCardSubmit10("4018012", "手持信用卡照片"),
     CreditCardSubmit2("4042011", "信用卡正面照"),
	 CreditCardSubmit20("4042012", "手持信用卡照片"),
	 CreditCardSubmit3("4022011", "信用卡正面照"),
	 CreditCardSubmit30("4022012", "手持信用卡照片"),
	 ShortCutPaySelf01("501011", "信用卡正面照"),
	 ShortCutPaySelf02("501012", "手持信用卡照片"),
	 ShortCutPayOther01("502011", "信用卡正面照"),
	 ShortCutPayOther02("502012", "手持信用卡照片"),
	 ShortCutPayOther03("502013", "身份证正面"),
	 ShortCutPayOther04("502014", "身份证反面"),
	 ShortCutPayOther05("502015", "手持身份照"),
	 INCOME_01("4026011","收入证明"),
	 INCOME_02("4026012","工资流水"),
	 WORK_01("4027011","工作证明"),
	 COMPANY_01("4031011","营业执照"),
	 COMPANY_02("4031012","组织机构代码证"),
	 GROUP_PHOTO_01("4035011","同事合照1"),
	 GROUP_PHOTO_02("4035012","同事合照2"),
	 GROUP_PHOTO_03("4035013","同事合照3"),
	 MARRY_01("4038011","结婚照"),
	 MARRY_02("4038012","夫妻合照"),
	 STUDENT_01("4039011","录取通知"),
	 STUDENT_02("4039012","学生证"),
	 FRIENDS_01("4036011","朋友合照1"),
	 FRIENDS_02("4036012","朋友合照2"),
	 FRIENDS_03("4036013","朋友合照3"),
	 REALTIVE_01("4028011","亲属合照1"),
	 REALTIVE_02("4028012","亲属合照2"),
	 REALTIVE_03("4028013","亲属合照3"),
	 HOUSE_01("4029011","房产证正面"),
	 HOUSE_02("4029012","内页1"),
	 HOUSE_03("4029013","内页2"),
	 AUTOCAR_01("4030011","购车发票"),
	 AUTOCAR_02("4030012","机动车行驶证");
	
	private String code;
	private String content;
	private UploadSceneEbmenu(String code, String content) {
		this.code = code;
		this.content = content;
	}
	public String getCode() {
		return code;
	}
	/**
	 * Changes the code on the shared constant itself, which affects every later reader of this
	 * scene, not a copy.
	 */
	public void setCode(String code) {
		this.code = code;
	}
	public String getContent() {
		return content;
	}
	public void setContent(String content) {
		this.content = content;
	}
	
	
}
