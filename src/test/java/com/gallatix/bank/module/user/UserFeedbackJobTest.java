package com.gallatix.bank.module.user;

import static com.gallatix.bank.module.user.UserTestSupport.login;
import static com.gallatix.bank.module.user.UserTestSupport.until;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.gallatix.app.oem0123.R;
import com.gallatix.bank.constant.Contant;
import com.gallatix.bank.module.more.SuggestionActivity;
import com.gallatix.server.BankServer;
import com.gallatix.server.TxUser;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Sending feedback: a category picked from the list and the text reach the server. */
@RunWith(RobolectricTestRunner.class)
public class UserFeedbackJobTest {

    private static final String MOBILE = "13612345670";
    private static final String PASSWORD = "264575";

    /** The server runs before the app starts, which reads its address once. */
    @BeforeClass
    public static void startServer() {
        BankServer.shared();
    }

    @Before
    public void setUp() {
        BankServer.shared().reset().state().addMember(MOBILE, PASSWORD);
    }

    private static View byText(View v, String text) {
        if (v instanceof TextView && text.equals(((TextView) v).getText().toString())) return v;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View f = byText(((ViewGroup) v).getChildAt(i), text);
                if (f != null) return f;
            }
        }
        return null;
    }

    @Test
    public void sendFeedback() {
        login(MOBILE, PASSWORD);
        SuggestionActivity page = Robolectric.buildActivity(SuggestionActivity.class).setup().get();
        page.findViewById(R.id.fl_more_suggestion).performClick();
        PopupWindow types = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertNotNull("no category list", types);
        String category = Contant.SUGGESTION_LIST[0];
        byText(types.getContentView(), category).performClick();
        ((EditText) page.findViewById(R.id.edt_suggert_context)).setText("希望增加夜间模式");
        page.findViewById(R.id.send_suggestion).performClick();
        until(() -> !TxUser.FEEDBACK.isEmpty());
        assertEquals(1, TxUser.FEEDBACK.size());
        assertEquals(category, TxUser.FEEDBACK.get(0).get("ideaType"));
        assertEquals("希望增加夜间模式", TxUser.FEEDBACK.get(0).get("content"));
    }
}
