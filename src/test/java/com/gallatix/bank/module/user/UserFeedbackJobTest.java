/*
 * Logs a member in, opens the feedback page from the More tab, picks the first category from the
 * app's suggestion list and types a text. It then sends both and checks the single entry the
 * server stored in TxUser.FEEDBACK.
 */
package com.gallatix.bank.module.user;

import static com.gallatix.bank.module.user.UserTestSupport.until;
import static org.junit.Assert.assertEquals;

import com.gallatix.app.oem0123.R;
import com.gallatix.bank.constant.Contant;
import com.gallatix.bank.module.mainpage.HomeRun;
import com.gallatix.bank.module.mainpage.HomeTestBase;
import com.gallatix.bank.module.mainpage.MainPageActivity;
import com.gallatix.bank.module.more.SuggestionActivity;
import com.gallatix.server.TxUser;

import org.junit.Test;

/** Sending feedback from the More tab: a category picked from the list and the text reach the server. */
public class UserFeedbackJobTest extends HomeTestBase {

    @Test
    public void sendFeedback() {
        HomeRun.logIn(server, "13612345670");
        SuggestionActivity page = HomeRun.openFromMore(HomeRun.home(MainPageActivity.class), R.id.module_page_more_suggest, SuggestionActivity.class);
        HomeRun.press(page.findViewById(R.id.fl_more_suggestion));
        // Taking the category from the app's own list keeps the expected value equal to the label
        // the picker shows.
        String category = Contant.SUGGESTION_LIST[0];
        HomeRun.choose(category);
        HomeRun.type(page.findViewById(R.id.edt_suggert_context), "希望增加夜间模式");
        HomeRun.press(page.findViewById(R.id.send_suggestion));
        // Sending is asynchronous. The wait ends as soon as any feedback arrives, and the size
        // check then confirms exactly one entry was stored.
        until(() -> !TxUser.FEEDBACK.isEmpty());
        assertEquals(1, TxUser.FEEDBACK.size());
        assertEquals(category, TxUser.FEEDBACK.get(0).get("ideaType"));
        assertEquals("希望增加夜间模式", TxUser.FEEDBACK.get(0).get("content"));
    }
}
