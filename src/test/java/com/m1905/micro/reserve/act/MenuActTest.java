/*
 * Covers the hall menu that opens after a box's code is scanned. The test locates the phone, opens
 * the menu for box A001, filters the film grid with the genre tabs, pages to the end of the list,
 * searches for one film, and plays it. It then checks the box's play state in the stub server. The
 * film helper finds a grid cell by its title, the fragment helper finds a fragment's view by
 * class, and playFromMenu runs the scan-pick-play path and returns the menu.
 */
package com.m1905.micro.reserve.act;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.amap.api.location.LocationManagerProxy;
import com.m1905.micro.reserve.R;
import com.m1905.micro.reserve.TestServer;
import com.m1905.micro.reserve.base.BaseApplication;
import com.m1905.micro.reserve.business.GpsLocator;
import com.m1905.micro.reserve.content.CinemaFragment;
import com.m1905.micro.reserve.content.ControllerFragment;
import com.m1905.micro.reserve.content.FilmSearchFragment;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

import stubserver.StubServer;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h1000dp") // a tall phone: the whole grid of the box's films on screen
public class MenuActTest {
    private StubServer server;

    @After
    public void tearDown() {
        LocationManagerProxy.setTestLocation(null);
        server.stop();
    }

    /** The grid cell showing a film, once the list has been laid out. */
    static View film(RecyclerView grid, String name) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20)); // a frame passes: the grid is laid out again
        for (int i = 0; i < grid.getChildCount(); i++) {
            TextView t = grid.getChildAt(i).findViewById(R.id.ivRecoNameOne);
            if (t != null && name.contentEquals(t.getText())) {
                return grid.getChildAt(i);
            }
        }
        return null;
    }

    static View fragment(MenuAct menu, Class<?> type) {
        // Optional.get throws NoSuchElementException when no fragment of the type is attached, so
        // a missing fragment fails the test here.
        return menu.getSupportFragmentManager().getFragments().stream().filter(type::isInstance).findFirst().get().getView();
    }

    /** Opens the hall menu of A001 by scanning its code, and plays a film from the box's list. */
    static MenuAct playFromMenu(String name) throws Exception {
        // The scan helper opens the capture screen with this code, and TestServer.next returns the
        // MenuAct that screen started.
        MenuAct menu = TestServer.next(CaptureActivityTest.scan("http://box.example/Home/Q/h?n=A001"));
        RecyclerView grid = menu.findViewById(R.id.recycler_view);
        TestServer.waitFor(() -> film(grid, name) != null);
        film(grid, name).findViewById(R.id.ivRecoLogoOne).performClick();
        // A tap on the poster opens a detail dialog, and its title must be the film that was
        // tapped before play is pressed.
        Dialog detail = ShadowDialog.getLatestDialog();
        assertEquals(name, ((TextView) detail.findViewById(R.id.tvTitle)).getText().toString());
        detail.findViewById(R.id.btnPlay).performClick();
        // The wait ends only when a ControllerFragment is both present and visible, the sign that
        // play started in the hall.
        TestServer.waitFor(() -> menu.getSupportFragmentManager().getFragments().stream()
                .anyMatch(f -> f instanceof ControllerFragment && f.isVisible()));
        return menu;
    }

    @Test
    public void genreTabFiltersTheBoxFilmsSearchFindsOneAndItPlaysInTheHall() throws Exception {
        server = TestServer.start();
        // the phone has located itself, as at start-up (the search reads the position)
        LocationManagerProxy.setTestLocation(30.657, 104.066, "028", "四川省", "成都市", "锦江区");
        // Starting GpsLocator with the test location fills getLatAndLong, and the search later in
        // this test reads that position.
        new GpsLocator().startLocating(RuntimeEnvironment.getApplication());
        TestServer.waitFor(() -> BaseApplication.getInstance().getLatAndLong() != null);
        MenuAct menu = TestServer.next(CaptureActivityTest.scan("http://box.example/Home/Q/h?n=A001"));
        RecyclerView grid = menu.findViewById(R.id.recycler_view);
        TabLayout genres = menu.findViewById(R.id.tb1);
        // Both the 6 genre tabs and a laid-out film cell must be there before the grid is counted.
        TestServer.waitFor(() -> genres.getTabCount() == 6 && film(grid, "星河远航") != null);
        assertEquals(18, grid.getAdapter().getItemCount()); // one page
        // Scrolling 10000 px overshoots to the end of the grid, which makes it load more. The
        // count then goes from 18 to 24, so the second load adds 6 films.
        grid.scrollBy(0, 10000); // to its end: the next page is loaded
        TestServer.waitFor(() -> grid.getAdapter().getItemCount() == 24);

        genres.getTabAt(5).select(); // 动画
        // Selecting tab 5 replaces the grid's content. The wait ends when a film outside that
        // genre is gone and one inside it is shown, and 2 cells remain.
        TestServer.waitFor(() -> film(grid, "星河远航") == null && film(grid, "熊猫大侠") != null);
        assertEquals(2, grid.getChildCount());
        assertNotNull(film(grid, "海底奇遇"));

        fragment(menu, CinemaFragment.class).findViewById(R.id.rlSearch).performClick();
        // Idling runs the fragment transaction started by the search tap, so the
        // FilmSearchFragment exists before it is looked up.
        shadowOf(Looper.getMainLooper()).idle();
        View search = fragment(menu, FilmSearchFragment.class);
        ((EditText) search.findViewById(R.id.editText)).setText("列车");
        search.findViewById(R.id.rlSearch).performClick();
        RecyclerView results = search.findViewById(R.id.recycler_view);
        TestServer.waitFor(() -> film(results, "最后的列车") != null);
        assertEquals(1, results.getChildCount());

        film(results, "最后的列车").findViewById(R.id.ivRecoLogoOne).performClick();
        Dialog detail = ShadowDialog.getLatestDialog();
        assertEquals("125分钟", ((TextView) detail.findViewById(R.id.tvTime)).getText().toString());
        detail.findViewById(R.id.btnPlay).performClick();
        // The stub server's box_state for A001 is polled until is_play becomes "0", and then its
        // video_id is checked.
        TestServer.waitFor(() -> "0".equals(server.state().getAsJsonObject("box_state").getAsJsonObject("A001")
                .get("is_play").getAsString()));
        assertEquals("6", server.state().getAsJsonObject("box_state").getAsJsonObject("A001").get("video_id").getAsString());
    }
}
