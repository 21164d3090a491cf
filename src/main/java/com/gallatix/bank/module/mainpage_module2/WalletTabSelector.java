/*
 * Menu action that, once checkLogin passes, switches the content area to
 * MainPageActivity_Two_Wallet as tab 3 with a literal title.
 */
package com.gallatix.bank.module.mainpage_module2;

import android.app.FragmentTransaction;

class WalletTabSelector implements OnMenuAction {
  final AbsContentActivityModuleTwo activity;
  WalletTabSelector(AbsContentActivityModuleTwo raw) {activity=raw;}
  @Override
  public void perform() {
    // A failed login check leaves the tab, the menu and the icons untouched.
    if (activity.checkLogin()) {
      // Only a real tab change runs the fragment transaction.
      if (activity.currentTab != 3) {
        activity.currentTab = 3;
        FragmentTransaction transaction = activity.getFragmentManager().beginTransaction();
        activity.hideOtherFragments(transaction, MainPageActivity_Two_Wallet.class.getSimpleName());
        activity.showOrAddFragment(transaction, MainPageActivity_Two_Wallet.class.getSimpleName());
        activity.titleBar.setTitleText("钱包");
        transaction.commit();
      }
      activity.slidingMenu.closeMenu();
      activity.updateTabIcons();
    }
  }
}
