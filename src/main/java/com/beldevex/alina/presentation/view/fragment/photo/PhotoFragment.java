/*
 * Shows a tabbed pager of photo-list pages: a fixed first page, an optional second page, and an
 * optional third page whose kind comes from a stored welfare type string. initView reads three
 * preferences and fills pageTitles and pageFragments in step, then hands them to
 * PhotoPagerAdapter, which reads both lists directly by position. An RxBus subscription for
 * PhotoConfig events rebuilds both lists and a fresh adapter on the main thread. onDestroyView
 * unsubscribes and clears the lists, and a click on the photo icon opens PhotoManagerActivity.
 */
package com.beldevex.alina.presentation.view.fragment.photo;

import android.app.Activity;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.beldevex.alina.R;
import com.beldevex.alina.data.model.preference.AppPreferences;
import com.beldevex.alina.data.model.photo.PhotoConfig;
import com.beldevex.alina.presentation.common.RxBus;
import com.beldevex.alina.presentation.view.activity.PhotoManagerActivity;
import com.beldevex.alina.presentation.view.component.viewpagerindicator.PagerSlidingTabStrip;
import com.beldevex.alina.presentation.view.fragment.BaseFragment;
import com.beldevex.alina.presentation.view.fragment.other.OtherListFragment;

import io.reactivex.BackpressureStrategy;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.List;

public class PhotoFragment extends BaseFragment {
    @BindView(R.id.tabLayout)
    PagerSlidingTabStrip mTabLayout;
    @BindView(R.id.viewpager_container)
    ViewPager mViewPager;
    @BindView(R.id.iv_photo)
    ImageView mIvPhoto;

    /**
     * Replaced by a new instance on each rebuild, so the pager drops its old pages.
     */
    private PhotoPagerAdapter pagerAdapter;
    /**
     * Kept index-aligned with pageFragments. An optional page whose welfare type matches no case in
     * addWelfareTitle gets no title, and the adapter then falls back to the default title.
     */
    private List<String> pageTitles = new ArrayList<>();
    private List<Fragment> pageFragments = new ArrayList<>();
    /**
     * Held so onDestroyView can unsubscribe; otherwise a later event would touch released views.
     */
    private Disposable busSubscription;

    public PhotoFragment() {
    }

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
        View view = inflater.inflate(R.layout.fragment_photo, container, false);
        // Fills the three bound fields and wires iv_photo to onClick before initView uses them.
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Runs only after binding, because initView touches all three bound views.
        initView();
    }

    private void initView() {
        Log.i("dev", "<PhotoFragment> initView");

        mIvPhoto.setVisibility(View.VISIBLE);
        // Defaults hide both optional pages and use "/cat/xinggan/page/", which addWelfareTitle
        // maps to a title.
        AppPreferences preferences = AppPreferences.getInstance(mContext);
        boolean isShowGirl = preferences.getBoolean("key_is_show_girl_key", false);
        boolean isShowWelfare = preferences.getBoolean("key_is_show_welfare_key", false);
        String welfareType = preferences.getString("key_welfare_type_key", "/cat/xinggan/page/");
        // The first page is always added, so the pager never has zero pages.
        pageTitles.add(getResources().getString(R.string.photo_welfare_meizhi));
        pageFragments.add(new GirlListFragment());

        if (isShowGirl) {
            pageTitles.add(getResources().getString(R.string.photo_welfare_meinv));
            pageFragments.add(new BeautyListFragment());
        }
        if (isShowWelfare) {
            // Example: with isShowGirl false, isShowWelfare true and type "/cat/shaonv/page/",
            // titles become [meizhi, shaonv] and fragments become [GirlListFragment,
            // OtherListFragment].
            addWelfareTitle(welfareType);
            pageFragments.add(OtherListFragment.newInstance(welfareType));
        }

        // Rebuilds the tabs whenever the photo settings change.
        busSubscription = RxBus.getDefault().subscribe(PhotoConfig.class, new Consumer<PhotoConfig>() {
            @Override
            public void accept(PhotoConfig photoConfig) throws Exception {

                Log.i("dev", "<PhotoFragment> initView accept");

                // Both lists are emptied first so the event's settings replace the old pages
                // rather than adding to them.
                pageTitles.clear();
                // Removes the pager's child views without requesting a layout pass.
                mViewPager.removeAllViewsInLayout();
                pageFragments.clear();
                pageTitles.add(getResources().getString(R.string.photo_welfare_meizhi));
                pageFragments.add(new GirlListFragment());
                // The second tab follows the event's showGirl flag, and the third follows
                // showWelfare together with welfareType. These mirror the two stored preferences read
                // above.
                if (photoConfig.showGirl) {
                    pageTitles.add(getResources().getString(R.string.photo_welfare_meinv));
                    pageFragments.add(new BeautyListFragment());
                }
                if (photoConfig.showWelfare) {
                    addWelfareTitle(photoConfig.welfareType);
                    pageFragments.add(OtherListFragment.newInstance(photoConfig.welfareType));
                }
                // A new adapter, together with getItemPosition returning POSITION_NONE, makes the
                // pager rebuild every page from the new lists.
                pagerAdapter = new PhotoPagerAdapter(getChildFragmentManager());
                mViewPager.setAdapter(pagerAdapter);
                mTabLayout.setViewPager(mViewPager);
            }
        }, AndroidSchedulers.mainThread(), BackpressureStrategy.LATEST);

        pagerAdapter = new PhotoPagerAdapter(getChildFragmentManager());
        // Retains all pages: with three pages the limit is 3, so no page is destroyed while
        // switching tabs.
        mViewPager.setOffscreenPageLimit(pageTitles.size());
        mViewPager.setAdapter(pagerAdapter);
        mTabLayout.setViewPager(mViewPager);
        mTabLayout.setSelectedTextColor(Color.WHITE);
        // White at alpha 0xCC (about 80% opacity) for unselected tab text.
        mTabLayout.setTextColor(0xCCFFFFFF);
        mTabLayout.setShouldExpand(false);
    }

    /**
     * Adds at most one title. A type matching no case adds nothing, which leaves pageTitles one
     * shorter than pageFragments.
     */
    private void addWelfareTitle(String welfareType) {
        // A String switch compares with equals, so a null welfareType throws NullPointerException
        // here.
        switch (welfareType) {
            case "/cat/xinggan/page/":
                pageTitles.add(getResources().getString(R.string.photo_welfare_nav_xingan));
                break;
            case "/cat/shaonv/page/":
                pageTitles.add(getResources().getString(R.string.photo_welfare_nav_shaonv));
                break;
            case "/cat/mrxt/page/":
                pageTitles.add(getResources().getString(R.string.photo_welfare_nav_mr));
                break;
            case "/cat/swmt/page/":
                pageTitles.add(getResources().getString(R.string.photo_welfare_nav_sw));
                break;
            case "/cat/xgtx/page/":
                pageTitles.add(getResources().getString(R.string.photo_welfare_nav_xgtx));
                break;
            case "/cat/wallpaper/page/":
                pageTitles.add(getResources().getString(R.string.photo_welfare_wallpaper));
                break;
        }
    }

    @Override
    protected void onVisible() {
        super.onVisible();
    }

    @Override
    protected void onInvisible() {
        super.onInvisible();
    }

    @OnClick(R.id.iv_photo)
    public void onClick() {
        PhotoManagerActivity.start(mContext);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Stops later PhotoConfig events from rebuilding tabs on a destroyed view.
        RxBus.getDefault().unsubscribe(busSubscription);
        // Clearing lets initView rebuild from empty when the view is recreated; without it, pages
        // would be appended a second time.
        pageFragments.clear();
        pageTitles.clear();
        Log.i("dev", "<PhotoFragment> initView onDestroyView");
    }

    /**
     * The viewPagerAdapter.
     */
    private class PhotoPagerAdapter extends FragmentStatePagerAdapter {
        /**
         * Constructor.
         *
         * @param fm FragmentManager.
         */
        public PhotoPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public CharSequence getPageTitle(int position) {
            // Uses the stored title when one exists at this index, else the superclass default.
            // Example: titles [meizhi] with two fragments gives the default at position 1.
            return pageTitles != null && pageTitles.size() >= 0 && pageTitles.size() > position ?
                    pageTitles.get(position) : super.getPageTitle(position);
        }

        @Override
        public Fragment getItem(int position) {
            // Returns the instance already in the list, so fragments are created in initView or
            // the bus handler, never here.
            return pageFragments.get(position);
        }

        @Override
        public int getCount() {
            // Count follows pageFragments, not pageTitles, because the titles can be one short.
            return pageFragments.size();
        }

        // Forces every page to be recreated when the adapter is replaced.
        @Override
        public int getItemPosition(Object object) {
            return POSITION_NONE;
        }
    }

}
