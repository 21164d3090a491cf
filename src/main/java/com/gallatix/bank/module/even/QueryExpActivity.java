/*
 * Reuses UserExprActivity unchanged except for a default intent extra, which is written before the
 * parent builds its views.
 */
package com.gallatix.bank.module.even;

import com.gallatix.bank.module.user.UserExprActivity;

/**
 * 经验: the member experience page, opened from the Me header and the business menu.
 */
public class QueryExpActivity extends UserExprActivity {

    /** Its callers open it without extras: it shows the experience picture ("3" of UserExprActivity). */
    @Override
    protected void installViews() {
        // The extra is filled only when absent, so a value supplied by the caller wins.
        if (!getIntent().hasExtra(UserExprActivity.class.getSimpleName())) {
            getIntent().putExtra(UserExprActivity.class.getSimpleName(), "3");
        }
        super.installViews();
    }
}
