/*
 * Opens a cinema's detail screen with the extras a tapped cinema row sends, then exercises it. One
 * test checks hall order under the default and seat sorts, the hall picture dialog, and the map
 * link. The other books a hall and finds the resulting order in the server's state. The default
 * time zone is saved in a field and restored after each test because the booking test shifts it. A
 * tall screen qualifier keeps all three hall rows laid out as children.
 */
package com.m1905.micro.reserve.act;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.m1905.micro.reserve.R;
import com.m1905.micro.reserve.TestServer;
import com.m1905.micro.reserve.base.BaseApplication;
import com.m1905.micro.reserve.dao.LatAndLong;
import com.m1905.micro.reserve.ui.HallImageDialog;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.time.LocalTime;
import java.time.ZoneOffset;
import java.util.List;
import java.util.TimeZone;

import stubserver.StubServer;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h1600dp")
public class CinemaDetailActTest {
    private StubServer server;
    /**
     * Captured when the test object is made, so the zone shifted by the booking test does not leak
     * into later tests.
     */
    private final TimeZone zone = TimeZone.getDefault();

    @After
    public void tearDown() {
        TimeZone.setDefault(zone);
        server.stop();
    }

    /** Opens the cinema as a tapped cinema row does (CinemaClickListener: host_id, host_name). */
    static CinemaDetailAct openTianfu() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CinemaDetailAct.class);
        intent.putExtra("host_id", 101);
        intent.putExtra("host_name", "cd_tianfu");
        CinemaDetailAct detail = Robolectric.buildActivity(CinemaDetailAct.class, intent).setup().get();
        RecyclerView halls = detail.findViewById(R.id.lvHalls);
        // The hall name appearing among the list's texts is the sign that the halls have loaded.
        TestServer.waitFor(() -> TestServer.texts(halls).contains("家庭厅"));
        return detail;
    }

    @Test
    public void hallsFollowTheSortAndShowPicturesAndMap() throws Exception {
        server = TestServer.start();
        CinemaDetailAct detail = openTianfu();
        RecyclerView halls = detail.findViewById(R.id.lvHalls);
        assertTrue(detail.findViewById(R.id.rltime).isShown()); // time mode: its slot row
        List<String> first = TestServer.texts(halls);
        // Under the default sort, the party hall comes before the family hall.
        assertTrue(first.indexOf("聚会厅") < first.indexOf("家庭厅"));

        detail.findViewById(R.id.rlRenshu).performClick(); // fewest seats first
        TestServer.waitFor(() -> TestServer.texts(halls).contains("家庭厅")
                && TestServer.texts(halls).indexOf("家庭厅") < TestServer.texts(halls).indexOf("聚会厅"));

        // After the seat sort the first row is the couple hall, and its name appears in the
        // picture dialog.
        halls.getChildAt(0).findViewById(R.id.tvName).performClick();
        assertTrue(ShadowDialog.getLatestDialog() instanceof HallImageDialog);
        assertTrue(TestServer.texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains("情侣厅"));

        detail.findViewById(R.id.tvadress).performClick();
        Intent map = shadowOf(detail).getNextStartedActivity();
        assertEquals(MakerAct.class.getName(), map.getComponent().getClassName());
        // The cinema's latitude travels as a double extra, compared within 0.001.
        assertEquals(30.657, map.getDoubleExtra("lat", 0), 0.001);
        // MakerAct is built with a user location already set on the application before its window
        // is read.
        BaseApplication.getInstance().setLatAndLong(new LatAndLong(30.6, 104.0, "锦江区", "382", "四川"));
        MakerAct maker = Robolectric.buildActivity(MakerAct.class, map).setup().get();
        assertTrue(TestServer.texts(maker.getWindow().getDecorView()).contains("天府私人影院"));
    }

    @Test
    public void bookedHallBecomesAnOrderTheServerHolds() throws Exception {
        // Slots start 15 minutes ahead and end two hours before closing: book at local midday.
        TimeZone.setDefault(TimeZone.getTimeZone(ZoneOffset.ofHours(12 - LocalTime.now(ZoneOffset.UTC).getHour())));
        server = TestServer.start();
        TestServer.logIn("13800000000", "123456");
        CinemaDetailAct detail = openTianfu();
        RecyclerView halls = detail.findViewById(R.id.lvHalls);
        View row = halls.getChildAt(2); // 情侣厅, 聚会厅, 家庭厅 by recommendation
        assertEquals("家庭厅", ((TextView) row.findViewById(R.id.tvName)).getText().toString());
        row.findViewById(R.id.reser).performClick();
        // The dialog's tvdeal view confirms the booking, after which the detail screen finishes.
        ShadowDialog.getLatestDialog().findViewById(R.id.tvdeal).performClick();
        TestServer.waitFor(() -> detail.isFinishing());

        SubmitOrderAct submit = TestServer.next(detail);
        // The submit screen receives the new order's number, and the loop finds that order among
        // the server's orders.
        String sn = submit.getIntent().getStringExtra("cinema_order_sn");
        JsonObject order = null;
        for (JsonElement o : server.state().getAsJsonArray("orders")) {
            if (o.getAsJsonObject().get("net_order_sn").getAsString().equals(sn)) order = o.getAsJsonObject();
        }
        assertEquals("家庭厅", order.get("hall_name").getAsString());
        assertEquals("13800000000", order.get("_mobile").getAsString());
        // A 7200-second gap between start and end is a two-hour booking.
        assertEquals(7200, order.get("end_time").getAsLong() - order.get("start_time").getAsLong());
    }
}
