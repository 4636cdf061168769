/*
 * Robolectric tests that drive PhotoFragment against a local content server, started before each
 * test and addressed through the `server` base URL. host() writes the two tab preferences, hosts a
 * fresh fragment into the `photo` field and returns its pager. tab() and list() then find the
 * child pages. Each test waits for row counts on those lists, then checks row tags against URLs
 * built by pic(), started intents, or stored preferences. Some tests null private static API
 * clients by reflection, go offline or shift the default time zone. This lets a network client or
 * clock state be rebuilt for that test alone.
 */
package com.beldevex.alina.presentation.view.fragment.photo;

import static com.beldevex.alina.presentation.view.Lists.row;
import static com.beldevex.alina.presentation.view.Lists.rows;
import static com.beldevex.alina.presentation.view.Lists.scrollToEnd;
import static com.beldevex.alina.presentation.view.Lists.text;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.TransitionDrawable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import com.beldevex.alina.R;
import com.beldevex.alina.Wait;
import com.beldevex.alina.data.model.photo.PhotoConfig;
import com.beldevex.alina.data.model.preference.AppPreferences;
import com.beldevex.alina.data.network.NetConstant.XXXIAO;
import com.beldevex.alina.data.network.RetrofitService;
import com.beldevex.alina.presentation.common.RxBus;
import com.beldevex.alina.presentation.common.constant.AppConstants;
import com.beldevex.alina.presentation.view.Lists;
import com.beldevex.alina.presentation.view.activity.GirlDetailActivity;
import com.beldevex.alina.presentation.view.activity.PhotoManagerActivity;
import com.beldevex.alina.presentation.view.adapter.BeautyAdapter;
import com.beldevex.alina.presentation.view.adapter.GirlAdapter;
import com.beldevex.alina.presentation.view.fragment.GirlFragment;
import com.beldevex.alina.presentation.view.fragment.other.OtherListFragment;
import com.beldevex.alina.stub.ContentServer;
import com.bumptech.glide.load.resource.bitmap.GlideBitmapDrawable;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.util.Calendar;
import java.util.SimpleTimeZone;
import java.util.TimeZone;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import uk.co.senab.photoview.PhotoView;

@RunWith(RobolectricTestRunner.class)
public class PhotoFragmentTest {

    /**
     * Base URL returned by ContentServer.start(). Every expected picture URL is built from it, so
     * it must be set before any test body runs.
     */
    private String server;
    /**
     * Set only by host(). JUnit makes a new instance per test, so it stays null in tests that host
     * some other fragment directly.
     */
    private PhotoFragment photo;

    @Before
    public void setUp() {
        server = ContentServer.start();
    }

    /** Off the bus again, so a later test's PhotoConfig reaches only its own screen. */
    @After
    public void tearDown() {
        // Tests that never call host() leave this null, and there is nothing to remove.
        if (photo != null) {
            // commitNow removes the fragment synchronously, so it is gone before the next test
            // starts rather than on some later frame.
            photo.getFragmentManager().beginTransaction().remove(photo).commitNow();
        }
    }

    /**
     * The preferences are written before the fragment is created. That way the tabs it builds
     * already reflect them: host(true, true) yields three titled pages, host(false, false) only
     * one.
     */
    private ViewPager host(boolean beauty, boolean category) {
        AppPreferences preferences = AppPreferences.getInstance(RuntimeEnvironment.getApplication());
        preferences.putBoolean("key_is_show_girl_key", beauty);
        preferences.putBoolean("key_is_show_welfare_key", category);
        photo = new PhotoFragment();
        Lists.host(photo);
        return (ViewPager) photo.getView().findViewById(R.id.viewpager_container);
    }

    /**
     * Scans the child fragment manager and returns the first page of the given type. It fails the
     * test with an AssertionError instead of returning null, so a missing tab is reported by name.
     */
    private <T extends Fragment> T tab(Class<T> type) {
        for (Fragment fragment : photo.getChildFragmentManager().getFragments()) {
            if (type.isInstance(fragment)) {
                return type.cast(fragment);
            }
        }
        throw new AssertionError(type + " not in the pager");
    }

    private RecyclerView list(Class<? extends Fragment> type) {
        return (RecyclerView) tab(type).getView().findViewById(R.id.recycler_view);
    }

    /**
     * The count is checked first, so an extra or missing page fails before the per-index titles
     * are compared.
     */
    private static void assertTitles(ViewPager pager, String... titles) {
        assertEquals(titles.length, pager.getAdapter().getCount());
        for (int i = 0; i < titles.length; i++) {
            assertEquals(titles[i], pager.getAdapter().getPageTitle(i));
        }
    }

    /**
     * For example, pic("gank", 3) gives server + "/pic/gank/3.png". Rows are tagged with this
     * form.
     */
    private String pic(String kind, int id) {
        return server + "/pic/" + kind + "/" + id + ".png";
    }

    @Test
    public void girlsTabPagesOnScrollAndATapOpensThePicture() throws Exception {
        // With both preferences off, only the girls tab is present. The 11 rows are a first page
        // of 10 plus the footer, and a second page brings the count to 21.
        assertTitles(host(false, false), "妹子");
        RecyclerView girls = list(GirlListFragment.class);
        Wait.until(() -> rows(girls) == 11);
        assertEquals(pic("gank", 0), row(girls, 0).getTag());
        scrollToEnd(girls);
        Wait.until(() -> rows(girls) == 21);
        assertEquals(pic("gank", 10), row(girls, 10).getTag());

        // Row 3 must start the detail screen with the very URL that row was tagged with.
        row(girls, 3).performClick();
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(GirlDetailActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals(pic("gank", 3), intent.getStringExtra("intent_url"));
        // The detail activity is built from the captured intent, so it loads that URL. The test
        // waits for the picture to be set before checking that back finishes the screen.
        GirlDetailActivity detail = Robolectric.buildActivity(GirlDetailActivity.class, intent).setup().get();
        PhotoView picture = (PhotoView) detail.findViewById(R.id.photo_view);
        Wait.until(() -> picture.getDrawable() != null);
        detail.findViewById(R.id.iv_back).performClick();
        assertTrue(detail.isFinishing());
    }

    @Test
    public void twoSettlesAtTheEndAskTheNextPageOnce() throws Exception {
        // The category tab starts at 13 rows and grows to 25, so its page adds 12 rows against the
        // girls tab's 10.
        host(false, true);
        RecyclerView girls = list(GirlListFragment.class);
        RecyclerView category = list(OtherListFragment.class);
        Wait.until(() -> rows(girls) == 11 && rows(category) == 13);
        Lists.settleTwiceAtEnd(girls);
        Lists.settleTwiceAtEnd(category);
        Wait.until(() -> rows(girls) >= 21 && rows(category) >= 25);
        // Exact counts are checked only once everything is quiet. A second page request from the
        // repeated settle would push the lists past 21 and 25.
        Lists.quiet();
        assertEquals(21, rows(girls));
        assertEquals(25, rows(category));
    }

    /** The older girls list, its view rebuilt on the same fragment, loads its first page again. */
    @Test
    public void olderGirlListLoadsAgainOnARebuiltView() throws Exception {
        // Hosted directly, so `photo` stays null and tearDown skips it.
        GirlFragment older = new GirlFragment();
        FragmentManager manager = Lists.host(older).getSupportFragmentManager();
        Wait.until(() -> rows((RecyclerView) older.getView().findViewById(R.id.recycler_view)) == 11);
        Lists.recreateViews(manager);
        // The recycler view is looked up again because recreateViews replaced the fragment's view.
        // The old reference belongs to the discarded hierarchy.
        RecyclerView girls = (RecyclerView) older.getView().findViewById(R.id.recycler_view);
        Wait.until(() -> rows(girls) == 11);
        assertEquals(pic("gank", 0), row(girls, 0).getTag());
    }

    /** With no category stored, the category tab is the first welfare type. */
    @Test
    public void settingsOnShowTheBeautyAndCategoryTabsWithTheirItems() throws Exception {
        // The beauty tab's first page holds 20 pictures plus the footer, hence 21 rows. Its tags
        // come from the "163" folder, while category tags are only checked for their folder
        // prefix.
        assertTitles(host(true, true), "妹子", "美女", "性感");
        RecyclerView beauty = list(BeautyListFragment.class);
        RecyclerView category = list(OtherListFragment.class);
        Wait.until(() -> rows(beauty) == 21 && rows(category) == 13);
        assertEquals(pic("163", 0), row(beauty, 0).getTag());
        assertTrue(((String) row(category, 0).getTag()).startsWith(server + "/pic/xxxiao/"));
    }

    @Test
    public void photoButtonOpensTheSettingsWhoseControlsStoreAndRebuildTheTabs() throws Exception {
        ViewPager pager = host(false, false);
        // The settings screen is built from the intent this click started, so its switches act on
        // the same preferences and bus the hosted fragment listens to.
        photo.getView().findViewById(R.id.iv_photo).performClick();
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        PhotoManagerActivity settings = Robolectric.buildActivity(PhotoManagerActivity.class, intent).setup().get();

        settings.findViewById(R.id.sw_show_girl).performClick();
        // The pager is rebuilt after the click rather than during it, so the test waits for the
        // second page instead of asserting at once.
        Wait.until(() -> pager.getAdapter().getCount() == 2);
        assertTitles(pager, "妹子", "美女");
        RecyclerView beauty = list(BeautyListFragment.class);
        Wait.until(() -> rows(beauty) == 21);

        settings.findViewById(R.id.sw_show_welfare).performClick();
        settings.findViewById(R.id.rb_swmt).performClick();
        // Turning welfare on already gives three pages, titled with the default type. Waiting on a
        // count would pass too early, so the wait is on page 2's title, which changes only after
        // the radio button.
        Wait.until(() -> "丝袜".equals(String.valueOf(pager.getAdapter().getPageTitle(2))));
        assertTitles(pager, "妹子", "美女", "丝袜");
        AppPreferences stored = AppPreferences.getInstance(settings);
        // Both switches must have persisted true, and the radio choice must be stored as the
        // welfare type key.
        assertTrue(stored.getBoolean("key_is_show_girl_key", false) && stored.getBoolean("key_is_show_welfare_key", false));
        assertEquals(XXXIAO.SWMT, stored.getString("key_welfare_type_key", null));
    }

    /**
     * Nothing cached: the gank client (built once per JVM, its cache in the first test's folder) is
     * built afresh over this test's empty cache folder, as on a fresh install.
     */
    @Test
    public void offlineFirstPageShowsTheNetworkStatus() throws Exception {
        // Nulling the static field makes RetrofitService build the gank client again on next use.
        // It must happen before host() so the first page is fetched through the new client.
        Field gank = RetrofitService.class.getDeclaredField("sGanKApi");
        gank.setAccessible(true);
        gank.set(null, null);
        // Offline is set before hosting, so the very first page request fails and the status view
        // is shown instead of rows.
        Lists.offline();
        host(false, false);
        View girls = tab(GirlListFragment.class).getView();
        Wait.until(() -> girls.findViewById(R.id.tv_network_status).getVisibility() == View.VISIBLE);
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.network_error_un_connected),
                text(girls, R.id.tv_network_status));
    }

    /**
     * With the image folder gone and the clock at the given hour, the girls tab loads its first
     * page; then the welfare tab, with jandan out of reach, binds its header tiles from local
     * pictures. Returns the two header rows.
     */
    private View[] welfareHeaderAt(int hour) throws Exception {
        // listFiles returns null when the folder does not exist, which the loop treats as empty.
        // Files go first because File.delete cannot remove a non-empty folder.
        File folder = new File(AppConstants.IMAGE_DIR);
        File[] left = folder.listFiles();
        for (File file : left == null ? new File[0] : left) {
            file.delete();
        }
        folder.delete();
        // The default zone is replaced with one whose offset makes local time read the requested
        // hour. For example, at UTC 10 with hour 14 the offset is (14 - 10) * 3600000 = +4 h, and
        // at UTC 20 with hour 9 it is -11 h.
        TimeZone zone = TimeZone.getDefault();
        int utcHour = Calendar.getInstance(TimeZone.getTimeZone("UTC")).get(Calendar.HOUR_OF_DAY);
        TimeZone.setDefault(new SimpleTimeZone((hour - utcHour) * 3600000, "set"));
        // The saved zone is restored in finally, so a failed wait cannot leave later tests on the
        // shifted clock.
        try {
            host(false, false);
            RecyclerView girls = list(GirlListFragment.class);
            // From noon on, the wait also covers the first picture being written to
            // DEFAULT_PIC_ONE. Before noon only the first page of rows is awaited.
            Wait.until(() -> rows(girls) == 11 && (hour < 12 || new File(AppConstants.DEFAULT_PIC_ONE).length() > 0));
        } finally {
            TimeZone.setDefault(zone);
        }
        // Clearing the welfare client and going offline makes the welfare list's request fail. Its
        // header tiles then bind from local pictures rather than fetched ones.
        Field jandan = RetrofitService.class.getDeclaredField("sWelfareApi");
        jandan.setAccessible(true);
        jandan.set(null, null);
        Lists.offline();
        WelfareListFragment welfare = new WelfareListFragment();
        Lists.host(welfare);
        RecyclerView list = (RecyclerView) welfare.getView().findViewById(R.id.recycler_view);
        // Positions 0 and 1 are the two header rows. findViewByPosition returns only views already
        // laid out, which Lists.host is relied on to have done.
        return new View[]{list.getLayoutManager().findViewByPosition(0), list.getLayoutManager().findViewByPosition(1)};
    }

    /** The middle pixel of the picture a header tile shows, once Glide has set it (blurred, squared). */
    private static int shown(View row, int id) throws Exception {
        // The tile's drawable is set asynchronously by Glide, hence the wait before reading it.
        ImageView tile = (ImageView) row.findViewById(id);
        Wait.until(() -> tile.getDrawable() != null);
        Drawable drawable = tile.getDrawable();
        // A cross-fade arrives as a TransitionDrawable. Layer 1 is the incoming picture, and the
        // middle pixel is read from its bitmap.
        if (drawable instanceof TransitionDrawable) {
            drawable = ((TransitionDrawable) drawable).getDrawable(1);
        }
        Bitmap bitmap = ((GlideBitmapDrawable) drawable.getCurrent()).getBitmap();
        return bitmap.getPixel(bitmap.getWidth() / 2, bitmap.getHeight() / 2);
    }

    @Test
    public void afterNoonTheFirstPictureIsSavedIntoTheMissingImageFolderAndTheWelfareTilesShowIt() throws Exception {
        // Hour 14 is after noon, so the first gank picture is expected on disk.
        View[] header = welfareHeaderAt(14);
        File saved = new File(AppConstants.DEFAULT_PIC_ONE);
        // The same picture is fetched straight from the server with a plain client, so the saved
        // file can be compared byte for byte.
        byte[] first = new OkHttpClient().newCall(new Request.Builder().url(pic("gank", 0)).build())
                .execute().body().bytes();
        assertArrayEquals(first, Files.readAllBytes(saved.toPath()));
        // The colour read from the saved file must appear in both tiles of the first header row
        // and in the first tile of the second.
        int colour = BitmapFactory.decodeFile(saved.getPath()).getPixel(4, 4);
        assertEquals(colour, shown(header[0], R.id.blur_image_view));
        assertEquals(colour, shown(header[0], R.id.blur_image_view_two));
        assertEquals(colour, shown(header[1], R.id.blur_image_view));
    }

    @Test
    public void beforeNoonNothingIsSavedAndTheFirstWelfareTileShowsTheBundledPicture() throws Exception {
        // Hour 9 is before noon, so the image folder deleted in welfareHeaderAt must still be
        // absent.
        View[] header = welfareHeaderAt(9);
        assertFalse(new File(AppConstants.IMAGE_DIR).exists());
        // The expected colour is the middle pixel of the bundled R.drawable.girl resource. That is
        // the same point shown() reads from the tile.
        Bitmap girl = BitmapFactory.decodeResource(RuntimeEnvironment.getApplication().getResources(), R.drawable.girl);
        int colour = girl.getPixel(girl.getWidth() / 2, girl.getHeight() / 2);
        assertEquals(colour, shown(header[0], R.id.blur_image_view));
        assertEquals(colour, shown(header[1], R.id.blur_image_view));
    }

    @Test
    public void footerStatesFromMoreToLoadingToTheEnd() throws Exception {
        host(true, false);
        RecyclerView girls = list(GirlListFragment.class);
        Wait.until(() -> rows(girls) == 11);
        assertEquals("上拉加载更多...", text(row(girls, 10), R.id.tv_load_more));
        // the stand-in holds 95 girls: page 10 brings the last 5, page 11 none
        while (rows(girls) < 96) {
            int before = rows(girls);
            scrollToEnd(girls);
            Wait.until(() -> rows(girls) > before);
        }
        // One more scroll asks for a page that comes back empty. Only the footer's text changes,
        // and the count stays at 96.
        scrollToEnd(girls);
        Wait.until(() -> "没有更多数据".equals(text(row(girls, 95), R.id.tv_load_more)));
        assertEquals(96, rows(girls));

        // The loop covers both adapter types. The beauty list may still be loading, so it first
        // waits for at least one row before its footer.
        for (RecyclerView list : new RecyclerView[]{girls, list(BeautyListFragment.class)}) {
            Wait.until(() -> rows(list) > 1);
            // The footer is always the last row, one past the items.
            int last = rows(list) - 1;
            // State 1 must show the loading text with a visible progress bar. State 3 must hide
            // the whole footer row.
            setLoadMoreState(list, 1);
            assertEquals("正在加载更多数据...", text(row(list, last), R.id.tv_load_more));
            assertEquals(View.VISIBLE, row(list, last).findViewById(R.id.pb_load_more).getVisibility());
            setLoadMoreState(list, 3);
            assertEquals(View.GONE, row(list, last).getVisibility());
        }
    }

    /**
     * GirlAdapter and BeautyAdapter each declare their own setLoadMoreState, so the call is
     * dispatched by type. Any other adapter lands in the BeautyAdapter cast.
     */
    private static void setLoadMoreState(RecyclerView list, int state) {
        if (list.getAdapter() instanceof GirlAdapter) {
            ((GirlAdapter) list.getAdapter()).setLoadMoreState(state);
        } else {
            ((BeautyAdapter) list.getAdapter()).setLoadMoreState(state);
        }
    }

    @Test
    public void refreshGoesBackToTheFirstPage() throws Exception {
        host(true, false);
        RecyclerView girls = list(GirlListFragment.class);
        RecyclerView beauty = list(BeautyListFragment.class);
        Wait.until(() -> rows(girls) == 11 && rows(beauty) == 21);
        scrollToEnd(girls);
        scrollToEnd(beauty);
        // One scroll each adds a page: 10 girls, giving 21 rows, and 20 beauty pictures, giving
        // 41.
        Wait.until(() -> rows(girls) == 21 && rows(beauty) == 41);

        // onRefresh is called directly, with no swipe gesture. Both lists must shrink back to
        // their first page, with page 0's URL in row 0.
        tab(GirlListFragment.class).onRefresh();
        tab(BeautyListFragment.class).onRefresh();
        Wait.until(() -> rows(girls) == 11 && rows(beauty) == 21);
        assertEquals(pic("gank", 0), row(girls, 0).getTag());
        assertEquals(pic("163", 0), row(beauty, 0).getTag());
    }

    /** A welfare type with no title of its own leaves the page untitled. */
    @Test
    public void categoryTitlePerWelfareType() throws Exception {
        ViewPager pager = host(false, false);
        String[][] titles = {{XXXIAO.XINGGAN, "性感"}, {XXXIAO.SHAONV, "少女"}, {XXXIAO.MRXT, "美人"},
                {XXXIAO.SWMT, "丝袜"}, {XXXIAO.XGTX, "写真"}, {XXXIAO.WALLPAPER, "壁纸"}, {XXXIAO.NEW, null}};
        // Each pair is a welfare type and the page title it must produce.
        for (String[] order : titles) {
            PhotoConfig config = new PhotoConfig();
            config.showWelfare = true;
            config.welfareType = order[0];
            // The count is 2 every time, so only a new adapter instance shows the bus event has
            // rebuilt the pager.
            PagerAdapter before = pager.getAdapter();
            RxBus.getDefault().post(config);
            Wait.until(() -> pager.getAdapter() != before);
            assertEquals(2, pager.getAdapter().getCount());
            // order[0] is the failure message, so a wrong title names the welfare type that caused
            // it.
            assertEquals(order[0], order[1], pager.getAdapter().getPageTitle(1));
        }
    }
}
