/*
 * Sets the current city and opens the film-to-cinemas screen with a film entity, as a film dialog
 * would. It checks that only cinemas showing the film are listed, with the name laid out on the
 * left. It then checks that tapping cinema 102 opens its detail screen, which loads that cinema's
 * address.
 */
package com.m1905.micro.reserve.act;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.ListView;

import com.m1905.micro.reserve.R;
import com.m1905.micro.reserve.TestServer;
import com.m1905.micro.reserve.base.BaseApplication;
import com.m1905.micro.reserve.dao.GDataListEntity;
import com.m1905.micro.reserve.dao.LCity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

import stubserver.StubServer;

@RunWith(RobolectricTestRunner.class)
public class CinemaMovie2ActTest {
    private StubServer server;

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void listsTheCityCinemasShowingTheFilmAndOpensOne() throws Exception {
        server = TestServer.start();
        LCity city = new LCity();
        city.getResult().getCity().setId("382");
        city.getResult().getCity().setName("成都");
        // The city is set before the activity is built, so it is in place when the screen loads
        // its cinemas.
        BaseApplication.getInstance().setCurrentCity(RuntimeEnvironment.getApplication(), city);
        GDataListEntity movie = new GDataListEntity(); // as a film dialog sends it
        movie.setId("6");
        movie.setFile_name("最后的列车");
        movie.setTime("7500");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CinemaMovie2Act.class);
        intent.putExtra("movie", movie);
        CinemaMovie2Act act = Robolectric.buildActivity(CinemaMovie2Act.class, intent).setup().get();
        ListView list = act.findViewById(R.id.lv);
        TestServer.waitFor(() -> TestServer.texts(list).contains("锦里观影会所"));
        List<String> shown = TestServer.texts(list);
        assertTrue(shown.contains("天府私人影院"));
        // A cinema in the city that does not show this film must be left out.
        assertFalse(shown.contains("武侯小剧场"));
        assertTrue(list.getChildAt(0).findViewById(R.id.tvName).getLeft() < list.getWidth() / 2); // name at the left, icon gone

        // The two matching cinemas may arrive in either order, so the row of id 102 is found from
        // shownCinemas.
        int row = act.shownCinemas.get(0).getId() == 102 ? 0 : 1;
        list.performItemClick(list.getChildAt(row), row, row);
        // next builds the activity the tap started; its host_id extra must be the tapped cinema's
        // id.
        CinemaHuangAct huang = TestServer.next(act);
        assertEquals(102, huang.getIntent().getIntExtra("host_id", 0));
        // The address appearing in the window shows the detail screen fetched that cinema.
        TestServer.waitFor(() -> TestServer.texts(huang.getWindow().getDecorView()).contains("青羊区锦里路12号"));
    }
}
