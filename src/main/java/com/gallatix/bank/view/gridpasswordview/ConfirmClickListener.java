/*
 * Handler for the keyboard's confirm action. It always dismisses the keyboard dialog first, then
 * passes the typed text on only when the view reports the password complete.
 */
package com.gallatix.bank.view.gridpasswordview;

import com.gallatix.bank.view.keyboard.OnCancelListener;

class ConfirmClickListener implements OnCancelListener {

    final PasswordListener listener;
    final GridPasswordView view;


    ConfirmClickListener(GridPasswordView gridPasswordView, PasswordListener listener) {
        this.view=gridPasswordView;
        this.listener = listener;
    }

    @Override
    public void onClick() {
        view.keyboardDialog.dismiss();
        if (view.isPasswordComplete() ) {
            // A null listener is allowed. The dialog still closes, but the text is then not passed
            // anywhere.
            if(listener != null){
                listener.onPasswordInput(view.keyboardView.getEditText().getText().toString());
            }
        }
    }
}
