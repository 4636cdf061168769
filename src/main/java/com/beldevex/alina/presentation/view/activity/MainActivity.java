/*
 * Puts four fragments in a ViewPager through a FragmentPagerAdapter and links the pager to a
 * PagerSlidingTabStrip that shows their titles. TITLES sets both the tab count and the labels, so
 * its order must match the cases in getItem. The strip's selected text is white and the rest light
 * grey.
 */
package com.beldevex.alina.presentation.view.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;

import com.beldevex.alina.R;
import com.beldevex.alina.presentation.view.component.viewpagerindicator.PagerSlidingTabStrip;
import com.beldevex.alina.presentation.view.fragment.funny.FunnyFragment;
import com.beldevex.alina.presentation.view.fragment.pedometer.PedometerFragment;
import com.beldevex.alina.presentation.view.fragment.photo.PhotoFragment;
import com.beldevex.alina.presentation.view.fragment.photo.WelfareListFragment;

/**
 * Launcher: one tab for each top-level screen that no other screen hosts.
 */
public class MainActivity extends BaseActivity {

    /**
     * Tab labels in pager order; getItem's switch must follow the same order.
     */
    private static final int[] TITLES = {R.string.main_photo, R.string.main_funny,
            R.string.main_welfare, R.string.main_pedometer};

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        ViewPager viewPager = (ViewPager) findViewById(R.id.view_pager);
        viewPager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                // FragmentPagerAdapter calls this only when it has no fragment for a position yet
                // and reuses the ones it has made. A new instance here is therefore made once per
                // position, not on every swipe.
                switch (position) {
                    case 0:
                        return new PhotoFragment();
                    case 1:
                        return new FunnyFragment();
                    case 2:
                        return new WelfareListFragment();
                    // Only position 3 reaches default, since getCount returns 4.
                    default:
                        return new PedometerFragment();
                }
            }

            @Override
            public int getCount() {
                return TITLES.length;
            }

            @Override
            public CharSequence getPageTitle(int position) {
                // Looks up the string resource for this tab's label.
                return getString(TITLES[position]);
            }
        });
        PagerSlidingTabStrip tabLayout = (PagerSlidingTabStrip) findViewById(R.id.tabLayout);
        tabLayout.setViewPager(viewPager);
        // Selected tab text is white; the others use the opaque light grey 0xffcdcdcd.
        tabLayout.setSelectedTextColor(Color.parseColor("#ffffff"));
        tabLayout.setTextColor(0xffcdcdcd);
    }
}
