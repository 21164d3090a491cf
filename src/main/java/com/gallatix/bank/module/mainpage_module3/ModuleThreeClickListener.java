/*
 * Click handler that toggles the slidingMenu of the owning AbsContentActivityModuleThree.
 */
package com.gallatix.bank.module.mainpage_module3;

import android.view.View;

class ModuleThreeClickListener implements View.OnClickListener {

    final AbsContentActivityModuleThree owner;

    ModuleThreeClickListener(AbsContentActivityModuleThree owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View view) {
        owner.slidingMenu.toggle();
    }
}
