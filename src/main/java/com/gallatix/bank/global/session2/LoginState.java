package com.gallatix.bank.global.session2;

/**
 * Represents the logged-in/logged-out state of the app.
 */
public interface LoginState {

    /**
     * EmptyLoginState always answers false.
     */
    boolean isLoggedIn();

    /**
     * Implementations decide what logging out clears.
     */
    void logout();
}
