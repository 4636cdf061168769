/*
 * Shows a two-column staggered grid of BeautyPhotoInfo items that a BeautyPresenter loads page by
 * page, with pull-to-refresh and loading more when scrolling stops at the end. onViewCreated
 * builds the views and then asks for page 0. The LoadView callbacks append each page, move
 * pageIndex on and set the adapter's load-more state, while the loading flag limits the scroll
 * listener to one request at a time. After a successful page it may also download the first item's
 * image into AppConstants.IMAGE_DIR. viewDestroyed, reset in initViews and set in onDestroyView,
 * keeps late callbacks away from the released views.
 */
package com.beldevex.alina.presentation.view.fragment.photo;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.beldevex.alina.R;
import com.beldevex.alina.data.model.photo.beauty.BeautyPhotoInfo;
import com.beldevex.alina.presentation.common.utils.DateShifter;
import com.beldevex.alina.presentation.common.utils.DensityUtils;
import com.beldevex.alina.presentation.common.utils.FileUtils;
import com.beldevex.alina.presentation.common.utils.ImageDownloader;
import com.beldevex.alina.presentation.common.utils.ToastUtils;
import com.beldevex.alina.presentation.common.constant.AppConstants;
import com.beldevex.alina.presentation.view.adapter.BeautyAdapter;
import com.beldevex.alina.presentation.view.adapter.SpacingItemDecoration;
import com.beldevex.alina.presentation.view.callback.LoadView;
import com.beldevex.alina.presentation.view.fragment.BaseFragment;
import com.beldevex.alina.presentation.presenter.BeautyPresenter;
import com.wang.avi.AVLoadingIndicatorView;

import java.util.ArrayList;
import java.util.List;

/**
 * 图片列表
 */

public class BeautyListFragment extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener, LoadView {

    @BindView(R.id.recycler_view)
    RecyclerView mRecyclerView;
    @BindView(R.id.RefreshLayout)
    SwipeRefreshLayout mRefreshLayout;
    @BindView(R.id.avi_loading)
    AVLoadingIndicatorView mAviLoading;
    @BindView(R.id.tv_network_status)
    TextView mTvNetworkStatus;
    /**
     * Every page received since the last refresh, in arrival order; the adapter always gets this
     * whole list.
     */
    private List<BeautyPhotoInfo> items = new ArrayList<>();
    private StaggeredGridLayoutManager layoutManager;
    private BeautyAdapter adapter;
    /**
     * Zero-based index of the next page. It only grows on a non-null result, so a failed page is
     * requested again.
     */
    private int pageIndex = 0;
    /**
     * Last visible adapter position in the second column, refreshed on every scroll.
     */
    private int lastVisiblePosition = 0;
    /**
     * Set when a scroll-triggered request starts and cleared by every LoadView callback.
     */
    private boolean loading;
    private Unbinder unbinder;
    private BeautyPresenter presenter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_recycler_list, container, false);
        // Kept so that onDestroyView can null the bound views.
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Views come first, because results arrive through showResult, which needs the adapter
        // built in initViews.
        initViews();
        initPresenter();
    }

    private void initViews() {
        // Reset so that a view recreated after onDestroyView accepts presenter callbacks again.
        viewDestroyed = false;
        mAviLoading.show();
        mRefreshLayout.setOnRefreshListener(this);
        mRefreshLayout.setColorSchemeResources(android.R.color.holo_blue_light, android.R.color.holo_red_light,
                android.R.color.holo_orange_light, android.R.color.holo_green_light);
        // Uses two spans, which is why the scroll listener passes an int[2].
        layoutManager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
        mRecyclerView.setLayoutManager(layoutManager);
        //添加分割线
        SpacingItemDecoration decoration = new SpacingItemDecoration(DensityUtils.dp2px(4.0F));
        mRecyclerView.addItemDecoration(decoration);
        adapter = new BeautyAdapter();
        mRecyclerView.setAdapter(adapter);
        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // Requests the next page only when scrolling stops on the last item, e.g. index 19
                // of 20, and no page is still on its way.
                if (!viewDestroyed && !loading && newState == RecyclerView.SCROLL_STATE_IDLE && lastVisiblePosition + 1 == adapter.getItemCount()) {
                    adapter.setLoadMoreState(1);
                    loading = true;
                    loadNextPage();
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Index 1 keeps the second span's last visible position, which the idle check
                // compares with the item count.
                lastVisiblePosition = layoutManager.findLastVisibleItemPositions(new int[2])[1];
            }
        });
    }

    private void initPresenter() {
        presenter = new BeautyPresenter(this);
        // pageIndex is 0 here on first creation and after onDestroyView has reset it.
        presenter.loadPage(pageIndex);
    }

    private void loadNextPage() {
        presenter.loadPage(pageIndex);
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }

    @Override
    public void onRefresh() {
        // Empties both the list and the adapter before asking for page 0, so the fresh page
        // replaces old items instead of following them.
        pageIndex = 0;
        items.clear();
        adapter.setItems(items);
        mTvNetworkStatus.setVisibility(View.GONE);
        presenter.loadPage(pageIndex);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Set so that pending presenter callbacks skip the views released by unbind below.
        viewDestroyed = true;
        pageIndex = 0;
        if (items != null) {
            items.clear();
        }
        layoutManager = null;
        adapter = null;
        // Nulls the bound view fields; the next onViewCreated builds a new layout manager and
        // adapter.
        unbinder.unbind();
    }

    @Override
    public void showResult(Object object) {
        // Cleared even when the view is gone, so a recreated view can start loading again.
        loading = false;
        if (!viewDestroyed) {
            List<BeautyPhotoInfo> result = (List<BeautyPhotoInfo>) object;
            if (result == null) {
                // A null list leaves pageIndex where it was, so the same page is asked for again
                // on the next scroll to the end.
                adapter.setLoadMoreState(2);
            } else {
                items.addAll(result);
                adapter.setItems(items);
                adapter.setLoadMoreState(0);
                // Runs only when IMAGE_DIR does not exist yet and DateShifter.getHour() returns
                // more than 11, so 12 passes and 11 does not. The source is the first item of the
                // whole list, which after a refresh is the first item of the new page 0.
                if (!FileUtils.exists(AppConstants.IMAGE_DIR)) {
                    if (DateShifter.getHour() > 11) {
                        ImageDownloader.download(items.get(0).getImgsrc(), AppConstants.IMAGE_DIR);
                    }
                }
                // For example, after page 0 arrives pageIndex becomes 1, and the next load asks
                // for page 1.
                pageIndex++;
            }
        }
    }

    @Override
    public void showEmpty() {
        // Stops the spinners and hides the notice but leaves items, pageIndex and the footer state
        // unchanged.
        loading = false;
        if (!viewDestroyed) {
            mTvNetworkStatus.setVisibility(View.GONE);
            mAviLoading.hide();
            mRefreshLayout.setRefreshing(false);
        }
    }

    @Override
    public void showError(String errorMessage) {
        loading = false;
        // A null message changes nothing beyond clearing loading.
        if (!viewDestroyed && errorMessage != null) {
            mAviLoading.hide();
            mRefreshLayout.setRefreshing(false);
            // Only "504" errors show a message; others end the footer's loading state.
            if (errorMessage.contains("504")) {
                // pageIndex 0 means nothing has arrived since start or the last refresh, so the
                // notice stands in for the empty grid, while later pages get a toast and footer
                // state 3.
                if (pageIndex == 0) {
                    mTvNetworkStatus.setVisibility(View.VISIBLE);
                } else {
                    ToastUtils.show(getContext().getResources().getString(R.string.network_error_un_connected));
                    adapter.setLoadMoreState(3);
                }
            } else {
                adapter.setLoadMoreState(2);
            }
        }
    }
}
