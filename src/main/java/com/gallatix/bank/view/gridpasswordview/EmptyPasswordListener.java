/*
 * A PasswordListener that ignores every password it receives. It stores the view but never uses
 * it.
 */
package com.gallatix.bank.view.gridpasswordview;

class EmptyPasswordListener implements PasswordListener {

    final GridPasswordView view;

    EmptyPasswordListener(GridPasswordView passwordView) {
        this.view = passwordView;
    }

    @Override
    public void onPasswordInput(String password) {

    }
}
