/*
 * Hosts AssBookListFragment as newInstance(2), a list of collections, and newInstance(1), single
 * pictures. A tapped collection must open GirlCollectionActivity with a paged view and a page
 * indicator. Resting twice at the end of the list must ask for one more page only. While offline,
 * a failed later page shows a toast and hides the footer, and a failed first page shows the
 * network status text. A page is 20 items plus a footer row, so one page makes 21 rows and two
 * make 41.
 */
package com.beldevex.alina.presentation.view.fragment.photo;

import static com.beldevex.alina.presentation.view.Lists.rows;
import static com.beldevex.alina.presentation.view.Lists.scrollToEnd;
import static com.beldevex.alina.presentation.view.Lists.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.beldevex.alina.R;
import com.beldevex.alina.Wait;
import com.beldevex.alina.data.model.photo.heidian.HeidianBean;
import com.beldevex.alina.data.network.RetrofitService;
import com.beldevex.alina.presentation.view.Lists;
import com.beldevex.alina.presentation.view.activity.GirlCollectionActivity;
import com.beldevex.alina.stub.ContentServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class AssBookListFragmentTest {

    @Before
    public void setUp() {
        // Runs before each test; the rows and names checked below are those ContentServer answers
        // with.
        ContentServer.start();
    }

    private static RecyclerView list(AssBookListFragment fragment) {
        // Valid only once the fragment's view exists, which Lists.host ensures by committing and
        // idling.
        return (RecyclerView) fragment.getView().findViewById(R.id.recycler_view);
    }

    @Test
    public void listsPicturesAndATapOpensTheCollectionPagedWithTheIndicator() throws Exception {
        AssBookListFragment fragment = AssBookListFragment.newInstance(2);
        Lists.host(fragment);
        RecyclerView pictures = list(fragment);
        // More than three laid-out children are needed so that findViewByPosition(3) below returns
        // a view rather than null.
        Wait.until(() -> rows(pictures) == 21 && pictures.getChildCount() > 3);
        View third = pictures.getLayoutManager().findViewByPosition(3);
        // Each row's view carries its bean as its tag, which gives the name to check.
        HeidianBean bean = (HeidianBean) third.getTag();
        assertEquals("众图 3", bean.getName());
        third.performClick();

        // The collection screen's intent is read from the application's shadow, where Robolectric
        // recorded it.
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(GirlCollectionActivity.class.getName(), intent.getComponent().getClassName());
        GirlCollectionActivity collection = Robolectric.buildActivity(GirlCollectionActivity.class, intent).setup().get();
        ViewPager pager = (ViewPager) collection.findViewById(R.id.view_pager);
        // the stand-in's collection 20003 holds 3 + 20003 % 5 = 6 pictures
        Wait.until(() -> pager.getAdapter() != null && pager.getAdapter().getCount() == 6);
        ViewGroup indicator = (ViewGroup) collection.findViewById(R.id.indicator_view);
        // The indicator counts pages from 1: page 0 shows "1 / 6" and page 4 shows "5 / 6".
        assertEquals("1 / 6", pageText(indicator));
        pager.setCurrentItem(4);
        // No idle is needed, so the indicator text follows the page change at once.
        assertEquals("5 / 6", pageText(indicator));

        collection.findViewById(R.id.iv_back_close).performClick();
        // The back control finishes the collection screen directly on click.
        assertTrue(collection.isFinishing());
        // ButterKnife's click debouncing re-enables clicks from the looper: let it, for later tests
        Wait.until(() -> true);
    }

    @Test
    public void twoSettlesAtTheEndAskTheNextPageOnce() throws Exception {
        AssBookListFragment paged = AssBookListFragment.newInstance(2);
        Lists.host(paged);
        RecyclerView collections = list(paged);
        Wait.until(() -> rows(collections) == 21);
        Lists.settleTwiceAtEnd(collections);
        // A second request from the doubled settle would give 61 rows; exactly 41 after the quiet
        // period shows a single load.
        Wait.until(() -> rows(collections) >= 41);
        Lists.quiet();
        assertEquals(41, rows(collections));
    }

    /** The indicator's visible parts: its page text (its page buttons are hidden on this screen). */
    private static String pageText(ViewGroup indicator) {
        StringBuilder shown = new StringBuilder();
        for (int i = 0; i < indicator.getChildCount(); i++) {
            if (indicator.getChildAt(i).getVisibility() == View.VISIBLE) {
                // Only visible children count, and each of them is read as a TextView.
                shown.append(((TextView) indicator.getChildAt(i)).getText());
            }
        }
        return shown.toString();
    }

    @Test
    public void offlineFirstPageShowsTheStatusAndALaterPageToastsAndHidesTheFooter() throws Exception {
        // The API client keeps its HTTP cache as long as the JVM: a fresh one (in this test's own
        // folder) holds neither offline page (collections page 1, single pictures page 0, 20 a page).
        ReflectionHelpers.setStaticField(RetrofitService.class, "sAssBookApi", null);
        // online: the first page of the collections, then offline for the second
        AssBookListFragment paged = AssBookListFragment.newInstance(2);
        Lists.host(paged);
        RecyclerView collections = list(paged);
        Wait.until(() -> rows(collections) == 21);
        // The network goes off only after the first page has arrived, so only the next page's load
        // meets it.
        Lists.offline();
        scrollToEnd(collections);
        String status = RuntimeEnvironment.getApplication().getString(R.string.network_error_un_connected);
        // The expected toast text is looked up from resources, so the test follows the app's own
        // string.
        Wait.until(() -> status.equals(ShadowToast.getTextOfLatestToast()));
        View footer = collections.getLayoutManager().findViewByPosition(20);
        // The footer stays in the adapter at position 20 but is hidden, so the count stays 21 and
        // no items were appended.
        assertEquals(View.GONE, footer.getVisibility());
        assertEquals(21, rows(collections));

        // offline from the start: the single pictures' first page
        AssBookListFragment first = AssBookListFragment.newInstance(1);
        // The network is still off from above, so this fragment's very first load fails.
        Lists.host(first);
        View statusText = first.getView().findViewById(R.id.tv_network_status);
        Wait.until(() -> statusText.getVisibility() == View.VISIBLE);
        assertEquals(status, text(first.getView(), R.id.tv_network_status));
        // On a first-page failure the status text is shown with the resource string and the
        // loading indicator is hidden.
        assertEquals(View.GONE, first.getView().findViewById(R.id.avi_loading).getVisibility());
    }
}
