package com.gallatix.bank.global.account;

/**
 * The same account state as global.session.AccountState, under the package some screens import.
 */
public class AccountState extends com.gallatix.bank.global.session.AccountState {
}
