/*
 * Opens a paid order from the stub server's seed data while logged in. It checks the order's share
 * action and price, then requests a refund and checks the new status, the hidden refund button and
 * the card amount the server now holds. A second test stops the server before opening an order and
 * expects the timeout toast and the network-error view.
 */
package com.m1905.micro.reserve.act;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import cn.sharesdk.onekeyshare.OnekeyShare;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.m1905.micro.reserve.R;
import com.m1905.micro.reserve.TestServer;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import stubserver.StubServer;

@RunWith(RobolectricTestRunner.class)
public class OrderDetailActTest {
    private StubServer server;

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void paidOrderIsSharedThenRefundedToTheCard() throws Exception {
        server = TestServer.start();
        TestServer.logIn("13800000000", "123456");
        String sn = null; // the seed's order paid by card 5001 for tomorrow evening
        // The loop keeps the last order with pay_status 1 it meets; if the seed held none, sn
        // would stay null.
        for (JsonElement e : server.state().getAsJsonArray("orders")) {
            if (e.getAsJsonObject().get("pay_status").getAsInt() == 1) sn = e.getAsJsonObject().get("net_order_sn").getAsString();
        }
        // as AllOrdersAct opens a paid order
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), OrderDetailAct.class).putExtra("order_sn", sn);
        OrderDetailAct act = Robolectric.buildActivity(OrderDetailAct.class, intent).setup().get();
        // orderInfo is set once the order detail has loaded, and the test reads the field
        // directly.
        TestServer.waitFor(() -> act.orderInfo != null);
        TextView action = act.findViewById(R.id.btnShareOrCommit);
        assertEquals("分享", action.getText().toString());
        assertTrue(TestServer.texts(act.findViewById(R.id.lltInfo)).contains("¥180.0"));

        action.performClick();
        // getLastShared returns the share object that the click filled in, so its title and link
        // can be compared with the order.
        OnekeyShare shared = OnekeyShare.getLastShared();
        assertEquals("天府私人影院", shared.getTitle());
        assertEquals(act.orderInfo.getShare_url(), shared.getUrl());

        act.findViewById(R.id.btnFunc).performClick();
        // The refund is confirmed through the dialog that btnFunc opens; the wait then polls until
        // the loaded order's pay_status is 2.
        ShadowDialog.getLatestDialog().findViewById(R.id.btnApply).performClick();
        TestServer.waitFor(() -> act.orderInfo.getPay_status() == 2);
        TextView status = act.findViewById(R.id.tvDivider2);
        assertEquals("已退款", status.getText().toString());
        assertEquals(View.GONE, act.findViewById(R.id.btnFunc).getVisibility());
        JsonObject card = server.state().getAsJsonArray("vipcards").get(0).getAsJsonObject();
        // The card's amount must rise by the refunded ¥180.0 order price, giving 680.0; the 0.001
        // tolerance allows for double rounding.
        assertEquals(680.0, card.get("amount").getAsDouble(), 0.001);
    }

    @Test
    public void orderThatCannotBeReachedShowsTheErrorView() throws Exception {
        server = TestServer.start();
        // Stopping the server before the activity is built makes its order request fail, which
        // leads to the timeout toast and the error view.
        server.stop();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), OrderDetailAct.class).putExtra("order_sn", "1");
        OrderDetailAct act = Robolectric.buildActivity(OrderDetailAct.class, intent).setup().get();
        TestServer.waitFor(() -> "连接超时".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(View.VISIBLE, act.findViewById(R.id.net_error).getVisibility());
    }
}
