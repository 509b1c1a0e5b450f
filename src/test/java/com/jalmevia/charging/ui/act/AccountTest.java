/*
 * Drives the login, register and reset-password screens the way a user does: typing into fields,
 * tapping buttons, and checking the toast, the next screen started and the JSON body sent to the
 * mock server. Every tap first moves the main looper's clock on by a second, so ClickHelper's
 * double-tap guard never swallows it. Each test starts from TestSupport.reset.
 */
package com.jalmevia.charging.ui.act;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.widget.EditText;
import android.widget.TextView;

import com.jalmevia.charging.R;
import com.jalmevia.charging.TestSupport;
import com.jalmevia.charging.common.Global;

import java.time.Duration;

import okhttp3.mockwebserver.RecordedRequest;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class AccountTest {
    private static final String PHONE = "13800000000";
    /**
     * The hash that every password field of a request body must carry when "123456" is typed.
     */
    private static final String MD5 = "e10adc3949ba59abbe56e057f20f883e";
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * A plain activity for the actionStart calls that need one to launch from.
     */
    private final Activity host = Robolectric.buildActivity(Activity.class).setup().get();

    @Before
    public void setUp() {
        TestSupport.reset();
    }

    private <T extends Activity> T start(Class<T> cls) {
        // Takes the next intent started through the application and builds the screen from it,
        // consuming that intent.
        return Robolectric.buildActivity(cls, shadowOf(app).getNextStartedActivity()).setup().get();
    }

    private static void type(Activity a, int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
    }

    private static void tap(Activity a, int id) {
        // One second on the looper clock is past ClickHelper's 500 ms window, so each tap counts,
        // and work that comes due is run first.
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(1));
        a.findViewById(id).performClick();
    }

    private static String next(Activity a) {
        // Consumes the next activity started from this screen.
        return shadowOf(a).getNextStartedActivity().getComponent().getClassName();
    }

    private static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    private static void assertBody(String path, String... fields) {
        RecordedRequest r = TestSupport.request(path);
        // Every request checked here, login included, carries the fixed Global.AUTHORIZATION
        // header.
        assertEquals(Global.AUTHORIZATION, r.getHeader("Authorization"));
        // Reading the body consumes it, so each request's body can be checked only once this way.
        String body = r.getBody().readUtf8();
        for (int i = 0; i < fields.length; i += 2) {
            // The match is on "key":"value" text, so every field is expected as a JSON string,
            // e.g. a type of "2".
            assertTrue(body, body.contains("\"" + fields[i] + "\":\"" + fields[i + 1] + "\""));
        }
    }

    private static void done(Activity a, String path, String msg) {
        // A 200 reply with null data and the given message.
        TestSupport.reply(path, "{\"code\":200,\"msg\":\"" + msg + "\",\"data\":null}");
        tap(a, R.id.tv_confirm);
        // A successful submit closes the screen, and its toast shows the server's message.
        TestSupport.idleUntil(a::isFinishing);
        assertEquals(msg, toast());
    }

    // Links, empty phone, then login saves the token, loads the user and opens the main screen
    @Test
    public void loginOpensMain() {
        LoginAct.actionStart(app);
        LoginAct a = start(LoginAct.class);
        tap(a, R.id.tv_register);
        assertEquals(RegisterAct.class.getName(), next(a));
        tap(a, R.id.tv_forget_pwd);
        assertEquals(ForgetPwdAct.class.getName(), next(a));
        // With the phone empty, the confirm tap toasts and sends nothing.
        tap(a, R.id.tv_confirm);
        assertEquals("手机号码", toast());
        TestSupport.reply("user/login", "{\"code\":200,\"msg\":\"ok\",\"data\":\"tok\"}");
        TestSupport.reply("user/info", "{\"code\":200,\"msg\":\"ok\",\"data\":{\"account\":\"" + PHONE + "\"}}");
        type(a, R.id.et_phone, PHONE);
        type(a, R.id.et_pwd, "123456");
        tap(a, R.id.tv_confirm);
        // Closing the login screen means login and the user/info request have both finished.
        TestSupport.idleUntil(a::isFinishing);
        assertEquals(MainAct.class.getName(), next(a));
        // The password goes out hashed, never as typed.
        assertBody("user/login", "username", PHONE, "password", MD5);
        // user/info carries the token from login as a Bearer header instead of the fixed header.
        assertEquals("Bearer tok", TestSupport.request("user/info").getHeader("Authorization"));
        assertEquals(PHONE, Global.getUserDTO().getAccount());
    }

    // Register sends the fields (passwords hashed), shows the message and closes
    @Test
    public void registerSendsFields() {
        RegisterAct.actionStart(host);
        RegisterAct a = start(RegisterAct.class);
        type(a, R.id.et_company_code, "C01");
        type(a, R.id.et_phone, PHONE);
        type(a, R.id.et_pwd, "123456");
        type(a, R.id.et_pwd_again, "123456");
        done(a, "user/register", "注册成功");
        // The company code goes out in the code field, and both passwords are hashed.
        assertBody("user/register", "code", "C01", "username", PHONE, "password", MD5, "repassword", MD5);
    }

    // SMS code (empty account first), 60 s countdown, then the new password twice
    @Test
    public void resetPasswordWithCode() {
        ForgetPwdAct.actionStart(host);
        ForgetPwdAct a = start(ForgetPwdAct.class);
        TextView code = a.findViewById(R.id.tv_code);
        // With the phone empty, the code tap toasts and sends nothing.
        tap(a, R.id.tv_code);
        assertEquals("账号为空", toast());
        TestSupport.reply("user/smsCode", "{\"code\":200,\"msg\":\"发送成功\",\"data\":null}");
        type(a, R.id.et_phone, PHONE);
        tap(a, R.id.tv_code);
        // The button turns disabled when the countdown's first tick runs.
        TestSupport.idleUntil(() -> !code.isEnabled());
        // The first tick rounds 60000 ms up to 60 seconds.
        assertEquals("60秒后重新获取", code.getText().toString());
        assertEquals("发送成功", toast());
        // The reset flow sends type as the string "2".
        assertBody("user/smsCode", "username", PHONE, "type", "2");
        type(a, R.id.et_code, "1234");
        type(a, R.id.et_pwd, "123456");
        type(a, R.id.et_pwd_again, "123456");
        done(a, "user/forgetPassword", "修改成功");
        assertBody("user/forgetPassword", "username", PHONE, "smscode", "1234", "password", MD5, "repassword", MD5);
        // Sixty more seconds on the looper clock let the timer reach onFinish.
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(60));
        assertEquals("获取验证码", code.getText().toString());
        assertTrue(code.isEnabled());
    }

    /**
     * For field i, the fields before it get "1" and it and later fields stay empty, so message i
     * is expected. For the register screen with i = 2, company code and phone are set and the
     * password is empty, giving 密码为空; a phone of "1" gets past the phone check.
     */
    private void checkMessages(Activity a, int[] ids, String... msgs) {
        for (int i = 0; i < ids.length; i++) {
            for (int j = 0; j < ids.length; j++) {
                type(a, ids[j], j < i ? "1" : "");
            }
            tap(a, R.id.tv_confirm);
            assertEquals(msgs[i], toast());
        }
        // After the loop every field but the last holds "1"; setting the last to "2" makes the
        // passwords differ.
        type(a, ids[ids.length - 1], "2");
        tap(a, R.id.tv_confirm);
        assertEquals("密码不一致", toast());
    }

    // Rule: RegisterAct's and ForgetPwdAct's validation messages; nothing is sent
    @Test
    public void registerAndResetValidation() {
        RegisterAct.actionStart(host);
        checkMessages(start(RegisterAct.class), new int[]{R.id.et_company_code, R.id.et_phone, R.id.et_pwd,
                R.id.et_pwd_again}, "企业代码为空", "手机号码", "密码为空", "确认密码为空");
        ForgetPwdAct.actionStart(host);
        checkMessages(start(ForgetPwdAct.class), new int[]{R.id.et_phone, R.id.et_code, R.id.et_pwd,
                R.id.et_pwd_again}, "手机号码", "验证码为空", "密码为空", "确认密码为空");
        // No failed validation on either screen sent a request.
        assertTrue(TestSupport.requests.isEmpty());
    }
}
