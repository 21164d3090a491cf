/*
 * Each getInstance call delegates to ServiceLocator.getAccountState(), so it sees whatever session
 * that locator currently holds.
 */
package com.gallatix.bank.global.account;

import com.gallatix.bank.global.session.ServiceLocator;
import com.gallatix.bank.global.session2.AppSession;

/**
 * 账户管理: the login session under the name the store screens use.
 */
public class AccountManager {

    public static AppSession getInstance() {
        return ServiceLocator.getAccountState();
    }
}
