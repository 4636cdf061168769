/*
 * Shows a paged list of jokes in a RecyclerView, with a loading animation, a pull-to-refresh
 * layout and a network notice. Once the view exists, initViews sets up the list and a scroll
 * listener, and loadData creates the presenter and asks it for page 1. The presenter answers
 * through the LoadView callbacks showResult, showEmpty and showError, and each answer clears the
 * loading flag. Results are appended to jokes and advance page, which the next bottom-of-list
 * scroll requests. The loading and ended flags keep the listener from sending a second request or
 * asking past the last page, and onDestroyView resets the paging state.
 */
package com.beldevex.alina.presentation.view.fragment.funny;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.beldevex.alina.R;
import com.beldevex.alina.data.model.joke.JokeBean;
import com.beldevex.alina.presentation.presenter.JokePresenter;
import com.beldevex.alina.presentation.common.utils.DensityUtils;
import com.beldevex.alina.presentation.common.utils.ToastUtils;
import com.beldevex.alina.presentation.view.adapter.JokeAdapter;
import com.beldevex.alina.presentation.view.adapter.SpacingItemDecoration;
import com.beldevex.alina.presentation.view.callback.LoadView;
import com.beldevex.alina.presentation.view.fragment.BaseFragment;
import com.wang.avi.AVLoadingIndicatorView;

import java.util.ArrayList;
import java.util.List;

/**
 * <p>Desc: 段子的Fragment</p>
 */

public class JokeFragment extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener, LoadView {
    @BindView(R.id.recycler_view)
    RecyclerView mRecyclerView;
    @BindView(R.id.RefreshLayout)
    SwipeRefreshLayout mRefreshLayout;
    @BindView(R.id.tv_network_status)
    TextView mTvNetworkStatus;
    @BindView(R.id.avi_loading)
    AVLoadingIndicatorView mAviLoading;

    /**
     * Created anew in initViews, and null from onDestroyView until the next view is created.
     */
    private JokeAdapter adapter;
    private JokePresenter presenter;

    private List<JokeBean> jokes = new ArrayList<>();
    /**
     * Next page to request. It starts at 1 and rises only after a non-null result, so showError
     * also uses it to tell whether any page has loaded.
     */
    private int page = 1;
    private LinearLayoutManager layoutManager;
    private int lastVisiblePosition = 0;
    /**
     * Set when a next-page request goes out and cleared by every presenter callback, so the scroll
     * listener starts no second load-more request while one is pending.
     */
    private boolean loading;
    /**
     * Set when the presenter returns a null list. After that, scrolling no longer requests pages
     * until onDestroyView clears the flag.
     */
    private boolean ended;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_joke, container, false);
        // The fields marked @BindView stay null until this call fills them from the inflated
        // layout.
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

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
        layoutManager = new LinearLayoutManager(mContext);
        mRecyclerView.setLayoutManager(layoutManager);
        // 边界外Item与Item的间隔处理
        SpacingItemDecoration spacingItemDecoration = new SpacingItemDecoration(DensityUtils.dp2px(4.0F));
        mRecyclerView.addItemDecoration(spacingItemDecoration);
        adapter = new JokeAdapter();
        mRecyclerView.setAdapter(adapter);
        // 监听滑动至底部，以加载更多
        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);

                // Loads more only after scrolling settles with the last adapter position visible.
                // For example, with 20 items the position must be 19. The viewDestroyed check stops a
                // late callback after the views are torn down.
                if (!viewDestroyed && !loading && !ended && newState == RecyclerView.SCROLL_STATE_IDLE
                        && lastVisiblePosition + 1 == adapter.getItemCount()) {
                    adapter.setLoadMoreState(1);
                    loading = true;
                    loadNextPage();
                }
            }

            // Runs on each scroll step, which keeps lastVisiblePosition current for the idle check
            // above.
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);

                // 最后一个可见Item的位置
                lastVisiblePosition = layoutManager.findLastVisibleItemPosition();
            }
        });

    }

    // 加载段子列表数据
    private void loadData() {
        presenter = new JokePresenter(this);
        // page is 1 here on a first view, or after onDestroyView has reset it.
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
        // Only stops the spinner after two seconds; no data is reloaded.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                mRefreshLayout.setRefreshing(false);
            }
        }, 2000);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        viewDestroyed = true;
        page = 1;
        ended = false;
        // The list starts empty again with the page, and initViews builds a new adapter.
        jokes = new ArrayList<>();
        layoutManager = null;
        adapter = null;
    }

    @SuppressWarnings("unchecked")
    @Override
    public void showResult(Object object) {
        // Cleared even when the view is gone, so that a recreated view can still trigger
        // load-more.
        loading = false;
        if (!viewDestroyed) {
            List<JokeBean> serverJokes = (List<JokeBean>) object;

            if (null == serverJokes) {
                // 不再加载更多
                adapter.setLoadMoreState(2);
                ended = true;
            } else {
                // jokes keeps every loaded page, and the whole list goes to the adapter. For
                // example, after a 20-item page 1 and a 20-item page 2, setItems gets 40 items and
                // page becomes 3.
                jokes.addAll(serverJokes);
                adapter.setItems(jokes);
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
            mAviLoading.hide();
            mRefreshLayout.setRefreshing(false);
            // Messages containing "504" show the network notice. Other errors end the footer's
            // loading state.
            if (message.contains("504")) {
                // 第一页请求失败
                if (page == 1) {
                    mTvNetworkStatus.setVisibility(View.VISIBLE);
                } else {
                    // After at least one page has loaded (page 2 or higher), the list stays in
                    // place and a toast reports the failure instead.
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
