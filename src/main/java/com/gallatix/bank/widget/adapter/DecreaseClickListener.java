/*
 * Handles a tap on a row's minus control in PayForStoreAdapter. While that control is enabled, it
 * lowers the row's quantity and the adapter-wide static selectedCount by one. It then writes the
 * new number into the row's entity and count TextView, resets both controls, and reports fresh
 * totals and selected entries to the adapter's listener.
 */
package com.gallatix.bank.widget.adapter;

import android.view.View;
import android.widget.TextView;

import com.gallatix.bank.widget.view.RadioCheckView;

class DecreaseClickListener implements View.OnClickListener {
    final PayForStoreAdapter adapter;
    final RadioCheckView subCheckView;
    final TextView countView;
    final RadioCheckView addCheckView;
    final int position;

    DecreaseClickListener(PayForStoreAdapter adapter, RadioCheckView subCheckView, TextView count, RadioCheckView addCheckView, int position) {
        this.adapter = adapter;
        this.subCheckView = subCheckView;
        this.countView = count;
        this.addCheckView = addCheckView;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        // The enabled state of the minus control is the guard: it is turned off whenever the
        // quantity reaches zero, so a row at 0 is not decremented.
        boolean ifCan = subCheckView.getNowChecked();
        if (ifCan) {
            // The quantity is read back from the displayed text, so that text must hold a plain
            // integer or parseInt throws NumberFormatException.
            int count = Integer.parseInt(countView.getText().toString());
            count--;
            PayForStoreAdapter.selectedCount--;
            // Example: a quantity of 1 becomes 0, which disables minus and leaves plus enabled; 3
            // becomes 2, which keeps both enabled.
            if (count == 0) {
                subCheckView.setChecked(false);
                addCheckView.setChecked(true);
            } else {
                subCheckView.setChecked(true);
                addCheckView.setChecked(true);
            }
            adapter.entities.get(position).setNumber(count);
            countView.setText("" + count);
            if (null != adapter.listener) {
                adapter.listener.onSelectionChanged(adapter.calculateTotals()[0], adapter.calculateTotals()[1], adapter.getSelectedEntries());
            }
        }
    }
}
