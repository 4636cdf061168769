/*
 * Shows a two-column staggered grid of GirlBean items that a GirlPresenter loads page by page,
 * numbering pages from 1, with pull-to-refresh and loading more when scrolling stops at the end.
 * initViews reads the key_is_show_girl_key preference and builds the grid before initPresenter
 * asks for the first page. The LoadView callbacks then append pages, advance pageIndex and set the
 * adapter's load-more state. The loading flag and pageIndex are shared by the scroll listener and
 * these callbacks, and viewDestroyed keeps callbacks that arrive after onDestroyView away from the
 * released views. When the preference is false, a successful page may also download the first
 * item's image.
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
import com.beldevex.alina.data.model.photo.girl.GirlBean;
import com.beldevex.alina.data.model.preference.AppPreferences;
import com.beldevex.alina.presentation.common.utils.DateShifter;
import com.beldevex.alina.presentation.common.utils.DensityUtils;
import com.beldevex.alina.presentation.common.utils.FileUtils;
import com.beldevex.alina.presentation.common.utils.ImageDownloader;
import com.beldevex.alina.presentation.common.utils.ToastUtils;
import com.beldevex.alina.presentation.common.constant.AppConstants;
import com.beldevex.alina.presentation.view.adapter.GirlAdapter;
import com.beldevex.alina.presentation.view.adapter.SpacingItemDecoration;
import com.beldevex.alina.presentation.view.callback.LoadView;
import com.beldevex.alina.presentation.view.fragment.BaseFragment;
import com.beldevex.alina.presentation.presenter.GirlPresenter;
import com.wang.avi.AVLoadingIndicatorView;

import java.util.ArrayList;
import java.util.List;

public class GirlListFragment extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener, LoadView {

    @BindView(R.id.recycler_view)
    RecyclerView mRecyclerView;
    @BindView(R.id.RefreshLayout)
    SwipeRefreshLayout mRefreshLayout;
    @BindView(R.id.avi_loading)
    AVLoadingIndicatorView mAviLoading;
    @BindView(R.id.tv_network_status)
    TextView mTvNetworkStatus;

    /**
     * Every page since the last refresh, in arrival order; the adapter is handed this whole list
     * each time.
     */
    private List<GirlBean> items = new ArrayList<>();
    private StaggeredGridLayoutManager layoutManager;
    private GirlAdapter adapter;
    /**
     * One-based index of the next page to request; onRefresh and onDestroyView both put it back to
     * 1.
     */
    private int pageIndex = 1;
    /**
     * Last visible adapter position in the second column, updated on every scroll.
     */
    private int lastVisiblePosition = 0;
    /**
     * Set when a scroll-triggered request starts and cleared by each LoadView callback, so the
     * listener starts only one request at a time.
     */
    private boolean loading;
    private Unbinder unbinder;
    private GirlPresenter presenter;
    /**
     * Read on each view creation; when true, showResult never downloads an image.
     */
    private boolean showGirlImage;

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
        // initViews must come first, because showResult uses the adapter it creates.
        initViews();
        initPresenter();
    }

    private void initViews() {
        // Reset so that a recreated view accepts presenter callbacks again.
        viewDestroyed = false;
        mAviLoading.show();
        // Falls back to false when the key has never been stored, which leaves the download in
        // showResult possible.
        showGirlImage = AppPreferences.getInstance(mContext).getBoolean("key_is_show_girl_key", false);
        mRefreshLayout.setOnRefreshListener(this);
        mRefreshLayout.setColorSchemeResources(android.R.color.holo_blue_light, android.R.color.holo_red_light,
                android.R.color.holo_orange_light, android.R.color.holo_green_light);
        // Uses two spans, which is why the scroll listener passes an int[2].
        layoutManager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
        mRecyclerView.setLayoutManager(layoutManager);
        //添加分割线
        SpacingItemDecoration decoration = new SpacingItemDecoration(DensityUtils.dp2px(4.0F));
        mRecyclerView.addItemDecoration(decoration);
        adapter = new GirlAdapter();
        mRecyclerView.setAdapter(adapter);
        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // Loads more only when scrolling stops with the last item visible, e.g. index 19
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
                // Index 1 keeps the second span's last visible position for the idle check above.
                lastVisiblePosition = layoutManager.findLastVisibleItemPositions(new int[2])[1];
            }
        });
    }

    private void initPresenter() {
        presenter = new GirlPresenter(this);
        //加载数据
        presenter.loadPage(pageIndex);
    }

    private void loadNextPage() {
        // Reuses pageIndex, which showResult has already advanced past the last page received.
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
        // Goes back to page 1 and empties the grid first, so the new first page is not appended to
        // old items.
        pageIndex = 1;
        items.clear();
        adapter.setItems(items);
        mTvNetworkStatus.setVisibility(View.GONE);
        presenter.loadPage(pageIndex);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Set so that presenter callbacks still on their way skip the views unbound below.
        viewDestroyed = true;
        pageIndex = 1;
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
        // Cleared even when the view is gone, so a recreated view can load again.
        loading = false;
        if (!viewDestroyed) {
            List<GirlBean> result = (List<GirlBean>) object;
            if (result == null) {
                // A null list leaves pageIndex unchanged, so the same page is requested on the
                // next scroll to the end.
                adapter.setLoadMoreState(2);
            } else {
                items.addAll(result);
                adapter.setItems(items);
                adapter.setLoadMoreState(0);
                // All three checks must pass: the preference is false, IMAGE_DIR does not exist,
                // and the hour is above 11, for example 14. With the preference true, nothing is
                // downloaded.
                if (!showGirlImage) {
                    if (!FileUtils.exists(AppConstants.IMAGE_DIR)) {
                        if (DateShifter.getHour() > 11) {
                            ImageDownloader.download(items.get(0).getUrl(), AppConstants.IMAGE_DIR);
                        }
                    }
                }
                // For example, once page 1 arrives pageIndex becomes 2, and the next scroll to the
                // end asks for page 2.
                pageIndex++;
            }
        }
    }


    @Override
    public void showEmpty() {
        // Only stops the spinners and hides the notice; items, pageIndex and the footer state stay
        // as they were.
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
            // Only "504" messages show a notice, others end the footer's loading state; page 1
            // means nothing has loaded yet.
            if (errorMessage.contains("504")) {
                if (pageIndex == 1) {
                    // 网路请求错误
                    mTvNetworkStatus.setVisibility(View.VISIBLE);
                } else {
                    // Later pages keep the items already on screen, so the error is a toast and
                    // the footer takes state 3.
                    ToastUtils.show(getContext().getResources().getString(R.string.network_error_un_connected));
                    adapter.setLoadMoreState(3);
                }
            } else {
                adapter.setLoadMoreState(2);
            }
        }
    }

}
