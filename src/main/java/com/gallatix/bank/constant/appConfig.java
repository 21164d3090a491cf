/*
 * Process-wide holder of the OEM settings, created lazily by a synchronized getInstance and shared
 * by every caller.
 */
package com.gallatix.bank.constant;

import com.gallatix.bank.utils.common.PreferenceManager;
import com.gallatix.bank.utils.common.StringUtil;

/**
 * OEM 个性化配置(公司名称、版权、客服电话、主页标题等), appInit 返回的 personalConfig 保存于此.
 * 公司名称和版权首次取用时从上次保存的偏好读出, 没有时为 "-1"(表示使用内置文字).
 */
public class appConfig extends com.gallatix.bank.entity.transcode.ejyhappinit.appConfig {

    private static appConfig instance;

    public static synchronized appConfig getInstance() {
        if (instance == null) {
            // Only the first call reads the preferences; later calls return this same instance, so
            // preference changes made after that are not picked up here.
            instance = new appConfig();
            instance.setCompanyName(saved(Contant.COMPANY_NAME));
            instance.setCopyright(saved(Contant.COPYRIGHT_NAME));
        }
        return instance;
    }

    private static String saved(String key) {
        String value = PreferenceManager.getValueByKey(key);
        return StringUtil.isEmpty(value) ? "-1" : value;
    }
}
