/*
 * Drives the all-orders screen against the stub server. It books nine orders, marks one of them
 * paid, and lets the screen load its first page. It then fires the list's idle-scroll callback to
 * load the next page, applies a filter to narrow the list to completed trades, and taps the paid
 * order to open its detail screen.
 */
package com.m1905.micro.reserve.act;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.AbsListView;
import android.widget.ListView;

import com.m1905.micro.reserve.R;
import com.m1905.micro.reserve.TestServer;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;

import stubserver.StubServer;

@RunWith(RobolectricTestRunner.class)
public class AllOrdersActTest {
    private StubServer server;

    @After
    public void tearDown() {
        // Each test assigns server before anything else, so the stub started for it is stopped
        // after it.
        server.stop();
    }

    @Test
    public void pagesThroughTheOrdersAndFiltersThePaidOnes() throws Exception {
        server = TestServer.start();
        TestServer.logIn("13800000000", "123456");
        String paid = null;
        // Three halls times h = 10, 13 and 16 gives nine bookings; paid ends up holding the order
        // number from the last call, hall 1013 with 16.
        for (String hall : new String[] {"1011", "1012", "1013"}) {
            for (int h = 10; h <= 16; h += 3) paid = SubmitOrderActTest.book(hall, 2, h);
        }
        server.markPaid(paid); // 9 booked + the seed's 2 orders; one booked order's trade completed
        AllOrdersAct act = Robolectric.buildActivity(AllOrdersAct.class).setup().get();
        ListView list = act.findViewById(R.id.lstOrders);
        // The first page holds 10 of the 11 orders; waitFor polls until the list has loaded that
        // many.
        TestServer.waitFor(() -> act.orders.size() == 10);

        // Selecting row 9 moves the list to its end, and idling the main looper lets the layout
        // follow.
        list.setSelection(9);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        // The listener sits in a private field of AbsListView, so it is read by reflection and its
        // idle callback is called by hand to request the next page.
        AbsListView.OnScrollListener scroll = ReflectionHelpers.getField(list, "mOnScrollListener");
        scroll.onScrollStateChanged(list, AbsListView.OnScrollListener.SCROLL_STATE_IDLE);
        TestServer.waitFor(() -> act.orders.size() == 11);

        act.findViewById(R.id.lltNaviChoose).performClick();
        ListView filter = act.filterPopup.getContentView().findViewById(R.id.lvFilter);
        filter.performItemClick(null, 2, 2); // 已成交
        // Two orders pass this filter and their order from the server is not fixed, so the next
        // line finds which row holds the paid one.
        TestServer.waitFor(() -> list.getVisibility() == android.view.View.VISIBLE && act.orders.size() == 2);
        assertEquals("已成交", act.titleView.getText().toString());
        int row = paid.equals(act.orders.get(0).getNet_order_sn()) ? 0 : 1;
        assertEquals(paid, act.orders.get(row).getNet_order_sn());
        // A null convertView makes the adapter build a fresh row, whose texts must include the
        // completed-trade label.
        assertTrue(TestServer.texts(list.getAdapter().getView(row, null, list)).contains("已成交"));

        list.performItemClick(null, row, row);
        Intent detail = shadowOf(act).getNextStartedActivity();
        assertEquals(OrderDetailAct.class.getName(), detail.getComponent().getClassName());
        assertEquals(paid, detail.getStringExtra("order_sn"));
    }
}
