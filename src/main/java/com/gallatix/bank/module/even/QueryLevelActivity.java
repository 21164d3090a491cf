package com.gallatix.bank.module.even;

import com.gallatix.bank.module.user.UserLevelActivity;

/**
 * 等级: the member level page, opened from the Me header and the business menu.
 */
public class QueryLevelActivity extends UserLevelActivity {
}
