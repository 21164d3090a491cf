/*
 * Wraps an IME input connection so backspace can reach a listener. A single-character
 * deleteSurroundingText call is replayed as a DEL key-down and key-up through sendKeyEvent. When
 * the owning edit text has a delKeyListener, a DEL key-down goes to that listener instead of the
 * wrapped connection.
 */
package com.gallatix.bank.view.gridpasswordview.imebugfixer;

import android.view.KeyEvent;
import android.view.inputmethod.InputConnection;
import android.view.inputmethod.InputConnectionWrapper;

class DelKeyInputConnection extends InputConnectionWrapper {

    final ImeDelBugFixedEditText editText;

    public DelKeyInputConnection(ImeDelBugFixedEditText targetView, InputConnection target, boolean mutable) {
        super(target, mutable);
        editText = targetView;
    }

    @Override
    public boolean sendKeyEvent(KeyEvent event) {
        boolean result = true;
        if (event.getAction() == KeyEvent.ACTION_DOWN) {
            // With a listener set, the DEL down is consumed and result stays true; the matching up
            // event still goes to the wrapped connection.
            if (event.getKeyCode() == KeyEvent.KEYCODE_DEL && editText.delKeyListener != null) {
                editText.delKeyListener.onDelKeyPressed();
            } else {
                result = super.sendKeyEvent(event);
            }
        } else {
            result = super.sendKeyEvent(event);
        }
        return result;
    }

    @Override
    public boolean deleteSurroundingText(int beforeLength, int afterLength) {
        // a single-character backspace is turned into DEL key events
        boolean result = true;
        if (beforeLength == 1 && afterLength == 0) {
            // backspace
            boolean downOK = sendKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN,
                    KeyEvent.KEYCODE_DEL));
            // The up event is sent only if the down succeeded, so a failed down returns false
            // without a stray up.
            boolean upOK = downOK && sendKeyEvent(new KeyEvent(KeyEvent.ACTION_UP,
                    KeyEvent.KEYCODE_DEL));
            result = downOK && upOK;
        } else {
            result = super.deleteSurroundingText(beforeLength, afterLength);
        }
        return result;
    }

}
