/*
 * Hosts FunnyFragment, whose child ViewPager holds a joke tab and a duanzi tab, each with a paged
 * list. The tests check both tabs' first pages and their appended next pages. They also check that
 * recreated tab views reload their first page and ask only once for the next page when the list
 * rests at the end twice, and that a row's copy control puts its text on the clipboard. Each count
 * carries one row beyond the items: jokes come 20 to a page (21, 41) and duanzi 25 to a page (26,
 * 51, 76).
 */
package com.beldevex.alina.presentation.view.fragment.funny;

import static com.beldevex.alina.presentation.view.Lists.row;
import static com.beldevex.alina.presentation.view.Lists.rows;
import static com.beldevex.alina.presentation.view.Lists.scrollToEnd;
import static com.beldevex.alina.presentation.view.Lists.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipboardManager;
import android.content.Context;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;

import com.beldevex.alina.R;
import com.beldevex.alina.Wait;
import com.beldevex.alina.presentation.view.Lists;
import com.beldevex.alina.stub.ContentServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class FunnyFragmentTest {

    private FunnyFragment funny;

    @Before
    public void setUp() {
        ContentServer.start();
        funny = new FunnyFragment();
        // Lists.host commits and idles, so the child pager's fragments and their views exist once
        // setUp returns.
        Lists.host(funny);
    }

    private RecyclerView list(Class<? extends Fragment> tab) {
        // Searches the child fragment manager instead of using a pager tag. Both tab fragments are
        // found from the start, even before the pager is switched to the second tab.
        for (Fragment fragment : funny.getChildFragmentManager().getFragments()) {
            if (tab.isInstance(fragment)) {
                return (RecyclerView) fragment.getView().findViewById(R.id.recycler_view);
            }
        }
        // Fails with the class name if the pager has not added that tab's fragment.
        throw new AssertionError(tab + " not in the pager");
    }

    @Test
    public void tabsListJokesAndDuanziAndAppendTheNextPage() throws Exception {
        ViewPager pager = (ViewPager) funny.getView().findViewById(R.id.viewpager_container);
        assertEquals(2, pager.getAdapter().getCount());
        assertEquals("笑话", pager.getAdapter().getPageTitle(0));
        assertEquals("段子", pager.getAdapter().getPageTitle(1));

        RecyclerView jokes = list(JokeFragment.class);
        Wait.until(() -> rows(jokes) == 21);
        assertTrue(text(row(jokes, 0), R.id.tv_content).contains("第1页第1条"));
        scrollToEnd(jokes);
        Wait.until(() -> rows(jokes) == 41);
        // Row 20 is the first item after page one's 20 rows, so its text carries the second page's
        // marker.
        assertTrue(text(row(jokes, 20), R.id.tv_content).contains("第2页第1条"));

        pager.setCurrentItem(1);
        RecyclerView duanzi = list(DuanziFragment.class);
        Wait.until(() -> rows(duanzi) == 26);
        assertTrue(text(row(duanzi, 0), R.id.tv_content).contains("第1页第1条"));
        scrollToEnd(duanzi);
        Wait.until(() -> rows(duanzi) == 51);
        // jandan page of the app's second page: 2 + 1 * 25
        assertTrue(text(row(duanzi, 25), R.id.tv_content).contains("第27页第1条"));
    }

    @Test
    public void recreatedTabsListTheirFirstPageAgainAndTwoRestsAtTheEndLoadOnePage() throws Exception {
        RecyclerView jokes = list(JokeFragment.class);
        RecyclerView duanzi = list(DuanziFragment.class);
        Wait.until(() -> rows(jokes) == 21 && rows(duanzi) == 26);
        Lists.recreateViews(funny.getChildFragmentManager());
        RecyclerView newJokes = list(JokeFragment.class);
        // The recreated tabs have new RecyclerViews, so both lists are fetched again.
        RecyclerView newDuanzi = list(DuanziFragment.class);
        Wait.until(() -> rows(newJokes) == 21 && rows(newDuanzi) == 26);

        Lists.settleTwiceAtEnd(newDuanzi);
        Wait.until(() -> rows(newDuanzi) == 51);
        Lists.quiet();
        // A second request from the doubled rest would have made 76 rows here; staying at 51 after
        // the quiet period shows a single load.
        assertEquals(51, rows(newDuanzi));
        scrollToEnd(newDuanzi);
        // This scroll must then bring the very next page, showing that the doubled rest did not
        // skip a page.
        Wait.until(() -> rows(newDuanzi) == 76);
        // the app's third page, jandan page 3 + 2 * 25, right after the second
        assertTrue(text(row(newDuanzi, 50), R.id.tv_content).contains("第53页第1条"));
    }

    @Test
    public void copyControlLeavesThePlainTextOnTheClipboard() throws Exception {
        RecyclerView jokes = list(JokeFragment.class);
        Wait.until(() -> jokes.getChildCount() > 1);
        // Child 0 is the first laid-out row, read before the click so the clipboard can be
        // compared with what was on screen.
        String shown = text(jokes.getChildAt(0), R.id.tv_content);
        jokes.getChildAt(0).findViewById(R.id.iv_copy).performClick();
        // lets ButterKnife's click guard, posted to the view, enable clicks again for later tests
        shadowOf(Looper.getMainLooper()).idle();

        ClipboardManager clipboard = (ClipboardManager) funny.getContext().getSystemService(Context.CLIPBOARD_SERVICE);
        // The clipboard must hold exactly the displayed text, and that text begins with the joke
        // tab's title and a space.
        assertEquals(shown, clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        assertTrue(shown.startsWith("笑话 "));
        assertEquals("复制成功", ShadowToast.getTextOfLatestToast());
    }
}
