/*
 * Shows a vertical list of JokeBean items loaded page by page through JokePresenter, requesting
 * the next page whenever scrolling stops with the last item visible. onViewCreated builds the list
 * before creating the presenter, which asks for page 1; results arrive in showJokes, which appends
 * to jokeList, hands the whole list to the adapter and advances page. onDestroyView sets destroyed
 * and resets page and the list, so callbacks after teardown skip the nulled adapter and a new view
 * starts from page 1. Pull to refresh only stops its animation after two seconds.
 */
package com.beldevex.alina.presentation.view.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.beldevex.alina.R;
import com.beldevex.alina.data.model.joke.JokeBean;
import com.beldevex.alina.presentation.presenter.JokePresenter;
import com.beldevex.alina.presentation.common.utils.DensityUtils;
import com.beldevex.alina.presentation.view.iview.JokeView;
import com.beldevex.alina.presentation.view.adapter.JokeAdapter;
import com.beldevex.alina.presentation.view.adapter.SpacingItemDecoration;

import java.util.ArrayList;
import java.util.List;

public class JokeFragment extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener, JokeView {
    @BindView(R.id.recycler_view)
    RecyclerView mRecyclerView;
    @BindView(R.id.RefreshLayout)
    SwipeRefreshLayout mRefreshLayout;
    private List<JokeBean> jokeList = new ArrayList<>();
    /**
     * Next page to request; starts at 1 and advances once per delivered page.
     */
    private int page = 1;
    /**
     * Updated on every scroll and compared with the item count when scrolling stops.
     */
    private int lastVisiblePosition = 0;
    private boolean destroyed = false;
    private LinearLayoutManager layoutManager;
    private JokeAdapter adapter;
    private JokePresenter presenter;

    private void initRecyclerView() {
        // A new view for this instance may follow onDestroyView, which set this to true.
        destroyed = false;
        mRefreshLayout.setOnRefreshListener(this);
        mRefreshLayout.setColorSchemeResources(android.R.color.holo_blue_light, android.R.color.holo_red_light, android.R.color.holo_orange_light, android.R.color.holo_green_light);

        // Uses the context held by BaseFragment.
        layoutManager = new LinearLayoutManager(mContext);
        mRecyclerView.setLayoutManager(layoutManager);
        //设置item间隔
        SpacingItemDecoration decoration = new SpacingItemDecoration(DensityUtils.dp2px(4.0F));
        mRecyclerView.addItemDecoration(decoration);

        adapter = new JokeAdapter();
        mRecyclerView.setAdapter(adapter);
        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // Example: 15 items with last visible index 14 gives 14 + 1 == 15, so the current
                // page is requested.
                if (!destroyed && newState == RecyclerView.SCROLL_STATE_IDLE &&
                        lastVisiblePosition + 1 == adapter.getItemCount()) {
                    //加载中
                    adapter.setLoadMoreState(1);
                    loadPage();
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // A single-column manager returns one index directly, unlike the staggered grid.
                lastVisiblePosition = layoutManager.findLastVisibleItemPosition();
            }
        });
    }

    private void initPresenter() {
        presenter = new JokePresenter(this);
        // page is 1 here on a fresh fragment or after onDestroyView reset it.
        presenter.loadData(page);
    }

    private void loadPage() {
        // Requests the page that showJokes last advanced to.
        presenter.loadData(page);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_joke, container, false);
        // Fills the @BindView fields before onViewCreated uses them.
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initRecyclerView();
        initPresenter();
    }

    /**
     * Expects a non-null list; the whole accumulated list is passed to the adapter each time, and
     * page advances by one per call.
     */
    @Override
    public void showJokes(List<JokeBean> beanList) {
        if (!destroyed) {
            jokeList.addAll(beanList);
            adapter.setItems(jokeList);
            page++;
        }
    }

    @Override
    public void onRefresh() {
        // Does not reload data; it just stops the refresh animation 2000 ms later on the calling
        // thread.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                mRefreshLayout.setRefreshing(false);
            }
        }, 2000);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Marks teardown before the layout manager and adapter are nulled (the list starts empty
        // again), so that callbacks which check destroyed skip the nulled fields.
        destroyed = true;
        // Back to the first page with an empty list, so a recreated view does not append to items
        // from the old one.
        page = 1;
        jokeList = new ArrayList<>();
        layoutManager = null;
        adapter = null;
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }

}
