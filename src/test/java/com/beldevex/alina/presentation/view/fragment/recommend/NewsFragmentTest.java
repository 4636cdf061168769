/*
 * Robolectric tests of NewsFragment's three-tab pager of Zhihu, WeChat and Douban lists, run
 * against the local content server. host() creates a fresh fragment and keeps its activity, which
 * the date-picker test needs to find the dialog. page() and list() reach a tab's view. Expected
 * texts are built with day(), relative to today, because Zhihu and Douban page backwards one day
 * per request. The tests cover paging per tab and the shared header's translation while lists
 * scroll. They also cover views rebuilt by recreateViews, repeated settles at the end, banner and
 * date-picker actions, and offline failures after a static client is reset by reflection.
 */
package com.beldevex.alina.presentation.view.fragment.recommend;

import static com.beldevex.alina.presentation.view.Lists.row;
import static com.beldevex.alina.presentation.view.Lists.rows;
import static com.beldevex.alina.presentation.view.Lists.scrollToEnd;
import static com.beldevex.alina.presentation.view.Lists.text;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.beldevex.alina.R;
import com.beldevex.alina.Wait;
import com.beldevex.alina.data.network.RetrofitService;
import com.beldevex.alina.presentation.view.Lists;
import com.beldevex.alina.presentation.view.activity.BaseActivity;
import com.beldevex.alina.presentation.view.activity.VideoActivity;
import com.beldevex.alina.stub.ContentServer;
import com.wdullaer.materialdatetimepicker.date.DatePickerDialog;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

@RunWith(RobolectricTestRunner.class)
public class NewsFragmentTest {

    private NewsFragment news;
    /**
     * Returned by Lists.host. Its framework fragment manager holds the DatePickerDialog.
     */
    private BaseActivity activity;

    @Before
    public void setUp() {
        ContentServer.start();
    }

    private void host() {
        news = new NewsFragment();
        activity = Lists.host(news);
    }

    /**
     * Returns the view of the first child page of the given type, and fails the test when no such
     * page exists.
     */
    private View page(Class<? extends Fragment> tab) {
        for (Fragment fragment : news.getChildFragmentManager().getFragments()) {
            if (tab.isInstance(fragment)) {
                return fragment.getView();
            }
        }
        throw new AssertionError(tab + " not in the pager");
    }

    private RecyclerView list(Class<? extends Fragment> tab) {
        return (RecyclerView) page(tab).findViewById(R.id.recycler_view);
    }

    /** Today moved by days, in the given pattern. */
    private static String day(int days, String pattern) {
        Calendar calendar = Calendar.getInstance();
        calendar.add(Calendar.DAY_OF_MONTH, days);
        return new SimpleDateFormat(pattern, Locale.US).format(calendar.getTime());
    }

    @Test
    public void tabsListZhihuDaysWeChatPagesAndDoubanDays() throws Exception {
        host();
        ViewPager pager = (ViewPager) news.getView().findViewById(R.id.viewpager_container);
        assertEquals(3, pager.getAdapter().getCount());

        // rows: the header's room, the items, the footer
        RecyclerView zhihu = list(ZhihuSelectionFragment.class);
        Wait.until(() -> rows(zhihu) == 12);
        // Row 0 is the header's room, so the first story is row 1. Each scroll adds 10 stories
        // from the previous day, whose first lands at row 11, then row 21.
        assertEquals("日报 " + day(0, "yyyyMMdd") + " 第1篇", text(row(zhihu, 1), R.id.tv_content));
        scrollToEnd(zhihu);
        Wait.until(() -> rows(zhihu) == 22);
        assertEquals("日报 " + day(-1, "yyyyMMdd") + " 第1篇", text(row(zhihu, 11), R.id.tv_content));
        scrollToEnd(zhihu);
        Wait.until(() -> rows(zhihu) == 32);
        assertEquals("日报 " + day(-2, "yyyyMMdd") + " 第1篇", text(row(zhihu, 21), R.id.tv_content));

        pager.setCurrentItem(1);
        RecyclerView weChat = list(WeChatSelectionFragment.class);
        // The first WeChat page holds 20 items. The second page starts at row 21 with item 20.
        Wait.until(() -> rows(weChat) == 22);
        assertEquals("精选文章 0", text(row(weChat, 1), R.id.tv_content));
        scrollToEnd(weChat);
        Wait.until(() -> rows(weChat) == 42);
        assertEquals("精选文章 20", text(row(weChat, 21), R.id.tv_content));

        pager.setCurrentItem(2);
        RecyclerView douban = list(DoubanMomentFragment.class);
        // Douban pages hold 6 items per day: 8 rows, then 14, with the previous day starting at
        // row 7.
        Wait.until(() -> rows(douban) == 8);
        assertEquals("一刻 " + day(0, "yyyy-MM-dd") + " 第1篇", text(row(douban, 1), R.id.tv_content));
        scrollToEnd(douban);
        Wait.until(() -> rows(douban) == 14);
        assertEquals("一刻 " + day(-1, "yyyy-MM-dd") + " 第1篇", text(row(douban, 7), R.id.tv_content));
    }

    @Test
    public void scrollingAListMovesTheHeaderAsFarAsTheBanner() throws Exception {
        host();
        RecyclerView zhihu = list(ZhihuSelectionFragment.class);
        Wait.until(() -> rows(zhihu) == 12);
        RecyclerView weChat = list(WeChatSelectionFragment.class);
        Wait.until(() -> rows(weChat) == 22);
        View header = news.getView().findViewById(R.id.ll_header);
        zhihu.scrollBy(0, 50);
        // The header moves up by exactly the list's scroll offset.
        assertEquals(-50f, header.getTranslationY(), 0f);
        // the next tab's list is put where the header stands, and goes on from there
        ViewPager pager = (ViewPager) news.getView().findViewById(R.id.viewpager_container);
        pager.setCurrentItem(1);
        // An always-true wait lets the pager's pending work run before the next scroll.
        Wait.until(() -> true);
        weChat.scrollBy(0, 10);
        // The WeChat list starts from the header's current offset, so 10 more pixels give -60, not
        // -10.
        assertEquals(-60f, header.getTranslationY(), 0f);
        weChat.scrollBy(0, NewsFragment.headerHeight);
        // Scrolling further than the header's height stops the header at -headerHeight.
        assertEquals(-NewsFragment.headerHeight, header.getTranslationY(), 0f);
    }

    @Test
    public void recreatedPagesListAgainAndTheHeaderFollowsEachScrollOnce() throws Exception {
        host();
        RecyclerView zhihu = list(ZhihuSelectionFragment.class);
        RecyclerView weChat = list(WeChatSelectionFragment.class);
        RecyclerView douban = list(DoubanMomentFragment.class);
        Wait.until(() -> rows(zhihu) == 12 && rows(weChat) == 22 && rows(douban) == 8);
        Lists.recreateViews(news.getChildFragmentManager());
        // Zhihu and Douban start again from today; WeChat goes on with its next page
        Wait.until(() -> rows(zhihu) == 12 && rows(weChat) == 42 && rows(douban) == 8);
        // After recreation, Zhihu lists today again, while WeChat's row 21 holds item 20 from its
        // second page.
        assertEquals("日报 " + day(0, "yyyyMMdd") + " 第1篇", text(row(zhihu, 1), R.id.tv_content));
        assertEquals("精选文章 20", text(row(weChat, 21), R.id.tv_content));

        ViewPager pager = (ViewPager) news.getView().findViewById(R.id.viewpager_container);
        pager.setCurrentItem(1);
        Wait.until(() -> true);
        View header = news.getView().findViewById(R.id.ll_header);
        View title = news.getView().findViewById(R.id.tv_title);
        weChat.scrollBy(0, 10);
        // -10 rather than -20 shows the rebuilt list drives the header through a single listener.
        assertEquals(-10f, header.getTranslationY(), 0f);
        // The title stays hidden until the header has moved its full height, and shows once it
        // has.
        assertEquals(View.GONE, title.getVisibility());
        weChat.scrollBy(0, NewsFragment.headerHeight);
        assertEquals(View.VISIBLE, title.getVisibility());
    }

    @Test
    public void twoRestsAtTheEndOfDoubanBeforeTheAnswerLoadTheDayBeforeOnce() throws Exception {
        host();
        RecyclerView douban = list(DoubanMomentFragment.class);
        Wait.until(() -> rows(douban) == 8);
        // The two settles must trigger one request: exactly 14 rows once quiet.
        Lists.settleTwiceAtEnd(douban);
        Wait.until(() -> rows(douban) == 14);
        Lists.quiet();
        assertEquals(14, rows(douban));
        // The next scroll loads two days back, not three, so no day was skipped by the repeated
        // settle.
        scrollToEnd(douban);
        Wait.until(() -> rows(douban) == 20);
        assertEquals("一刻 " + day(-2, "yyyy-MM-dd") + " 第1篇", text(row(douban, 13), R.id.tv_content));
    }

    @Test
    public void bannerTapStartsTheVideosAndTheDayPickedByTheFloatingButtonIsListed() throws Exception {
        host();
        RecyclerView zhihu = list(ZhihuSelectionFragment.class);
        RecyclerView douban = list(DoubanMomentFragment.class);
        Wait.until(() -> rows(zhihu) == 12 && rows(douban) == 8);
        ViewGroup banner = (ViewGroup) news.getView().findViewById(R.id.rv_banner);
        // The banner's first child is the recycler view that holds its pages.
        RecyclerView pages = (RecyclerView) banner.getChildAt(0);
        Wait.until(() -> pages.getChildCount() > 0);
        pages.getChildAt(0).performClick();
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(VideoActivity.class.getName(), intent.getComponent().getClassName());

        news.getView().findViewById(R.id.fab).performClick();
        Wait.until(() -> true); // the dialog's transaction, and ButterKnife re-enabling clicks
        // The dialog lives in the framework fragment manager, not the support one, under the tag
        // "DatePickerDialog".
        DatePickerDialog picker = (DatePickerDialog) activity.getFragmentManager().findFragmentByTag("DatePickerDialog");
        Calendar chosen = Calendar.getInstance();
        chosen.add(Calendar.DAY_OF_MONTH, -3);
        // The picked day is three days back. Both lists must restart from it and page on to the
        // day before it.
        picker.onDayOfMonthSelected(chosen.get(Calendar.YEAR), chosen.get(Calendar.MONTH), chosen.get(Calendar.DAY_OF_MONTH));
        picker.getDialog().findViewById(R.id.mdtp_ok).performClick();

        // Both lists keep their first-page sizes and show the picked day's first item.
        Wait.until(() -> rows(zhihu) == 12 && rows(douban) == 8
                && text(row(douban, 1), R.id.tv_content).equals("一刻 " + day(-3, "yyyy-MM-dd") + " 第1篇"));
        assertEquals("日报 " + day(-3, "yyyyMMdd") + " 第1篇", text(row(zhihu, 1), R.id.tv_content));
        scrollToEnd(zhihu);
        Wait.until(() -> rows(zhihu) == 22);
        assertEquals("日报 " + day(-4, "yyyyMMdd") + " 第1篇", text(row(zhihu, 11), R.id.tv_content));
        scrollToEnd(douban);
        Wait.until(() -> rows(douban) == 14);
        assertEquals("一刻 " + day(-4, "yyyy-MM-dd") + " 第1篇", text(row(douban, 7), R.id.tv_content));
    }

    @Test
    public void offlineAnEarlierDayToastsAndHidesTheFooterAndTheFirstPageShowsTheNetworkStatus() throws Exception {
        host();
        RecyclerView douban = list(DoubanMomentFragment.class);
        Wait.until(() -> rows(douban) == 8);
        // The HTTP cache lives as long as the API client, and the other tests load these days: a
        // new client (over this test's empty cache folder) holds nothing.
        Field client = RetrofitService.class.getDeclaredField("sDoubanApi");
        client.setAccessible(true);
        client.set(null, null);
        Lists.offline();
        // The failed request must toast the status text, hide the footer at position 7, and add no
        // rows.
        scrollToEnd(douban);
        String status = RuntimeEnvironment.getApplication().getString(R.string.network_error_un_connected);
        Wait.until(() -> status.equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(View.GONE, douban.getLayoutManager().findViewByPosition(7).getVisibility());
        assertEquals(8, rows(douban));

        // A new fragment while still offline: its first Douban page shows the network status and
        // hides the loading indicator.
        host();
        View first = page(DoubanMomentFragment.class);
        View statusText = first.findViewById(R.id.tv_network_status);
        Wait.until(() -> statusText.getVisibility() == View.VISIBLE);
        assertEquals(status, text(first, R.id.tv_network_status));
        assertEquals(View.GONE, first.findViewById(R.id.avi_loading).getVisibility());
    }
}
