/*
 * Shows the recharge layout under the DDF21 title string and hides the third title-bar button; it
 * registers no event handlers of its own.
 */
package com.gallatix.bank.module.incrementservice;

import android.view.View;

import com.gallatix.app.oem0123.R;
import com.gallatix.bank.base.AppBaseActivity;

public class DianXinRechargeActivity extends AppBaseActivity {

    @Override
    protected void installViews() {
        setContentView(R.layout.module_ddf_flow_rechange_view);
    }

    @Override
    protected void registerEvents() {
    }

    @Override
    protected void initTitleBar() {
        super.initTitleBar();
        mTitleBar.setTitleText(R.string.module_page_ddf_grid_Ddf21_title);
        mTitleBar.setButtonsVisibility(0, 0, View.GONE);
    }

}
