/*
 * Carries one mobile entry as four fields, written to and rebuilt from a Parcel in a fixed order.
 */
package com.gallatix.bank.entity.transcode.ejyhgetcontactinfo;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A mobile number picked for the red-packet SMS; travels between the screens as a Parcelable and
 * to the server in getContactInfo's mobileList.
 */
public class MobileListBean implements Parcelable {

	private String mobile;
	private String name;
	private String number;
	/**
	 * A boxed Boolean, so it can be null. writeToParcel uses writeValue rather than a primitive
	 * write so that a null survives the trip.
	 */
	private Boolean checked;

	public static final Parcelable.Creator<MobileListBean> CREATOR = new Parcelable.Creator<MobileListBean>() {
		@Override
		public MobileListBean createFromParcel(Parcel in) {
			// Reads must follow the order writeToParcel writes: mobile, name, number, then
			// checked. Swapping any two would put values in the wrong fields.
			MobileListBean b = new MobileListBean();
			b.mobile = in.readString();
			b.name = in.readString();
			b.number = in.readString();
			b.checked = (Boolean) in.readValue(Boolean.class.getClassLoader());
			return b;
		}

		@Override
		public MobileListBean[] newArray(int size) {
			return new MobileListBean[size];
		}
	};

	public String getMobile() {
		return mobile;
	}

	public void setMobile(String mobile) {
		this.mobile = mobile;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getNumber() {
		return number;
	}

	public void setNumber(String number) {
		this.number = number;
	}

	public Boolean getChecked() {
		return checked;
	}

	public void setChecked(Boolean checked) {
		this.checked = checked;
	}

	@Override
	public int describeContents() {
		// Zero, because the parcel holds only strings and a boxed Boolean and no file descriptors.
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(mobile);
		dest.writeString(name);
		dest.writeString(number);
		dest.writeValue(checked);
	}
}
