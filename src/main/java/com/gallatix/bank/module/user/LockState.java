/*
 * Modes of the gesture-lock screen; the information-completion flow passes NOT_HAVE_PASS_FIRST as
 * its "state" extra.
 */
package com.gallatix.bank.module.user;

public enum LockState {

    NOT_HAVE_PASS_FIRST, NOT_HAVE_PASS_SECOND, UPDATE_GESTRUE, HAVE_PASS_LOGIN, HAVE_PASS_LOCK
}
