/*
 * Maps a temp-file identifier to a storage path, together with the time it was last updated; the
 * constants name the table and its fields.
 */
package com.gallatix.bank.entity.downdomain;

import java.util.Date;

/**
 * 文件表（用户存储文件的存储位置）
 *
 */
public class TempFile {
    public static final String TABLENAME = "TempFile";
    public static final String TEMPFILEID = "tempFileId";
    public static final String PATH = "path";
    public static final String UPDATETIME = "updateTime";
    private String tempFileId;
    private String path;
    private Date updateTime;

    public TempFile() {
        super();
        // Stamps the creation time, so a record built this way starts with a non-null update time.
        this.updateTime = new Date();
    }

    /**
     * Takes the time as given: unlike the no-argument constructor, it does not fill in the current
     * time, so a null stays null.
     */
    public TempFile(String tempFileId, String path, Date updateTime) {
        super();
        this.tempFileId = tempFileId;
        this.path = path;
        this.updateTime = updateTime;
    }

    public String getTempFileId() {
        return tempFileId;
    }

    public void setTempFileId(String tempFileId) {
        this.tempFileId = tempFileId;
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public Date getUpdateTime() {
        return updateTime;
    }

    public void setUpdateTime(Date updateTime) {
        this.updateTime = updateTime;
    }
}
