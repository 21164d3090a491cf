/*
 * Answers the guide questions from stored preferences. Each check also records the current state,
 * so its answer changes after the first call, even within one run.
 */
package com.gallatix.bank.global.guide;

import com.gallatix.bank.constant.Contant;
import com.gallatix.bank.utils.common.DateUtil;
import com.gallatix.bank.utils.common.LogFactory;
import com.gallatix.bank.utils.common.PhoneUtil;
import com.gallatix.bank.utils.common.PreferenceManager;
import com.gallatix.bank.utils.common.StringUtil;

/**
 * 描述：判别引导状态
 */
public class GuideStateImpl implements GuideState{

    /**
     * Compares the stored version with PhoneUtil.getVersionName. An empty or different value saves
     * the current version, sets MENU_CONFIG to true and returns true. For example, stored "2.1"
     * with "2.2" running returns true once, then false.
     */
    @Override
    public boolean isNewVersionLaunch() {
        boolean result= true;
        String onceTime = PreferenceManager.getValueByKey("onece_comein_time");
        LogFactory.d("SystemServiceImpl",onceTime);
        String version = PhoneUtil.getVersionName();
        if(StringUtil.isEmpty(onceTime)){
            PreferenceManager.save("onece_comein_time", version);
            PreferenceManager.save(Contant.MENU_CONFIG, true);
        }else if(version.equals(onceTime)){
            result = false;
        }else{
            PreferenceManager.save("onece_comein_time", version);
            PreferenceManager.save(Contant.MENU_CONFIG, true);
        }
        return result;
    }

    /**
     * Returns true only while no guide date is stored. The first call saves the formatted date, so
     * every later call returns false.
     */
    @Override
    public boolean isFirstGuideShown() {
        boolean isShowGuide = true;//判断是第一次加载应用--首次加入应用才需要显示引导页面
        String fristTime = PreferenceManager.getValueByKey("ONCE_COME_GUIDE");
        LogFactory.d("SystemServiceImpl",fristTime);
        if(StringUtil.isEmpty(fristTime)){
            PreferenceManager.save("ONCE_COME_GUIDE", DateUtil.getFormat());
        }else{
            isShowGuide= false;
        }
        return isShowGuide;
    }
}
