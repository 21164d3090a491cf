/*
 * Checks the member's profile screens after a login. The first test seeds experience and cert
 * status on the server member, builds the profile page directly, and reads the level, experience
 * gap and member code from its items. It then follows the medal item, and the head item through
 * the album choice: a bitmap result is handed back, and the test waits for the server to store a
 * head URL and for the app's user info to carry the same URL. The second test opens the level and
 * experience pages from the Me tab header and checks that each shows its own drawable.
 */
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
import android.graphics.Bitmap;
import android.widget.ImageView;

import com.gallatix.app.oem0123.R;
import com.gallatix.bank.global.session.ServiceLocator;
import com.gallatix.bank.module.even.QueryExpActivity;
import com.gallatix.bank.module.even.QueryLevelActivity;
import com.gallatix.bank.module.mainpage.HomeRun;
import com.gallatix.bank.module.mainpage.MainPageActivity;
import com.gallatix.bank.module.mainpage.HomeTestBase;
import com.gallatix.server.ServerState;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

/**
 * The member's own pages: the profile (level and experience the server computed, the medal page,
 * a new head photo) and the level / experience pages of the Me tab's header.
 */
public class UserProfileJobTest extends HomeTestBase {

    private static final String MOBILE = "13712349999";
    private static final String PASSWORD = "463728";

    private ServerState.Member member;

    @Before
    public void setUp() {
        member = server.state().addMember(MOBILE, PASSWORD);
    }

    @Test
    public void profileShowsLevelOpensTheMedalAndTakesANewHead() {
        // The server works out the level from this experience value. The page is expected to show
        // lv.2 and a gap text containing both 450 and 150.
        member.extra.put("exp", 450);
        member.certStatus = "1";
        login(MOBILE, PASSWORD);
        // nothing in the app opens it: the host starts it through its manifest entry
        UserQueryInformationActivity page = Robolectric.buildActivity(UserQueryInformationActivity.class).setup().get();
        assertTrue(HomeRun.texts(HomeRun.seen(page.levelItem)).contains("lv.2"));
        String gap = HomeRun.texts(HomeRun.seen(page.levelGapItem));
        assertTrue(gap, gap.contains("450") && gap.contains("150"));
        assertTrue(HomeRun.texts(HomeRun.seen(page.findViewById(R.id.membercode))).contains(String.valueOf(member.memberCode)));

        HomeRun.press(page.medalItem);
        Intent medal = nextStarted(page);
        assertEquals(UserMedalActivity.class.getName(), medal.getComponent().getClassName());

        // a new head photo picked from the album is uploaded and becomes the member's head
        HomeRun.press(page.headItem);
        // The head item opens a dialog. The album choice is clicked by its string resource label,
        // so it follows the app's own text.
        HomeRun.click(ShadowDialog.getLatestDialog().getWindow().getDecorView(), page.getString(R.string.string_select_photo_album));
        Intent album = shadowOf(page).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_GET_CONTENT, album.getAction());
        // The album result returns a 64×64 bitmap under the data extra, which the page is expected
        // to upload.
        shadowOf(page).receiveResult(album, Activity.RESULT_OK,
                new Intent().putExtra("data", Bitmap.createBitmap(64, 64, Bitmap.Config.ARGB_8888)));
        // There are two waits: first for the upload to reach the server, then for the app's user
        // info to take the URL the server assigned.
        until(() -> member.userHeadUrl != null);
        assertNotNull("the head was not uploaded", member.userHeadUrl);
        until(() -> member.userHeadUrl.equals(ServiceLocator.getAccountState().getUserInfo().getUserHeadUrl()));
        assertEquals(member.userHeadUrl, ServiceLocator.getAccountState().getUserInfo().getUserHeadUrl());
    }

    @Test
    public void levelAndExperiencePagesFromTheMeHeader() {
        HomeRun.logIn(server, MOBILE);
        MainPageActivity home = HomeRun.home(MainPageActivity.class);
        // The first bottom button switches to the Me tab, whose header holds the level and
        // experience entries.
        HomeRun.press(home.findViewById(R.id.mainpage_bottom_btn1));
        HomeRun.press(home.findViewById(R.id.module_user_user_xingyong_level));
        Activity level = HomeRun.open(home, QueryLevelActivity.class);
        // getCreatedFromResId tells which drawable resource the image came from, which is how the
        // level and experience pages are told apart.
        assertEquals(R.drawable.level, shadowOf(HomeRun.seen((ImageView) level.findViewById(R.id.user_medal_img)).getDrawable()).getCreatedFromResId());
        // The experience entry is pressed on the home activity itself, not on the level page
        // opened over it.
        HomeRun.press(home.findViewById(R.id.module_user_user_jingyanzhi));
        Activity exp = HomeRun.open(home, QueryExpActivity.class);
        assertEquals(R.drawable.expr, shadowOf(HomeRun.seen((ImageView) exp.findViewById(R.id.user_medal_img)).getDrawable()).getCreatedFromResId());
    }
}
