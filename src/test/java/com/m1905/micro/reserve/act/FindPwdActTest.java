/*
 * Drives the password-reset flow against a stub server. From the login screen the reset screen is
 * opened, a code is requested for a mobile number, and the code the server recorded is typed back
 * with a new password. The test then checks the success toast, the logged-in flag and the password
 * the server now stores.
 */
package com.m1905.micro.reserve.act;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.EditText;

import com.m1905.micro.reserve.R;
import com.m1905.micro.reserve.TestServer;
import com.m1905.micro.reserve.base.BaseApplication;
import com.m1905.micro.reserve.util.DES2;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import stubserver.StubServer;

@RunWith(RobolectricTestRunner.class)
public class FindPwdActTest {
    private StubServer server;

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void newPasswordWithTheSentCodeLogsTheUserIn() throws Exception {
        server = TestServer.start();
        LoginAct login = Robolectric.buildActivity(LoginAct.class).setup().get();
        login.findViewById(R.id.btnFunc).performClick();
        FindPwdAct find = TestServer.next(login);
        ((EditText) find.findViewById(R.id.etMobile)).setText("13800000000");
        find.findViewById(R.id.btnAcode).performClick();
        // The code is read from the server only after the sent toast appears, so the code request
        // has reached the server before lastVerifyCode is asked for it.
        TestServer.waitFor(() -> "验证码已发送".equals(ShadowToast.getTextOfLatestToast()));
        ((EditText) find.findViewById(R.id.etAcode)).setText(server.lastVerifyCode("13800000000"));
        ((EditText) find.findViewById(R.id.etPwd)).setText("654321");
        find.findViewById(R.id.btnRegister).performClick();
        TestServer.waitFor(find::isFinishing);
        assertEquals("修改成功", ShadowToast.getTextOfLatestToast());
        assertTrue(BaseApplication.getInstance().islogin);
        // The server's first user must hold exactly what DES2.encrypt gives for the new password
        // with the mobile as second argument, so the same call rebuilds the expected stored value.
        assertEquals(DES2.encrypt("654321", "13800000000"),
                server.state().getAsJsonArray("users").get(0).getAsJsonObject().get("_pwd").getAsString());
    }
}
