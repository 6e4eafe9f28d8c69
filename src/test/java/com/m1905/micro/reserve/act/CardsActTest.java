/*
 * Checks that a logged-in user's cards screen loads from the stub server, shows the total label
 * and lists one row per card, with the second card's name and balance.
 */
package com.m1905.micro.reserve.act;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.ListView;
import android.widget.TextView;

import com.m1905.micro.reserve.R;
import com.m1905.micro.reserve.TestServer;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import stubserver.StubServer;

@RunWith(RobolectricTestRunner.class)
public class CardsActTest {
    private StubServer server;

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void listsTheUsersCardsAndTheirTotal() throws Exception {
        server = TestServer.start();
        TestServer.logIn("13800000000", "123456");
        CardsAct act = Robolectric.buildActivity(CardsAct.class).setup().get();
        TextView total = act.findViewById(R.id.tvTotle);
        // cards stays null until the server's answer is applied, so polling it waits for the load.
        TestServer.waitFor(() -> act.cards != null);
        assertEquals("￥530.0", total.getText().toString());
        ListView list = act.findViewById(R.id.lvCardList);
        assertEquals(2, list.getAdapter().getCount());
        // Position 1 is the second card; getView with no convertView builds its row fresh.
        List<String> row = TestServer.texts(list.getAdapter().getView(1, null, list));
        assertTrue(row.toString(), row.contains("锦里观影会所") && row.contains("￥30.0"));
    }
}
