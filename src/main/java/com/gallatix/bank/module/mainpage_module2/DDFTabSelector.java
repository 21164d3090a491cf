/*
 * Menu action that switches the content area to the MainPageActivity_Two_DDF fragment, marked as
 * tab 2, and titles it from appConfig. No login check is made first.
 */
package com.gallatix.bank.module.mainpage_module2;

import android.app.FragmentTransaction;

import com.gallatix.bank.constant.appConfig;

class DDFTabSelector implements OnMenuAction {

  final AbsContentActivityModuleTwo activity;

  DDFTabSelector(AbsContentActivityModuleTwo raw) {
    this.activity=raw;
  }

  @Override
  public void perform() {
    // Selecting tab 2 again skips the fragment transaction, but the menu still closes and the
    // icons are still refreshed.
    if (activity.currentTab != 2) {
      activity.currentTab = 2;
      FragmentTransaction transaction = activity.getFragmentManager().beginTransaction();
      activity.hideOtherFragments(transaction, MainPageActivity_Two_DDF.class.getSimpleName());
      activity.showOrAddFragment(transaction, MainPageActivity_Two_DDF.class.getSimpleName());
      activity.titleBar.setTitleText(appConfig.getInstance().getNavigationPageTitle());
      // Commit comes after hiding, showing and setting the title, so all fragment changes apply
      // together.
      transaction.commit();
    }
    activity.slidingMenu.closeMenu();
    activity.updateTabIcons();
  }

}
