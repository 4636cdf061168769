/*
 * Drives the PagerSlidingTabStrip of fragment_photo against a small title-only PagerAdapter. Its
 * tabs take the pager's page titles, and the tab for the current page gets the selected color
 * while the rest get the normal one. A tap on a tab moves the pager, and moving the pager moves
 * the highlight. Setting a new adapter and calling setViewPager again must rebuild the tabs from
 * scratch. Tabs are read as the children of the strip's first child view.
 */
package com.beldevex.alina.presentation.view.component.viewpagerindicator;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.beldevex.alina.R;
import com.beldevex.alina.presentation.view.activity.BaseActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The tab strip of fragment_photo: titles from the pager, the selected one marked, taps move the pager. */
@RunWith(RobolectricTestRunner.class)
public class PagerSlidingTabStripTest {

    @Test
    public void followsThePagerAndMovesItOnTap() {
        BaseActivity activity = Robolectric.buildActivity(BaseActivity.class).setup().get();
        activity.setContentView(R.layout.fragment_photo);
        PagerSlidingTabStrip strip = (PagerSlidingTabStrip) activity.findViewById(R.id.tabLayout);
        ViewPager pager = (ViewPager) activity.findViewById(R.id.viewpager_container);
        // In a freshly inflated fragment_photo the iv_photo view starts out GONE.
        assertEquals(View.GONE, activity.findViewById(R.id.iv_photo).getVisibility());

        pager.setAdapter(new Titles("one", "two", "three"));
        strip.setViewPager(pager);
        // The colors are set after setViewPager, yet the next assertion already expects them, so
        // setting a color restyles tabs that were already built.
        strip.setSelectedTextColor(0xFFFFFFFF);
        strip.setTextColor(0xCCFFFFFF);
        assertTabs(strip, 0, "one", "two", "three");

        tab(strip, 2).performClick();
        // Idling lets any work the click posted finish before the pager's position is read.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(2, pager.getCurrentItem());
        assertTabs(strip, 2, "one", "two", "three");

        pager.setCurrentItem(1);
        shadowOf(Looper.getMainLooper()).idle();
        assertTabs(strip, 1, "one", "two", "three");

        // Rebuilt for a new adapter, as PhotoFragment does when the photo settings change.
        pager.setAdapter(new Titles("a", "b"));
        strip.setViewPager(pager);
        // Three tabs become two and the highlight returns to the first, so the rebuild drops the
        // old tabs and does not keep the old selection.
        assertTabs(strip, 0, "a", "b");
        tab(strip, 1).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTabs(strip, 1, "a", "b");
    }

    private static TextView tab(PagerSlidingTabStrip strip, int position) {
        // Relies on the strip holding every tab view, in page order, in one container that is its
        // first child.
        return (TextView) ((ViewGroup) strip.getChildAt(0)).getChildAt(position);
    }

    private static void assertTabs(PagerSlidingTabStrip strip, int selected, String... titles) {
        assertEquals(titles.length, ((ViewGroup) strip.getChildAt(0)).getChildCount());
        for (int i = 0; i < titles.length; i++) {
            assertEquals(titles[i], tab(strip, i).getText().toString());
            // Only the selected tab has the opaque color; the others share the same white at a
            // lower alpha.
            assertEquals(i == selected ? 0xFFFFFFFF : 0xCCFFFFFF, tab(strip, i).getCurrentTextColor());
        }
    }

    /**
     * Pages are blank Views matched by object identity; only the titles and the count matter to
     * the strip.
     */
    private static class Titles extends PagerAdapter {
        private final String[] titles;

        Titles(String... titles) {
            this.titles = titles;
        }

        @Override
        public int getCount() {
            return titles.length;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return titles[position];
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            View page = new View(container.getContext());
            // instantiateItem must add its page to the container itself, and destroyItem removes
            // that same view. isViewFromObject compares by identity because the page object is the
            // view.
            container.addView(page);
            return page;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }
    }
}
