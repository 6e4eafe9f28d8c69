/*
 * Drives the film search screen against the local stub server. An unknown word falls back to hot
 * films under the not-found panel, a matching word fills the suggestion list, and pressing search
 * swaps the suggestions for a result grid. Each list is read only as far as it is actually visible
 * on screen, through shown().
 */
package com.m1905.micro.reserve.act;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.graphics.Rect;
import android.view.View;
import android.widget.EditText;

import com.m1905.micro.reserve.R;
import com.m1905.micro.reserve.TestServer;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.Collections;
import java.util.List;

import stubserver.StubServer;

@RunWith(RobolectricTestRunner.class)
public class SearchActTest {
    private StubServer server;

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void unknownWordShowsHotFilmsThenAWordOfOneNameSuggestsAndFindsThatFilmAlone() throws Exception {
        server = TestServer.start();
        SearchAct search = Robolectric.buildActivity(SearchAct.class).setup().get();
        EditText keyword = search.findViewById(R.id.etRecomFilm);
        keyword.setText("无此片");
        View hot = search.findViewById(R.id.filmrecyclerview);
        // Results arrive asynchronously from the stub server, so each check polls until the
        // visible list holds the expected texts; the six entries here are three rating and title
        // pairs.
        TestServer.waitFor(() -> shown(hot).size() == 6);
        assertEquals("[8.8, 最后的列车, 8.1, 山城追踪, 8.6, 星河远航]", shown(hot).toString());
        assertTrue(TestServer.texts(search.findViewById(R.id.linNull)).contains("没有找到相关影片"));

        keyword.setText("列车");
        View suggestions = search.findViewById(R.id.lvKeyWord);
        TestServer.waitFor(() -> suggestions.getVisibility() == View.VISIBLE);
        assertEquals("[最后的列车]", shown(suggestions).toString());
        search.findViewById(R.id.rlSearch).performClick();
        View grid = search.findViewById(R.id.gvSearchFilms);
        // The suggestion list being hidden is the sign that the search has completed and the grid
        // is filled.
        TestServer.waitFor(() -> suggestions.getVisibility() == View.GONE);
        assertEquals("[8.8, 最后的列车]", shown(grid).toString());
    }

    @Test
    public void searchWithoutAKeywordAsksForOne() throws Exception {
        server = TestServer.start();
        SearchAct search = Robolectric.buildActivity(SearchAct.class).setup().get();
        search.findViewById(R.id.rlSearch).performClick();
        assertEquals("请输入关键字", ShadowToast.getTextOfLatestToast());
    }

    /** Reads what the list shows on the screen, unless the empty panel covers it there. */
    private static List<String> shown(View list) {
        Rect seen = new Rect(), panel = new Rect();
        View empty = list.getRootView().findViewById(R.id.linNull);
        // Returns nothing when the list or an ancestor is hidden, when no part of it is on screen,
        // or when the shown not-found panel's screen rectangle intersects the list's rectangle.
        if (!list.isShown() || !list.getGlobalVisibleRect(seen)
                || empty.isShown() && empty.getGlobalVisibleRect(panel) && Rect.intersects(seen, panel)) {
            return Collections.emptyList();
        }
        return TestServer.texts(list);
    }
}
