/*
 * Exercises the account screens against a stub server. The first test registers a new number with
 * the code the server sent, logs out and back in, changes the password through UserInfoAct and
 * ChangePwdAct, and logs in with the new password. The second test checks the input messages of
 * registration and of the nickname editor. The helpers type text into a field, find the test user
 * in the server state, open the user info screen once it has loaded, and log out through its
 * confirmation dialog.
 */
package com.m1905.micro.reserve.act;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.JsonElement;
import com.m1905.micro.reserve.R;
import com.m1905.micro.reserve.TestServer;
import com.m1905.micro.reserve.base.BaseApplication;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import stubserver.StubServer;

@RunWith(RobolectricTestRunner.class)
public class RegisterActTest {
    /**
     * The number registered by the first test; user and openUserInfo rely on it.
     */
    private static final String MOBILE = "13900000001";
    private StubServer server;

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void registerWithTheSentCodeLogOutLogInChangePasswordAndLogInWithTheNewOne() throws Exception {
        server = TestServer.start();
        RegisterAct register = Robolectric.buildActivity(RegisterAct.class).setup().get();
        type(register, R.id.etMobile, MOBILE);
        register.findViewById(R.id.btnAcode).performClick();
        TestServer.waitFor(() -> "验证码已发送".equals(ShadowToast.getTextOfLatestToast()));
        // After the code is sent, the code button shows a countdown: one or more digits followed
        // by s.
        assertTrue(((TextView) register.findViewById(R.id.btnAcode)).getText().toString().matches("\\d+s"));
        type(register, R.id.etAcode, server.lastVerifyCode(MOBILE));
        type(register, R.id.etPwd, "abc123");
        register.findViewById(R.id.btnRegister).performClick();
        TestServer.waitFor(register::isFinishing);
        assertTrue(BaseApplication.getInstance().islogin);
        // The registered user must now appear in the server's users with this mobile.
        assertEquals(MOBILE, user().get("mobile").getAsString());

        logOut();
        TestServer.logIn(MOBILE, "abc123");
        UserInfoAct info = openUserInfo();
        info.findViewById(R.id.relPwd).performClick();
        ChangePwdAct change = TestServer.next(info);
        type(change, R.id.etOld, "abc123");
        type(change, R.id.etNew, "xyz789");
        change.findViewById(R.id.update).performClick();
        TestServer.waitFor(() -> "修改成功".equals(ShadowToast.getTextOfLatestToast()));
        // After a successful change, ChangePwdAct starts UserInfoAct, which getNextStartedActivity
        // reports.
        assertEquals(UserInfoAct.class.getName(),
                org.robolectric.Shadows.shadowOf(change).getNextStartedActivity().getComponent().getClassName());

        logOut();
        TestServer.logIn(MOBILE, "xyz789");
        // Logging in with the new password must store the same token the server holds for this
        // user.
        assertEquals(user().get("token").getAsString(), BaseApplication.getInstance().getToken());
    }

    @Test
    public void inputChecksShowTheirMessages() throws Exception {
        server = TestServer.start();
        RegisterAct register = Robolectric.buildActivity(RegisterAct.class).setup().get();
        register.findViewById(R.id.btnAcode).performClick();
        assertEquals("请输入手机号", ShadowToast.getTextOfLatestToast());
        // A 7-digit number is refused with a different message than an empty one.
        type(register, R.id.etMobile, "1234567");
        register.findViewById(R.id.btnAcode).performClick();
        assertEquals("请输入正确的手机号", ShadowToast.getTextOfLatestToast());
        type(register, R.id.etMobile, MOBILE);
        type(register, R.id.etPwd, "abc");
        register.findViewById(R.id.btnRegister).performClick();
        // "abc" has only 3 characters, below the 6-23 range in the message.
        assertEquals("密码格式不正确，请输入6-23位密码", ShadowToast.getTextOfLatestToast());
        type(register, R.id.etPwd, "abc#123");
        // The next bad password gives the same text, so the toast is reset first; otherwise the
        // assertion could pass on the earlier toast.
        ShadowToast.reset();
        register.findViewById(R.id.btnRegister).performClick();
        // "abc#123" is 7 characters, inside the length range, so the # character is what makes it
        // refused.
        assertEquals("密码格式不正确，请输入6-23位密码", ShadowToast.getTextOfLatestToast());
        type(register, R.id.etPwd, "abc123");
        // With a valid password but no code typed, registration goes as far as the code check, and
        // the wait expects the wrong-code toast.
        register.findViewById(R.id.btnRegister).performClick();
        TestServer.waitFor(() -> "验证码错误".equals(ShadowToast.getTextOfLatestToast()));

        // Type 1001 opens UpdateAct as the nickname editor.
        UpdateAct nick = Robolectric.buildActivity(UpdateAct.class, new Intent().putExtra("type", 1001)).setup().get();
        // 14 characters, one over the 13 allowed; the toast appears while typing, with no button
        // pressed.
        type(nick, R.id.etNick, "一二三四五六七八九十一二三四");
        assertEquals("最多可输入13个字", ShadowToast.getTextOfLatestToast());
        // A single space counts as an empty nickname, so saving is refused and the screen stays
        // open.
        type(nick, R.id.etNick, " ");
        nick.findViewById(R.id.ivRight).performClick();
        assertEquals("昵称不能为空", ShadowToast.getTextOfLatestToast());
        assertFalse(nick.isFinishing());
    }

    private static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }


    private com.google.gson.JsonObject user() {
        // Searches the server's users by MOBILE and throws AssertionError when none matches, so a
        // missing user fails the test with that message.
        for (JsonElement u : server.state().getAsJsonArray("users")) {
            if (u.getAsJsonObject().get("mobile").getAsString().equals(MOBILE)) {
                return u.getAsJsonObject();
            }
        }
        throw new AssertionError("no user " + MOBILE);
    }

    private UserInfoAct openUserInfo() throws Exception {
        UserInfoAct info = Robolectric.buildActivity(UserInfoAct.class).setup().get();
        // 13900000001 masked to 139****0001 keeps the first 3 and last 4 digits; waiting for it
        // means the user's data has loaded.
        TestServer.waitFor(() -> ((TextView) info.findViewById(R.id.tvPhone)).getText().toString().equals("139****0001"));
        return info;
    }

    private void logOut() throws Exception {
        UserInfoAct info = openUserInfo();
        info.findViewById(R.id.btnLogout).performClick();
        // In this dialog btnLocalPhotos is the button that confirms logout; the activity must then
        // finish and the login flag clear.
        ShadowDialog.getLatestDialog().findViewById(R.id.btnLocalPhotos).performClick();
        assertFalse(BaseApplication.getInstance().islogin);
        assertTrue(info.isFinishing());
    }
}
