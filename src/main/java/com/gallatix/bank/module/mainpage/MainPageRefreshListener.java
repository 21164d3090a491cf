/*
 * Callback contract for refreshing a main-page view through refresh2.
 */
package com.gallatix.bank.module.mainpage;

public interface MainPageRefreshListener {
    void refresh2();
}
