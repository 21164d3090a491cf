/*
 * Returns the tapped function item to the screen that opened MainPageAddIconActivity as an OK
 * result, then closes that activity.
 */
package com.gallatix.bank.module.mainpage;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.gallatix.bank.entity.transcode.ejyhappinit.FunctionList;

class AddIconItemClickListener implements AdapterView.OnItemClickListener {
    final MainPageAddIconActivity activity;

    AddIconItemClickListener(MainPageAddIconActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        Object tag = view.getTag();
        // The item comes from the view's tag, not the adapter position; a view without a
        // FunctionList tag is ignored and the screen stays open.
        if (tag != null && (tag instanceof FunctionList)) {
            FunctionList functionList = (FunctionList) tag;
            Intent intent = new Intent();
            intent.putExtra("add icon intent key", functionList);
            // The caller reads the item from the "add icon intent key" extra.
            this.activity.setResult(Activity.RESULT_OK, intent);
            this.activity.finish();
        }
    }
}
