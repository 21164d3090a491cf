/*
 * Reuses UserLevelActivity unchanged except for a default intent extra, which is written before
 * the parent builds its views.
 */
package com.gallatix.bank.module.even;

import com.gallatix.bank.module.user.UserLevelActivity;

/**
 * 等级: the member level page, opened from the Me header and the business menu.
 */
public class QueryLevelActivity extends UserLevelActivity {

    /** Its callers open it without extras: it shows the level picture ("2" of UserLevelActivity). */
    @Override
    protected void installViews() {
        // The extra is filled only when absent, so a value supplied by the caller wins.
        if (!getIntent().hasExtra(UserLevelActivity.class.getSimpleName())) {
            getIntent().putExtra(UserLevelActivity.class.getSimpleName(), "2");
        }
        super.installViews();
    }
}
