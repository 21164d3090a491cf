/*
 * Reports two first-run facts: whether this is the first start of the installed version, and
 * whether the guide screens should appear. isShowGuide and isGuideShown both forward to
 * isFirstGuideShown.
 */
package com.gallatix.bank.global.guide;

/**
 * 描述：判别引导状态
 */
public interface GuideState {
    /**
     * description:是否新版本首次启动
     */
    boolean isNewVersionLaunch();

    /**
     * description:是否需要引导界面
     */
    boolean isFirstGuideShown();

    /**
     * description:是否显示引导页 (同 isFirstGuideShown)
     */
    default boolean isShowGuide() {
        return isFirstGuideShown();
    }

    default boolean isGuideShown() {
        return isFirstGuideShown();
    }
}
