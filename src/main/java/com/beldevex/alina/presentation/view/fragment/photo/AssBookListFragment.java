/*
 * Shows a two-column staggered grid of HeidianBean items that an AssBookPresenter loads page by
 * page, with pull-to-refresh and loading more when scrolling stops at the end. The entrance port
 * from newInstance's arguments goes to both the adapter and the presenter. onViewCreated builds
 * the views before asking for the first page, and the LoadView callbacks then append results, move
 * pageIndex on and set the adapter's load-more state. The loading flag and pageIndex are shared
 * between the scroll listener and those callbacks. viewDestroyed keeps callbacks that arrive after
 * onDestroyView away from the released views.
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
import com.beldevex.alina.data.model.photo.heidian.HeidianBean;
import com.beldevex.alina.presentation.common.utils.DensityUtils;
import com.beldevex.alina.presentation.common.utils.ToastUtils;
import com.beldevex.alina.presentation.view.adapter.AssBookAdapter;
import com.beldevex.alina.presentation.view.adapter.SpacingItemDecoration;
import com.beldevex.alina.presentation.view.callback.LoadView;
import com.beldevex.alina.presentation.view.fragment.BaseFragment;
import com.beldevex.alina.presentation.presenter.AssBookPresenter;
import com.wang.avi.AVLoadingIndicatorView;

import java.util.ArrayList;
import java.util.List;

public class AssBookListFragment extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener, LoadView {

    @BindView(R.id.recycler_view)
    RecyclerView mRecyclerView;
    @BindView(R.id.RefreshLayout)
    SwipeRefreshLayout mRefreshLayout;
    @BindView(R.id.avi_loading)
    AVLoadingIndicatorView mAviLoading;
    @BindView(R.id.tv_network_status)
    TextView mTvNetworkStatus;
    private AssBookPresenter presenter;
    /**
     * Holds every page received since the last refresh, in arrival order, and the adapter is
     * handed this whole list each time.
     */
    private List<HeidianBean> items = new ArrayList<>();
    private StaggeredGridLayoutManager layoutManager;
    private AssBookAdapter adapter;
    /**
     * Zero-based index of the next page to request. It grows only on a non-null result, so a page
     * that failed is asked for again on the next scroll to the end.
     */
    private int pageIndex = 0;
    /**
     * Last visible adapter position in the second column, updated on every scroll event.
     */
    private int lastVisiblePosition = 0;
    /**
     * Set when a scroll-triggered request starts and cleared by each LoadView callback, so the
     * scroll listener starts only one request at a time.
     */
    private boolean loading;
    private Unbinder unbinder;
    /**
     * Stays 1 when the fragment has no arguments or the bundle has no port entry.
     */
    private int entrancePort = 1;

    /**
     * Puts the port in the arguments bundle, where onCreate reads it back, including when the
     * system recreates the fragment.
     */
    public static AssBookListFragment newInstance(int port) {
        AssBookListFragment fragment = new AssBookListFragment();
        Bundle args = new Bundle();
        args.putInt("entrance_port", port);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle args = getArguments();
        if (args != null) {
            entrancePort = args.getInt("entrance_port", 1);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_recycler_list, container, false);
        // The unbinder is kept so that onDestroyView can null the bound view fields.
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // initViews must run first, because the presenter delivers pages through showResult, which
        // uses the adapter created there.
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
        // Uses two spans, and the scroll listener's int[2] below matches this count.
        layoutManager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
        mRecyclerView.setLayoutManager(layoutManager);
        //添加分割线
        SpacingItemDecoration decoration = new SpacingItemDecoration(DensityUtils.dp2px(4.0F));
        mRecyclerView.addItemDecoration(decoration);
        adapter = new AssBookAdapter(entrancePort);
        mRecyclerView.setAdapter(adapter);
        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // Fires only once scrolling stops with the last adapter position visible, e.g. 20
                // items and last visible index 19, and no page is still on its way.
                if (!viewDestroyed && !loading && newState == RecyclerView.SCROLL_STATE_IDLE && lastVisiblePosition + 1 == adapter.getItemCount()) {
                    adapter.setLoadMoreState(1);
                    loading = true;
                    loadNextPage();
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // findLastVisibleItemPositions gives one entry per span, and index 1 keeps the
                // second column's value for the idle check above.
                lastVisiblePosition = layoutManager.findLastVisibleItemPositions(new int[2])[1];
            }
        });
    }

    private void initPresenter() {
        presenter = new AssBookPresenter(this);
        presenter.setEntrancePort(entrancePort);
        // pageIndex is 0 here for the first view and also after onDestroyView has reset it.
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
        // Starts again from page 0 and empties the grid before the request, so the new first page
        // is not appended behind old items.
        pageIndex = 0;
        items.clear();
        adapter.setItems(items);
        mTvNetworkStatus.setVisibility(View.GONE);
        presenter.loadPage(pageIndex);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Set so that any presenter callback still on its way skips the views that are unbound
        // below.
        viewDestroyed = true;
        pageIndex = 0;
        if (items != null) {
            items.clear();
        }
        layoutManager = null;
        adapter = null;
        // Nulls the four bound view fields. layoutManager and adapter are dropped above because
        // the next onViewCreated builds new ones.
        unbinder.unbind();
    }

    @Override
    public void showResult(Object object) {
        // Cleared first, even when the view is gone, so that a recreated view can load again.
        loading = false;
        if (!viewDestroyed) {
            List<HeidianBean> heidianBeanList = (List<HeidianBean>) object;
            if (heidianBeanList == null) {
                // A null list leaves pageIndex unchanged, so the same page is requested on the
                // next scroll to the end.
                adapter.setLoadMoreState(2);
            } else {
                items.addAll(heidianBeanList);
                adapter.setItems(items);
                adapter.setLoadMoreState(0);
                // For example, once page 0 arrives pageIndex becomes 1, and the next scroll to the
                // end asks for page 1.
                pageIndex++;
            }
        }
    }

    @Override
    public void showEmpty() {
        // Only stops the spinners and hides the network notice; items, pageIndex and the load-more
        // state stay as they were.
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
        // A null message changes nothing beyond clearing loading above.
        if (!viewDestroyed && errorMessage != null) {
            mAviLoading.hide();
            mRefreshLayout.setRefreshing(false);
            // Messages containing "504" show the network notice; any other error ends the footer's
            // loading state.
            if (errorMessage.contains("504")) {
                // pageIndex 0 means no page has arrived since start or the last refresh, so the
                // empty grid shows the notice instead of a toast.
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
