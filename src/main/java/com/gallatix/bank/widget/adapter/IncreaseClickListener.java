/*
 * Handles a tap on a row's plus control in PayForStoreAdapter. The row's quantity and the shared
 * static selectedCount rise by one, but only while both are below PayForStoreAdapter.maxCount. The
 * quantity is then stored in the entity and the TextView, and totals are reported to the listener.
 */
package com.gallatix.bank.widget.adapter;

import android.view.View;
import android.widget.TextView;

import com.gallatix.bank.widget.view.RadioCheckView;

class IncreaseClickListener implements View.OnClickListener {
    final PayForStoreAdapter adapter;
    final RadioCheckView addCheckView;
    final TextView countView;
    final RadioCheckView subCheckView;
    final int position;

    IncreaseClickListener(PayForStoreAdapter adapter, RadioCheckView addCheckView, TextView count, RadioCheckView subCheckView, int position) {
        this.adapter = adapter;
        this.addCheckView = addCheckView;
        this.countView = count;
        this.subCheckView = subCheckView;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        boolean ifCan = addCheckView.getNowChecked();
        if (ifCan) {
            int count = Integer.parseInt(countView.getText().toString());
            // Example with maxCount 99: a row at 5 while selectedCount is already 99 stays at 5;
            // the rest of the method still runs, rewriting the same number.
            if (count < PayForStoreAdapter.maxCount && PayForStoreAdapter.selectedCount < PayForStoreAdapter.maxCount) {
                count++;
                PayForStoreAdapter.selectedCount++;
            }
            // Count can be 0 here only when a zero row was blocked by the cap, so the minus
            // control then stays disabled.
            if (count == 0) {
                subCheckView.setChecked(false);
                addCheckView.setChecked(true);
            } else {
                subCheckView.setChecked(true);
                addCheckView.setChecked(true);
            }
            adapter.entities.get(position).setNumber(count);
            countView.setText("" + count);
            // The extra bound keeps notifications to states where selectedCount does not exceed
            // maxCount.
            if (null != adapter.listener && PayForStoreAdapter.selectedCount <= PayForStoreAdapter.maxCount) {
                adapter.listener.onSelectionChanged(adapter.calculateTotals()[0], adapter.calculateTotals()[1], adapter.getSelectedEntries());
            }
        }
    }
}
