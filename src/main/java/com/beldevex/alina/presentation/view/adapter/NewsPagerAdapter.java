package com.beldevex.alina.presentation.view.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.util.SparseArray;
import android.view.ViewGroup;

import com.beldevex.alina.presentation.view.fragment.base.AbstractLoadFragment;
import com.beldevex.alina.presentation.view.fragment.base.LoadCallback;
import com.beldevex.alina.presentation.view.fragment.recommend.DoubanMomentFragment;
import com.beldevex.alina.presentation.view.fragment.recommend.WeChatSelectionFragment;
import com.beldevex.alina.presentation.view.fragment.recommend.ZhihuSelectionFragment;

/**
 * The news pages: Zhihu, WeChat and Douban. Each page gets the load callback and its position as
 * its state, so that its scrolling reaches the hosting screen's header.
 */
public class NewsPagerAdapter extends FragmentPagerAdapter {

    /**
     * The page count and titles both come from TITLES. Their order must match getItem: 0 Zhihu, 1
     * WeChat, 2 Douban.
     */
    private static final String[] TITLES = {"知乎日报", "微信精选", "豆瓣一刻"};

    private final SparseArray<Fragment> fragments = new SparseArray<>();
    private LoadCallback loadCallback;

    public NewsPagerAdapter(FragmentManager fm) {
        super(fm);
    }

    public void setLoadCallback(LoadCallback loadCallback) {
        this.loadCallback = loadCallback;
    }

    /**
     * The pages made so far, keyed by position.
     */
    public SparseArray<Fragment> getFragments() {
        return fragments;
    }

    @Override
    public Fragment getItem(int position) {
        switch (position) {
            case 0:
                return ZhihuSelectionFragment.newInstance();
            case 1:
                return WeChatSelectionFragment.newInstance();
            default:
                // Every position past 1 gets the Douban page.
                return DoubanMomentFragment.newInstance();
        }
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // The pager may hand back a page it made before, so the callback is set here, not in getItem.
        AbstractLoadFragment fragment = (AbstractLoadFragment) super.instantiateItem(container, position);
        fragment.setListener(loadCallback);
        fragment.setPagePosition(position);
        // Each call overwrites the entry for its position, so the map holds the latest instance
        // per page.
        fragments.put(position, fragment);
        return fragment;
    }

    @Override
    public int getCount() {
        return TITLES.length;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // The position must lie within TITLES, which getCount ensures for the pager.
        return TITLES[position];
    }
}
