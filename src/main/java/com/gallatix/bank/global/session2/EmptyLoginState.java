/*
 * Lazily created singleton LoginState that always reports not logged in; its logout calls
 * clearSession and then reloads the MenuTreeCache.
 */
package com.gallatix.bank.global.session2;

import com.gallatix.bank.module.menu.MenuTreeCache;

public class EmptyLoginState implements LoginState {

    private static EmptyLoginState instance = null;

    private EmptyLoginState() {
    }

    public static EmptyLoginState getInstance() {
        if (instance == null) {
            instance = new EmptyLoginState();
        }
        return instance;
    }

    @Override
    public boolean isLoggedIn() {
        return false;
    }

    @Override
    public void logout() {
        clearSession();
        MenuTreeCache.getInstance().reload();
    }

    private void clearSession() {
    }

}
