/*
 * Robolectric tests of WelfareListFragment against the local content server. setUp hosts a fresh
 * fragment and waits for its first page: two header rows, 25 pictures and the footer, 28 rows in
 * all. The tests then check picture tags and taps, paging, and where the header tiles lead. The
 * app's pages 0 and 1 both map to jandan's first page. Its page 2 maps to jandan's page 27. next()
 * takes started-activity intents one by one from the Robolectric application shadow.
 */
package com.beldevex.alina.presentation.view.fragment.photo;

import static com.beldevex.alina.presentation.view.Lists.row;
import static com.beldevex.alina.presentation.view.Lists.rows;
import static com.beldevex.alina.presentation.view.Lists.scrollToEnd;
import static com.beldevex.alina.presentation.view.Lists.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.beldevex.alina.R;
import com.beldevex.alina.Wait;
import com.beldevex.alina.presentation.view.Lists;
import com.beldevex.alina.presentation.view.activity.GirlDetailActivity;
import com.beldevex.alina.presentation.view.activity.RecommendActivity;
import com.beldevex.alina.presentation.view.activity.VideoActivity;
import com.beldevex.alina.presentation.view.fragment.recommend.NewsFragment;
import com.beldevex.alina.presentation.view.fragment.recommend.RecommendFragment;
import com.beldevex.alina.presentation.view.fragment.recommend.ZhihuSelectionFragment;
import com.beldevex.alina.stub.ContentServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.HashSet;
import java.util.Set;

@RunWith(RobolectricTestRunner.class)
public class WelfareListFragmentTest {

    /**
     * Set in setUp to the hosted fragment's recycler view, which every test reads and scrolls.
     */
    private RecyclerView list;

    @Before
    public void setUp() throws Exception {
        ContentServer.start();
        WelfareListFragment fragment = new WelfareListFragment();
        Lists.host(fragment);
        list = (RecyclerView) fragment.getView().findViewById(R.id.recycler_view);
        // two header rows, jandan's 25 pictures, the footer
        Wait.until(() -> rows(list) == 28);
    }

    /**
     * Each call consumes one started intent, so calls must follow the clicks in the same order.
     */
    private static Intent next() {
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    @Test
    public void listsJandanPicturesDropsTheRepeatedFirstPageAndAppendsTheNext() throws Exception {
        // Row 2 is the first picture, just after the two header rows.
        View picture = row(list, 2);
        String url = (String) picture.getTag();
        assertTrue(url.contains("/pic/jandan/"));
        picture.performClick();
        Intent detail = next();
        assertEquals(GirlDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals(url, detail.getStringExtra("intent_url"));

        // the app's pages 0 and 1 both ask for jandan's first page: its comments are not listed twice
        scrollToEnd(list);
        // The footer returning to its load-more text marks this request as finished, even though
        // no rows were added.
        Wait.until(() -> "上拉加载更多...".equals(text(row(list, rows(list) - 1), R.id.tv_load_more)));
        assertEquals(28, rows(list));
        // Back to the top, with pending main-thread work run, before reaching the end again. That
        // next scroll asks for the app's page 2.
        list.scrollToPosition(0);
        shadowOf(Looper.getMainLooper()).idle();
        scrollToEnd(list);
        // 53 rows is 2 headers, 50 pictures and the footer. The set over rows 2 to 51 holding 50
        // tags shows no picture appears twice.
        Wait.until(() -> rows(list) == 53);
        Set<Object> urls = new HashSet<>();
        for (int i = 2; i < 52; i++) {
            urls.add(row(list, i).getTag());
        }
        assertEquals(50, urls.size());
        // in jandan's order: its page 1, then its page 27 (the app's page 2)
        assertTrue(((String) row(list, 2).getTag()).endsWith("/4025000.png"));
        assertTrue(((String) row(list, 27).getTag()).endsWith("/4024350.png"));
    }

    @Test
    public void twoSettlesAtTheEndAskTheNextPageOnce() throws Exception {
        // The two settles at the end must count as one request. The following scroll then still
        // gets the app's page 2, with jandan's page 27 at row 27.
        Lists.settleTwiceAtEnd(list);
        Wait.until(() -> "上拉加载更多...".equals(text(row(list, rows(list) - 1), R.id.tv_load_more)));
        Lists.quiet();
        list.scrollToPosition(0);
        shadowOf(Looper.getMainLooper()).idle();
        scrollToEnd(list);
        Wait.until(() -> rows(list) == 53);
        assertTrue(((String) row(list, 27).getTag()).endsWith("/4024350.png"));
    }

    @Test
    public void headerTilesOpenTheNewsAndTheOlderRecommendScreenAndTheVideoList() throws Exception {
        View head = row(list, 0);
        // Each tap is checked through recommend(), which also waits for the opened screen's Zhihu
        // list to fill.
        head.findViewById(R.id.tv_one).performClick();
        assertTrue(recommend(next()) instanceof NewsFragment);
        head.findViewById(R.id.tv_two).performClick();
        Fragment older = recommend(next());
        assertTrue(older instanceof RecommendFragment);
        // The close button on the older recommend screen finishes its hosting activity.
        older.getView().findViewById(R.id.iv_back_close).performClick();
        assertTrue(older.getActivity().isFinishing());
        shadowOf(Looper.getMainLooper()).idle(); // ButterKnife re-enables clicks

        // Row 1 is the second header row. Its second tile is hidden, and its first opens the video
        // list.
        View video = row(list, 1);
        assertEquals(View.GONE, video.findViewById(R.id.rl_two).getVisibility());
        video.findViewById(R.id.tv_one).performClick();
        assertEquals(VideoActivity.class.getName(), next().getComponent().getClassName());
    }

    /** Opens RecommendActivity from the intent; its screen lists the Zhihu, WeChat and Douban pages. */
    private static Fragment recommend(Intent intent) throws Exception {
        // The activity is built from the captured intent, so it shows the screen the intent chose.
        // The method returns that screen fragment only after its Zhihu page has loaded.
        RecommendActivity activity = Robolectric.buildActivity(RecommendActivity.class, intent).setup().get();
        Fragment screen = activity.getSupportFragmentManager().findFragmentById(R.id.fl_recommend_container);
        ViewPager pager = (ViewPager) screen.getView().findViewById(R.id.viewpager_container);
        assertEquals(3, pager.getAdapter().getCount());
        for (Fragment page : screen.getChildFragmentManager().getFragments()) {
            if (page instanceof ZhihuSelectionFragment) {
                RecyclerView zhihu = (RecyclerView) page.getView().findViewById(R.id.recycler_view);
                // the header's room, a day's 10 stories, the footer
                Wait.until(() -> rows(zhihu) == 12);
                return screen;
            }
        }
        throw new AssertionError("no Zhihu page");
    }
}
