package com.m1905.micro.reserve.act;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.m1905.micro.reserve.R;
import com.m1905.micro.reserve.TestServer;
import com.m1905.micro.reserve.content.ControllerFragment;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import stubserver.StubServer;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class MenuActTest {
    private StubServer server;

    @After
    public void tearDown() {
        server.stop();
    }

    /** The grid cell showing a film, once the list has been laid out. */
    static View film(RecyclerView grid, String name) {
        for (int i = 0; i < grid.getChildCount(); i++) {
            TextView t = grid.getChildAt(i).findViewById(R.id.ivRecoNameOne);
            if (t != null && name.contentEquals(t.getText())) {
                return grid.getChildAt(i);
            }
        }
        return null;
    }

    /** Opens the hall menu of A001 by scanning its code, and plays a film from the box's list. */
    static MenuAct playFromMenu(String name) throws Exception {
        MenuAct menu = TestServer.next(CaptureActivityTest.scan("http://box.example/Home/Q/h?n=A001"));
        RecyclerView grid = menu.findViewById(R.id.recycler_view);
        TestServer.waitFor(() -> film(grid, name) != null);
        film(grid, name).findViewById(R.id.ivRecoLogoOne).performClick();
        Dialog detail = ShadowDialog.getLatestDialog();
        assertEquals(name, ((TextView) detail.findViewById(R.id.tvTitle)).getText().toString());
        detail.findViewById(R.id.btnPlay).performClick();
        TestServer.waitFor(() -> menu.getSupportFragmentManager().getFragments().stream()
                .anyMatch(f -> f instanceof ControllerFragment && f.isVisible()));
        return menu;
    }

    @Test
    public void genreTabFiltersTheBoxFilmsAndAFilmPlaysInTheHall() throws Exception {
        server = TestServer.start();
        MenuAct menu = TestServer.next(CaptureActivityTest.scan("http://box.example/Home/Q/h?n=A001"));
        RecyclerView grid = menu.findViewById(R.id.recycler_view);
        TabLayout genres = menu.findViewById(R.id.tb1);
        TestServer.waitFor(() -> genres.getTabCount() == 6 && film(grid, "星河远航") != null);

        genres.getTabAt(5).select(); // 动画
        TestServer.waitFor(() -> film(grid, "星河远航") == null);
        shadowOf(android.os.Looper.getMainLooper()).idle();
        View panda = film(grid, "熊猫大侠");
        assertEquals("动画", genres.getTabAt(5).getText().toString());
        panda.findViewById(R.id.ivRecoLogoOne).performClick();
        Dialog detail = ShadowDialog.getLatestDialog();
        detail.findViewById(R.id.btnPlay).performClick();
        TestServer.waitFor(() -> "0".equals(server.state().getAsJsonObject("box_state").getAsJsonObject("A001")
                .get("is_play").getAsString()));
        assertEquals("4", server.state().getAsJsonObject("box_state").getAsJsonObject("A001").get("video_id").getAsString());
    }
}
