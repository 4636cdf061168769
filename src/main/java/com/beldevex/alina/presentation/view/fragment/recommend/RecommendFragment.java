/*
 * Shows a recommendation screen: a header image and tab strip above a pager of pages, under a
 * title bar that fades in as the current page's list scrolls. onCreateView inflates and binds the
 * layout, then onViewCreated goes through setBannerTitle to setupViews, which builds the adapter
 * and registers this fragment as the pages' LoadCallback. Pages report scroll offsets to
 * onListScroll, which moves the header up and sets the bar's alpha from scrollRange. When the user
 * switches pages, onPageSelected hands the new page the header's current visible height. The back
 * button finishes the hosting activity.
 */
package com.beldevex.alina.presentation.view.fragment.recommend;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.beldevex.alina.R;
import com.beldevex.alina.presentation.common.utils.ColorUtils;
import com.beldevex.alina.presentation.common.utils.DensityUtils;
import com.beldevex.alina.presentation.common.utils.ImageLoader;
import com.beldevex.alina.presentation.view.adapter.NewsPagerAdapter;
import com.beldevex.alina.presentation.view.component.viewpagerindicator.PagerSlidingTabStrip;
import com.beldevex.alina.presentation.view.fragment.BaseFragment;
import com.beldevex.alina.presentation.view.fragment.base.LoadCallback;
import com.nineoldandroids.view.ViewHelper;

public class RecommendFragment extends BaseFragment implements LoadCallback {


    @BindView(R.id.iv_back_close)
    ImageView mIvBackClose;
    @BindView(R.id.iv_more)
    ImageView mIvMore;
    @BindView(R.id.iv_head_image)
    ImageView mIvHeadImage;
    @BindView(R.id.tabLayout)
    PagerSlidingTabStrip mTabLayout;
    @BindView(R.id.viewpager_container)
    ViewPager mViewPager;
    @BindView(R.id.ll_header)
    LinearLayout mHeader;
    @BindView(R.id.rl_title)
    RelativeLayout mRlTitle;
    @BindView(R.id.tv_title)
    TextView mTvTitle;

    private View rootView;
    private NewsPagerAdapter pagerAdapter;
    private String bannerTitle = "title_banner_recommended_selection";
    /**
     * Pixel distance over which the title bar goes from clear to opaque; static, so all instances
     * share it and each setupViews call overwrites it.
     */
    private static int scrollRange;


    private void setupViews() {


        // E.g. a 300px header picture and a 100px title bar give 200px, so the bar reaches full
        // alpha once the list has scrolled 200px.
        scrollRange = getResources().getDimensionPixelSize(R.dimen.challenge_head_pic_height) - getResources().getDimensionPixelSize(R.dimen.title_height);

        // Fully opaque here. onListScroll later lowers this drawable's alpha to fade the bar in and
        // out.
        mRlTitle.setBackgroundColor(Color.argb(255, 0x86, 0xc1, 0x66));

        // Resolves a resource id from the bannerTitle name; that id picks the header picture.
        int resId = ColorUtils.getResourceId(mContext,bannerTitle);

        ImageLoader.load(mContext, resId, mIvHeadImage, DensityUtils.screenWidth, getResources().getDimensionPixelSize(R.dimen.challenge_head_pic_height));

        pagerAdapter = new NewsPagerAdapter(getChildFragmentManager());
        // Pages report their scroll back through onListScroll.
        pagerAdapter.setLoadCallback(this);
        // Keeps two pages on each side of the current one alive, so their views and list positions
        // survive tab switches.
        mViewPager.setOffscreenPageLimit(2);
        // setupViews runs again on every setBannerTitle call, so old listeners are removed first
        // rather than stacked.
        mViewPager.clearOnPageChangeListeners();
        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrollStateChanged(int state) {
                Log.i("rec", "<RecommendFragment> onPageScrollStateChanged state= " + state);
            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                Log.i("rec", "<RecommendFragment> onPageScrolled: " + position);
            }

            @Override
            public void onPageSelected(int position) {
                Log.i("rec", "<RecommendFragment> onPageSelected: " + position);

                // Every page the adapter returns must implement LoadCallback, or this cast
                // throws.
                LoadCallback scrollPage =(LoadCallback) pagerAdapter.getFragments().get(position);

                // tell the newly selected page where the header currently sits
                scrollPage.onPageScroll((int) (mHeader.getHeight() + ViewHelper.getTranslationY(mHeader)),mHeader.getHeight());
            }
        });


        mViewPager.setAdapter(pagerAdapter);

        mTabLayout.setViewPager(mViewPager);
        mTabLayout.setSelectedTextColor(Color.parseColor("#ffffff"));
        mTabLayout.setTextColor(0xffcdcdcd);
        mTabLayout.setTypeface(Typeface.DEFAULT, Typeface.BOLD);

    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onPause() {

        super.onPause();
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The view is inflated once per fragment instance and reused on later calls, so its state
        // survives view recreation.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_recommend, null);
        }
        // 缓存的rootView需要判断是否已经被加过parent，
        // 如果有parent需要从parent删除，要不然会发生这个rootview已经有parent的错误。
        ViewGroup parent = (ViewGroup) rootView.getParent();
        if (parent != null) {
            parent.removeView(rootView);

        }

        // Binding on every call refreshes the fields even when the cached rootView is reused.
        ButterKnife.bind(this, rootView);
        return rootView;
    }


    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Re-applying the current title is what runs setupViews once the views are bound.
        setBannerTitle(bannerTitle);

    }

    @Override
    public void onListScroll(boolean isFresh, int value, int position) {


        // Reports from offscreen pages are ignored, so only the visible list drives the header.
        if (mViewPager.getCurrentItem() == position) {
            Log.i("rec", "<RecommendFragment> onScroll value = " + value);

            // Sign is ignored. E.g. scrollRange 200 and value -100 give 255 / 200 × 100 = 127,
            // which keeps the title hidden; value 120 gives 153 and shows it.
            int alpha = (int) (255.0f / scrollRange * Math.abs(value));

            mRlTitle.getBackground().setAlpha(alpha);

            if (alpha > 128) {
                mTvTitle.setVisibility(View.VISIBLE);
            } else {
                mTvTitle.setVisibility(View.GONE);
            }

            mRlTitle.getBackground().setAlpha(alpha);


            // Moves the header up by the scroll value so it travels with the list.
            ViewHelper.setTranslationY(mHeader,-value);


        }


    }

    /**
     * No-op; this fragment only sends onPageScroll to its pages, from onPageSelected.
     */
    @Override
    public void onPageScroll(int totalScrollHeight , int headHeight) {

    }




    /**
     * Stores the name before setupViews reads it. Each call rebuilds the adapter and pager
     * listeners.
     */
    public void setBannerTitle(String bannerTitle) {
        this.bannerTitle = bannerTitle;
        setupViews();

    }








    /**
     * Bindings are not cleared here, so the fields keep pointing at the cached rootView's
     * children.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();


    }

    @OnClick({R.id.iv_back_close})
    public void onClick( ) {
        ((Activity)mContext).finish();


    }
}
