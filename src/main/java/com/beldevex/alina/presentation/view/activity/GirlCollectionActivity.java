/*
 * Full-screen pager of zoomable images with a numeric page indicator. The entrance_port extra
 * chooses how it opens: 1 carries a URL list that is shown at once. 2 carries a HeidianBean whose
 * ID goes to an AssBookPresenter built with this activity as its LoadView. showResult turns the
 * returned beans into de-duplicated image URLs and passes them to the same showImages routine. A
 * destroyed flag makes showResult ignore results that arrive after onDestroy.
 */
package com.beldevex.alina.presentation.view.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.beldevex.alina.R;
import com.beldevex.alina.data.model.photo.heidian.HeidianBean;
import com.beldevex.alina.data.network.NetConstant;
import com.beldevex.alina.presentation.presenter.AssBookPresenter;
import com.beldevex.alina.presentation.common.utils.DensityUtils;
import com.beldevex.alina.presentation.common.utils.ImageLoader;
import com.beldevex.alina.presentation.view.adapter.ViewPagerAdapter;
import com.beldevex.alina.presentation.view.callback.LoadView;
import com.beldevex.alina.presentation.view.component.viewpagerindicator.NumericPageIndicator;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;

import uk.co.senab.photoview.PhotoView;

public class GirlCollectionActivity extends BaseActivity implements LoadView {
    private Context mContext;
    private AssBookPresenter presenter;
    private HeidianBean heidianBean;

    /**
     * Set in onDestroy and checked in showResult, so a late presenter result does not touch views
     * that are being torn down.
     */
    private boolean destroyed = false;
    private ViewPagerAdapter pagerAdapter;

    public static void startWithBean(Context context, HeidianBean bean) {
        Intent starter = new Intent(context, GirlCollectionActivity.class);
        // NEW_TASK lets callers start this activity from a non-activity context.
        starter.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        starter.putExtra("intent_bean", bean);
        // Both starters reuse the intent_bean key with different value types; entrance_port tells
        // onCreate which getter to use.
        starter.putExtra("entrance_port", 2);
        context.startActivity(starter);
    }

    public static void startWithUrls(Context context, ArrayList<String> urls) {
        Intent starter = new Intent(context, GirlCollectionActivity.class);
        starter.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        starter.putExtra("entrance_port", 1);
        starter.putExtra("intent_bean", urls);
        context.startActivity(starter);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_girl_collection);
        ButterKnife.bind(this);

        mContext = this;
        Intent intent = getIntent();
        // A missing entrance_port defaults to 1, so the URL-list path is taken.
        int entrance_port = intent.getIntExtra("entrance_port", 1);
        if (entrance_port == 2) {
            heidianBean = intent.getParcelableExtra("intent_bean");
            loadData();
        } else {
            ArrayList<String> urls = intent.getStringArrayListExtra("intent_bean");
            showImages(urls);
        }
    }

    private void loadData() {
        presenter = new AssBookPresenter(this);
        presenter.loadById(heidianBean.getId());
    }

    private void showImages(List<String> urls) {

        // The same converted 5.0f value pads the indicator and sets the gap between pages.
        int padding = DensityUtils.dip2px(5.0f);
        mIndicator.setPadding(padding, padding, padding, padding);

        // 页码指示器设置
        mIndicator.setShowChangePageButtons(false);
        mIndicator.setShowStartEndButtons(false);

        List<View> views = new ArrayList<>();
        for (int i = 0; i < urls.size(); i++) {
            PhotoView photoView = new PhotoView(mContext);
            String url = urls.get(i);
            // Any URL containing .gif anywhere, for example a/b.gif?x=1, goes through Glide's GIF
            // loader, which caches the source data on disk; other URLs use ImageLoader.
            if (url.contains(".gif")) {
                Glide.with(mContext).load(url).asGif().diskCacheStrategy(DiskCacheStrategy.SOURCE).into(photoView);
            } else {
                ImageLoader.load(mContext, url, photoView);
            }
            views.add(photoView);
        }
        // Views are created up front, one per URL, so the adapter receives the full list together
        // with its size.
        pagerAdapter = new ViewPagerAdapter(views, urls.size(), mContext);
        mViewPager.setAdapter(pagerAdapter);
        mViewPager.setCurrentItem(0);
        mViewPager.setPageMargin(DensityUtils.dip2px(5.0f));
        mIndicator.setViewPager(mViewPager);
        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        destroyed = true;
        presenter = null;
        // pagerAdapter is null when showImages never ran, for example if the presenter had not
        // answered yet.
        if (pagerAdapter != null) {
            pagerAdapter.clear();
            pagerAdapter = null;
        }
    }

    @Override
    public void showResult(Object object) {
        if (!destroyed) {
            // The cast requires the presenter's result to be a List of HeidianBean; any other type
            // throws ClassCastException here.
            List<HeidianBean> list = (List<HeidianBean>) object;
            List<String> urls = new ArrayList<>();
            for (int i = 0; i < list.size(); i++) {
                // Each URL is BASE_HEIDIAN_URL plus the bean's file ID, passed through
                // NetConstant.url.
                urls.add(NetConstant.url(NetConstant.BASE_HEIDIAN_URL + list.get(i).getFileId()));
            }
            // The LinkedHashSet removes duplicate URLs and keeps the list's order.
            LinkedHashSet<String> al_filter = new LinkedHashSet<>(urls);
            // Example: [u1, u2, u1] becomes [u1, u2] before the pager is built.
            urls.clear();
            urls.addAll(al_filter);
            showImages(urls);
        }
    }

    /**
     * Empty and error outcomes leave the screen as it is.
     */
    @Override
    public void showEmpty() {

    }

    @Override
    public void showError(String msg) {

    }

    @BindView(R.id.view_pager)
    ViewPager mViewPager;
    @BindView(R.id.indicator_view)
    NumericPageIndicator mIndicator;
    @BindView(R.id.iv_back_close)
    ImageView mIvBackClose;

    @OnClick(R.id.iv_back_close)
    public void onClick() {
        finish();
    }
}
