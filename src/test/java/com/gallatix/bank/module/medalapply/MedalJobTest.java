/*
 * Walks every credit-medal application through the screens a user sees, with its own Robolectric
 * runner rather than HomeTestBase. The shared BankServer starts once per class and is reset before
 * each test, with a fresh member. The helpers form a chain. centre waits until the medal list
 * beans02 has loaded; medalRow scrolls to a row by its picture number; tapMedal clicks that row
 * and returns the Intent it started, or null when a dialog answers instead. fromCentre builds the
 * application screen from that Intent and checks its tips. submit takes the photos, presses the
 * button and polls the member's extra map through application() until the server has recorded the
 * application, then returns its statusDesc.
 */
package com.gallatix.bank.module.medalapply;

import static com.gallatix.bank.module.mainpage.HomeRun.seen;
import static com.gallatix.bank.module.user.UserTestSupport.idle;
import static com.gallatix.bank.module.user.UserTestSupport.login;
import static com.gallatix.bank.module.user.UserTestSupport.nextStarted;
import static com.gallatix.bank.module.user.UserTestSupport.until;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.gallatix.app.oem0123.R;
import com.gallatix.bank.module.mainpage.HomeRun;
import com.gallatix.bank.module.mainpage_module4.AbsContentActivityModuleFour;
import com.gallatix.server.BankServer;
import com.gallatix.server.ServerState;

import java.util.List;
import java.util.Map;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

/**
 * Credit medals: each medal is applied for from its row in the medal centre, through the fields
 * and photo frames the user sees; the server grants it at once where it holds the proof, else the
 * application waits for the back office. Held medals are counted and shown on the honour wall.
 * Native graphics decode the pictures behind tabs and badges, so their colours can be read.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class MedalJobTest {

    /**
     * The same mobile and password create the server member in setUp and are later used by
     * login().
     */
    private static final String MOBILE = "13412345678";
    private static final String PASSWORD = "271828";

    /**
     * Both fields are replaced in setUp, so each test works on a freshly reset server and a new
     * member.
     */
    private BankServer server;
    private ServerState.Member member;

    /** The server runs before the app starts, which reads its address once. */
    @BeforeClass
    public static void startServer() {
        BankServer.shared();
    }

    @Before
    public void setUp() {
        // reset clears the shared server's state. The member is added after the reset and before
        // any login, so no application or medal is left over from an earlier test.
        server = BankServer.shared().reset();
        member = server.state().addMember(MOBILE, PASSWORD);
    }

    /** The member as certified as the medal centre requires (real name and super certification). */
    private void certifiedLogin() {
        // Both flags are set on the server before login, so the login answer already carries them
        // when the medal centre checks certification.
        member.certStatus = "1";
        member.superCertStatus = "1";
        login(MOBILE, PASSWORD);
    }

    /** The medal centre as the home page opens it, once the server's medals are listed. */
    private static MedalApplayActivity centre(ActivityController<MedalApplayActivity> page) {
        MedalApplayActivity centre = page.get();
        // Tests read beans02 right after this returns. Without the wait they would see an empty
        // list and find no row.
        until(() -> !centre.beans02.isEmpty());
        return centre;
    }

    /** Scrolls the medal centre to the row of the medal of that kind (its picture, 401..433) not yet held; the row as the user sees it. */
    private static View medalRow(MedalApplayActivity centre, String kind) {
        // When no medal has the given picture, at stays -1. When several do, the last matching
        // index wins.
        int at = -1;
        for (int i = 0; i < centre.beans02.size(); i++)
            if (kind.equals(centre.beans02.get(i).getMedalImg())) at = i;
        ListView list = (ListView) centre.findViewById(R.id.list2);
        list.setSelection(at);
        idle();
        // Subtracting the first visible position turns the adapter position into an index among
        // the visible children. For example, position 12 with first visible position 10 is child
        // 2.
        return seen(list.getChildAt(at - list.getFirstVisiblePosition()));
    }

    /** Taps that row; returns what it started. */
    private static Intent tapMedal(MedalApplayActivity centre, String kind) {
        View row = medalRow(centre, kind);
        ListView list = (ListView) centre.findViewById(R.id.list2);
        // The position is read back from the row view itself and used as both position and id, the
        // same values a real tap would report.
        int at = list.getPositionForView(row);
        list.performItemClick(row, at, at);
        // Returns null when the tap started no activity, which tests use to show that the centre
        // answered with a dialog instead.
        return org.robolectric.Shadows.shadowOf(centre).getNextStartedActivity();
    }

    /** The application screen that the medal centre's row of that kind opens; its tips, where it has them, are the server's for that medal. */
    private static <T extends Activity> T fromCentre(String kind, Class<T> screen) {
        MedalApplayActivity centre = centre(Robolectric.buildActivity(MedalApplayActivity.class).setup());
        String name = null;
        for (int i = 0; i < centre.beans02.size(); i++)
            if (kind.equals(centre.beans02.get(i).getMedalImg())) name = centre.beans02.get(i).getMedalName();
        Intent started = tapMedal(centre, kind);
        assertNotNull("the row " + kind + " opened nothing", started);
        assertEquals(screen.getName(), started.getComponent().getClassName());
        T apply = Robolectric.buildActivity(screen, started).setup().get();
        TextView tips = (TextView) apply.findViewById(R.id.tips);
        if (tips != null) {
            // The tips are filled after the screen is set up, so the code waits until they equal
            // this text. Screens without a tips view skip the check.
            String told = "申请" + name + "，请如实填写资料，审核通过后即可获得勋章";
            until(() -> told.equals(tips.getText().toString()));
            assertEquals(told, ((TextView) seen(tips)).getText().toString());
        }
        return apply;
    }

    private static void type(Activity screen, int field, String text) {
        ((EditText) seen(screen.findViewById(field))).setText(text);
    }

    /** The member's medal application for medalNo as the server keeps it. */
    @SuppressWarnings("unchecked")
    private Map<String, Object> application(String medalNo) {
        // Applications are kept as a list of maps under medalApplies. This returns the first one
        // whose medalNo matches, and null when the member has no list yet or no match.
        Object applies = member.extra.get("medalApplies");
        if (applies != null)
            for (Map<String, Object> a : (List<Map<String, Object>>) applies)
                if (medalNo.equals(a.get("medalNo"))) return a;
        return null;
    }

    /** Takes a "photo" for each frame, taps the button and returns the state of the application the server made. */
    private String submit(Activity apply, int button, String medalNo, int... frames) {
        // Photos are taken before the button is pressed. frames may be empty for screens without
        // photo frames.
        for (int frame : frames) HomeRun.takePhoto(apply, frame);
        seen(apply.findViewById(button)).performClick();
        // The server writes the application asynchronously, so the code polls until it appears and
        // only then reads statusDesc.
        until(() -> application(medalNo) != null);
        assertNotNull(medalNo + " not applied", application(medalNo));
        return (String) application(medalNo).get("statusDesc");
    }

    private static String dialogText() {
        // Returns an empty string when no dialog exists, so waits on contains() can poll without
        // failing.
        return ShadowDialog.getLatestDialog() == null ? "" : HomeRun.texts(ShadowDialog.getLatestDialog().getWindow().getDecorView());
    }

    /** The contrast of a text's colour with its background picture (which native graphics decode), 1 to 21. */
    private static double contrast(TextView text) {
        // The pixel at (0,0) of the background bitmap stands for the background colour. The text's
        // background must be a BitmapDrawable, and the tests require a result of at least 4.5.
        return HomeRun.contrast(text.getCurrentTextColor(), ((BitmapDrawable) text.getBackground()).getBitmap().getPixel(0, 0));
    }

    /** From the home page's medal row: the e-mail medal is granted, counted, shown on the honour wall and in the history;
     *  the centre's tab labels and the history's status badge read on their backgrounds. */
    @Test
    public void emailMedalFromTheHomePageIsGrantedAndShown() {
        // The bound e-mail and both certifications are set before logIn. The application screen
        // must then prefill its first field with this address.
        member.email = "li@a.cn";
        member.certStatus = "1";
        member.superCertStatus = "1";
        HomeRun.logIn(server, MOBILE);
        AbsContentActivityModuleFour home = HomeRun.home(AbsContentActivityModuleFour.class);
        // The personal tab holds the medal row. The idle steps let it load before the row is
        // pressed.
        seen(home.findViewById(R.id.mainpage_bottom_btn3_four)).performClick();
        HomeRun.idle(3);
        seen(home.findViewById(R.id.ll_item_xunzhang_four)).performClick();
        Intent opened = HomeRun.nextStarted(home);
        assertEquals(MedalApplayActivity.class.getName(), opened.getComponent().getClassName());
        ActivityController<MedalApplayActivity> page = Robolectric.buildActivity(MedalApplayActivity.class, opened).setup();
        MedalApplayActivity centre = centre(page);

        // The centre is paused before the tap and resumed after the application is granted. The
        // medal count is expected to refresh on resume and show 1枚.
        page.pause();
        Intent started = tapMedal(centre, "404");
        assertEquals(EmailAuthenticationActivity.class.getName(), started.getComponent().getClassName());
        EmailAuthenticationActivity apply = Robolectric.buildActivity(EmailAuthenticationActivity.class, started).setup().get();
        assertEquals("li@a.cn", ((EditText) seen(apply.findViewById(R.id.et001))).getText().toString());
        assertEquals("审核成功", submit(apply, R.id.submit, "404"));
        page.resume();
        TextView count = seen((TextView) centre.findViewById(R.id.medalCount));
        until(() -> "1枚".equals(count.getText().toString()));
        assertEquals("1枚", count.getText().toString());
        // The second tab lists the medals held, and it must name the granted e-mail medal.
        seen(centre.findViewById(R.id.rct_wallet_bill_have_pay)).performClick();
        idle();
        assertTrue(HomeRun.texts(seen(centre.findViewById(R.id.list))).contains("邮箱认证勋章"));
        // each tab's label, checked or not, fills its tab centred and reads on its background
        for (int id : new int[] {R.id.rct_wallet_bill_no_pay, R.id.rct_wallet_bill_have_pay}) {
            View tab = centre.findViewById(id);
            TextView label = seen((TextView) tab.findViewById(R.id.sys_radio_image));
            // Each tab's label must fill the tab's full height and be centred, whether the tab is
            // checked or not.
            assertEquals(tab.getHeight(), label.getHeight());
            assertEquals(Gravity.CENTER, label.getGravity());
            assertTrue(label.getText() + " contrast " + contrast(label), contrast(label) >= 4.5);
        }

        // the honour wall shows the medals held
        seen(centre.findViewById(R.id.makeDisplay)).performClick();
        Intent wall = nextStarted(centre);
        MedalShowActivity show = Robolectric.buildActivity(MedalShowActivity.class, wall).setup().get();
        until(() -> show.listBeans.size() == 2);
        assertEquals("404", show.listBeans.get(0));

        // The title bar's right button opens the application history. It must list the one granted
        // application, and the first row's status badge must read on its background.
        seen(centre.mTitleBar.getRightBtn()).performClick();
        MedalApplayHistoryActivity history = Robolectric.buildActivity(MedalApplayHistoryActivity.class, nextStarted(centre)).setup().get();
        until(() -> history.listBeans.size() == 1);
        assertTrue(HomeRun.texts(seen(history.findViewById(R.id.list))).contains("审核成功"));
        TextView badge = seen((TextView) ((ListView) history.findViewById(R.id.list)).getChildAt(0).findViewById(R.id.applyStatus));
        assertTrue("badge contrast " + contrast(badge), contrast(badge) >= 4.5);
    }

    @Test
    public void anotherAddressThanTheBoundOneIsRefusedWithItsReason() {
        member.email = "li@a.cn";
        certifiedLogin();
        EmailAuthenticationActivity apply = fromCentre("404", EmailAuthenticationActivity.class);
        // Typing an address other than the bound one must be refused at once, with the mismatch
        // reason stored in refReason.
        type(apply, R.id.et001, "x@y.cn");
        assertEquals("审核拒绝", submit(apply, R.id.submit, "404"));
        assertEquals("邮箱与绑定的邮箱不符", application("404").get("refReason"));
    }

    /** An address longer than a phone number is typed and sent whole. */
    @Test
    public void aLongAddressIsTypedAndSentWhole() {
        member.email = "zhang.san@bank.cn";
        certifiedLogin();
        EmailAuthenticationActivity apply = fromCentre("404", EmailAuthenticationActivity.class);
        type(apply, R.id.et001, "zhang.san@bank.cn");
        assertEquals("zhang.san@bank.cn", ((EditText) apply.findViewById(R.id.et001)).getText().toString());
        assertEquals("审核成功", submit(apply, R.id.submit, "404"));
    }

    @Test
    public void qqMedalWaitsForTheBackOfficeAudit() {
        certifiedLogin();
        QQAuthenticationActivity apply = fromCentre("401", QQAuthenticationActivity.class);
        type(apply, R.id.et001, "10001");
        type(apply, R.id.et001Ack, "10001");
        assertEquals("审核中", submit(apply, R.id.submit, "401"));
        // While the application is under review, the member must hold no medal: the medals list is
        // absent or empty.
        assertEquals(true, member.extra.get("medals") == null || ((List<?>) member.extra.get("medals")).isEmpty());
        // in the medal centre the medal under review shows its validity and opens no second application
        MedalApplayActivity waiting = centre(Robolectric.buildActivity(MedalApplayActivity.class).setup());
        assertEquals("勋章有效期：长期有效", ((TextView) seen(medalRow(waiting, "401").findViewById(R.id.validity))).getText().toString());
        // A second tap on a medal under review must start nothing. A dialog says the application
        // is being reviewed instead.
        assertEquals(null, tapMedal(waiting, "401"));
        until(() -> dialogText().contains("申请正在审核中"));
        assertTrue(dialogText().contains("申请正在审核中"));

        // TxMedal.audit approves the pending application on the server, playing the back office. A
        // freshly built centre must then count one medal.
        com.gallatix.server.TxMedal.audit(server.state(), MOBILE, "401", true, null);
        MedalApplayActivity centre = centre(Robolectric.buildActivity(MedalApplayActivity.class).setup());
        TextView count = (TextView) centre.findViewById(R.id.medalCount);
        until(() -> "1枚".equals(count.getText().toString()));
        assertEquals("1枚", count.getText().toString());
    }

    /** The Alipay account is typed twice; only matching entries are sent. */
    @Test
    public void alipayMedalSendsTheConfirmedAccount() {
        certifiedLogin();
        AlipayAuthenticationActivity apply = fromCentre("403", AlipayAuthenticationActivity.class);
        type(apply, R.id.et001, "li@alipay.cn");
        // The confirmation ends in .com while the first entry ends in .cn. Ten idle steps pass and
        // no application may reach the server.
        type(apply, R.id.et001Ack, "li@alipay.com");
        seen(apply.findViewById(R.id.submit)).performClick();
        for (int i = 0; i < 10; i++) idle();
        assertEquals(null, application("403"));
        type(apply, R.id.et001Ack, "li@alipay.cn");
        assertEquals("审核中", submit(apply, R.id.submit, "403"));
        // After a successful submission the screen finishes itself.
        until(apply::isFinishing);
        assertTrue(apply.isFinishing());
    }

    @Test
    public void friendMedalNamesThreeFriends() {
        certifiedLogin();
        FriendsAuthenticationActivity apply = fromCentre("407", FriendsAuthenticationActivity.class);
        // The notice field is prefilled with the member's own mobile.
        assertEquals(MOBILE, ((EditText) seen(apply.findViewById(R.id.notice))).getText().toString());
        type(apply, R.id.et001, "13900000001");
        type(apply, R.id.et002, "13900000002");
        // Naming the member's own mobile as the third friend must stop the submission on the
        // device, before any request reaches the server.
        type(apply, R.id.et003, MOBILE);
        seen(apply.findViewById(R.id.submit)).performClick();
        for (int i = 0; i < 10; i++) idle();
        assertEquals("the member's own number is no friend", null, application("407"));
        type(apply, R.id.et003, "13900000003");
        assertEquals("审核中", submit(apply, R.id.submit, "407"));
        until(apply::isFinishing);
        assertTrue(apply.isFinishing());
    }

    @Test
    @SuppressWarnings("unchecked")
    public void noInputMedalsOnTimeRepaymentAndSesameCredit() {
        List<Map<String, Object>> loans = new java.util.ArrayList<Map<String, Object>>();
        loans.add(new java.util.HashMap<String, Object>(java.util.Collections.singletonMap("status", "14")));
        // The member has a single loan with status "14". Against this one loan, medal 415 must be
        // granted and 416 refused.
        member.extra.put("loans", loans);
        certifiedLogin();
        assertEquals("审核成功", submit(fromCentre("415", OnTimeRepaymentAuthenticationActivity1.class), R.id.submit, "415"));
        // one repaid loan is not enough for the silver medal
        assertEquals("审核拒绝", submit(fromCentre("416", OnTimeRepaymentAuthenticationActivity2.class), R.id.submit, "416"));
        assertEquals("审核中", submit(fromCentre("424", ZhiMaAuthenticationActivity.class), R.id.submit, "424"));
    }

    @Test
    public void addressMedalSendsTheAddress() {
        certifiedLogin();
        AddressRepaymentAuthenticationActivity apply = fromCentre("432", AddressRepaymentAuthenticationActivity.class);
        type(apply, R.id.address, "上海市黄浦区南京东路1号");
        assertEquals("审核中", submit(apply, R.id.submit, "432"));
    }

    @Test
    public void degreeMedalUploadsBothCertificatePages() {
        certifiedLogin();
        DegreeAuthenticationActivity apply = fromCentre("406", DegreeAuthenticationActivity.class);
        // The degree options arrive from the server as four beans. Choosing item 2 in the dialog's
        // list must fill the first field with 本科.
        until(() -> apply.beans.size() == 4);
        seen(apply.findViewById(R.id.showSelectDialog)).performClick();
        apply.bankList.performItemClick(null, 2, 2);
        assertEquals("本科", ((EditText) seen(apply.findViewById(R.id.et001))).getText().toString());
        type(apply, R.id.et002, "复旦大学");
        type(apply, R.id.et003, "102461201005001234");
        // The server records the application under medal number 4016, not under the row's picture
        // number 406, so submit looks it up by that number.
        assertEquals("审核中", submit(apply, R.id.bt_module_store_realnamme_attestation_save_upload, "4016", R.id.mark1, R.id.mark2));
        // Each uploaded photo is stored on the member under its own image key, one for each of the
        // two frames.
        assertNotNull(member.extra.get("image_4016011"));
        assertNotNull(member.extra.get("image_4016012"));
    }

    @Test
    public void realNameAndSuperCertificationMedals() {
        member.certStatus = "1";
        // The super certification carries status "3" and a refusal message. The 412 dialog must
        // then show that message and offer a new attempt.
        member.superCertStatus = "3";
        member.superRefuseMsg = "信用卡户名与实名不符";
        login(MOBILE, PASSWORD);
        MedalApplayActivity centre = centre(Robolectric.buildActivity(MedalApplayActivity.class).setup());
        // the real name is certified already: the real-name medal says so
        tapMedal(centre, "411");
        until(() -> dialogText().contains("认证成功"));
        // The first dialog is dismissed so the next dialogText reads the 412 dialog and not the
        // stale 411 one.
        ShadowDialog.getLatestDialog().dismiss();
        tapMedal(centre, "412");
        until(() -> dialogText().contains("重新认证"));
        String shown = dialogText();
        assertTrue(shown, shown.contains("信用卡户名与实名不符"));
        HomeRun.click(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "重新认证");
        Intent retry = nextStarted(centre);
        assertEquals(com.gallatix.bank.module.store.StoreRNSuperAttActivity.class.getName(), retry.getComponent().getClassName());
    }

    @Test
    public void creditCardMedalForABoundCardReadByTheReader() {
        ServerState.BankCard card = new ServerState.BankCard();
        card.cardNo = "6225880123456789";
        card.cardType = "2";
        card.bankName = "招商银行";
        member.bankCards.add(card);
        certifiedLogin();
        CreditCardAuthenticationActivity apply = fromCentre("408", CreditCardAuthenticationActivity.class);
        HomeRun.click(apply.getWindow().getDecorView(), "取卡号");
        org.robolectric.shadows.ShadowActivity.IntentForResult reader = org.robolectric.Shadows.shadowOf(apply).getNextStartedActivityForResult();
        assertEquals(com.gallatix.bank.module.paycheckout.MposPayActivity.class.getName(), reader.intent.getComponent().getClassName());
        // The card reader's answer is simulated with receiveResult. The card number is stored
        // under MposPayActivity's simple name, next to the device extras, and must appear in the
        // bank_number field.
        org.robolectric.Shadows.shadowOf(apply).receiveResult(reader.intent, Activity.RESULT_OK, new Intent()
                .putExtra(com.gallatix.bank.module.paycheckout.MposPayActivity.class.getSimpleName(), "6225880123456789")
                .putExtra("deviceModel", "i21").putExtra("deviceType", "10").putExtra("devicePasam", "8800010000000009"));
        assertEquals("6225880123456789", ((TextView) seen(apply.findViewById(R.id.bank_number))).getText().toString());
        // The number read matches a bound card of cardType "2", so the server grants the medal at
        // once.
        assertEquals("审核成功", submit(apply, R.id.bt_module_store_realnamme_attestation_save_upload, "4018", R.id.mark1, R.id.mark2));
    }

    @Test
    public void houseMedalIsProvedByItsThreePhotos() {
        certifiedLogin();
        HousePropertyAuthenticationActivity apply = fromCentre("421", HousePropertyAuthenticationActivity.class);
        // All three photo frames are filled before submitting, and the third photo is stored under
        // its own image key.
        assertEquals("审核中", submit(apply, R.id.bt_module_store_realnamme_attestation_save_upload, "4029", R.id.mark1, R.id.mark2, R.id.mark3));
        assertNotNull(member.extra.get("image_4029013"));
    }

    /** The document medals: the typed details (field ids, from the second on) plus their photos, then the back office decides. */
    @Test
    public void otherDocumentMedalsUploadTheirPhotosAndWait() {
        certifiedLogin();
        // Each row lists five things in order: the picture number tapped in the centre, the medal
        // number the server records, the screen class, the text fields to fill and the photo
        // frames. A medal added here needs all five.
        Object[][] screens = {{"419", "4027", WorkCertifyAuthenticationActivity.class, new int[] {R.id.et002, R.id.et003, R.id.et004}, new int[] {R.id.mark1}},
                {"423", "4031", CompanyLegalPersonCertifyAuthenticationActivity.class, new int[] {R.id.et002}, new int[] {R.id.mark1, R.id.mark2}},
                {"422", "4030", AutoCarAuthenticationActivity.class, new int[] {R.id.et002, R.id.et003}, new int[] {R.id.mark1, R.id.mark2}},
                {"430", "4038", MarryAuthenticationActivity.class, new int[] {R.id.et003}, new int[] {R.id.mark1, R.id.mark2}},
                {"431", "4039", StudentsAuthenticationActivity.class, new int[] {R.id.et002, R.id.et003, R.id.et004}, new int[] {R.id.mark1, R.id.mark2}}};
        for (Object[] screen : screens) {
            String medalNo = (String) screen[1];
            @SuppressWarnings("unchecked")
            Activity apply = fromCentre((String) screen[0], (Class<Activity>) screen[2]);
            // Each text field gets 资料 followed by the medal number, so every field is non-empty.
            for (int id : (int[]) screen[3]) type(apply, id, "资料" + medalNo);
            assertEquals("审核中", submit(apply, R.id.bt_module_store_realnamme_attestation_save_upload, medalNo, (int[]) screen[4]));
        }
    }

    /** The income medal needs the work medal first; once the work medal is granted its screen opens. */
    @Test
    public void incomeMedalFollowsTheWorkMedal() {
        certifiedLogin();
        MedalApplayActivity centre = centre(Robolectric.buildActivity(MedalApplayActivity.class).setup());
        assertEquals(null, tapMedal(centre, "418"));
        until(() -> dialogText().contains("请先获得工作证明勋章"));
        assertTrue(dialogText().contains("请先获得工作证明勋章"));

        holdTheWorkMedal();
        IncomeCertifyAuthenticationActivity apply = fromCentre("418", IncomeCertifyAuthenticationActivity.class);
        assertEquals("审核中", submit(apply, R.id.bt_module_store_realnamme_attestation_save_upload, "4026", R.id.mark1, R.id.mark2));
    }

    private void holdTheWorkMedal() {
        // A granted work medal (number 4027) is written straight into the member's medals list,
        // replacing any list already there. The income screen and the three-person screens then
        // open without the prerequisite dialog.
        Map<String, Object> work = new java.util.HashMap<String, Object>();
        work.put("medalNo", "4027");
        work.put("medalName", "工作认证勋章");
        work.put("getTime", "2026-12-01 10:00:00");
        List<Map<String, Object>> held = new java.util.ArrayList<Map<String, Object>>();
        held.add(work);
        member.extra.put("medals", held);
    }

    /** The three-person medals (relatives, friends, colleagues): three people, a gender each, and three group photos. */
    @Test
    public void threePersonMedalsNameThreePeopleWithTheirPhotos() {
        // The medal is placed before login, so the login session already sees it.
        holdTheWorkMedal();
        certifiedLogin();
        Object[][] screens = {{"420", "4028", RelativeCertifyAuthenticationActivity.class}, {"428", "4036", FriendsCertifyAuthenticationActivity.class},
                {"427", "4035", ColleagueCertifyAuthenticationActivity.class}};
        // Each row holds one person's fields: the name, the second and third text fields, and the
        // gender view.
        int[][] fields = {{R.id.et_name01, R.id.et_department01, R.id.et_position01, R.id.gendergroup0102},
                {R.id.et_name02, R.id.et_department02, R.id.et_position02, R.id.gendergroup0202},
                {R.id.et_name03, R.id.et_department03, R.id.et_position03, R.id.gendergroup0302}};
        for (Object[] screen : screens) {
            @SuppressWarnings("unchecked")
            Activity apply = fromCentre((String) screen[0], (Class<Activity>) screen[2]);
            for (int p = 0; p < 3; p++) {
                type(apply, fields[p][0], "王" + (p + 1));
                // the friends screen asks only a name and a mobile
                type(apply, fields[p][1], "1390000000" + (p + 1));
                if (screen[2] != FriendsCertifyAuthenticationActivity.class) type(apply, fields[p][2], "1390000000" + (p + 1));
                // Each gender view must read 女 before it is clicked.
                assertEquals("女", ((TextView) seen(apply.findViewById(fields[p][3]))).getText().toString());
                seen(apply.findViewById(fields[p][3])).performClick();
            }
            // Each of the three screens must send three photos and wait for the back office.
            assertEquals("审核中", submit(apply, R.id.bt_module_store_realnamme_attestation_save_upload, (String) screen[1],
                    R.id.mark1, R.id.mark2, R.id.mark3));
        }
    }
}
