/*
 * Opens the add-goods popup of MyStoreAddGoodsActivity when any list row is tapped; position and
 * id are ignored, so every row behaves the same.
 */
package com.gallatix.bank.module.store;

import android.view.View;
import android.widget.AdapterView;

class AddGoodsItemClickListener implements AdapterView.OnItemClickListener
{
    final MyStoreAddGoodsActivity activity;

    AddGoodsItemClickListener(MyStoreAddGoodsActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view,
                            int position, long id)
    {
        activity.showPopup();
    }
}
