/*
 * Opens CheckOutDispalyActivity for a tapped bill, reading the bill from WalletBillActivity.bills
 * at the tapped position and sending a CheckoutItem under that class's simple name.
 */
package com.gallatix.bank.module.wallet;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.gallatix.bank.module.paycheckout.CheckOutDispalyActivity;
import com.gallatix.bank.module.paycheckout.detail.CheckoutItem;
import com.gallatix.bank.module.paycheckout.detail.PayType;
import com.gallatix.bank.widget.entity.BillPullEntity;

class BillItemClickListener implements AdapterView.OnItemClickListener {
    final WalletBillActivity activity;

    BillItemClickListener(WalletBillActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long l) {
        // The list position indexes activity.bills directly, so the adapter's row order must match
        // that list; a null entry makes the tap do nothing.
        BillPullEntity bille = this.activity.bills.get(position);
        if (bille != null) {
            // Both billStatus branches build the same CheckoutItem, of type CheckoutTypePay, with
            // the bill number passed as both its second and third arguments.
            if (this.activity.billStatus == 1) {
                this.activity.startActivity(new Intent(this.activity.mContext,
                        CheckOutDispalyActivity.class).putExtra(
                        CheckoutItem.class.getSimpleName(), new CheckoutItem(
                                PayType.CheckoutTypePay, bille.getBillNumber(), bille
                                .getBillNumber())));
            } else {
                this.activity.startActivity(new Intent(this.activity.mContext,
                        CheckOutDispalyActivity.class).putExtra(
                        CheckoutItem.class.getSimpleName(), new CheckoutItem(
                                PayType.CheckoutTypePay, bille.getBillNumber(), bille
                                .getBillNumber())));

            }
        }
    }

}
