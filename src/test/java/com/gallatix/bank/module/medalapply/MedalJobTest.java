package com.gallatix.bank.module.medalapply;

import static com.gallatix.bank.module.user.UserTestSupport.idle;
import static com.gallatix.bank.module.user.UserTestSupport.login;
import static com.gallatix.bank.module.user.UserTestSupport.until;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import com.gallatix.app.oem0123.R;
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
import org.robolectric.RuntimeEnvironment;

/**
 * Credit medals: the e-mail medal is granted for the bound address and then counted in the medal
 * centre and listed in the application history; a wrong address is refused with its reason.
 */
@RunWith(RobolectricTestRunner.class)
public class MedalJobTest {

    private static final String MOBILE = "13412345678";
    private static final String PASSWORD = "271828";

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
    @SuppressWarnings("unchecked")
    public void emailMedalIsGrantedAndShownInTheMedalCentre() {
        member.email = "li@a.cn";
        login(MOBILE, PASSWORD);
        EmailAuthenticationActivity apply = Robolectric.buildActivity(EmailAuthenticationActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), EmailAuthenticationActivity.class).putExtra("SceneCode", "404")).setup().get();
        ((EditText) apply.findViewById(R.id.et001)).setText("li@a.cn");
        apply.findViewById(R.id.submit).performClick();
        until(() -> member.extra.get("medals") != null && !((List<Object>) member.extra.get("medals")).isEmpty());
        List<Map<String, Object>> medals = (List<Map<String, Object>>) member.extra.get("medals");
        assertNotNull(medals);
        assertEquals("404", medals.get(0).get("medalNo"));

        MedalApplayActivity centre = Robolectric.buildActivity(MedalApplayActivity.class).setup().get();
        TextView count = (TextView) centre.findViewById(R.id.medalCount);
        until(() -> "1枚".equals(count.getText().toString()));
        assertEquals("1枚", count.getText().toString());

        // the honour wall shows the medals held
        centre.findViewById(R.id.makeDisplay).performClick();
        Intent wall = com.gallatix.bank.module.user.UserTestSupport.nextStarted(centre);
        assertEquals("404", wall.getStringExtra("medaledNOString"));
        MedalShowActivity show = Robolectric.buildActivity(MedalShowActivity.class, wall).setup().get();
        until(() -> show.listBeans.size() == 2);
        assertEquals("404", show.listBeans.get(0));

        MedalApplayHistoryActivity history = Robolectric.buildActivity(MedalApplayHistoryActivity.class).setup().get();
        until(() -> history.listBeans.size() == 1);
        assertEquals("审核成功", history.listBeans.get(0).getStatusDesc());
    }

    @Test
    public void medalWithoutServerProofWaitsForTheBackOffice() {
        login(MOBILE, PASSWORD);
        EmailAuthenticationActivity apply = Robolectric.buildActivity(EmailAuthenticationActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), EmailAuthenticationActivity.class).putExtra("SceneCode", "404")).setup().get();
        ((EditText) apply.findViewById(R.id.et001)).setText("x@y.cn");
        apply.findViewById(R.id.submit).performClick();
        until(() -> member.extra.get("medalApplies") != null && !((List<?>) member.extra.get("medalApplies")).isEmpty());
        MedalApplayHistoryActivity history = Robolectric.buildActivity(MedalApplayHistoryActivity.class).setup().get();
        until(() -> history.listBeans.size() == 1);
        assertEquals("审核拒绝", history.listBeans.get(0).getStatusDesc());
        assertEquals("邮箱与绑定的邮箱不符", history.listBeans.get(0).getRefReason());
    }

    @Test
    public void qqMedalWaitsForTheBackOfficeAudit() {
        certifiedLogin();
        QQAuthenticationActivity apply = Robolectric.buildActivity(QQAuthenticationActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), QQAuthenticationActivity.class).putExtra(SceneCode.SceneCode, "401")).setup().get();
        ((EditText) apply.findViewById(R.id.et001)).setText("10001");
        ((EditText) apply.findViewById(R.id.et001Ack)).setText("10001");
        apply.findViewById(R.id.submit).performClick();
        until(() -> member.extra.get("medalApplies") != null && !((List<?>) member.extra.get("medalApplies")).isEmpty());
        MedalApplayHistoryActivity history = Robolectric.buildActivity(MedalApplayHistoryActivity.class).setup().get();
        until(() -> history.listBeans.size() == 1);
        assertEquals("审核中", history.listBeans.get(0).getStatusDesc());
        assertEquals(true, member.extra.get("medals") == null || ((List<?>) member.extra.get("medals")).isEmpty());
        // in the medal centre the medal under review shows its validity and opens no second application
        MedalApplayActivity waiting = Robolectric.buildActivity(MedalApplayActivity.class).setup().get();
        until(() -> !waiting.beans02.isEmpty());
        int at = -1;
        for (int i = 0; i < waiting.beans02.size(); i++)
            if ("401".equals(waiting.beans02.get(i).getMedalImg())) at = i;
        android.widget.ListView notHeld = (android.widget.ListView) waiting.findViewById(R.id.list2);
        assertEquals("勋章有效期：长期有效", ((TextView) notHeld.getAdapter().getView(at, null, notHeld).findViewById(R.id.validity)).getText().toString());
        notHeld.performItemClick(null, at, at);
        for (int i = 0; i < 10; i++) com.gallatix.bank.module.user.UserTestSupport.idle();
        assertEquals(null, org.robolectric.Shadows.shadowOf(waiting).getNextStartedActivity());

        com.gallatix.server.TxMedal.audit(server.state(), MOBILE, "401", true, null);
        MedalApplayActivity centre = Robolectric.buildActivity(MedalApplayActivity.class).setup().get();
        TextView count = (TextView) centre.findViewById(R.id.medalCount);
        until(() -> "1枚".equals(count.getText().toString()));
        assertEquals("1枚", count.getText().toString());
    }

    /** The member as certified as the medal centre requires (real name and super certification). */
    private void certifiedLogin() {
        member.certStatus = "1";
        member.superCertStatus = "1";
        login(MOBILE, PASSWORD);
    }

    /** Taps the medal of that kind (its picture, 401..433) among those not held in the medal centre; returns the screen it opened. */
    private Intent fromCentre(String kind) {
        MedalApplayActivity centre = Robolectric.buildActivity(MedalApplayActivity.class).setup().get();
        until(() -> !centre.beans02.isEmpty());
        int at = -1;
        for (int i = 0; i < centre.beans02.size(); i++)
            if (kind.equals(centre.beans02.get(i).getMedalImg())) at = i;
        android.widget.ListView list = (android.widget.ListView) centre.findViewById(R.id.list2);
        list.performItemClick(null, at, at);
        return com.gallatix.bank.module.user.UserTestSupport.nextStarted(centre);
    }

    /** The member's medal application for medalNo as the server keeps it. */
    @SuppressWarnings("unchecked")
    private Map<String, Object> application(String medalNo) {
        Object applies = member.extra.get("medalApplies");
        if (applies != null)
            for (Map<String, Object> a : (List<Map<String, Object>>) applies)
                if (medalNo.equals(a.get("medalNo"))) return a;
        return null;
    }

    @Test
    public void friendMedalNamesThreeFriends() {
        certifiedLogin();
        Intent started = fromCentre("407");
        assertEquals(FriendsAuthenticationActivity.class.getName(), started.getComponent().getClassName());
        FriendsAuthenticationActivity apply = Robolectric.buildActivity(FriendsAuthenticationActivity.class, started).setup().get();
        ((EditText) apply.findViewById(R.id.et001)).setText("13900000001");
        ((EditText) apply.findViewById(R.id.et002)).setText("13900000002");
        ((EditText) apply.findViewById(R.id.et003)).setText(MOBILE);
        apply.findViewById(R.id.submit).performClick();
        for (int i = 0; i < 10; i++) idle();
        assertEquals("the member's own number is no friend", null, application("407"));
        ((EditText) apply.findViewById(R.id.et003)).setText("13900000003");
        apply.findViewById(R.id.submit).performClick();
        until(() -> application("407") != null && apply.isFinishing());
        assertEquals("审核中", application("407").get("statusDesc"));
    }

    @Test
    @SuppressWarnings("unchecked")
    public void noInputMedalsOnTimeRepaymentAndSesameCredit() {
        List<Map<String, Object>> loans = new java.util.ArrayList<Map<String, Object>>();
        loans.add(new java.util.HashMap<String, Object>(java.util.Collections.singletonMap("status", "14")));
        member.extra.put("loans", loans);
        certifiedLogin();
        Intent started = fromCentre("415");
        assertEquals(OnTimeRepaymentAuthenticationActivity1.class.getName(), started.getComponent().getClassName());
        OnTimeRepaymentAuthenticationActivity1 onTime = Robolectric.buildActivity(OnTimeRepaymentAuthenticationActivity1.class, started).setup().get();
        onTime.findViewById(R.id.submit).performClick();
        until(() -> application("415") != null);
        assertEquals("审核成功", application("415").get("statusDesc"));

        // one repaid loan is not enough for the silver medal
        OnTimeRepaymentAuthenticationActivity2 silver = Robolectric.buildActivity(OnTimeRepaymentAuthenticationActivity2.class, fromCentre("416")).setup().get();
        silver.findViewById(R.id.submit).performClick();
        until(() -> application("416") != null);
        assertEquals("审核拒绝", application("416").get("statusDesc"));

        ZhiMaAuthenticationActivity zhiMa = Robolectric.buildActivity(ZhiMaAuthenticationActivity.class, fromCentre("424")).setup().get();
        zhiMa.findViewById(R.id.submit).performClick();
        until(() -> application("424") != null);
        assertEquals("审核中", application("424").get("statusDesc"));
    }

    @Test
    public void addressMedalSendsTheAddress() {
        certifiedLogin();
        Intent started = fromCentre("432");
        assertEquals(AddressRepaymentAuthenticationActivity.class.getName(), started.getComponent().getClassName());
        AddressRepaymentAuthenticationActivity apply = Robolectric.buildActivity(AddressRepaymentAuthenticationActivity.class, started).setup().get();
        ((EditText) apply.findViewById(R.id.address)).setText("上海市黄浦区南京东路1号");
        apply.findViewById(R.id.submit).performClick();
        until(() -> application("432") != null);
        assertEquals("审核中", application("432").get("statusDesc"));
    }

    /** Takes a "photo" for the frame: the camera's answer is a small picture file made here. */
    private static void photo(android.app.Activity screen, int frame) {
        screen.findViewById(frame).performClick();
        Intent camera = org.robolectric.Shadows.shadowOf(screen).getNextStartedActivityForResult().intent;
        android.net.Uri out = camera.getParcelableExtra(android.provider.MediaStore.EXTRA_OUTPUT);
        java.io.File file = new java.io.File(out.getPath());
        file.getParentFile().mkdirs();
        android.graphics.Bitmap picture = android.graphics.Bitmap.createBitmap(40, 30, android.graphics.Bitmap.Config.ARGB_8888);
        picture.eraseColor(android.graphics.Color.GRAY);
        try (java.io.FileOutputStream os = new java.io.FileOutputStream(file)) {
            picture.compress(android.graphics.Bitmap.CompressFormat.JPEG, 80, os);
        } catch (java.io.IOException e) {
            throw new AssertionError(e);
        }
        org.robolectric.Shadows.shadowOf(screen).receiveResult(camera, android.app.Activity.RESULT_OK, new Intent());
    }

    @Test
    public void degreeMedalUploadsBothCertificatePages() {
        certifiedLogin();
        Intent started = fromCentre("406");
        assertEquals(DegreeAuthenticationActivity.class.getName(), started.getComponent().getClassName());
        DegreeAuthenticationActivity apply = Robolectric.buildActivity(DegreeAuthenticationActivity.class, started).setup().get();
        until(() -> apply.beans.size() == 4);
        apply.findViewById(R.id.showSelectDialog).performClick();
        apply.bankList.performItemClick(null, 2, 2);
        assertEquals("本科", ((EditText) apply.findViewById(R.id.et001)).getText().toString());
        ((EditText) apply.findViewById(R.id.et002)).setText("复旦大学");
        ((EditText) apply.findViewById(R.id.et003)).setText("102461201005001234");
        photo(apply, R.id.mark1);
        photo(apply, R.id.mark2);
        apply.findViewById(R.id.bt_module_store_realnamme_attestation_save_upload).performClick();
        until(() -> application("4016") != null);
        assertEquals("审核中", application("4016").get("statusDesc"));
        assertNotNull(member.extra.get("image_4016011"));
        assertNotNull(member.extra.get("image_4016012"));
    }

    @Test
    public void realNameAndSuperCertificationMedals() {
        member.certStatus = "1";
        member.superCertStatus = "3";
        member.superRefuseMsg = "信用卡户名与实名不符";
        login(MOBILE, PASSWORD);
        MedalApplayActivity centre = Robolectric.buildActivity(MedalApplayActivity.class).setup().get();
        until(() -> !centre.beans02.isEmpty());
        int realName = -1, at = -1;
        for (int i = 0; i < centre.beans02.size(); i++) {
            if ("411".equals(centre.beans02.get(i).getMedalNo())) realName = i;
            if ("412".equals(centre.beans02.get(i).getMedalNo())) at = i;
        }
        // the real name is certified already: the real-name medal says so
        ((android.widget.ListView) centre.findViewById(R.id.list2)).performItemClick(null, realName, realName);
        until(() -> org.robolectric.shadows.ShadowDialog.getLatestDialog() != null
                && com.gallatix.bank.module.mainpage.HomeRun.texts(org.robolectric.shadows.ShadowDialog.getLatestDialog()
                        .getWindow().getDecorView()).contains("认证成功"));
        org.robolectric.shadows.ShadowDialog.getLatestDialog().dismiss();
        ((android.widget.ListView) centre.findViewById(R.id.list2)).performItemClick(null, at, at);
        until(() -> org.robolectric.shadows.ShadowDialog.getLatestDialog() != null
                && com.gallatix.bank.module.mainpage.HomeRun.texts(org.robolectric.shadows.ShadowDialog.getLatestDialog()
                        .getWindow().getDecorView()).contains("重新认证"));
        android.view.View dialog = org.robolectric.shadows.ShadowDialog.getLatestDialog().getWindow().getDecorView();
        String shown = com.gallatix.bank.module.mainpage.HomeRun.texts(dialog);
        org.junit.Assert.assertTrue(shown, shown.contains("信用卡户名与实名不符"));
        com.gallatix.bank.module.mainpage.HomeRun.click(dialog, "重新认证");
        Intent retry = com.gallatix.bank.module.user.UserTestSupport.nextStarted(centre);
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
        Intent started = fromCentre("408");
        assertEquals(CreditCardAuthenticationActivity.class.getName(), started.getComponent().getClassName());
        CreditCardAuthenticationActivity apply = Robolectric.buildActivity(CreditCardAuthenticationActivity.class, started).setup().get();
        com.gallatix.bank.module.mainpage.HomeRun.click(apply.getWindow().getDecorView(), "取卡号");
        org.robolectric.shadows.ShadowActivity.IntentForResult reader = org.robolectric.Shadows.shadowOf(apply).getNextStartedActivityForResult();
        assertEquals(com.gallatix.bank.module.paycheckout.MposPayActivity.class.getName(), reader.intent.getComponent().getClassName());
        org.robolectric.Shadows.shadowOf(apply).receiveResult(reader.intent, android.app.Activity.RESULT_OK, new Intent()
                .putExtra(com.gallatix.bank.module.paycheckout.MposPayActivity.class.getSimpleName(), "6225880123456789")
                .putExtra("deviceModel", "i21").putExtra("deviceType", "10").putExtra("devicePasam", "8800010000000009"));
        assertEquals("6225880123456789", ((TextView) apply.findViewById(R.id.bank_number)).getText().toString());
        photo(apply, R.id.mark1);
        photo(apply, R.id.mark2);
        apply.findViewById(R.id.bt_module_store_realnamme_attestation_save_upload).performClick();
        until(() -> application("4018") != null);
        assertEquals("审核成功", application("4018").get("statusDesc"));
    }

    @Test
    public void houseMedalIsProvedByItsThreePhotos() {
        certifiedLogin();
        Intent started = fromCentre("421");
        assertEquals(HousePropertyAuthenticationActivity.class.getName(), started.getComponent().getClassName());
        HousePropertyAuthenticationActivity apply = Robolectric.buildActivity(HousePropertyAuthenticationActivity.class, started).setup().get();
        photo(apply, R.id.mark1);
        photo(apply, R.id.mark2);
        photo(apply, R.id.mark3);
        apply.findViewById(R.id.bt_module_store_realnamme_attestation_save_upload).performClick();
        until(() -> application("4029") != null);
        assertEquals("审核中", application("4029").get("statusDesc"));
        assertNotNull(member.extra.get("image_4029013"));
    }

    /** The two-photo document medals: typed details plus two photos, then the back office decides. */
    @Test
    public void otherDocumentMedalsUploadTheirPhotosAndWait() {
        certifiedLogin();
        Object[][] screens = {{"419", "4027", WorkCertifyAuthenticationActivity.class}, {"423", "4031", CompanyLegalPersonCertifyAuthenticationActivity.class},
                {"422", "4030", AutoCarAuthenticationActivity.class}, {"430", "4038", MarryAuthenticationActivity.class},
                {"431", "4039", StudentsAuthenticationActivity.class}};
        for (Object[] screen : screens) {
            String medalNo = (String) screen[1];
            Intent started = fromCentre((String) screen[0]);
            assertEquals(medalNo, started.getStringExtra(SceneCode.SceneCode));
            assertEquals(((Class<?>) screen[2]).getName(), started.getComponent().getClassName());
            @SuppressWarnings("unchecked")
            android.app.Activity apply = Robolectric.buildActivity((Class<android.app.Activity>) screen[2], started).setup().get();
            for (int id : new int[] {R.id.et002, R.id.et003, R.id.et004}) {
                android.view.View field = apply.findViewById(id);
                if (field instanceof EditText) ((EditText) field).setText("资料" + medalNo);
            }
            photo(apply, R.id.mark1);
            photo(apply, R.id.mark2);
            apply.findViewById(R.id.bt_module_store_realnamme_attestation_save_upload).performClick();
            until(() -> application(medalNo) != null);
            assertNotNull(medalNo + " not applied", application(medalNo));
            assertEquals("审核中", application(medalNo).get("statusDesc"));
        }
    }

    /** The income medal needs the work medal first; once the work medal is granted its screen opens. */
    @Test
    public void incomeMedalFollowsTheWorkMedal() {
        certifiedLogin();
        MedalApplayActivity centre = Robolectric.buildActivity(MedalApplayActivity.class).setup().get();
        until(() -> !centre.beans02.isEmpty());
        int at = -1;
        for (int i = 0; i < centre.beans02.size(); i++)
            if ("418".equals(centre.beans02.get(i).getMedalImg())) at = i;
        ((android.widget.ListView) centre.findViewById(R.id.list2)).performItemClick(null, at, at);
        for (int i = 0; i < 5; i++) idle();
        assertEquals(null, org.robolectric.Shadows.shadowOf(centre).getNextStartedActivity());

        Map<String, Object> work = new java.util.HashMap<String, Object>();
        work.put("medalNo", "4027");
        work.put("medalName", "工作认证勋章");
        work.put("getTime", "2026-12-01 10:00:00");
        List<Map<String, Object>> held = new java.util.ArrayList<Map<String, Object>>();
        held.add(work);
        member.extra.put("medals", held);
        Intent started = fromCentre("418");
        assertEquals(IncomeCertifyAuthenticationActivity.class.getName(), started.getComponent().getClassName());
        IncomeCertifyAuthenticationActivity apply = Robolectric.buildActivity(IncomeCertifyAuthenticationActivity.class, started).setup().get();
        photo(apply, R.id.mark1);
        photo(apply, R.id.mark2);
        apply.findViewById(R.id.bt_module_store_realnamme_attestation_save_upload).performClick();
        until(() -> application("4026") != null);
        assertEquals("审核中", application("4026").get("statusDesc"));
    }

    /** The three-person medals (relatives, friends, colleagues): three people and three group photos each. */
    @Test
    public void threePersonMedalsNameThreePeopleWithTheirPhotos() {
        Map<String, Object> work = new java.util.HashMap<String, Object>();
        work.put("medalNo", "4027");
        work.put("medalName", "工作认证勋章");
        work.put("getTime", "2026-12-01 10:00:00");
        List<Map<String, Object>> held = new java.util.ArrayList<Map<String, Object>>();
        held.add(work);
        member.extra.put("medals", held);
        certifiedLogin();
        Object[][] screens = {{"420", "4028", RelativeCertifyAuthenticationActivity.class}, {"428", "4036", FriendsCertifyAuthenticationActivity.class},
                {"427", "4035", ColleagueCertifyAuthenticationActivity.class}};
        int[][] fields = {{R.id.et_name01, R.id.et_department01, R.id.et_position01}, {R.id.et_name02, R.id.et_department02, R.id.et_position02},
                {R.id.et_name03, R.id.et_department03, R.id.et_position03}};
        for (Object[] screen : screens) {
            String medalNo = (String) screen[1];
            Intent started = fromCentre((String) screen[0]);
            assertEquals(((Class<?>) screen[2]).getName(), started.getComponent().getClassName());
            @SuppressWarnings("unchecked")
            android.app.Activity apply = Robolectric.buildActivity((Class<android.app.Activity>) screen[2], started).setup().get();
            for (int p = 0; p < 3; p++) {
                ((EditText) apply.findViewById(fields[p][0])).setText("王" + (p + 1));
                // the friends screen asks the mobile in its second field, the others in the third
                ((EditText) apply.findViewById(fields[p][1])).setText("1390000000" + (p + 1));
                ((EditText) apply.findViewById(fields[p][2])).setText("1390000000" + (p + 1));
            }
            photo(apply, R.id.mark1);
            photo(apply, R.id.mark2);
            photo(apply, R.id.mark3);
            apply.findViewById(R.id.bt_module_store_realnamme_attestation_save_upload).performClick();
            until(() -> application(medalNo) != null);
            assertNotNull(medalNo + " not applied", application(medalNo));
            assertEquals("审核中", application(medalNo).get("statusDesc"));
        }
    }
}
