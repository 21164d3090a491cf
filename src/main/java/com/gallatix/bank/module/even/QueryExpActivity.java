package com.gallatix.bank.module.even;

import com.gallatix.bank.module.user.UserExprActivity;

/**
 * 经验: the member experience page, opened from the Me header and the business menu.
 */
public class QueryExpActivity extends UserExprActivity {
}
