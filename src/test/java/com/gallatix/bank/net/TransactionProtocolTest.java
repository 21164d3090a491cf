/*
 * Exercises the request round trip without any screen. Each test gets fresh server state holding
 * one member. getSecurity fetches the session PIN and MAC keys, installs them in PinEncryptor and
 * stores the session id in SessionManager. login then encrypts the password and computes the MAC
 * with those keys. The calls must run in that order, because login depends on the keys and the
 * session that getSecurity leaves behind.
 */
package com.gallatix.bank.net;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.Volley;
import com.gallatix.bank.constant.Contant;
import com.gallatix.bank.entity.transcode.ejyhgetsecurity.InPacketgetSecurityEntity;
import com.gallatix.bank.entity.transcode.ejyhgetsecurity.OutPacketgetSecurityEntity;
import com.gallatix.bank.entity.transcode.ejyhlogin.InPacketloginEntity;
import com.gallatix.bank.entity.transcode.ejyhlogin.OutPacketloginEntity;
import com.gallatix.bank.entity.transcode.request.PostRequest;
import com.gallatix.bank.entity.transcode.request.Requestbody;
import com.gallatix.bank.entity.transcode.request.Requestsecurity;
import com.gallatix.bank.net.client.JsonStringRequest;
import com.gallatix.bank.net.message.entity.JsonResponse;
import com.gallatix.bank.net.session.SessionManager;
import com.gallatix.bank.utils.crypto.CryptoResult;
import com.gallatix.bank.utils.crypto.PinEncryptor;
import com.gallatix.server.BankServer;
import com.gallatix.server.ServerState;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

/**
 * The transaction path every screen uses: PostRequest's envelope with the native MAC and PIN
 * (PinEncryptor), sent by Volley as a JsonStringRequest to Contant.MODULE_USER, answered by the
 * server replacement and parsed as the app parses it (JsonResponse into the InPacket entity).
 */
@RunWith(RobolectricTestRunner.class)
public class TransactionProtocolTest {

    private static final String MOBILE = "13800138000";
    private static final String PASSWORD = "abc123";

    private ServerState state;
    private RequestQueue queue;

    /**
     * The shared server is started once for the class, and setUp resets it before every test so
     * that each test sees only the member it adds.
     */
    @BeforeClass
    public static void server() {
        BankServer.shared();
    }

    @Before
    public void setUp() {
        state = BankServer.shared().reset().state();
        state.addMember(MOBILE, PASSWORD);
        // Each test gets a fresh Volley queue bound to the Robolectric application.
        queue = Volley.newRequestQueue(RuntimeEnvironment.getApplication());
    }

    private String send(Requestbody entity, Requestsecurity security) throws Exception {
        // A one-element array lets the anonymous listeners store the reply. Null means there is no
        // answer yet, and the error listener stores text too, so a failed request also ends the
        // wait.
        final String[] answer = new String[1];
        String body = PostRequest.getPostString(entity.getFunctionName(), security, entity);
        // In Volley, method 1 is POST. The body is the envelope PostRequest builds from the
        // function name, the security block and the entity.
        queue.add(new JsonStringRequest(1, Contant.MODULE_USER, body, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                answer[0] = response;
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                answer[0] = "error " + error;
            }
        }));
        // Volley delivers replies through the main looper, which Robolectric runs only when idled,
        // while the network thread runs in real time. So the loop both sleeps and idles the
        // looper, and gives up after 20 real seconds.
        for (long end = System.currentTimeMillis() + 20000; answer[0] == null && System.currentTimeMillis() < end; ) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
        }
        assertNotNull("no answer to " + entity.getFunctionName(), answer[0]);
        return answer[0];
    }

    private static <T> T parse(String response, Class<T> cls) throws Exception {
        return cls.cast(new JsonResponse(response).parseData(cls));
    }

    /** getSecurity as the login screen does it: keys into the native library, session id kept. */
    private void getSecurity() throws Exception {
        OutPacketgetSecurityEntity out = new OutPacketgetSecurityEntity();
        out.setCreateChannel("APP");
        // getSecurity goes out with an empty Requestsecurity because no keys exist yet to compute
        // a MAC.
        InPacketgetSecurityEntity in = parse(send(out, new Requestsecurity()), InPacketgetSecurityEntity.class);
        assertEquals("200", in.getResponsehead().getRespCode());
        // The keys are passed as a two-element array in the order PIN key, then MAC key.
        PinEncryptor.getInstance().setSessionKeys(new String[]{in.getResponsebody().getPinKey(), in.getResponsebody().getMacKey()});
        SessionManager.getInstance().setSessionId(in.getResponsehead().getSessionId());
    }

    private InPacketloginEntity login(String macName, String password) throws Exception {
        // noCardEncrypt uses the session keys set in getSecurity. Its PIN becomes loginPwd, and
        // its MAC and random fill the security block, so the server can check both against the
        // member's password.
        CryptoResult r = PinEncryptor.getInstance().noCardEncrypt(macName, password);
        OutPacketloginEntity out = new OutPacketloginEntity();
        out.setLoginID(MOBILE);
        out.setMobile(MOBILE);
        out.setLoginPwd(r.getPin());
        out.setCreateChannel("APP");
        Requestsecurity security = new Requestsecurity();
        security.setData(r.getMac());
        security.setRandom(r.getRandom());
        return parse(send(out, security), InPacketloginEntity.class);
    }

    @Test
    public void loginWithNativeMacAndPinIsAccepted() throws Exception {
        getSecurity();
        InPacketloginEntity in = login(MOBILE, PASSWORD);
        assertEquals("200", in.getResponsehead().getRespCode());
        assertEquals(MOBILE, in.getResponsebody().getLoginID());
        // The member code comes from the server's own record of the member, so this checks that
        // login returns that same member.
        assertEquals(state.member(MOBILE).memberCode, in.getResponsebody().getMemberCode());
    }
}
