/*
 * Menu action that, once checkLogin passes, switches the content area to MainPageActivity_Two_More
 * as tab 4 with a literal title.
 */
package com.gallatix.bank.module.mainpage_module2;

import android.app.FragmentTransaction;

class MoreTabSelector implements OnMenuAction {

  final AbsContentActivityModuleTwo activity;

  MoreTabSelector(AbsContentActivityModuleTwo raw) {this.activity=raw;}

  @Override
  public void perform() {
    // If checkLogin fails, nothing below runs: the menu stays open and the icons are not updated.
    if (activity.checkLogin()) {
      // Selecting tab 4 again skips the transaction but still closes the menu.
      if (activity.currentTab != 4) {
        activity.currentTab = 4;
        FragmentTransaction transaction = activity.getFragmentManager().beginTransaction();
        activity.hideOtherFragments(transaction, MainPageActivity_Two_More.class.getSimpleName());
        activity.showOrAddFragment(transaction, MainPageActivity_Two_More.class.getSimpleName());
        activity.titleBar.setTitleText("更多");
        transaction.commit();
      }
      activity.slidingMenu.closeMenu();
      activity.updateTabIcons();
    }
  }
}
