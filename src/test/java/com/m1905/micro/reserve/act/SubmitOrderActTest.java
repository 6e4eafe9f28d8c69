/*
 * Tests the payment screen for a hall booking that is made through the app's own CinemaApi against
 * the stub server. book() creates an order and returns its number, open() starts the screen on it
 * and waits for the order view, and order() reads the stored order back, so payment and cancel
 * results are checked on the server side. One test pays by VIP card after a wrong password. The
 * other leaves WeChat and Alipay payments unfinished and then cancels.
 */
package com.m1905.micro.reserve.act;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.m1905.micro.reserve.R;
import com.m1905.micro.reserve.TestServer;
import com.m1905.micro.reserve.business.CinemaApi;
import com.m1905.micro.reserve.dao.GOrderCreate;
import com.alipay.sdk.app.PayTask;
import com.tencent.mm.sdk.modelpay.PayReq;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.Calendar;
import java.util.concurrent.atomic.AtomicReference;

import stubserver.StubServer;

@RunWith(RobolectricTestRunner.class)
public class SubmitOrderActTest {
    private StubServer server;

    @After
    public void tearDown() {
        server.stop();
    }

    /** Books hall hallId of cd_tianfu, days ahead, hour h to h+2, through the app's CinemaApi.createOrder; returns the order number. */
    static String book(String hallId, int days, int h) throws Exception {
        // The start is today at h:00:00 plus the given days, and the division to seconds drops any
        // milliseconds. The end is 7200 seconds, two hours, later, so book("1012", 1, 14) asks for
        // 14:00 to 16:00 tomorrow.
        Calendar c = Calendar.getInstance();
        c.set(Calendar.HOUR_OF_DAY, h);
        c.set(Calendar.MINUTE, 0);
        c.set(Calendar.SECOND, 0);
        c.add(Calendar.DAY_OF_MONTH, days);
        long start = c.getTimeInMillis() / 1000;
        CinemaApi api = new CinemaApi(RuntimeEnvironment.getApplication());
        AtomicReference<GOrderCreate> reply = new AtomicReference<>();
        // The observer fires on the reply; the AtomicReference hands the parsed GOrderCreate to
        // this thread, and a non-zero code fails the booking.
        api.addObserver((o, data) -> reply.set((GOrderCreate) data));
        api.createOrder("cd_tianfu", hallId, "13800000000", String.valueOf(start), String.valueOf(start + 7200), "2", "0", "0", "");
        TestServer.waitFor(() -> reply.get() != null);
        assertEquals(0, reply.get().getResult().getCode());
        return reply.get().getResult().getMessage();
    }

    /**
     * Scans the server's orders for the given net_order_sn and fails the test when none matches.
     */
    static JsonObject order(StubServer server, String sn) {
        for (JsonElement e : server.state().getAsJsonArray("orders")) {
            if (e.getAsJsonObject().get("net_order_sn").getAsString().equals(sn)) return e.getAsJsonObject();
        }
        throw new AssertionError("no order " + sn);
    }

    static SubmitOrderAct open(Intent intent) throws Exception {
        intent.setClass(RuntimeEnvironment.getApplication(), SubmitOrderAct.class);
        SubmitOrderAct act = Robolectric.buildActivity(SubmitOrderAct.class, intent).setup().get();
        // The result view becoming visible marks the order details as loaded, so the fields and
        // the submit button are ready to read.
        TestServer.waitFor(() -> act.resultView.getVisibility() == View.VISIBLE);
        return act;
    }

    @Test
    public void payByVipCardWithItsPasswordOpensThePaidOrder() throws Exception {
        server = TestServer.start();
        TestServer.logIn("13800000000", "123456");
        String sn = book("1012", 1, 14);
        SubmitOrderAct act = open(new Intent().putExtra("cinema_order_sn", sn));
        // 2 hours at 100/h, card 5001 of this cinema gives 10% off: the card is chosen by itself
        assertTrue(TestServer.texts(act.resultView).contains("¥200.0"));
        assertEquals("确认支付¥180.0", act.submitButton.getText().toString());
        assertTrue(act.countdownText.getText().toString().startsWith("剩余时间  1")); // 15 minutes to pay

        act.submitButton.performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.edtPass)).setText("654321");
        dialog.findViewById(R.id.tvQueren).performClick();
        // A wrong password brings up an AlertDialog, which then becomes the latest dialog; its
        // negative button leads to a fresh password dialog, which the test waits for as a
        // different latest dialog.
        TestServer.waitFor(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog);
        AlertDialog wrong = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals(act.getResources().getColor(R.color.background), wrong.getButton(AlertDialog.BUTTON_NEGATIVE).getCurrentTextColor());
        wrong.getButton(AlertDialog.BUTTON_NEGATIVE).performClick(); // 重试
        TestServer.waitFor(() -> ShadowDialog.getLatestDialog() != wrong);
        dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.edtPass)).setText("123456");
        dialog.findViewById(R.id.tvQueren).performClick();
        // The activity finishing is the sign that the card payment went through.
        TestServer.waitFor(act::isFinishing);

        JsonObject paid = order(server, sn);
        assertEquals(1, paid.get("pay_status").getAsInt());
        assertEquals(4, paid.get("pay_method").getAsInt());
        // The balance of the first VIP card is read after the 180.0 card payment.
        assertEquals(320.0, server.state().getAsJsonArray("vipcards").get(0).getAsJsonObject().get("amount").getAsDouble(), 0.001);
        OrderDetailAct detail = TestServer.next(act);
        assertEquals("submitOrder", detail.getIntent().getStringExtra("fromType"));
        TestServer.waitFor(() -> detail.orderInfo != null);
        Button action = detail.findViewById(R.id.btnShareOrCommit);
        assertEquals("分享", action.getText().toString());
        assertTrue(TestServer.texts(detail.findViewById(R.id.lltInfo)).contains("¥180.0"));
    }

    @Test
    public void weChatAndAlipayLeaveTheOrderUnpaidThenItIsCancelled() throws Exception {
        server = TestServer.start();
        TestServer.logIn("13800000000", "123456");
        String sn = book("1011", 1, 14);
        // as AllOrdersAct opens an unpaid order
        SubmitOrderAct act = open(new Intent().putExtra("cinema_order_sn", sn).putExtra("from", "orders"));

        act.weixinLayout.performClick();
        act.submitButton.performClick();
        // Each wait passes once the payment SDK has received a request: a PayReq that carries a
        // prepay id for WeChat, and order info that names the order number for Alipay.
        TestServer.waitFor(() -> WXAPIFactory.getLastRequest() instanceof PayReq
                && ((PayReq) WXAPIFactory.getLastRequest()).prepayId != null);
        act.zhifubaoLayout.performClick();
        act.submitButton.performClick();
        TestServer.waitFor(() -> PayTask.getLastOrderInfo() != null && PayTask.getLastOrderInfo().contains(sn));
        // The pause and the always-true wait give any late payment callback a chance to arrive
        // before the checks below.
        Thread.sleep(300);
        TestServer.waitFor(() -> true);
        assertFalse(act.isFinishing());
        assertEquals(0, order(server, sn).get("pay_status").getAsInt());

        act.findViewById(R.id.btnFunc).performClick();
        // Cancelling from the function button's dialog sets the stored order to pay_status 3 and
        // opens its detail, which reports the cancellation.
        ShadowDialog.getLatestDialog().findViewById(R.id.btnCancelOrder).performClick();
        TestServer.waitFor(act::isFinishing);
        assertEquals(3, order(server, sn).get("pay_status").getAsInt());
        OrderDetailAct detail = TestServer.next(act);
        TestServer.waitFor(() -> detail.orderInfo != null);
        assertTrue(TestServer.texts(detail.findViewById(R.id.lltInfo)).contains("订单已被取消"));
    }
}
