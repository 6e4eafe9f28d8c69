/*
 * Tests the snack shop opened by scanning a leisure hall's code, with the stub server holding
 * goods stock, orders and call counts. openSnacks() reaches the snack tab, row() and first() read
 * the visible product list, and order() confirms the cart. Each test then checks the server state
 * against what was clicked. The second test opens two shops on one hall, so stock runs short
 * between filling a cart and ordering it.
 */
package com.m1905.micro.reserve.act;

import static org.junit.Assert.assertEquals;

import android.content.DialogInterface;
import android.support.design.widget.TabLayout;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.JsonElement;
import com.m1905.micro.reserve.R;
import com.m1905.micro.reserve.TestServer;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import stubserver.StubServer;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ShopActivityTest {
    private StubServer server;

    @After
    public void tearDown() {
        server.stop();
    }

    /**
     * Reads a good's remaining count by id from the stub server's live state; an unknown id fails
     * the test at once instead of yielding a default.
     */
    private int stock(String id) {
        for (JsonElement g : server.state().getAsJsonArray("goods")) {
            if (id.equals(g.getAsJsonObject().get("id").getAsString())) {
                return g.getAsJsonObject().get("num").getAsInt();
            }
        }
        throw new AssertionError(id);
    }

    /**
     * Matches only rows currently laid out as children, so a good scrolled off screen is reported
     * as null, the same as an absent one.
     */
    private static View row(ListView list, String name) {
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView t = list.getChildAt(i).findViewById(R.id.tvName);
            if (t != null && name.contentEquals(t.getText())) {
                return list.getChildAt(i);
            }
        }
        return null;
    }

    private static String first(ListView list) {
        return ((TextView) list.getChildAt(0).findViewById(R.id.tvName)).getText().toString();
    }

    /** Scans the leisure hall A002, which opens its shop, and picks the 小吃 tab. */
    private static ShopActivity openSnacks() throws Exception {
        ShopActivity shop = TestServer.next(CaptureActivityTest.scan("http://box.example/Home/Q/h?n=A002"));
        ListView goods = shop.findViewById(R.id.lvProduct);
        TabLayout tabs = shop.findViewById(R.id.tb1);
        // The shop loads asynchronously: four tabs and a 可乐 row mark the first category as loaded,
        // and after switching, three items with 薯片 but no 可乐 mark the snack list as replaced.
        TestServer.waitFor(() -> tabs.getTabCount() == 4 && row(goods, "可乐") != null);
        tabs.getTabAt(2).select(); // 小吃
        TestServer.waitFor(() -> goods.getAdapter().getCount() == 3 && row(goods, "可乐") == null && row(goods, "薯片") != null);
        return shop;
    }

    /**
     * Taps the order button, then confirms with the positive button of the latest AlertDialog,
     * which must be the order confirmation.
     */
    private static void order(ShopActivity shop) {
        shop.findViewById(R.id.tvOk).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
    }

    @Test
    public void leisureHallShopSortsFillsTheCartOrdersAndCallsStaff() throws Exception {
        server = TestServer.start();
        ShopActivity shop = openSnacks();
        ListView goods = shop.findViewById(R.id.lvProduct);
        shop.findViewById(R.id.rl4).performClick(); // price, dearest first
        TestServer.waitFor(() -> goods.getChildCount() == 3 && "牛肉干".equals(first(goods)));
        assertEquals("薯片", ((TextView) goods.getChildAt(2).findViewById(R.id.tvName)).getText().toString());

        // Two adds and one remove leave one 牛肉干 in the cart, and one 薯片 joins it.
        row(goods, "牛肉干").findViewById(R.id.ivAdd).performClick();
        row(goods, "牛肉干").findViewById(R.id.ivAdd).performClick();
        row(goods, "牛肉干").findViewById(R.id.ivRemove).performClick();
        row(goods, "薯片").findViewById(R.id.ivAdd).performClick();
        order(shop);
        TestServer.waitFor(() -> "下单成功，等待配送".equals(ShadowToast.getTextOfLatestToast()));
        // Stock is read back from the server state, so these checks prove the order was booked
        // there and not just toasted.
        assertEquals(14, stock("6"));
        assertEquals(1, stock("5"));

        shop.findViewById(R.id.rlCall).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        TestServer.waitFor(() -> "呼叫成功".equals(ShadowToast.getTextOfLatestToast()));
        // The call counter for hall A002 in the server state shows that the staff call reached the
        // server once.
        assertEquals(1, server.state().getAsJsonObject("box_state").getAsJsonObject("A002").get("calls").getAsInt());
    }

    @Test
    public void orderBeyondWhatIsLeftGetsTheShortageReplyAndTheCartIsCutToIt() throws Exception {
        server = TestServer.start();
        ShopActivity shop = openSnacks();
        ListView goods = shop.findViewById(R.id.lvProduct);
        row(goods, "薯片").findViewById(R.id.ivAdd).performClick();
        row(goods, "薯片").findViewById(R.id.ivAdd).performClick(); // both that were left

        ShopActivity other = openSnacks(); // another phone in the hall takes one first
        row(other.findViewById(R.id.lvProduct), "薯片").findViewById(R.id.ivAdd).performClick();
        order(other);
        // Waiting for the stock to fall to one makes sure the other phone's order has landed
        // before this shop orders two.
        TestServer.waitFor(() -> stock("5") == 1);

        order(shop);
        TestServer.waitFor(() -> "有商品库存不足".equals(ShadowToast.getTextOfLatestToast()));
        // After the shortage reply, the cart count for 薯片 is expected to drop from two to the one
        // left, while the stock stays unchanged.
        TestServer.waitFor(() -> "1".contentEquals(((TextView) row(goods, "薯片").findViewById(R.id.tvNum)).getText()));
        assertEquals(1, stock("5"));
    }
}
