package com.gallatix.bank.module.user;

import static com.gallatix.bank.module.user.UserTestSupport.login;
import static com.gallatix.bank.module.user.UserTestSupport.nextStarted;
import static com.gallatix.bank.module.user.UserTestSupport.until;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.ImageView;

import com.gallatix.app.oem0123.R;
import com.gallatix.bank.global.session.ServiceLocator;
import com.gallatix.bank.module.even.QueryExpActivity;
import com.gallatix.bank.module.even.QueryLevelActivity;
import com.gallatix.bank.module.mainpage.HomeRun;
import com.gallatix.bank.module.mainpage_module3.AbsContentActivityModuleThree;
import com.gallatix.server.BankServer;
import com.gallatix.server.ServerState;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The member's own pages: the profile (level and experience the server computed, the medal page,
 * a new head photo) and the level / experience pages of the Me header.
 */
@RunWith(RobolectricTestRunner.class)
@org.robolectric.annotation.Config(qualifiers = "w360dp-h640dp-xhdpi")
public class UserProfileJobTest {

    private static final String MOBILE = "13712349999";
    private static final String PASSWORD = "463728";

    private BankServer server;
    private ServerState.Member member;

    /** The server runs before the app starts, which reads its address once. */
    @BeforeClass
    public static void startServer() {
        BankServer.shared();
    }

    @Before
    public void setUp() {
        server = BankServer.shared().reset();
        member = server.state().addMember(MOBILE, PASSWORD);
    }

    @Test
    public void profileShowsLevelOpensTheMedalAndTakesANewHead() {
        member.extra.put("exp", 450);
        member.certStatus = "1";
        login(MOBILE, PASSWORD);
        // nothing in the app opens it: the host starts it through its manifest entry
        UserQueryInformationActivity page = Robolectric.buildActivity(UserQueryInformationActivity.class).setup().get();
        assertTrue(HomeRun.texts(page.levelItem).contains("lv.2"));
        String gap = HomeRun.texts(page.levelGapItem);
        assertTrue(gap, gap.contains("450") && gap.contains("150"));
        assertTrue(HomeRun.texts(page.findViewById(R.id.membercode)).contains(String.valueOf(member.memberCode)));

        page.medalItem.performClick();
        Intent medal = nextStarted(page);
        assertEquals(UserMedalActivity.class.getName(), medal.getComponent().getClassName());

        // a new head photo (the crop screen's answer) is uploaded and becomes the member's head
        shadowOf(page).callOnActivityResult(5, Activity.RESULT_OK,
                new Intent().putExtra("data", android.graphics.Bitmap.createBitmap(64, 64, android.graphics.Bitmap.Config.ARGB_8888)));
        until(() -> member.userHeadUrl != null);
        assertNotNull("the head was not uploaded", member.userHeadUrl);
        until(() -> member.userHeadUrl.equals(ServiceLocator.getAccountState().getUserInfo().getUserHeadUrl()));
        assertEquals(member.userHeadUrl, ServiceLocator.getAccountState().getUserInfo().getUserHeadUrl());
    }

    @Test
    public void levelAndExperiencePagesFromTheMeHeader() {
        HomeRun.logIn(server, MOBILE);
        AbsContentActivityModuleThree home = HomeRun.home(AbsContentActivityModuleThree.class);
        home.getWindow().getDecorView().findViewById(R.id.ll_item_level).performClick();
        Activity level = Robolectric.buildActivity(QueryLevelActivity.class, HomeRun.nextStarted(home)).setup().get();
        assertEquals(R.drawable.level, shadowOf(((ImageView) level.findViewById(R.id.user_medal_img)).getDrawable()).getCreatedFromResId());
        home.getWindow().getDecorView().findViewById(R.id.ll_item_exp).performClick();
        Activity exp = Robolectric.buildActivity(QueryExpActivity.class, HomeRun.nextStarted(home)).setup().get();
        assertEquals(R.drawable.expr, shadowOf(((ImageView) exp.findViewById(R.id.user_medal_img)).getDrawable()).getCreatedFromResId());
    }
}
