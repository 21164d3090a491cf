/*
 * Describes one activity with its type, title, location, image, description, status and a start
 * and end date. It has only plain getters and setters, so every value is stored and returned
 * exactly as given.
 */
package com.gallatix.bank.entity.transcode.ejyhgetactiveinfo;

public class ActiveList {

    private String  activeType;//活动类型
    private String  activeTitle;//活动标题
    private String  activeLocation;//活动地点
    private String  activeImage;//活动图片
    private String  activeDesc;//活动描述
    /**
     * Any String is accepted; no set of valid states is enforced.
     */
    private String  status;//状态
    /**
     * Both dates are Strings, so their format is not parsed here and nothing checks that startDate
     * comes before endDate.
     */
    private String  startDate;//起始日期
    private String  endDate;//截止日期

    public String getActiveType() {
        return activeType;
    }

    public void setActiveType(String activeType) {
        this.activeType = activeType;
    }

    public String getActiveTitle() {
        return activeTitle;
    }

    public void setActiveTitle(String activeTitle) {
        this.activeTitle = activeTitle;
    }

    public String getActiveLocation() {
        return activeLocation;
    }

    public void setActiveLocation(String activeLocation) {
        this.activeLocation = activeLocation;
    }

    public String getActiveImage() {
        return activeImage;
    }

    public void setActiveImage(String activeImage) {
        this.activeImage = activeImage;
    }

    public String getActiveDesc() {
        return activeDesc;
    }

    public void setActiveDesc(String activeDesc) {
        this.activeDesc = activeDesc;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

	public String getStartDate() {
		return startDate;
	}

	public void setStartDate(String startDate) {
		this.startDate = startDate;
	}

	public String getEndDate() {
		return endDate;
	}

	public void setEndDate(String endDate) {
		this.endDate = endDate;
	}
}
