/*
 * Callback for a tap on the add-card row; it passes no row data.
 */
package com.gallatix.bank.widget.adapter;

public interface BankCardClickListener {

    void onClick();
}
