/*
 * Books an order, opens its pay screen and from there the coupon screen. Entering one code expands
 * the form to the number of codes its ticket needs. A rejected code turns to the background colour
 * while the accepted one stays black. A valid pair binds to the order on the server and lowers the
 * price shown on the pay screen. Choosing not to use a coupon clears the binding again.
 */
package com.m1905.micro.reserve.act;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.m1905.micro.reserve.R;
import com.m1905.micro.reserve.TestServer;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import stubserver.StubServer;

@RunWith(RobolectricTestRunner.class)
public class DuihuanquanActTest {
    private StubServer server;

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void checkThenBindCodesRejectedInRedThenUnbindFromThePayScreen() throws Exception {
        server = TestServer.start();
        TestServer.logIn("13800000000", "123456");
        String sn = SubmitOrderActTest.book("1011", 1, 14);
        SubmitOrderAct pay = SubmitOrderActTest.open(new Intent().putExtra("cinema_order_sn", sn));
        TextView coupon = pay.findViewById(R.id.tvYouhuiquan);
        // Before any coupon is chosen, the coupon field shows this text.
        assertEquals("选择", coupon.getText().toString());
        pay.findViewById(R.id.lltYouhuiquan).performClick();
        // The pay screen opens the coupon screen for a result and passes the order number as
        // orderSn.
        Intent toDui = shadowOf(pay).getNextStartedActivityForResult().intent;
        assertEquals(sn, toDui.getStringExtra("orderSn"));
        DuihuanquanAct dui = Robolectric.buildActivity(DuihuanquanAct.class, toDui).setup().get();

        ((EditText) dui.findViewById(R.id.edtDuiFist)).setText("77770001");
        dui.findViewById(R.id.btnDuiSubmit).performClick();
        // couponInputs stays null until the first code has been checked by the server.
        TestServer.waitFor(() -> dui.couponInputs != null);
        assertEquals(2, dui.couponInputs.length); // 天府双人套票 takes two codes
        assertEquals("77770001", dui.couponInputs[0].getText().toString());
        dui.couponInputs[1].setText("12345678");
        dui.findViewById(R.id.btnDuiSubmit).performClick();
        // The "red" read here is R.color.background; only the rejected second field turns that
        // colour.
        int red = dui.getResources().getColor(R.color.background);
        TestServer.waitFor(() -> dui.couponInputs[1].getCurrentTextColor() == red);
        assertEquals(dui.getResources().getColor(R.color.black), dui.couponInputs[0].getCurrentTextColor());

        dui.couponInputs[1].setText("77770002");
        dui.findViewById(R.id.btnDuiSubmit).performClick();
        TestServer.waitFor(dui::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(dui).getResultCode());
        JsonObject coupons = server.state().getAsJsonObject("coupon_state");
        // The server records the order on the accepted code.
        assertEquals(sn, coupons.getAsJsonObject("77770002").get("order").getAsString());
        // The two activities were built separately, so the coupon screen's result is handed to the
        // pay screen by hand.
        shadowOf(pay).receiveResult(toDui, Activity.RESULT_OK, shadowOf(dui).getResultIntent());
        TestServer.waitFor(() -> coupon.getText().toString().equals("-50.0元"));
        // A 50.0 discount leaving 45.0 to pay means the order cost 95.0 before it.
        assertEquals("确认支付¥45.0", pay.submitButton.getText().toString());

        pay.findViewById(R.id.lltYouhuiquan).performClick();
        // The dialog's btnNoUse drops the coupon from the order.
        ShadowDialog.getLatestDialog().findViewById(R.id.btnNoUse).performClick();
        TestServer.waitFor(() -> coupon.getText().toString().equals("选择"));
        // After unbinding, the first code's order on the server is an empty string.
        assertEquals("", server.state().getAsJsonObject("coupon_state").getAsJsonObject("77770001").get("order").getAsString());
    }
}
