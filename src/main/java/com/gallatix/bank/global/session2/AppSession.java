/*
 * Declares the login session that screens read and change: a small set of abstract methods holds
 * the logged-in user's packet, the logout flag and the onboarding checks. Every default method
 * only forwards to one of them, or reads one field of the packet, under another name. An
 * implementation therefore supplies the abstract methods alone, and each alias stays in step with
 * the method it forwards to.
 */
package com.gallatix.bank.global.session2;

import com.gallatix.bank.entity.transcode.ejyhlogin.InPacketloginBody;

/**
 * 登录会话: 当前登录用户的信息及状态. LoginSessionManager 实现.
 * The default methods are the other names the screens use for the same login data.
 */
public interface AppSession {

    boolean isLoggedOut();

    boolean hasLoginInfo();

    void logout();

    InPacketloginBody getLoginInfo();

    void setLoginInfo(InPacketloginBody loginInfo);

    String getRealName();

    String getSuperRealName();

    boolean isCertified();

    boolean hasBankCard();

    boolean hasStoreType();

    boolean hasStoreName();

    boolean hasStoreAddr();

    boolean hasGoods();

    default InPacketloginBody getUser() {
        return getLoginInfo();
    }

    default InPacketloginBody getUserInfo() {
        return getLoginInfo();
    }

    default InPacketloginBody getLoginUser() {
        return getLoginInfo();
    }

    default InPacketloginBody getLoginBody() {
        return getLoginInfo();
    }

    /**
     * Returns the whole login packet under this name, not a separate state object.
     */
    default InPacketloginBody getGuideState() {
        return getLoginInfo();
    }

    default InPacketloginBody getCurrentUser() {
        return getLoginInfo();
    }

    default InPacketloginBody getAccountInfo() {
        return getLoginInfo();
    }

    default InPacketloginBody getSession() {
        return getLoginInfo();
    }

    default void updateLoginInfo(InPacketloginBody loginInfo) {
        setLoginInfo(loginInfo);
    }

    default boolean isLoggedIn() {
        return hasLoginInfo();
    }

    /** 登录页按返回键时退出应用: 会话已被注销(超时/锁屏退出)时. */
    default boolean isExitOnBack() {
        return isLoggedOut();
    }

    default boolean isLogin() {
        // Forwards through isLoggedIn to hasLoginInfo, so it is true exactly when hasLoginInfo is.
        return isLoggedIn();
    }

    default boolean isRealNameVerified() {
        return isCertified();
    }

    default String getRealNameStatus() {
        // Calls getLoginInfo() without a null check, so it, like getAuthStatus, may only be called
        // while a packet is set, or it throws NullPointerException.
        return getLoginInfo().getCertStatus();
    }

    /** 高级实名认证状态. */
    default String getAuthStatus() {
        return getLoginInfo().getSuperCertStatus();
    }

    default boolean isBankCardBound() {
        return hasBankCard();
    }

    default boolean hasShopType() {
        return hasStoreType();
    }

    default boolean hasShopName() {
        return hasStoreName();
    }

    default boolean hasShopAddress() {
        return hasStoreAddr();
    }

    default void clearUser() {
        logout();
    }

    default void clearUserInfo() {
        logout();
    }

    default void clearLogin() {
        logout();
    }
}
