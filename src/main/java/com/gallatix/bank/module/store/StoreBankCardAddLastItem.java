/*
 * Supplies the trailing "add card" row for a card list: each createView call inflates
 * bank_credit_adapter_last_item and attaches an AddCreditCardClickListener bound to this item, so
 * the click handler can read the stored context and type.
 */
package com.gallatix.bank.module.store;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import com.gallatix.app.oem0123.R;
import com.gallatix.bank.view.base.ViewCreator;

public class StoreBankCardAddLastItem implements ViewCreator {
    Context context;
    String type;

    public StoreBankCardAddLastItem(Context context, String type) {
        this.context = context;
        this.type = type;
    }

    @Override
    public int getLayoutId() {
        return 0;
    }

    @Override
    public View createView(LayoutInflater layoutInflater, View convertView, int position) {
        // A new view is inflated on every call, without reusing convertView and without attaching
        // it to a parent.
        View itemView = layoutInflater.inflate(R.layout.bank_credit_adapter_last_item, null);
        itemView.setOnClickListener(new AddCreditCardClickListener(this));
        return itemView;
    }
}
