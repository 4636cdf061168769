/*
 * Shows a list of daily moments in a RecyclerView below a header placeholder, loaded a day at a
 * time. The presenter loads currentDate, showResult appends the posts and steps currentDate back
 * one day, and reaching the end of the list while idle asks for that earlier day. The loading and
 * ended flags gate paging, and destroyed keeps presenter callbacks from touching views after
 * onDestroyView. Scroll offsets go to listener so the hosting page can move its header, and
 * onPageScroll lines the list up with that header when the page is shown. loadDay restarts paging
 * from a chosen date.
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
import com.beldevex.alina.data.model.news.douban.DoubanMomentEntity;
import com.beldevex.alina.presentation.common.utils.DateShifter;
import com.beldevex.alina.presentation.common.utils.DateUtils;
import com.beldevex.alina.presentation.common.utils.ToastUtils;
import com.beldevex.alina.presentation.presenter.MomentPresenter;
import com.beldevex.alina.presentation.view.adapter.MomentAdapter;
import com.beldevex.alina.presentation.view.callback.LoadDataView;
import com.beldevex.alina.presentation.view.fragment.base.AbstractLoadFragment;
import com.wang.avi.AVLoadingIndicatorView;

import java.util.ArrayList;
import java.util.List;

/**
 * 休闲一刻的Framgnet
 * <p>
 */

public class DoubanMomentFragment extends AbstractLoadFragment implements SwipeRefreshLayout.OnRefreshListener, LoadDataView {

    @BindView(R.id.avi_loading)
    AVLoadingIndicatorView mAviLoading;
    @BindView(R.id.recycler_view)
    RecyclerView mRecyclerView;
    @BindView(R.id.RefreshLayout)
    SwipeRefreshLayout mRefreshLayout;
    @BindView(R.id.tv_network_status)
    TextView mTvNetworkStatus;


    /**
     * Sum of two dimension resources, set in setupViews and used as the height of the header
     * placeholder row.
     */
    private static int headerHeight;
    private MomentAdapter adapter;
    private LinearLayoutManager layoutManager;
    private MomentPresenter presenter;
    private String currentDate;
    /**
     * Set in onDestroyView; every presenter callback and the scroll-state handler check it before
     * touching views.
     */
    private boolean destroyed = false;
    /**
     * True while a next-page request is outstanding; every presenter callback clears it.
     */
    private boolean loading;
    /**
     * Set when a load returns null; only loadDay and onDestroyView clear it, so paging stays
     * stopped until then.
     */
    private boolean ended;
    /**
     * 状态变量 lastVisiblePosition 是最后一个可见item的位置
     */
    private int lastVisiblePosition = 0;
    private int firstVisiblePosition = 0;
    private int dayOffset = 1;//每次加载后日期回退的天数
    /**
     * Accumulates the posts of every loaded day; the whole list is handed to the adapter again
     * after each page.
     */
    private List<DoubanMomentEntity.PostsEntity> posts = new ArrayList<>();
    private View rootView;
    /**
     * Running sum of vertical scroll deltas; onPageScroll overwrites it so it matches the host's
     * header position.
     */
    private int scrollOffset = 0;

    public static DoubanMomentFragment newInstance() {
        DoubanMomentFragment fragment = new DoubanMomentFragment();
        Bundle args = new Bundle();

        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The inflated view is kept across view recreation and reused instead of inflated again.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_news_list, null);
        }
        ViewGroup parent = (ViewGroup) rootView.getParent();
        // A reused rootView may still be attached to its old container, and Android refuses to add
        // a view that already has a parent, so it is detached first.
        if (null != parent) {
            parent.removeView(rootView);
        }
        ButterKnife.bind(this, rootView);
        return rootView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        setupViews();
        initPresenter();
    }

    private void setupViews() {
        destroyed = false;
        mAviLoading.show();
        headerHeight = getResources().getDimensionPixelSize(R.dimen.scroll_head_pic_height)
                + getResources().getDimensionPixelSize(R.dimen.challenge_head_tab_height);
        mRefreshLayout.setOnRefreshListener(this);
        mRefreshLayout.setColorSchemeResources(android.R.color.holo_blue_light, android.R.color.holo_red_light, android.R.color.holo_orange_light,
                android.R.color.holo_green_light);
        layoutManager = new LinearLayoutManager(mContext);
        mRecyclerView.setLayoutManager(layoutManager);
        adapter = new MomentAdapter();
        mRecyclerView.setAdapter(adapter);
        // setupViews runs again for each recreated view, so old scroll listeners are removed
        // before one is added.
        mRecyclerView.clearOnScrollListeners();
        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                if (!destroyed) {
                    // 滑动停止且到达底部时加载下一天的数据
                    if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                        // The last item is visible when its position plus one equals the count,
                        // for example position 20 of 21 items. The flags stop a second request
                        // while one is pending or after the list has ended.
                        if (!loading && !ended && lastVisiblePosition + 1 == adapter.getItemCount()) {
                            adapter.setLoadStatus(1);
                            // Set before requesting, so later idle events do not start a duplicate
                            // load.
                            loading = true;
                            loadNextPage();
                        }
                    }
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // 第一个和最后一个可见的ITEM
                firstVisiblePosition = layoutManager.findFirstVisibleItemPosition();
                lastVisiblePosition = layoutManager.findLastVisibleItemPosition();
                scrollOffset = scrollOffset + dy;
                if (listener != null) {
                    // Only while the first or second item is visible is the offset reported. It is
                    // capped at NewsFragment.headerHeight, the banner height: with a banner of 600
                    // and scrollOffset 700, 600 is reported.
                    if (DoubanMomentFragment.this.firstVisiblePosition == 0 || DoubanMomentFragment.this.firstVisiblePosition == 1) {
                        if (DoubanMomentFragment.this.scrollOffset <= NewsFragment.headerHeight)
                            listener.onListScroll(false, scrollOffset, getPagePosition());
                        else
                            listener.onListScroll(false, NewsFragment.headerHeight, getPagePosition());
                    }
                }
            }
        });
        // The placeholder is adapter position 0, so real items start below the area covered by the
        // header.
        addHeaderPlaceholder();// add a view for header
    }

    private void initPresenter() {
        // The first page is today; each successful result moves currentDate one day back.
        currentDate = DateUtils.getCurrentDate();
        presenter = new MomentPresenter(this);
        presenter.loadMoments(currentDate);
    }

    /**
     * 加载下一天数据
     */
    private void loadNextPage() {
        // currentDate has already been moved back by the last showResult, so this requests the
        // next earlier day.
        presenter.loadMoments(currentDate);
    }

    /**
     * Clears the list and shows the moments of the given "yyyyMMdd" day; paging then goes back a
     * day a page from it.
     */
    public void loadDay(String date) {
        // Empties the shown list before loading, and clears ended so paging can continue from the
        // new date.
        posts.clear();
        adapter.setData(posts);
        currentDate = date;
        ended = false;
        loadNextPage();
    }

    /**
     * 添加头部占位view，用于显示viewpager
     */
    private void addHeaderPlaceholder() {
        LinearLayout header = new LinearLayout(getActivity());
        header.setLayoutParams(new RecyclerView.LayoutParams(
                RecyclerView.LayoutParams.MATCH_PARENT, headerHeight));
        adapter.addHeaderView(header);
    }

    @Override
    public void onRefresh() {
        // Pull-to-refresh only stops the spinner; no data is reloaded.
        mRefreshLayout.setRefreshing(false);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Presenter callbacks may still arrive after this, so they check destroyed and skip the
        // views.
        destroyed = true;
        adapter = null;
        presenter = null;
        // Reset to today so that a recreated view starts from today again, matching the 504 check
        // in showError, with an empty list.
        currentDate = DateUtils.getCurrentDate();
        // A fresh list, so a recreated view does not show the previous posts again.
        posts = new ArrayList<>();
        ended = false;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onEmpty() {
    }

    @Override
    public void onPageScroll(int verticalOffset, int headHeight) {
        // verticalOffset is the visible part of the header, so the difference is how far it is
        // scrolled: header 700 and offset 400 give scrollOffset 300.
        scrollOffset = headHeight - verticalOffset;
        // Puts item 1, the first real item, right under the visible header edge. When the header
        // is fully hidden and the list is already past the placeholder, the position is left
        // alone.
        if (verticalOffset != 0 || layoutManager.findFirstVisibleItemPosition() < 1) {
            layoutManager.scrollToPositionWithOffset(1, verticalOffset);
        }
    }

    /**
     * 每天的消息
     *
     * @param obj
     */
    @Override
    public void showResult(Object obj) {
        // Cleared before the destroyed check so the flag resets even if the view is gone.
        loading = false;
        if (!destroyed) {
            List<DoubanMomentEntity.PostsEntity> news = (List<DoubanMomentEntity.PostsEntity>) obj;
            // A null result means there is no more content, so paging stops for good.
            if (news == null) {
                /*
                 * 没有新内容，暂停数据加载
                 */
                adapter.setLoadStatus(2);
                ended = true;
            } else {
                posts.addAll(news);
                adapter.setData(posts);
                // Steps back dayOffset days only after a successful load, so a failed day is
                // requested again next time.
                currentDate = DateShifter.addDays(currentDate, -dayOffset);
            }
        }
    }

    @Override
    public void showEmpty() {
        // Clears the request flag even when the view is destroyed, like the other callbacks.
        loading = false;
        if (!destroyed) {
            mTvNetworkStatus.setVisibility(View.GONE);//移除提示
            mAviLoading.hide();//隐藏加载
            mRefreshLayout.setRefreshing(false);
        }
    }

    /**
     * @param message
     */
    @Override
    public void showError(String message) {
        loading = false;
        if (!destroyed) {
            mAviLoading.hide();
            mRefreshLayout.setRefreshing(false);
            // Messages containing "504" show the network notice; other errors end the footer's
            // loading status.
            if (message.contains("504")) {
                // currentDate is still the day that failed, since it only moves back on success.
                // Today failing shows the network notice; an earlier day shows a toast and status
                // 3.
                if (currentDate.equals(DateUtils.getCurrentDate())) {//如果是加载当天的数据，显示无网络
                    mTvNetworkStatus.setVisibility(View.VISIBLE);
                } else {
                    ToastUtils.show(getContext().getResources().getString(R.string.network_error_un_connected));
                    adapter.setLoadStatus(3);
                }
            } else {
                adapter.setLoadStatus(2);
            }
        }
    }
}
