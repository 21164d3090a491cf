/*
 * getInstance delegates to the ServiceLocator in this same package and returns its current account
 * state.
 */
package com.gallatix.bank.global.session;

import com.gallatix.bank.global.session2.AppSession;

/**
 * 账户状态: the login session under the name some screens use.
 */
public class AccountState {

    public static AppSession getInstance() {
        return ServiceLocator.getAccountState();
    }
}
