/*
 * Reply body pairing a tips text with a list of EducationListBean entries. The list reference is
 * stored and returned as is and is never copied.
 */
package com.gallatix.bank.entity.transcode.ejyhapplymedalinit;

import java.util.List;

public class InPacketapplyMedalInitBody {

	private String tips;
	private List<EducationListBean> educationList;

	public String getTips() {
		return tips;
	}

	public void setTips(String tips) {
		this.tips = tips;
	}

	public List<EducationListBean> getEducationList() {
		return educationList;
	}

	public void setEducationList(List<EducationListBean> educationList) {
		this.educationList = educationList;
	}
}
