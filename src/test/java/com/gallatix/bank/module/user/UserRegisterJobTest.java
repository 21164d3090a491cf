/*
 * Drives three registration jobs end to end under Robolectric against the shared BankServer. Each
 * test types into the real screens and answers the activity results that the crop, camera,
 * signature and card-scan screens would give. It then reads ServerState to check what the server
 * stored for the member. Every test starts from setUp, which resets the server, initialises the
 * app again and logs out, so a member exists only if the test registers or adds it. The waits use
 * UserTestSupport.until and nextStarted, which give up quietly after their rounds, so the
 * assertions after them are what fail a stalled flow.
 */
package com.gallatix.bank.module.user;

import static com.gallatix.bank.module.user.UserTestSupport.until;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;

import com.gallatix.app.oem0123.R;
import com.gallatix.bank.global.BankApp;
import com.gallatix.bank.global.session.ServiceLocator;
import com.gallatix.bank.module.mainpage.HomeRun;
import com.gallatix.server.BankServer;
import com.gallatix.server.ServerState;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * Registration (the flow with head photo and signature): SMS code, passwords, photo, the signed
 * agreement; the new member is created and logged in. The quick flow, from the home page through the
 * login screen, goes on with the real-name step (name, ID number, three photos) and the super
 * certification with a scanned bank card.
 */
@RunWith(RobolectricTestRunner.class)
@org.robolectric.annotation.Config(qualifiers = "w360dp-h640dp-xhdpi")
public class UserRegisterJobTest {

    /**
     * Mobile number of the member each test registers or adds; the server state is looked up by it
     * after each flow.
     */
    private static final String MOBILE = "13912340000";

    /**
     * Set in setUp to the shared server after its reset, so each test reads an emptied state.
     */
    private BankServer server;

    /** The server runs before the app starts, which reads its address once. */
    @BeforeClass
    public static void startServer() {
        // Only the call matters here; setUp resets this same shared instance before every test.
        BankServer.shared();
    }

    @Before
    public void setUp() {
        // reset() hands back the server itself, so the field and the shared instance are one
        // object with a fresh state.
        server = BankServer.shared().reset();
        BankApp.getInstance().init();
        // Any login left in the account state by an earlier test is dropped, so hasLoginInfo
        // starts false and the waits on it below mean something.
        ServiceLocator.getAccountState().logout();
    }

    @Test
    public void registerANewMemberAndCompleteTheProfile() {
        // nothing in the app opens it: the host starts it through its manifest entry
        UserRegisterActivity page = Robolectric.buildActivity(UserRegisterActivity.class).setup().get();
        HomeRun.type(page.findViewById(R.id.et_module_user_register_username), MOBILE);
        HomeRun.press(page.findViewById(R.id.bt_module_register_node));
        // until() returns quietly after its rounds even when no code arrived, so the assertNotNull
        // below is what fails if the server state holds no code.
        until(() -> server.state().lastCode != null);
        assertNotNull("no SMS code", server.state().lastCode);
        // The code typed is the one the server state recorded, so the test needs no fixed value.
        HomeRun.type(page.findViewById(R.id.et_module_user_register_notecode), server.state().lastCode);
        // The same password goes into both fields; the stored member's password is compared with
        // it later.
        HomeRun.type(page.findViewById(R.id.et_module_user_register_password), "582046");
        HomeRun.type(page.findViewById(R.id.et_module_user_register_password_sure), "582046");
        // the crop screen hands back the chosen head photo (request 5)
        Bitmap head = Bitmap.createBitmap(64, 64, Bitmap.Config.ARGB_8888);
        // callOnActivityResult hands the bitmap to the activity's result handling under the key
        // data, without any crop screen being run.
        shadowOf(page).callOnActivityResult(5, Activity.RESULT_OK, new Intent().putExtra("data", head));
        HomeRun.press(page.findViewById(R.id.module_user_bt_register));
        // nextStarted takes the intent off the started queue, so the signature screen is seen once
        // and not returned by a later call.
        Intent sign = UserTestSupport.nextStarted(page);
        assertEquals(com.gallatix.bank.module.pay.PaySignActivity.class.getName(), sign.getComponent().getClassName());
        // the signature screen returns the drawn signature
        shadowOf(page).callOnActivityResult(1001, Activity.RESULT_OK, new Intent().putExtra("get pay sign intent key", "c2lnbmF0dXJl"));
        // The member is stored only after the signature result, so this wait starts after that
        // result was delivered.
        until(() -> server.state().member(MOBILE) != null);
        ServerState.Member m = server.state().member(MOBILE);
        assertNotNull("no member was registered", m);
        assertEquals("582046", m.password);
        // The login info is waited for separately, since it may be set after the member appears in
        // the server state.
        until(() -> ServiceLocator.getAccountState().hasLoginInfo());
        assertTrue(ServiceLocator.getAccountState().hasLoginInfo());

        // the profile is completed next: real name, e-mail and two security questions
        UserCompleInformation info = HomeRun.open(page, UserCompleInformation.class);
        // At least three questions must be loaded, because index 2 is chosen below and read again
        // in the final assertion.
        until(() -> info.questionList != null && info.questionList.size() > 2);
        HomeRun.press(info.question1View);
        // The first slot gets question 0 and the second slot question 2, so the two picks differ.
        HomeRun.choose(info.questionList.get(0).getQuestionName());
        HomeRun.press(info.question2View);
        HomeRun.choose(info.questionList.get(2).getQuestionName());
        HomeRun.type(info.realNameEdit, "赵丽");
        HomeRun.type(info.findViewById(R.id.et_module_user_information_email), "zhaoli@mail.cn");
        HomeRun.type(info.findViewById(R.id.et_module_user_information_answer1), "王芳");
        HomeRun.type(info.findViewById(R.id.et_module_user_information_answer2), "北京");
        HomeRun.press(info.findViewById(R.id.bt_module_user_information_sure));
        // The member's fields are checked only after the sure button has started UserSetLock, so
        // the save has gone through by then.
        Intent lock = UserTestSupport.nextStarted(info);
        assertEquals(UserSetLock.class.getName(), lock.getComponent().getClassName());
        assertEquals("zhaoli@mail.cn", m.email);
        assertEquals("赵丽", m.realName);
        // The member's extra holds the questions as a map keyed by the question ID in text form;
        // the second answer must sit under the ID of question 2, chosen for the second slot.
        assertEquals("北京", ((java.util.Map<?, ?>) m.extra.get("questions")).get(String.valueOf(info.questionList.get(2).getQuestionID())));
    }

    /** The camera answers the shot of the tapped photo frame with a picture in the file it was given. */
    private static void photo(Activity screen, int frame) {
        HomeRun.press(screen.findViewById(frame));
        // Tapping the frame starts the camera for a result; its intent carries, under
        // EXTRA_OUTPUT, the file the picture must be written to.
        Intent camera = shadowOf(screen).getNextStartedActivityForResult().intent;
        android.net.Uri out = camera.getParcelableExtra(android.provider.MediaStore.EXTRA_OUTPUT);
        java.io.File file = new java.io.File(out.getPath());
        // The parent folder is created first, because the FileOutputStream below fails when it is
        // missing.
        file.getParentFile().mkdirs();
        // A 40 by 30 grey bitmap is written as a JPEG at quality 80, so the file holds a real
        // picture and is not empty.
        Bitmap picture = Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888);
        picture.eraseColor(android.graphics.Color.GRAY);
        try (java.io.FileOutputStream os = new java.io.FileOutputStream(file)) {
            picture.compress(Bitmap.CompressFormat.JPEG, 80, os);
        } catch (java.io.IOException e) {
            // A failed write ends the test as an assertion error instead of being ignored.
            throw new AssertionError(e);
        }
        // The result intent is empty because the picture is already in the file; receiveResult
        // pairs the result with the camera intent's request.
        shadowOf(screen).receiveResult(camera, Activity.RESULT_OK, new Intent());
    }

    @Test
    public void aNewUserRegistersFromTheStartWithHeadAndIdPhotos() {
        // Every function in the server state gets openMode 1 before the home page is built from
        // them.
        for (ServerState.Function f : server.state().functions)
            f.openMode = "1";
        // not logged in, a tile of the home page opens the login screen, which offers the registration
        Intent toLogin = HomeRun.openFunction(HomeRun.home(com.gallatix.bank.module.mainpage.MainPageActivity.class), "我要购物");
        // The login screen is built from the intent the tile produced, so it gets the extras the
        // tile put in.
        UserLoginActivity login = Robolectric.buildActivity(UserLoginActivity.class, toLogin).setup().get();
        HomeRun.press(login.findViewById(R.id.bt_module_user_toregister));
        Intent read = UserTestSupport.nextStarted(login);
        // The register button first shows the user agreement; only that screen's ok button leads
        // on to the registration screen.
        assertEquals(com.gallatix.bank.module.more.DDFUserAgreement.class.getName(), read.getComponent().getClassName());
        Activity agreement = Robolectric.buildActivity(com.gallatix.bank.module.more.DDFUserAgreement.class, read).setup().get();
        HomeRun.press(agreement.findViewById(R.id.user_agreement_ok_btn));
        Intent open = UserTestSupport.nextStarted(agreement);
        assertEquals(UserRegisterNewActivity.class.getName(), open.getComponent().getClassName());

        UserRegisterNewActivity page = Robolectric.buildActivity(UserRegisterNewActivity.class, open).setup().get();
        HomeRun.type(page.findViewById(R.id.et_module_user_register_username), MOBILE);
        HomeRun.press(page.findViewById(R.id.bt_module_register_node));
        until(() -> server.state().lastCode != null);
        HomeRun.type(page.findViewById(R.id.et_module_user_register_notecode), server.state().lastCode);
        HomeRun.type(page.findViewById(R.id.et_module_user_register_password), "582046");
        HomeRun.type(page.findViewById(R.id.et_module_user_register_password_sure), "582046");
        // Choosing the woman option is what the sex of 1 asserted on the member below comes from.
        HomeRun.press(page.findViewById(R.id.rl_register_sex_woman_bg));
        // the head photo: picked through the photo frame, answered by the crop screen (request 5)
        HomeRun.seen(page.findViewById(R.id.image_head_portrait));
        // As in the first test, the bitmap goes straight to request 5 without running a crop
        // screen.
        shadowOf(page).callOnActivityResult(5, Activity.RESULT_OK, new Intent().putExtra("data", Bitmap.createBitmap(64, 64, Bitmap.Config.ARGB_8888)));
        HomeRun.press(page.findViewById(R.id.module_user_bt_register));
        Intent sign = UserTestSupport.nextStarted(page);
        assertEquals(com.gallatix.bank.module.pay.PaySignActivity.class.getName(), sign.getComponent().getClassName());
        shadowOf(page).callOnActivityResult(1001, Activity.RESULT_OK, new Intent().putExtra("get pay sign intent key", "c2lnbmF0dXJl"));

        // After the signature the registration screen moves on to step two by itself; the member
        // is checked only once that start was seen.
        Intent step2 = UserTestSupport.nextStarted(page);
        assertEquals(UserRegisterNewActivity2.class.getName(), step2.getComponent().getClassName());
        ServerState.Member m = server.state().member(MOBILE);
        assertNotNull("no member was registered", m);
        assertEquals("582046", m.password);
        assertEquals("1", m.sex);
        // A head URL on the member shows the server kept the delivered head photo with the
        // registration.
        assertNotNull("the head photo was not kept", m.userHeadUrl);
        assertTrue(ServiceLocator.getAccountState().hasLoginInfo());

        // step two: name, ID number and the three ID photos taken with the camera
        UserRegisterNewActivity2 certify = Robolectric.buildActivity(UserRegisterNewActivity2.class, step2).setup().get();
        // the way back reads on the white title bar
        android.widget.TextView back = HomeRun.seen((android.widget.TextView) certify.findViewById(R.id.btn_left));
        assertEquals("返回", back.getText().toString());
        // The back text's colour must differ from the title bar's background colour, or the text
        // would vanish into it.
        assertNotEquals(((android.graphics.drawable.ColorDrawable) certify.findViewById(R.id.title_actionbar).getBackground()).getColor(),
                back.getCurrentTextColor());
        HomeRun.type(certify.findViewById(R.id.realName), "李晓梅");
        HomeRun.type(certify.findViewById(R.id.idcard), "110101199003071233");
        // Each call taps one of the three frames and answers its camera with a picture file
        // through photo().
        photo(certify, R.id.image1);
        photo(certify, R.id.image2);
        photo(certify, R.id.image3);
        // photo() only took the for-result record of each camera start; the plain started-activity
        // records are drained here so nextStarted below returns the step-three screen, not a
        // camera intent.
        while (shadowOf(certify).getNextStartedActivity() != null) {
            // the camera starts, answered above
        }
        HomeRun.press(certify.findViewById(R.id.bt_module_store_realnamme_attestation_save_upload));
        Intent step3 = UserTestSupport.nextStarted(certify);
        assertEquals(UserRegisterNewActivity3.class.getName(), step3.getComponent().getClassName());
        // A certStatus of 1 shows the real-name step was accepted, with the name and ID number
        // stored as typed.
        assertEquals("1", m.certStatus);
        assertEquals("李晓梅", m.realName);
        assertEquals("110101199003071233", m.idCard);
    }

    @Test
    public void registrationStepThreeSuperCertifiesWithAScannedCard() {
        // Instead of registering, the member is put straight into the server state as one who
        // passed the real-name step and holds one bank card.
        ServerState.Member m = server.state().addMember(MOBILE, "582046");
        m.certStatus = "1";
        m.realName = "李晓梅";
        ServerState.BankCard card = new ServerState.BankCard();
        card.cardSeq = "C1";
        // This card number is the same as the number the scan returns below.
        card.cardNo = "6222020200112233445";
        card.cardHolder = "李晓梅";
        card.bankNo = "102";
        m.bankCards.add(card);
        // login() goes through the login screen and drains the screens it opened, so the page
        // below is the only source of the starts read next.
        UserTestSupport.login(MOBILE, "582046");
        UserRegisterNewActivity3 page = Robolectric.buildActivity(UserRegisterNewActivity3.class).setup().get();
        HomeRun.press(page.findViewById(R.id.iv_super_sys));
        Intent scan = shadowOf(page).getNextStartedActivityForResult().intent;
        // The super-sys icon starts the card.io scanner for a result.
        assertEquals(io.card.payment.CardIOActivity.class.getName(), scan.getComponent().getClassName());
        io.card.payment.CreditCard scanned = new io.card.payment.CreditCard();
        scanned.cardNumber = "6222020200112233445";
        // The scan is answered the way card.io reports one: result code RESULT_CARD_INFO and a
        // CreditCard under EXTRA_SCAN_RESULT.
        shadowOf(page).receiveResult(scan, io.card.payment.CardIOActivity.RESULT_CARD_INFO,
                new Intent().putExtra(io.card.payment.CardIOActivity.EXTRA_SCAN_RESULT, scanned));
        photo(page, R.id.mark1);
        photo(page, R.id.mark2);
        HomeRun.press(page.findViewById(R.id.bt_module_store_realnamme_attestation_save_upload));
        // Both the stored status and a showing dialog are waited for, because the confirm button
        // clicked next lives on that dialog.
        until(() -> "1".equals(m.superCertStatus) && org.robolectric.shadows.ShadowDialog.getLatestDialog() != null
                && org.robolectric.shadows.ShadowDialog.getLatestDialog().isShowing());
        assertEquals("1", m.superCertStatus);
        // the result's button leads on to setting the gesture password
        HomeRun.click(org.robolectric.shadows.ShadowDialog.getLatestDialog().getWindow().getDecorView(),
                page.getString(R.string.confirm));
        // The lock screen must open in its first-time state, since this member has never set a
        // gesture password.
        Intent lock = UserTestSupport.nextStarted(page);
        assertEquals(UserSetLock.class.getName(), lock.getComponent().getClassName());
        assertEquals(LockState.NOT_HAVE_PASS_FIRST, lock.getSerializableExtra("state"));
    }
}
