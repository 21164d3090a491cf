/*
 * EditText whose input connection is always wrapped in DelKeyInputConnection, so a listener set
 * through setDelKeyEventListener receives backspace presses, including single-character deletes an
 * IME requests through deleteSurroundingText.
 */
package com.gallatix.bank.view.gridpasswordview.imebugfixer;

import android.content.Context;
import android.util.AttributeSet;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputConnection;
import android.widget.EditText;

public class ImeDelBugFixedEditText extends EditText {
    public ImeDelBugFixedEditText(Context context) {
        super(context);
    }

    public ImeDelBugFixedEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ImeDelBugFixedEditText(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /**
     * Package-visible so the wrapping connection can read it; null leaves DEL to the default
     * handling.
     */
    DelKeyEventListener delKeyListener;

    @Override
    public InputConnection onCreateInputConnection(EditorInfo outAttrs) {
        InputConnection ic = super.onCreateInputConnection(outAttrs);
        return new DelKeyInputConnection(this, ic, true);
    }

    public void setDelKeyEventListener(DelKeyEventListener l) {
        this.delKeyListener = l;
    }
}
