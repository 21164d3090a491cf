package com.gallatix.bank.base;

/**
 * Receives the password text once the keyboard confirm step accepts it.
 */
public interface PasswordCallback {
    public void okClick(String input);
}
