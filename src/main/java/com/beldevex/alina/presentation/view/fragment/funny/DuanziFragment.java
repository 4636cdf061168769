/*
 * Shows a paged list of WelfareBean items, with load-more when the list is scrolled to its last
 * row. A DuanziPresenter gets this fragment as its LoadView, then receives setType(1) and
 * loadPage(mPage), and its answers arrive through showResult, showEmpty or showError. Each
 * non-null result is appended to welfareList, the full list is set on the adapter and mPage
 * advances. The loading flag blocks a second load-more until a callback clears it, and
 * pull-to-refresh only stops the spinner after a delay without sending a request.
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
import com.beldevex.alina.data.model.photo.welfare.WelfareBean;
import com.beldevex.alina.presentation.presenter.DuanziPresenter;
import com.beldevex.alina.presentation.common.utils.DensityUtils;
import com.beldevex.alina.presentation.common.utils.ToastUtils;
import com.beldevex.alina.presentation.view.adapter.SpacingItemDecoration;
import com.beldevex.alina.presentation.view.adapter.WelfareAdapter;
import com.beldevex.alina.presentation.view.callback.LoadView;
import com.beldevex.alina.presentation.view.fragment.BaseFragment;
import com.wang.avi.AVLoadingIndicatorView;

import java.util.ArrayList;
import java.util.List;

public class DuanziFragment extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener, LoadView {

    @BindView(R.id.recycler_view)
    RecyclerView mRecyclerView;
    @BindView(R.id.RefreshLayout)
    SwipeRefreshLayout mRefreshLayout;
    @BindView(R.id.tv_network_status)
    TextView mTvNetworkStatus;
    @BindView(R.id.avi_loading)
    AVLoadingIndicatorView mAviLoading;

    private LinearLayoutManager layoutManager;
    private WelfareAdapter adapter;
    private DuanziPresenter presenter;

    private List<WelfareBean> welfareList = new ArrayList<>();
    /**
     * Paging starts at 1 and onDestroyView resets it to 1; showError treats mPage == 1 as the
     * first page.
     */
    private int mPage = 1;//当前页
    private int lastPosition = 0;
    /**
     * True from the moment a load-more request is made until showResult, showEmpty or showError
     * runs.
     */
    private boolean loading;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_joke, container, false);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initViews();
        initPresenter();
    }


    private void initViews() {
        // onDestroyView set this flag, and clearing it lets the callbacks update the views of this
        // new view.
        viewDestroyed = false;
        mAviLoading.show();
        mRefreshLayout.setOnRefreshListener(this);
        mRefreshLayout.setColorSchemeResources(android.R.color.holo_blue_light, android.R.color.holo_red_light, android.R.color.holo_orange_light,
                android.R.color.holo_green_light);
        layoutManager = new LinearLayoutManager(mContext);
        mRecyclerView.setLayoutManager(layoutManager);
        // The SpacingItemDecoration is built from 4dp converted to pixels for the screen's
        // density.
        SpacingItemDecoration spacingItemDecoration = new SpacingItemDecoration(DensityUtils.dp2px(4.0F));
        mRecyclerView.addItemDecoration(spacingItemDecoration);
        adapter = new WelfareAdapter();
        mRecyclerView.setAdapter(adapter);
        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);

                //在最后才能加载更多
                if (!viewDestroyed && !loading && newState == RecyclerView.SCROLL_STATE_IDLE && (lastPosition + 1 == adapter.getItemCount())) {
                    adapter.setLoadMoreState(1);
                    // Set before requesting, so repeated idle events cannot ask for the same page
                    // twice.
                    loading = true;
                    loadNextPage();
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Records the last visible adapter position for the end-of-list check above.
                lastPosition = layoutManager.findLastVisibleItemPosition();
            }
        });

    }

    private void initPresenter() {
        presenter = new DuanziPresenter(this);
        presenter.setType(1);
        presenter.loadPage(mPage);
    }

    private void loadNextPage() {
        // mPage changes only in showResult, so after a failure the same page is requested again.
        presenter.loadPage(mPage);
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
        // new Handler() uses the calling thread's Looper, and the posted Runnable stops the
        // spinner after 2000 ms without loading any data.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                mRefreshLayout.setRefreshing(false);
            }
        }, 2000L);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        viewDestroyed = true;
        // Paging restarts at 1 for a view created again on this same instance.
        mPage = 1;
        // A new, empty list matches the page reset above, for a new view on this instance.
        welfareList = new ArrayList<>();
        layoutManager = null;
        adapter = null;
    }

    @SuppressWarnings("unchecked")
    @Override
    public void showResult(Object result) {
        // Cleared before the viewDestroyed check, so load-more is not left blocked when a result
        // arrives after the view is gone.
        loading = false;
        if (!viewDestroyed) {
            List<WelfareBean> jokeList = (List<WelfareBean>) result;
            // A null result leaves mPage unchanged, so the next load-more repeats the same
            // request.
            if (jokeList == null) {
                // 显示下拉加载刷新错误提示
                adapter.setLoadMoreState(2);
            } else {
                // welfareList keeps every loaded page and the adapter gets the whole list each
                // time, so two pages of 10 give 10 items and then 20.
                welfareList.addAll(jokeList);
                adapter.setItems(welfareList);
                mPage++;
            }
        }
    }

    @Override
    public void showEmpty() {
        loading = false;
        if (!viewDestroyed) {
            // Hides the status text, the loading indicator and the spinner, and leaves the list
            // and mPage as they are.
            mTvNetworkStatus.setVisibility(View.GONE);
            mAviLoading.hide();
            mRefreshLayout.setRefreshing(false);
        }
    }

    @Override
    public void showError(String message) {
        loading = false;
        if (!viewDestroyed) {
            // The indicators are hidden for any error, including a null message, which then falls
            // through to the else branch below.
            mAviLoading.hide();
            mRefreshLayout.setRefreshing(false);
            // A message containing 504 shows a network notice: the first page uses the status text,
            // later pages a toast. Any other failure ends the footer's loading state.
            if (message != null && message.contains("504")) {
                if (mPage == 1) {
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
