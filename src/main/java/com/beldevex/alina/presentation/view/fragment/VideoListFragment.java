/*
 * Shows a paged list of VideoBean items in a RecyclerView, with swipe-to-refresh and with
 * load-more when the last row is reached. An AssBookPresenter is given this fragment as its
 * LoadView and asked for loadPage(page), and its answers come back through showResult, showEmpty
 * or showError. Each non-null result is appended to videos, the whole list is handed to the
 * adapter, and page goes up by one. The loading flag blocks a second load-more until one of those
 * three callbacks clears it, and onRefresh and onDestroyView both restart from page 0 with an
 * empty list.
 */
package com.beldevex.alina.presentation.view.fragment;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.beldevex.alina.R;
import com.beldevex.alina.data.model.photo.heidian.VideoBean;
import com.beldevex.alina.presentation.presenter.AssBookPresenter;
import com.beldevex.alina.presentation.common.utils.ToastUtils;
import com.beldevex.alina.presentation.view.adapter.VideoAdapter;
import com.beldevex.alina.presentation.view.callback.LoadView;
import com.wang.avi.AVLoadingIndicatorView;

import java.util.ArrayList;
import java.util.List;

@SuppressWarnings("unchecked")
public class VideoListFragment extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener, LoadView {

    @BindView(R.id.recycler_view)
    RecyclerView mRecyclerView;
    @BindView(R.id.RefreshLayout)
    SwipeRefreshLayout mRefreshLayout;
    @BindView(R.id.avi_loading)
    AVLoadingIndicatorView mAviLoading;
    @BindView(R.id.tv_network_status)
    TextView mTvNetworkStatus;
    @BindView(R.id.rl_list_layout)
    RelativeLayout mRlListLayout;

    private LinearLayoutManager layoutManager;
    private VideoAdapter adapter;
    private AssBookPresenter presenter;

    /**
     * Next page number to request: it starts at 0 and rises by one per non-null result, so after
     * pages 0 and 1 have loaded it is 2.
     */
    private int page = 0;
    /**
     * Adapter position of the last visible row, refreshed on every scroll and compared with the
     * item count to detect the end of the list.
     */
    private int lastPosition = 0;
    private List<VideoBean> videos = new ArrayList<>();
    private boolean loading;
    /**
     * Kept from bind in onCreateView so that onDestroyView can release the bound view fields.
     */
    private Unbinder unbinder;


    @Override public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_recycler_list, container, false);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initViews();
        initPresenter();
    }


    private void initViews() {
        // onDestroyView sets this flag and every callback below skips view work while it is true,
        // so it is cleared here for the new view.
        viewDestroyed = false;
        mAviLoading.show();
        mRefreshLayout.setOnRefreshListener(this);
        mRefreshLayout.setColorSchemeResources(android.R.color.holo_blue_light, android.R.color.holo_red_light, android.R.color.holo_orange_light,
                android.R.color.holo_green_light);
        layoutManager = new LinearLayoutManager(mContext);
        mRecyclerView.setLayoutManager(layoutManager);
        adapter = new VideoAdapter();
        mRecyclerView.setAdapter(adapter);
        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                //在最后才能加载更多
                if (!viewDestroyed && !loading && newState == RecyclerView.SCROLL_STATE_IDLE && (lastPosition + 1 == adapter.getItemCount())) {
                    adapter.setLoadMoreState(1);
                    // Set before the request, so further idle events while it is pending cannot
                    // ask for the same page twice.
                    loading = true;
                    loadNextPage();
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                lastPosition = layoutManager.findLastVisibleItemPosition();
            }
        });
    }

    private void initPresenter() {
        presenter = new AssBookPresenter(this);
        presenter.loadPage(page);
    }

    private void loadNextPage() {
        // page advances only in showResult, so after a failed or null result the next load-more
        // asks for the same page again.
        presenter.loadPage(page);
    }


    @Override
    public boolean handleBackPress() {
        return super.handleBackPress();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        viewDestroyed = true;
        page = 0;
        // A fresh empty list, so a view recreated on the same instance starts again from page 0.
        videos = new ArrayList<>();
        layoutManager = null;
        adapter = null;
        // Releases the bound view fields. This must be the last step, and it must run only once
        // per bind, because a second unbind throws.
        unbinder.unbind();
    }



    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @SuppressWarnings("unchecked")
    @Override
    public void showResult(Object result) {
        // Cleared before the viewDestroyed check, so load-more is not left blocked when an answer
        // arrives after the view is gone.
        loading = false;
        if (!viewDestroyed) {
            List<VideoBean> videoList = (List<VideoBean> )result;
            Log.i("mira", "<VideoListFragment> onUpdateListView girlBeanList = " + videoList);
            // A null result leaves page unchanged, so the next load-more repeats the same request.
            if (videoList == null) {
                // 显示下拉加载刷新错误提示
                adapter.setLoadMoreState(2);
            } else {
                // videos holds every loaded page, and the adapter receives the whole list each
                // time rather than only the new page.
                videos.addAll(videoList);
                adapter.setItems(videos);
                // 重置当前加载更多调用
                adapter.setLoadMoreState(0);
                page++;
            }
        }
    }

    @Override public void showEmpty() {
        loading = false;
        if (!viewDestroyed) {
            // Hides the status text, the loading indicator and the refresh spinner, and leaves the
            // list and page as they are.
            mTvNetworkStatus.setVisibility(View.GONE);
            mAviLoading.hide();
            mRefreshLayout.setRefreshing(false);
        }
    }

    @Override public void showError(String errorMessage) {
        loading = false;
        if (!viewDestroyed) {
            // A null message does nothing beyond the cleared loading flag, and the indicators stay
            // as they are.
            if (errorMessage != null) {
                mAviLoading.hide();
                mRefreshLayout.setRefreshing(false);
                // Errors whose message contains 504 show the network notice; other messages end
                // the footer's loading state.
                if (errorMessage.contains("504")) {
                    // page is still 0 when the first page fails, so that case shows the status
                    // text, while a failure on a later page shows a toast and a footer state.
                    if (page == 0) {
                        mTvNetworkStatus.setVisibility(View.VISIBLE);
                    } else {
                        ToastUtils.showToast(getContext().getResources().getString(R.string.network_error_un_connected));
                        adapter.setLoadMoreState(3);
                    }
                } else {
                    adapter.setLoadMoreState(2);
                }
            }
        }
    }


    @Override
    public void onRefresh() {
        // Restarts paging from 0 with an emptied list and hides the status text before asking for
        // the first page again.
        page = 0;
        videos.clear();
        adapter.setItems(videos);
        mTvNetworkStatus.setVisibility(View.GONE);
        presenter.loadPage(page);
    }


}
