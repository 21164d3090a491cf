/*
 * Menu action that switches the content area to the MainPageActivity_Two_Me fragment, marked as
 * tab 1, titled with the "home" string. No login check is made.
 */
package com.gallatix.bank.module.mainpage_module2;

import android.app.FragmentTransaction;

import com.gallatix.app.oem0123.R;

class HomeTabSelector implements OnMenuAction {
  final AbsContentActivityModuleTwo activity;
  HomeTabSelector(AbsContentActivityModuleTwo raw) {activity=raw;}
  @Override
  public void perform() {
    // Only a change of tab runs a transaction. Closing the menu and updating the icons happen on
    // every call.
    if (activity.currentTab != 1) {
      activity.currentTab = 1;
      FragmentTransaction transaction = activity.getFragmentManager().beginTransaction();
      activity.hideOtherFragments(transaction, MainPageActivity_Two_Me.class.getSimpleName());
      activity.showOrAddFragment(transaction, MainPageActivity_Two_Me.class.getSimpleName());
      activity.titleBar.setTitleText(activity.getString(R.string.home));
      transaction.commit();
    }
    activity.slidingMenu.closeMenu();
    activity.updateTabIcons();
  }
}
