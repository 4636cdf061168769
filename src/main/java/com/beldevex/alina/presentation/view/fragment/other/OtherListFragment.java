/*
 * Shows a two-column staggered grid of photos for the category passed to newInstance, loaded page
 * by page through a PhotoPresenter. onCreateView inflates or reuses the root layout and binds the
 * views. onViewCreated then reads the category, builds the grid with a load-more scroll listener,
 * and requests page 1. The presenter reports back through showResult, showEmpty and showError,
 * which clear the loading flag and, while the view exists, update the adapter, indicator and
 * status text. Pull-to-refresh restarts from page 1 with an empty list, and onDestroyView resets
 * paging and releases the view bindings.
 */
package com.beldevex.alina.presentation.view.fragment.other;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.beldevex.alina.R;
import com.beldevex.alina.data.model.photo.image.PhotoItem;
import com.beldevex.alina.presentation.presenter.PhotoPresenter;
import com.beldevex.alina.presentation.common.utils.DensityUtils;
import com.beldevex.alina.presentation.common.utils.ToastUtils;
import com.beldevex.alina.presentation.view.adapter.PhotoAdapter;
import com.beldevex.alina.presentation.view.adapter.SpacingItemDecoration;
import com.beldevex.alina.presentation.view.callback.LoadView;
import com.beldevex.alina.presentation.view.fragment.BaseFragment;
import com.wang.avi.AVLoadingIndicatorView;

import java.util.ArrayList;
import java.util.List;

/**
 * Desc:  其他分类
 */

public class OtherListFragment extends BaseFragment implements
        SwipeRefreshLayout.OnRefreshListener, LoadView {

    /**
     * The category travels in the arguments under "entrance_type", so it is kept when the system
     * recreates the fragment; onViewCreated reads it back.
     */
    public static OtherListFragment newInstance(String welfareType) {
        OtherListFragment fragment = new OtherListFragment();
        Bundle args = new Bundle();
        args.putString("entrance_type", welfareType);
        fragment.setArguments(args);
        Log.i("rowan", "<OtherListFragment> newInstance event.mWelfareType = " + welfareType);
        return fragment;
    }

    @BindView(R.id.recycler_view)
    RecyclerView mRecyclerView;
    @BindView(R.id.RefreshLayout)
    SwipeRefreshLayout mRefreshLayout;
    @BindView(R.id.avi_loading)
    AVLoadingIndicatorView mAviLoading;
    @BindView(R.id.tv_network_status)
    TextView mTvNetworkStatus;

    /**
     * Kept across onCreateView calls so an existing layout is reused. onDestroyView clears it, so
     * any view created after that is inflated fresh.
     */
    private View rootView;
    private String welfareType;

    /**
     * Holds all pages loaded so far. onRefresh and onDestroyView clear it in place and never
     * replace it.
     */
    private List<PhotoItem> photos = new ArrayList<>();
    private PhotoAdapter adapter;

    /**
     * 封装了获取目标数据的方法
     */
    private PhotoPresenter presenter;

    /**
     * 用于上拉加载数据的页码
     */
    private int page = 1;

    private StaggeredGridLayoutManager staggeredLayoutManager;

    /**
     * 滚动到底部时，最后一个可见Item的位置
     */
    private int lastVisiblePosition = 0;
    /**
     * True while a load-more request is pending. It gates only the scroll listener, not onRefresh.
     */
    private boolean loading;
    /**
     * Set on every bind and used in onDestroyView to null the bound views.
     */
    private Unbinder unbinder;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        Log.i("rowan", "<OtherListFragment> setUserVisibleHint event.mWelfareType = " + welfareType);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (null == rootView) {
            rootView = inflater.inflate(R.layout.fragment_recycler_list, container, false);
        }
        // A reused root view may still sit in its old container. Android lets a view have only one
        // parent, so it is detached before being returned.
        ViewGroup parent = (ViewGroup) rootView.getParent();
        if (null != parent) {
            parent.removeView(rootView);
        }
        unbinder = ButterKnife.bind(this, rootView);
        return rootView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // With no arguments, welfareType keeps its earlier value (null on a new instance) and goes
        // to the presenter as is.
        Bundle bundle = getArguments();
        if (null != bundle) {
            welfareType = bundle.getString("entrance_type");
        }
        Log.i("rowan", "<OtherListFragment> onViewCreated event.mWelfareType = " + welfareType);

        initViews();
        loadData();
    }

    private void initViews() {
        // 标识Fragment未被销毁
        viewDestroyed = false;

        // 显示加载动画
        mAviLoading.show();

        // 初始化刷新监听
        mRefreshLayout.setOnRefreshListener(this);
        mRefreshLayout.setColorSchemeResources(android.R.color.holo_blue_light,
                android.R.color.holo_red_light, android.R.color.holo_orange_light,
                android.R.color.holo_green_light);

        // 初始化RecyclerView
        staggeredLayoutManager = new StaggeredGridLayoutManager(2,
                StaggeredGridLayoutManager.VERTICAL);
        mRecyclerView.setLayoutManager(staggeredLayoutManager);
        // 边界外Item与Item的间隔处理
        SpacingItemDecoration spacingItemDecoration = new SpacingItemDecoration(DensityUtils.dp2px(4.0F));
        mRecyclerView.addItemDecoration(spacingItemDecoration);
        adapter = new PhotoAdapter();
        mRecyclerView.setAdapter(adapter);
        // 监听滑动至底部，以加载更多
        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);

                // Loads more only when scrolling stops with the second column's last visible item
                // at the adapter's last position. For example, with 30 items that position must be
                // 29.
                if (!viewDestroyed && !loading && newState == RecyclerView.SCROLL_STATE_IDLE
                        && lastVisiblePosition + 1 == adapter.getItemCount()
                        ){
                    adapter.setLoadMoreState(1);
                    loading = true;
                    loadNextPage();
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);

                // The array has one slot per span, sized 2 to match the two columns.
                int[] lastPositions = staggeredLayoutManager.findLastVisibleItemPositions(new int[2]);
                // 取第二列的位置
                lastVisiblePosition = lastPositions[1];
            }
        });

    }

    // 加载图片列表数据
    private void loadData() {
        presenter = new PhotoPresenter(this);
        // The category must be set before the first request so that page 1 is fetched for it.
        presenter.setWelfareType(welfareType);
        presenter.requestData(page);
    }

    // 加载更多数据
    private void loadNextPage() {
        presenter.requestData(page);
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }

    /**
     * 下拉刷新
     */
    @Override
    public void onRefresh() {
        // Restarts paging: the list is emptied in place, the adapter is shown the empty list, and
        // page 1 is requested again. The refresh spinner is stopped in showEmpty or showError.
        page = 1;
        photos.clear();
        adapter.setPhotos(photos);
        mTvNetworkStatus.setVisibility(View.GONE);
        presenter.requestData(page);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        viewDestroyed = true;
        rootView = null;

        page = 1;
        if (null != photos) {
            photos.clear();
        }

        staggeredLayoutManager = null;
        adapter = null;
        // Nulls the bound view fields. It runs after viewDestroyed is set, so late callbacks skip
        // those views.
        unbinder.unbind();
    }

    @SuppressWarnings("unchecked")
    @Override
    public void showResult(Object object) {
        loading = false;
        if (!viewDestroyed) {
            List<PhotoItem> serverPhotos = (List<PhotoItem>) object;

            // No ended flag is kept here, so a later idle scroll at the bottom asks for the same
            // page again.
            if (null == serverPhotos) {
                // 不再加载更多
                adapter.setLoadMoreState(2);
            } else {
                photos.addAll(serverPhotos);
                adapter.setPhotos(photos);
                // Resets the load-more state that the scroll listener set to 1.
                adapter.setLoadMoreState(0);
                page++;
            }
        }

    }

    @Override
    public void showEmpty() {
        loading = false;
        if (!viewDestroyed) {
            mTvNetworkStatus.setVisibility(View.GONE);
            mAviLoading.hide();
            mRefreshLayout.setRefreshing(false);
        }

    }

    @Override
    public void showError(String message) {
        loading = false;
        if (!viewDestroyed) {
            // A null message skips all updates, including hiding the loading indicator.
            if (null != message) {
                mAviLoading.hide();
                mRefreshLayout.setRefreshing(false);
                // "504" errors are shown: on page 1 the full-screen status text appears, on later
                // pages a toast shows and the footer moves to state 3. Other errors end the footer's
                // loading state.
                if (message.contains("504")) {
                    // 第一页请求失败
                    if (page == 1) {
                        mTvNetworkStatus.setVisibility(View.VISIBLE);
                    } else {
                        ToastUtils.show(
                                getContext().getResources().getString(R.string.network_error_un_connected));
                        adapter.setLoadMoreState(3);
                    }
                } else {
                    adapter.setLoadMoreState(2);
                }
            }
        }

    }

}
