/*
 * Hosts a tab strip over a ViewPager whose pages are child fragments, which FunnyPagerAdapter
 * creates on demand and keeps in fragmentCache by position. The root view is inflated once and
 * reused: each onCreateView detaches it from any earlier parent and binds it again. onViewCreated
 * then sets a new adapter and ties the tab strip to the pager. getCount returns pageCount, which
 * is 2, so the pager shows positions 0 and 1, while getItem and getPageTitle also handle positions
 * 2 and 3.
 */
package com.beldevex.alina.presentation.view.fragment.funny;

import android.app.Activity;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.beldevex.alina.R;
import com.beldevex.alina.presentation.view.component.viewpagerindicator.PagerSlidingTabStrip;
import com.beldevex.alina.presentation.view.fragment.BaseFragment;
import com.beldevex.alina.presentation.view.fragment.VideoListFragment;
import com.beldevex.alina.presentation.view.fragment.photo.AssBookListFragment;

public class FunnyFragment extends BaseFragment {

    @BindView(R.id.tabLayout)
    PagerSlidingTabStrip mTabLayout;

    @BindView(R.id.viewpager_container)
    ViewPager mViewPager;

    /**
     * Static, so all instances share it; it sets both the page count and the offscreen page limit.
     */
    private static int pageCount = 2;
    private View rootView;
    /**
     * Page fragments by position: an entry is stored the first time getItem asks for that position
     * and is returned on every later call.
     */
    private SparseArray<Fragment> fragmentCache = new SparseArray<>();



    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The root view survives view recreation, so it must be removed from any earlier parent
        // before it is returned, because a view can belong to only one parent.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_photo, container, false);
        }
        ViewGroup parent = (ViewGroup) rootView.getParent();
        if (parent != null) {
            parent.removeView(rootView);
        }
        ButterKnife.bind(this, rootView);
        return rootView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initViews();
    }


    private void initViews() {
        // With a limit of 2 and only 2 pages, both pages stay created while either one is shown.
        mViewPager.setOffscreenPageLimit(pageCount);
        // The pages are managed by this fragment's child FragmentManager, so they follow this
        // fragment's lifecycle.
        mViewPager.setAdapter(new FunnyPagerAdapter(getChildFragmentManager()));
        mTabLayout.setViewPager(mViewPager);
        mTabLayout.setSelectedTextColor(Color.WHITE);
        mTabLayout.setTextColor(0xCCFFFFFF);
        mTabLayout.setShouldExpand(false);
    }

    @Override
    protected void onVisible() {
        super.onVisible();
    }

    @Override
    protected void onInvisible() {
        super.onInvisible();
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    private class FunnyPagerAdapter extends FragmentPagerAdapter {

        public FunnyPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public CharSequence getPageTitle(int position) {
            if (position == 0) {
                return getResources().getString(R.string.funny_joke);
            } else if (position == 1) {
                return getResources().getString(R.string.funny_duanzi);
            } else if (position == 2) {
                return getResources().getString(R.string.photo_welfare_collection);
            } else if (position == 3) {
                return getResources().getString(R.string.funny_video);
            }
            // Positions above 3 fall back to the superclass's title.
            return super.getPageTitle(position);
        }

        @Override
        public Fragment getItem(int position) {
            Fragment fragment = null;
            // indexOfKey >= 0 means the position already has an entry, even if that entry is null.
            if (fragmentCache.indexOfKey(position) >= 0) {
                fragment = fragmentCache.get(position);
            } else {
                if (position == 0) {
                    fragment = new JokeFragment();
                }else if (position == 1){
                    fragment = new DuanziFragment();
                } else if (position == 2) {
                    fragment = AssBookListFragment.newInstance(1);
                }else if (position ==3){
                    fragment = new VideoListFragment();
                }
                // Only positions 0 to 3 create a fragment; any other position stores null and
                // returns it.
                fragmentCache.append(position, fragment);
            }
            return fragment;
        }

        @Override
        public int getCount() {
            return pageCount;
        }
    }

}
