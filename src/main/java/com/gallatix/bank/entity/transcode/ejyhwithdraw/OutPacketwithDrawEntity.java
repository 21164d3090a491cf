/*
 * Request body for the withDraw call: login ID, amount, card sequence, withdrawal type, an
 * optional pay password, and location data (zone, province, city, coordinates, locate source,
 * address and location name). Only the amount is converted. setWithDrawAmount stores the string
 * form of MoneyUtil.toRequest applied to its input, and getWithDrawAmount turns the stored value
 * back with MoneyUtil.toShow. The field therefore holds the request form, while the getter returns
 * the display form.
 */
package com.gallatix.bank.entity.transcode.ejyhwithdraw;

import com.gallatix.bank.entity.transcode.request.Requestbody;
import com.gallatix.bank.utils.money.MoneyUtil;

/**
 * 提现		withDraw
 */
public class OutPacketwithDrawEntity extends Requestbody {
	/**
	 * 
	 参数	     类型	  必填	  示例
	 *loginID	String		是
	 *withDrawAmount	String		是  提现金额
	 *cardSeq	String		是 提现卡序号
	 *withDrawType	String	是 提现方式
	 *payPwd	String		否 支付密码
	 *zone	    String		是
	 *province	    String		是省份代码
	 *coord	    String		是坐标信息
	 *locateSource	String		是定位来源
	 *mposPayLocation	String		否定位位置（如无对应城市传“其他”）
	 */
	public String getCoord() {
		return coord;
	}
	public void setCoord(String coord) {
		this.coord = coord;
	}
	public String getZone() {
		return zone;
	}
	public void setZone(String zone) {
		this.zone = zone;
	}
	/**
	 * address and city do not appear in the parameter table above, yet they are stored and
	 * returned like the listed location fields.
	 */
	public String getAddress() {
		return address;
	}
	public void setAddress(String address) {
		this.address = address;
	}
	/**
	 * 定位位置（如无对应城市传“其他”）
	 */
	private String mposPayLocation;

	public String getMposPayLocation() {
		return mposPayLocation;
	}
	public void setMposPayLocation(String mposPayLocation) {
		this.mposPayLocation = mposPayLocation;
	}
	public String getLocateSource() {
		return locateSource;
	}
	public void setLocateSource(String locateSource) {
		this.locateSource = locateSource;
	}
	public String getProvince() {
		return province;
	}
	public void setProvince(String province) {
		this.province = province;
	}
	public String getCity() {
		return city;
	}
	public void setCity(String city) {
		this.city = city;
	}
	/**
	 * 市代码
	 */
	private String city;
	
	/**
	 * 省份代码
	 */
	private String province;
	/**
	 * 定位来源
	 */
	private String locateSource;

	/**
	 * zone
	 */
	private String zone;
	/**
	 * 设备详细地址
	 */
	private String address;
	/**
	 * 经纬度信息
	 */
	private String coord;
	private String loginID;
	/**
	 * Public, so a direct read sees the request-form string, and a direct write bypasses toRequest
	 * even though the getter will still apply toShow.
	 */
	public String withDrawAmount;
	private String withDrawType;
	/**
	 * Optional per the table; stored and returned exactly as given, with no conversion.
	 */
	private String payPwd;//支付密码
	private String cardSeq;
	
	public String getCardSeq() {
		return cardSeq;
	}
	public void setCardSeq(String cardSeq) {
		this.cardSeq = cardSeq;
	}
	public String getLoginID() {
		return loginID;
	}
	public void setLoginID(String loginID) {
		this.loginID = loginID;
	}
	public String getWithDrawAmount() {
		// Converts the stored request form back for display; called before any amount is set, it
		// passes null to MoneyUtil.toShow.
		return MoneyUtil.toShow(withDrawAmount).toString();
	}
	public void setWithDrawAmount(String amount) {
		// Stores the converted form, not the argument, so a value set and read back passes through
		// toRequest and then toShow.
		this.withDrawAmount = MoneyUtil.toRequest(amount).toString();
	}
	public String getWithDrawType() {
		return withDrawType;
	}
	public void setWithDrawType(String withDrawType) {
		this.withDrawType = withDrawType;
	}
	public String getPayPwd() {
		return payPwd;
	}
	public void setPayPwd(String payPwd) {
		this.payPwd = payPwd;
	}
	/**
	 * Fixed at construction, so getFunctionName always returns withDraw.
	 */
	private final String functionName="withDraw";
	@Override
	public String getFunctionName() {
		return functionName;
	}
}
