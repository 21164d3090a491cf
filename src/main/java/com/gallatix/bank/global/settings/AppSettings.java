/*
 * Lazily created singleton that reads and writes app settings through PreferenceManager under
 * fixed string keys. Each getter passes a default of the expected type and casts the result, so a
 * value stored under that key must have the same type. The finger-lock time is used as a
 * millisecond delay; its default is 3 * 60 * 1000 = 180000, three minutes. Account protection
 * defaults to true.
 */
package com.gallatix.bank.global.settings;

import com.gallatix.bank.utils.common.PreferenceManager;

public class AppSettings {

    private static AppSettings instance = null;

    private AppSettings() {
    }

    public static AppSettings getInstance() {
        if (instance == null) {
            instance = new AppSettings();
        }
        return instance;
    }

    private final String fingerLockKey = "finger lock sp key";
    private final String fingerLockCellsKey = "finger lock cells sp key";
    private final String fingerLockTimeKey = "finger lock time sp key";
    private final int fingerLockTimeDefault = 3 * 60 * 1000;
    private final String accountProtectKey = "account protect sp key";

    private final String screenShotKey = "screen shot sp key";

    private final String pushInfoKey = "push info sp key";

    private final String appServiceUrlKey = "app service app url key";
    private final String appNativeInfoKey = "app native app info key";
    private final String appServiceSizeKey = "app service app size key";
    private final String appServiceVersionKey = "app service version key";
    private final String appUpdateForceKey = "app update is force key";
    
    private final String emptyValueA = "";
    private final String emptyValueB = "";

	public void setAppServiceVersion(String serverAppInfo) {
		PreferenceManager.save(appServiceVersionKey, serverAppInfo);
	}

    public int getFingerLockTime() {
        // The value is read on each call with no caching, so a newly saved value is seen by the
        // next caller.
        return (int) PreferenceManager.get(fingerLockTimeKey, fingerLockTimeDefault);
    }

    public boolean isAccountProtectEnabled() {
        return (boolean) PreferenceManager.get(accountProtectKey, true);
    }

    private final String systemInfoKey = "system info key";
    private final String defaultSystemInfo = "0000000000000";

    public String getSystemInfo() {
        return (String) PreferenceManager.get(systemInfoKey, defaultSystemInfo);
    }

    /**
     * Saved under the same key that getSystemInfo reads, so the next get returns this value
     * instead of the default.
     */
    public void setSystemInfo(String systemInfo) {
        PreferenceManager.save(systemInfoKey, systemInfo);
    }

}
