/*
 * Shows a paged, two-column staggered grid of WelfareBean items, with pull-to-refresh and loading
 * more at the bottom. A DuanziPresenter fetches by page number and reports back through the
 * LoadView callbacks showResult, showEmpty and showError. The page field counts successful loads
 * and is the next page requested. The loading flag blocks a second scroll-triggered request until
 * a callback arrives, and destroyed makes callbacks that land after onDestroyView return without
 * touching views.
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
import com.beldevex.alina.data.model.photo.welfare.WelfareBean;
import com.beldevex.alina.presentation.presenter.DuanziPresenter;
import com.beldevex.alina.presentation.common.utils.DensityUtils;
import com.beldevex.alina.presentation.common.utils.ToastUtils;
import com.beldevex.alina.presentation.view.adapter.SpacingItemDecoration;
import com.beldevex.alina.presentation.view.adapter.WelfareAdapter2;
import com.beldevex.alina.presentation.view.callback.LoadView;
import com.beldevex.alina.presentation.view.fragment.BaseFragment;
import com.wang.avi.AVLoadingIndicatorView;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;

public class WelfareListFragment extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener, LoadView {

    @BindView(R.id.RefreshLayout)
    SwipeRefreshLayout mRefreshLayout;
    @BindView(R.id.recycler_view)
    RecyclerView mRecyclerView;
    @BindView(R.id.avi_loading)
    AVLoadingIndicatorView mAviLoading;
    @BindView(R.id.tv_network_status)
    TextView mTvNetworkStatus;

    private StaggeredGridLayoutManager layoutManager;
    private List<WelfareBean> welfareBeans = new ArrayList<>();
    private WelfareAdapter2 adapter;
    private DuanziPresenter presenter;
    /**
     * Next page to request: starts at 0, rises only on a non-null result, and is reset by refresh
     * and by view destruction.
     */
    private int page = 0;
    /**
     * The last visible position in the second column, updated on every scroll and compared with
     * the item count to detect the end.
     */
    private int lastPosition = 0;
    private boolean destroyed = false;
    /**
     * Set when a scroll-triggered load starts and cleared by any of the three callbacks; the first
     * load and refreshes do not set it.
     */
    private boolean loading;
    private Unbinder unbinder;

    public WelfareListFragment() {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_recycler_list, container, false);
        // Kept so onDestroyView can clear the bound fields.
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initView();
        // The presenter starts after initView, so adapter exists before showResult can use it.
        initPresenter();
    }

    private void initView() {
        destroyed = false;
        mAviLoading.show();
        mRefreshLayout.setOnRefreshListener(this);
        mRefreshLayout.setColorSchemeResources(android.R.color.holo_blue_light,
                android.R.color.holo_red_light, android.R.color.holo_orange_light,
                android.R.color.holo_green_light);
        // Two vertical columns; findLastVisibleItemPositions below returns one entry per column,
        // hence new int[2].
        layoutManager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
        mRecyclerView.setLayoutManager(layoutManager);
        SpacingItemDecoration spacingItemDecoration = new SpacingItemDecoration(DensityUtils.dp2px(4.0F));
        mRecyclerView.addItemDecoration(spacingItemDecoration);
        adapter = new WelfareAdapter2(true);
        mRecyclerView.setAdapter(adapter);
        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // Load the next page once scrolling stops on the last item.
                if (!destroyed && !loading && newState == RecyclerView.SCROLL_STATE_IDLE && lastPosition + 1 == adapter.getItemCount()) {
                    adapter.setLoadState(1);
                    loading = true;
                    loadNextPage();
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                int[] lastPositions = layoutManager.findLastVisibleItemPositions(new int[2]);
                // Only index 1, the second column, is used for the end check.
                lastPosition = lastPositions[1];
            }
        });
    }

    private void initPresenter() {
        presenter = new DuanziPresenter(this);
        presenter.setType(0);
        presenter.loadData(page);
    }

    private void loadNextPage() {
        // Requests the current page value, which showResult has already advanced past the last
        // page loaded.
        presenter.loadData(page);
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
        // Restarting at page 0 with an empty list makes the refreshed first page replace the old
        // items instead of adding to them.
        page = 0;
        welfareBeans.clear();
        adapter.setData(welfareBeans);
        // Hides the status text that a first-page "504" error may have shown.
        mTvNetworkStatus.setVisibility(View.GONE);
        presenter.loadData(page);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Set before the views are released, so callbacks that arrive later return early.
        destroyed = true;
        page = 0;
        if (welfareBeans != null)
            welfareBeans.clear();
        layoutManager = null;
        adapter = null;
        // Nulls the four bound view fields; a second call would throw.
        unbinder.unbind();
    }

    @SuppressWarnings("unchecked")
    @Override
    public void showResult(Object result) {
        // Cleared before the destroyed check, so a late callback cannot leave loading stuck at
        // true.
        loading = false;
        if (destroyed)
            return;
        // The presenter must deliver a List of WelfareBean or null; the cast checks nothing about
        // the elements.
        List<WelfareBean> datas = (List<WelfareBean>) result;
        if (datas == null) {
            // A null list sets footer state 2 and leaves page unchanged, so the next scroll
            // requests the same page.
            adapter.setLoadState(2);
        } else {
            // New items are appended, then rebuilt through a LinkedHashSet to remove duplicates,
            // keeping each item's first position.
            welfareBeans.addAll(datas);
            // Drop duplicate entries.
            LinkedHashSet<WelfareBean> hashSet = new LinkedHashSet<>(welfareBeans);
            // Example: [A, B] plus a page [B, C] becomes [A, B, B, C], then [A, B, C]. Which items
            // count as equal depends on WelfareBean's equals and hashCode.
            welfareBeans.clear();
            welfareBeans.addAll(hashSet);
            adapter.setData(welfareBeans);
            adapter.setLoadState(0);
            // Advances only on success, so a failed page is requested again.
            page++;
        }
    }

    @Override
    public void showEmpty() {
        loading = false;
        if (destroyed)
            return;
        mTvNetworkStatus.setVisibility(View.GONE);
        // Stops both indicators and leaves the footer state as it was.
        mAviLoading.hide();
        mRefreshLayout.setRefreshing(false);
    }

    @Override
    public void showError(String errorMessage) {
        loading = false;
        // A null message returns without hiding the indicators.
        if (destroyed || errorMessage == null)
            return;
        mAviLoading.hide();
        mRefreshLayout.setRefreshing(false);
        // Messages containing "504" show the status text on the first page, and on later pages
        // a toast and footer state 3. Other messages end the footer's loading state.
        if (errorMessage.contains("504")) {
            // Page 0 means nothing has loaded since the last refresh, so the full-screen status
            // text is shown instead of a footer state.
            if (page == 0) {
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
