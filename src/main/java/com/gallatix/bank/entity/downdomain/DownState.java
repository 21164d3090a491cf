/*
 * Records the progress of one download: its URL, the amount received against the total, a file
 * name, a state code and an icon. The string constants hold the table and field names used when
 * these records are stored, and the URL doubles as the record's identifier. The save directory is
 * not kept in a field but looked up from AppStorage on each call.
 */
package com.gallatix.bank.entity.downdomain;

import com.gallatix.bank.utils.storage.AppStorage;

/**
 * 下载状态对象
 *
 */
public class DownState {
    public static String TABLENAME = "DownState";
    public static final String DOWNURL = "downUrl";
    public static final String DOWNLENGTH = "downLength";
    public static final String FILENAME = "fileName";
    public static final String TOTALLENGTH = "totalLength";
    public static final String STATE = "state";
    public static final String ICON = "icon";

    private String downUrl;
    /**
     * Amount received so far, in the same unit as totalLength; 512 of 2048 means a quarter done.
     */
    private int downLength;
    private String fileName;
    private int totalLength;
    private int state;
    private String icon;

    public DownState(String downUrl) {
        super();
        this.downUrl = downUrl;
    }


    public DownState() {
        super();
    }


    //get set
    public int getDownLength() {
        return downLength;
    }


    public void setDownLength(int downLength) {
        this.downLength = downLength;
    }


    public String getFileName() {
        return fileName;
    }


    public void setFileName(String fileName) {
        this.fileName = fileName;
    }


    public int getState() {
        return state;
    }


    public void setState(int state) {
        this.state = state;
    }


    public int getTotalLength() {
        return totalLength;
    }


    public void setTotalLength(int totalLength) {
        this.totalLength = totalLength;
    }


    public String getIcon() {
        return icon;
    }


    public void setIcon(String icon) {
        this.icon = icon;
    }


    @Override
    public String toString() {
        return "DownState [downUrl=" + downUrl + ", downLength=" + downLength + ", fileName=" + fileName + ", state=" + state
                + ", totalLength=" + totalLength + ", icon=" + icon + "]";
    }


    public void setDownUrl(String downUrl) {
        this.downUrl = downUrl;
    }


    /**
     * Returns the URL itself, so two records with the same URL share one identifier.
     */
    public String getDownId() {
        return this.downUrl;
    }


    public String getDownUrl() {
        return this.downUrl;
    }


    /**
     * Same directory for every instance, since it comes from AppStorage rather than a field.
     */
    public String getPath() {
        return AppStorage.getFilePath();
    }

}
