/*
 * Gives the login session under two more static names; both return
 * ServiceLocator.getAccountState(), and the nested ServiceLocator adds nothing to its
 * session.ServiceLocator parent.
 */
package com.gallatix.bank.global;

import com.gallatix.bank.global.session2.AppSession;

/**
 * 全局入口: the login session and the service locator under the names some screens use.
 */
public class AppGlobal {

    public static AppSession getInstance() {
        return ServiceLocator.getAccountState();
    }

    public static AppSession getAccountState() {
        return ServiceLocator.getAccountState();
    }

    public static class ServiceLocator extends com.gallatix.bank.global.session.ServiceLocator {
    }
}
