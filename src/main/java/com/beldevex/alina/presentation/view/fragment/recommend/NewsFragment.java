/*
 * Hosts a header of banner, title and tab strip above a ViewPager of list pages. Pages report
 * their scroll through onListScroll, which moves the header up and shows or hides the title. When
 * a page is selected it gets the height of the header still visible through onPageScroll. The
 * floating button opens a date picker whose chosen day goes to the pages at index 0 and 2 through
 * loadDay, and the back view finishes the hosting activity.
 */
package com.beldevex.alina.presentation.view.fragment.recommend;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.design.widget.FloatingActionButton;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.AppCompatImageView;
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
import com.beldevex.alina.presentation.common.BaseApplication;
import com.beldevex.alina.presentation.common.utils.ColorUtils;
import com.beldevex.alina.presentation.common.utils.DateUtils;
import com.beldevex.alina.presentation.common.utils.ImageLoader;
import com.beldevex.alina.presentation.view.activity.VideoActivity;
import com.beldevex.alina.presentation.view.adapter.NewsPagerAdapter;
import com.beldevex.alina.presentation.view.component.RecyclerViewBanner;
import com.beldevex.alina.presentation.view.component.viewpagerindicator.PagerSlidingTabStrip;
import com.beldevex.alina.presentation.view.fragment.BaseFragment;
import com.beldevex.alina.presentation.view.fragment.base.LoadCallback;
import com.nineoldandroids.view.ViewHelper;
import com.wdullaer.materialdatetimepicker.date.DatePickerDialog;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 * 此Fragment为新闻fragment页面，包含对应的TAB页面
 * <p/>
 */
public class NewsFragment extends BaseFragment implements LoadCallback {
    @BindView(R.id.iv_back_close)
    ImageView mIvBackClose;
    @BindView(R.id.iv_more)
    ImageView mIvMore;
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
    @BindView(R.id.fab)
    FloatingActionButton mFab;
    @BindView(R.id.rl_head)
    RelativeLayout mRlHead;
    @BindView(R.id.rv_banner)
    RecyclerViewBanner mRvBanner;


    /**
     * Static, read once when the class loads from the application resources. It is the banner
     * height only, and DoubanMomentFragment also uses it as its scroll cap.
     */
    public static int headerHeight = BaseApplication.getInstance().getResources().getDimensionPixelSize(R.dimen.scroll_head_pic_height);
    private NewsPagerAdapter pagerAdapter;
    /**
     * Each banner slot passes this name to ColorUtils.getResourceId to find the image to load.
     */
    private String bannerTitle = "title_banner_recommended_selection";
    /**
     * The last picked date, today at first; month is zero-based as Calendar.MONTH gives it.
     */
    private int year = Calendar.getInstance().get(Calendar.YEAR);
    private int month = Calendar.getInstance().get(Calendar.MONTH);
    private int day = Calendar.getInstance().get(Calendar.DAY_OF_MONTH);
    private View rootView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The inflated view is kept and reused across view recreation, and detached from any old
        // parent before it is returned.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_news, null);
        }
        ViewGroup parent = (ViewGroup) rootView.getParent();
        if (null != parent) {
            parent.removeView(rootView);
        }
        ButterKnife.bind(this, rootView);
        return rootView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        setData(bannerTitle);
    }

    /**
     * View被销毁时调用.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    /**
     * Stores the title and rebuilds the banner, pager adapter and tabs from it.
     */
    public void setData(String title) {
        this.bannerTitle = title;
        setupBannerAndPager();
    }

    private void setupBannerAndPager() {
        // Three banner entries, all with the same title, so every slot shows the same image.
        final List<String> banners = new ArrayList<>();
        //手动设置
        banners.add(bannerTitle);
        banners.add(bannerTitle);
        banners.add(bannerTitle);
        mRvBanner.setRvBannerData(banners);
        mRvBanner.setOnSwitchRvBannerListener(new RecyclerViewBanner.OnSwitchRvBannerListener() {
            @Override
            public void switchBanner(int i, AppCompatImageView loopRvItemImage) {
                // i indexes the banners list built above.
                int id = ColorUtils.getResourceId(mContext, banners.get(i));
                ImageLoader.load(mContext, id, loopRvItemImage);
            }
        });
        mRvBanner.setOnRvBannerClickListener(new RecyclerViewBanner.OnRvBannerClickListener() {
            @Override
            public void onBannerClick(int position) {
                VideoActivity.start(mContext);
            }
        });
        //ViewPager绑定
        pagerAdapter = new NewsPagerAdapter(getChildFragmentManager());
        // Child pages report scroll back through this callback via onListScroll.
        pagerAdapter.setLoadCallback(this);//设置为了将当前fragment传递给新闻列表页fragment监听newfragment事件
        // Keeps pages within two positions of the current one alive instead of destroying them.
        mViewPager.setOffscreenPageLimit(2);
        // setupBannerAndPager can run more than once, so old page listeners are removed before one
        // is added.
        mViewPager.clearOnPageChangeListeners();
        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            // Passes header height plus its translation, the part still visible. With a header of
            // 700 moved up by 300, the page gets 400 and 700.
            @Override
            public void onPageSelected(int position) {
                ((LoadCallback) pagerAdapter.getFragments().valueAt(position))
                        .onPageScroll((int) (mHeader.getHeight() + ViewHelper.getTranslationY(mHeader)), mHeader.getHeight());
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        mViewPager.setAdapter(pagerAdapter);
        mTabLayout.setViewPager(mViewPager);
        mTabLayout.setSelectedTextColor(Color.WHITE);
        mTabLayout.setTextColor(0XFFCDCDCD);
        mTabLayout.setTypeface(Typeface.DEFAULT, Typeface.BOLD);
    }

    @Override
    public void onPageScroll(int verticalOffset, int headHeight) {
    }

    @Override
    public void onListScroll(boolean isFresh, int dy, int page) {
        // Only the page on screen moves the header; reports from other pages are ignored.
        if (mViewPager.getCurrentItem() == page) {
            // Maps the offset to 0..255 across the banner height. For example, with a height of
            // 600 and dy of 300, alpha is 127, so the title is hidden; past half it shows again.
            int alpha = (int) (255f / headerHeight * Math.abs(dy));
            if (alpha <= 128) {
                mTvTitle.setVisibility(View.GONE);
            } else {
                mTvTitle.setVisibility(View.VISIBLE);
            }
            // Moves the header up by the reported offset.
            ViewHelper.setTranslationY(mHeader, -dy);
        }

    }

    /**
     * 在fragment展示出来时调用
     */
    @Override
    public void onVisible() {
        super.onVisible();

    }

    /**
     * 在隐藏Fragment时调用
     */
    @Override
    public void onHidden() {
        super.onHidden();
    }

    @OnClick({R.id.iv_back_close, R.id.fab})
    public void onClick(View view) {
        // Both bound views share this handler; they are told apart by id.
        switch (view.getId()) {
            case R.id.iv_back_close:
                ((Activity) mContext).finish();
                break;
            case R.id.fab:
                showDatePicker();
                break;
        }
    }

    public void showDatePicker() {
        Calendar now = Calendar.getInstance();
        // Opens the picker on the last picked date, or today if none was picked.
        now.set(year, month, day);

        DatePickerDialog dpd = DatePickerDialog.newInstance(new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePickerDialog view, int year_, int monthOfYear, int dayOfMonth) {
                year = year_;
                month = monthOfYear;
                day = dayOfMonth;
                Calendar now = Calendar.getInstance();
                // clear() removes the time fields; the chosen day goes to the pages that list by day.
                now.clear();
                now.set(year, month, day);
                // Only pages 0 and 2 get the date; the casts require those positions to hold those
                // fragment types.
                String date = DateUtils.formatDate(now.getTimeInMillis());
                ((ZhihuSelectionFragment) pagerAdapter.getFragments().get(0)).loadDay(date);
                ((DoubanMomentFragment) pagerAdapter.getFragments().get(2)).loadDay(date);
            }
        }, now.get(Calendar.YEAR),
                now.get(Calendar.MONTH),
                now.get(Calendar.DAY_OF_MONTH));
        // Days after today cannot be picked.
        dpd.setMaxDate(Calendar.getInstance());

        Calendar startDate = Calendar.getInstance();
        // The earliest day that can be picked; the month field is zero-based here too.
        startDate.set(2013, 5, 20);
        dpd.setMinDate(startDate);
        dpd.setThemeDark(false);
        dpd.setAccentColor(getResources().getColor(R.color.green_color));
        // The picker dialog is shown through the activity's framework FragmentManager, not this
        // fragment's child manager.
        dpd.show(getActivity().getFragmentManager(), "DatePickerDialog");
    }

}
