/*
 * Tests the film tab, RecomFragment, in Main3Act against the StubServer. The first test waits for
 * the banner pager and film list adapters, lays the list out by hand, and waits for the first
 * poster to replace its default image. It then follows the poster's dialog to the intent that
 * opens CinemaMovie2Act. The second test edits the server's seeded data by reflection, calls
 * onRefresh and waits for a new adapter showing the new rating.
 */
package com.m1905.micro.reserve.content;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.m1905.micro.reserve.R;
import com.m1905.micro.reserve.TestServer;
import com.m1905.micro.reserve.act.CinemaMovie2Act;
import com.m1905.micro.reserve.act.Main3Act;
import com.m1905.micro.reserve.dao.GDataListEntity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Field;

import stubserver.StubServer;

@RunWith(RobolectricTestRunner.class)
public class RecomFragmentTest {
    private StubServer server;

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void filmTabShowsBannersAndBestRatedFilmsAndPlayOpensTheFilmsCinemas() throws Exception {
        server = TestServer.start();
        Main3Act main = Robolectric.buildActivity(Main3Act.class).setup().get();
        main.findViewById(R.id.linCollect).performClick();
        // The fragment appears only after the tab click, so the wait covers both its creation and
        // its view; a single lookup could return null.
        TestServer.waitFor(() -> fragment(main) != null && fragment(main).getView() != null);
        View root = fragment(main).getView();
        RecyclerView films = root.findViewById(R.id.rv);
        ViewPager banners = root.findViewById(R.id.backdrop);
        TestServer.waitFor(() -> films.getAdapter() != null && banners.getAdapter() != null);
        // Three banners is the count expected from the server's seeded data.
        assertEquals(3, banners.getAdapter().getCount());

        // Measuring and laying out the list at a fixed 1080 by 4000 pixels creates its item views,
        // so that findViewHolderForAdapterPosition(0) has a holder to return.
        films.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        films.layout(0, 0, 1080, 4000);
        View first = films.findViewHolderForAdapterPosition(0).itemView;
        // The first item's texts compare as a list string: the score first, then the title.
        assertEquals("[8.8, 最后的列车]", TestServer.texts(first).toString());
        ImageView poster = first.findViewById(R.id.ivRecoLogoOne);
        // Polls until the poster's drawable is no longer created from film_default, that is, until
        // something has replaced the placeholder.
        TestServer.waitFor(() -> shadowOf(poster.getDrawable()).getCreatedFromResId() != R.drawable.film_default);

        poster.performClick();
        // The dialog's root view is reached through its play button, so the title and the button
        // are looked up in the same window.
        View dialog = ShadowDialog.getLatestDialog().findViewById(R.id.btnPlay).getRootView();
        assertEquals("最后的列车", ((TextView) dialog.findViewById(R.id.tvTitle)).getText().toString());
        dialog.findViewById(R.id.btnPlay).performClick();
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(CinemaMovie2Act.class.getName(), next.getComponent().getClassName());
        // The started intent carries the film as a serializable GDataListEntity under the key
        // movie, and its id is expected to be 6.
        assertEquals("6", ((GDataListEntity) next.getSerializableExtra("movie")).getId());
    }

    @Test
    public void pullToRefreshShowsTheFilmsAsTheServerNowRatesThem() throws Exception {
        server = TestServer.start();
        Main3Act main = Robolectric.buildActivity(Main3Act.class).setup().get();
        main.findViewById(R.id.linCollect).performClick();
        TestServer.waitFor(() -> fragment(main) != null && fragment(main).getView() != null);
        RecyclerView films = fragment(main).getView().findViewById(R.id.rv);
        TestServer.waitFor(() -> films.getAdapter() != null);
        // Keeps the current adapter so that the wait below can detect the refresh by a new adapter
        // instance rather than by contents.
        RecyclerView.Adapter<?> loaded = films.getAdapter();

        // The stand-in's films stay as seeded while it runs, so the test re-rates one in its data.
        Field backend = StubServer.class.getDeclaredField("backend");
        backend.setAccessible(true);
        // Reflection reaches StubServer's private backend field and that object's private db
        // field, a JsonObject of seeded data. The first film's score in it is then set to 9.5 in
        // place.
        Field db = backend.getType().getDeclaredField("db");
        db.setAccessible(true);
        ((JsonObject) db.get(backend.get(server))).getAsJsonArray("films").get(0).getAsJsonObject().addProperty("score", "9.5");
        ((RecomFragment) fragment(main)).onRefresh();
        // onRefresh sends a new request; a different adapter instance means that reply has been
        // applied.
        TestServer.waitFor(() -> films.getAdapter() != loaded);
        films.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        films.layout(0, 0, 1080, 4000);
        // After the re-rating, 星河远航 with 9.5 is expected first, so the list order follows the
        // server's current ratings.
        assertEquals("[9.5, 星河远航]", TestServer.texts(films.findViewHolderForAdapterPosition(0).itemView).toString());
        // The decoration count stays at one after the refresh, so reloading must not add another
        // decoration to the list.
        assertEquals(1, films.getItemDecorationCount());
    }

    /**
     * Returns the first RecomFragment the activity holds, or null before the tab has added one;
     * callers poll through waitFor for that reason.
     */
    private static Fragment fragment(Main3Act main) {
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof RecomFragment) {
                return f;
            }
        }
        return null;
    }
}
