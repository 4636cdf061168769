/*
 * Shows a paged list of WeChatSelectionBean items in a RecyclerView under a blank header view of
 * height headerHeight. onViewCreated runs setupViews to build the layout manager, adapter and
 * scroll listener, then creates the presenter and requests the current page; the presenter answers
 * through showResult, showEmpty or showError. Stopping a scroll with the last item on screen
 * requests the next page, and the loading flag blocks another scroll-triggered request until a
 * callback clears it. Scroll distance is summed in totalScrollY and reported to the listener,
 * while onPageScroll moves the list to follow the outer header.
 */
package com.beldevex.alina.presentation.view.fragment.recommend;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.beldevex.alina.R;
import com.beldevex.alina.data.model.news.Wechat.WeChatSelectionBean;
import com.beldevex.alina.presentation.presenter.WeChatSelectionPresenter;
import com.beldevex.alina.presentation.common.utils.ToastUtils;
import com.beldevex.alina.presentation.view.adapter.WeChatSelectionAdapter;
import com.beldevex.alina.presentation.view.callback.LoadView;
import com.beldevex.alina.presentation.view.fragment.base.AbstractLoadFragment;
import com.wang.avi.AVLoadingIndicatorView;

import java.util.ArrayList;
import java.util.List;

public class WeChatSelectionFragment extends AbstractLoadFragment implements SwipeRefreshLayout.OnRefreshListener, LoadView {

    private View rootView;
    @BindView(R.id.tv_network_status)
    TextView mTvNetworkStatus;
    @BindView(R.id.recycler_view)
    RecyclerView mRecyclerView;
    @BindView(R.id.RefreshLayout)
    SwipeRefreshLayout mRefreshLayout;
    @BindView(R.id.avi_loading)
    AVLoadingIndicatorView mAviLoading;

    private WeChatSelectionPresenter presenter;
    private WeChatSelectionAdapter adapter;
    /**
     * Set in onDestroyView and reset in setupViews; every presenter callback checks it before
     * touching views or the adapter.
     */
    private boolean destroyed = false;
    /**
     * Raised by the scroll listener and cleared by each of showResult, showEmpty and showError, so
     * a new scroll request waits for the previous answer.
     */
    private boolean loading;
    private LinearLayoutManager layoutManager;
    private int lastVisiblePosition = 0;
    /**
     * Static, so all instances of this class share one value; setupViews recomputes it before
     * addHeaderView sizes the header from it.
     */
    private static int headerHeight;
    private int firstVisiblePosition = 0;
    /**
     * Rises only after a non-null result, so a failed or null page is asked for again on the next
     * scroll.
     */
    private int page = 1;
    /**
     * Not cleared in onDestroyView, so with page it outlives the view and a recreated adapter
     * receives every earlier page along with the next one.
     */
    private List<WeChatSelectionBean> items = new ArrayList<>();
    private int totalScrollY = 0;

    public static WeChatSelectionFragment newInstance() {
        WeChatSelectionFragment weChatSelectionFragment = new WeChatSelectionFragment();
        Bundle bundle = new Bundle();
        weChatSelectionFragment.setArguments(bundle);
        return weChatSelectionFragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_news_list, null);
        }

        // A retained root may still sit in the earlier container, and Android allows a view only
        // one parent, so it is detached before being returned.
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
        // setupViews must come first, since presenter callbacks use the adapter and views created
        // there.
        setupViews();
        initPresenter();
    }

    private void setupViews() {
        destroyed = false;

        mAviLoading.show();

        //头部图片高度 + tab布局高度
        headerHeight = getResources().getDimensionPixelSize(R.dimen.scroll_head_pic_height) + getResources().getDimensionPixelSize(R.dimen.challenge_head_tab_height);

        mRefreshLayout.setOnRefreshListener(this);
        mRefreshLayout.setColorSchemeResources(android.R.color.holo_blue_light,
                android.R.color.holo_red_light, android.R.color.holo_orange_light,
                android.R.color.holo_green_light);

        layoutManager = new LinearLayoutManager(mContext);
        mRecyclerView.setLayoutManager(layoutManager);
        adapter = new WeChatSelectionAdapter();
        mRecyclerView.setAdapter(adapter);

        // The RecyclerView is reused with the retained root, so without this each recreation would
        // stack another listener and fire extra page loads.
        mRecyclerView.clearOnScrollListeners();
        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);

                // With 11 items and lastVisiblePosition 10, 10 + 1 == 11 triggers a load;
                // lastVisiblePosition is only updated in onScrolled.
                if (!destroyed && !loading && newState == RecyclerView.SCROLL_STATE_IDLE &&
                        (lastVisiblePosition + 1) == adapter.getItemCount()) {
                    adapter.setLoadState(1);
                    loading = true;
                    loadNextPage();
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);

                firstVisiblePosition = layoutManager.findFirstVisibleItemPosition();
                lastVisiblePosition = layoutManager.findLastVisibleItemPosition();

                // Reports stop at NewsFragment.headerHeight: with 300 and deltas 120, 150, 100 the
                // listener gets 120, 270, then 300 while totalScrollY holds 370; nothing is
                // reported unless position 0 or 1 is first on screen.
                totalScrollY = totalScrollY + dy;
                if (listener != null && (firstVisiblePosition == 0 || firstVisiblePosition == 1)) {
                    if (totalScrollY <= NewsFragment.headerHeight) {
                        listener.onListScroll(false, totalScrollY, getPagePosition());
                    } else {
                        listener.onListScroll(false, NewsFragment.headerHeight, getPagePosition());
                    }
                }
            }
        });
        addHeaderView();
    }

    private void initPresenter() {

        presenter = new WeChatSelectionPresenter(this);
        presenter.loadPage(page);
    }

    private void loadNextPage() {
        presenter.loadPage(page);
    }

    private void addHeaderView() {

        LinearLayout headerView = new LinearLayout(getActivity());
        RecyclerView.LayoutParams layoutParams = new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, headerHeight);

        headerView.setLayoutParams(layoutParams);
        adapter.addHeaderView(headerView);
    }

    @Override
    public void onRefresh() {
        // The pull gesture only hides its spinner; no data is requested.
        mRefreshLayout.setRefreshing(false);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        destroyed = true;
        adapter = null;
        presenter = null;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onLoadStart() {

    }

    @Override
    public void onPageScroll(int verticalOffset, int headHeight) {
        // Seeds the running total from the header: headHeight 300 and verticalOffset 100 give 200.
        // Unless the offset is 0 with the list already past position 0, position 1 is placed
        // verticalOffset pixels below the top.
        totalScrollY = headHeight - verticalOffset;
        if (verticalOffset == 0 && layoutManager.findFirstVisibleItemPosition() >= 1) {

        } else {
            layoutManager.scrollToPositionWithOffset(1, verticalOffset);
        }
    }

    @Override
    public void showResult(Object result) {
        loading = false;
        if (!destroyed) {
            List<WeChatSelectionBean> items = (List<WeChatSelectionBean>) result;
            // A null list sets load state 2 and leaves page unchanged.
            if (items == null) {
                adapter.setLoadState(2);
            } else {
                this.items.addAll(items);
                adapter.setItems(this.items);
                page++;
            }
        }
    }

    @Override
    public void showEmpty() {
        loading = false;
        if (!destroyed) {
            mTvNetworkStatus.setVisibility(View.GONE);
            mAviLoading.hide();
            mRefreshLayout.setRefreshing(false);
        }
    }

    @Override
    public void showError(String message) {
        loading = false;
        if (!destroyed) {
            mAviLoading.hide();
            mRefreshLayout.setRefreshing(false);
            // On page 1 the network status text appears; on later pages a toast shows and the
            // adapter gets load state 3, while messages without "504" set load state 2.
            if (message.contains("504")) {
                if (page == 1) {
                    mTvNetworkStatus.setVisibility(View.VISIBLE);
                } else {
                    ToastUtils.show(getContext().getResources().getString(R.string.network_error_un_connected));
                    adapter.setLoadState(3);
                }
            } else {
                adapter.setLoadState(2);
            }
        }
    }
}
