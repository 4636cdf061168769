/*
 * Shows a two-column staggered grid of GirlBean items fetched page by page through GirlPresenter,
 * asking for the next page when scrolling stops on the last item. onViewCreated must set up the
 * list before creating the presenter, because the presenter immediately requests page 1 and its
 * results arrive in showGirls, which uses the adapter and loading indicator. showGirls appends to
 * girlList, hands the whole list to the adapter and advances page. The loading flag stops a second
 * scroll-triggered request while one is pending, and destroyed, set in onDestroyView along with
 * resetting page and the list, makes late callbacks do nothing.
 */
package com.beldevex.alina.presentation.view.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.beldevex.alina.R;
import com.beldevex.alina.data.model.photo.girl.GirlBean;
import com.beldevex.alina.presentation.presenter.GirlPresenter;
import com.beldevex.alina.presentation.common.utils.DensityUtils;
import com.beldevex.alina.presentation.common.utils.ToastUtils;
import com.beldevex.alina.presentation.view.iview.GirlView;
import com.beldevex.alina.presentation.view.adapter.GirlAdapter;
import com.beldevex.alina.presentation.view.adapter.SpacingItemDecoration;
import com.wang.avi.AVLoadingIndicatorView;

import java.util.ArrayList;
import java.util.List;

public class GirlFragment extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener, GirlView {
    @BindView(R.id.recycler_view)
    RecyclerView mRecyclerView;
    @BindView(R.id.RefreshLayout)
    SwipeRefreshLayout mRefreshLayout;
    @BindView(R.id.avi_loading)
    AVLoadingIndicatorView mAviLoading;
    private List<GirlBean> girlList = new ArrayList<>();
    /**
     * Next page to request; starts at 1 and is incremented only after a non-null result, so a
     * failed page is asked for again on the next scroll to the bottom.
     */
    private int page = 1;
    /**
     * Kept current by onScrolled and read when scrolling stops.
     */
    private int lastVisiblePosition = 0;
    /**
     * Set in onDestroyView() so that callbacks arriving after teardown (scroll events, late data) do nothing
     * instead of touching the nulled fields.
     */
    private boolean destroyed = false;
    /**
     * True from a scroll-triggered request until showGirls runs; the first request from
     * initPresenter does not set it.
     */
    private boolean loading;
    private StaggeredGridLayoutManager layoutManager;
    private GirlAdapter adapter;
    private GirlPresenter presenter;

    private void initRecyclerView() {
        // The same fragment instance can get a new view after onDestroyView set this to true, so
        // it is cleared here.
        destroyed = false;

        mAviLoading.show();

        mRefreshLayout.setOnRefreshListener(this);
        mRefreshLayout.setColorSchemeResources(android.R.color.holo_blue_light, android.R.color.holo_red_light, android.R.color.holo_orange_light, android.R.color.holo_green_light);

        // Two columns laid out vertically; the scroll listener below relies on the span count
        // being 2.
        layoutManager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
        mRecyclerView.setLayoutManager(layoutManager);
        //设置item间隔
        SpacingItemDecoration decoration = new SpacingItemDecoration(DensityUtils.dp2px(4.0F));
        mRecyclerView.addItemDecoration(decoration);

        adapter = new GirlAdapter();
        mRecyclerView.setAdapter(adapter);
        //recyclerView滑动监听
        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // Example: with 20 items and the last visible index 19, 19 + 1 == 20 so the next
                // page is requested.
                if (!destroyed && !loading && newState == RecyclerView.SCROLL_STATE_IDLE &&
                        lastVisiblePosition + 1 == adapter.getItemCount()) {
                    //加载中
                    adapter.setLoadMoreState(1);
                    // Set before loadPage so another idle event arriving before the response
                    // cannot start a duplicate request.
                    loading = true;
                    loadPage();
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // findLastVisibleItemPositions fills one slot per column; index 1 is the second
                // column, e.g. [18, 19] gives 19.
                lastVisiblePosition = layoutManager.findLastVisibleItemPositions(new int[2])[1];
            }
        });
    }

    private void initPresenter() {
        presenter = new GirlPresenter(this);
        // page is 1 here on a fresh fragment or after onDestroyView reset it.
        presenter.loadData(page);
    }

    /**
     * Requests whatever page showGirls last advanced to.
     */
    private void loadPage() {
        presenter.loadData(page);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_recycler_list, container, false);
        // Fills the @BindView fields through the generated binder; this has to happen before
        // onViewCreated uses them.
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initRecyclerView();
        initPresenter();
    }

    @Override
    public void showGirls(List<GirlBean> beanList) {
        // Cleared even when destroyed, so a later view can start requests again.
        loading = false;
        if (!destroyed) {
            // A null list is treated as a failed load: the adapter gets state 2, a network error
            // toast is shown and page is not advanced.
            if (beanList == null) {
                adapter.setLoadMoreState(2);
                ToastUtils.show("网络出现异常");
            } else {
                girlList.addAll(beanList);
                // The whole accumulated list is passed each time, not just the new page.
                adapter.setItems(girlList);
                page++;
            }
            // Hides the indicator shown in initRecyclerView after both success and failure.
            mAviLoading.hide();
        }
    }

    @Override
    public void onRefresh() {
        // Refresh does not reload data; it only stops the refresh animation 2000 ms later on the
        // thread that called onRefresh.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                mRefreshLayout.setRefreshing(false);
            }
        }, 2000);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Resetting page to 1 and replacing the list means a recreated view loads from the first
        // page into an empty list.
        destroyed = true;
        page = 1;
        girlList = new ArrayList<>();
        layoutManager = null;
        adapter = null;
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }
}
