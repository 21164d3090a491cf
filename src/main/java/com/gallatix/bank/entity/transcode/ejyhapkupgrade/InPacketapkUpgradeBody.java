/*
 * Upgrade-check reply body: the flag deciding whether and how to upgrade, plus version, size, tips
 * and download path.
 */
package com.gallatix.bank.entity.transcode.ejyhapkupgrade;

/**
 * 版本检查响应体：upgradeFlag 为 "3" 时无需升级，"1" 或空为强制升级，其他为可选升级；apkSize 为字节数。
 */
public class InPacketapkUpgradeBody {
    /**
     * A string; compare it with equals, not ==.
     */
    private String upgradeFlag;
    private String apkVersion;
    /**
     * Byte count as text; parse it first, e.g. "10485760" is 10 MB.
     */
    private String apkSize;
    private String apkTips;
    private String apkDownloadPath;

    public String getUpgradeFlag() {
        return upgradeFlag;
    }

    public void setUpgradeFlag(String upgradeFlag) {
        this.upgradeFlag = upgradeFlag;
    }

    public String getApkVersion() {
        return apkVersion;
    }

    public void setApkVersion(String apkVersion) {
        this.apkVersion = apkVersion;
    }

    public String getApkSize() {
        return apkSize;
    }

    public void setApkSize(String apkSize) {
        this.apkSize = apkSize;
    }

    public String getApkTips() {
        return apkTips;
    }

    public void setApkTips(String apkTips) {
        this.apkTips = apkTips;
    }

    public String getApkDownloadPath() {
        return apkDownloadPath;
    }

    public void setApkDownloadPath(String apkDownloadPath) {
        this.apkDownloadPath = apkDownloadPath;
    }
}
