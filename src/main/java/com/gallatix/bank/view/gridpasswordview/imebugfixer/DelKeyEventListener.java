/*
 * Callback for a DEL key-down that reaches the edit text's input connection.
 */
package com.gallatix.bank.view.gridpasswordview.imebugfixer;

public interface DelKeyEventListener {
    void onDelKeyPressed();
}
