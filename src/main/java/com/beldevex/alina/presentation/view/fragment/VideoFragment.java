/*
 * Shows a vertical list of VideoBean items fetched once, as page 1, through VideoPresenter, with a
 * close button that finishes the host activity. onViewCreated calls initRecyclerView, which sets
 * the layout manager and starts the request before it creates the adapter. The presenter's results
 * arrive in showVideos, which replaces the adapter's items rather than appending and does nothing
 * while the adapter is still null.
 */
package com.beldevex.alina.presentation.view.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.beldevex.alina.R;
import com.beldevex.alina.data.model.photo.heidian.VideoBean;
import com.beldevex.alina.presentation.presenter.VideoPresenter;
import com.beldevex.alina.presentation.view.iview.VideoView;
import com.beldevex.alina.presentation.view.adapter.VideoAdapter;

import java.util.ArrayList;
import java.util.List;

public class VideoFragment extends BaseFragment implements VideoView {
    @BindView(R.id.list_item_recycler)
    RecyclerView mListItemRecycler;
    @BindView(R.id.video_full_container)
    FrameLayout mVideoFullContainer;
    List<VideoBean> videoList = new ArrayList<>();
    LinearLayoutManager layoutManager;
    VideoAdapter adapter;
    private VideoPresenter presenter;

    private void initRecyclerView() {
        layoutManager = new LinearLayoutManager(mContext);
        mListItemRecycler.setLayoutManager(layoutManager);
        // Runs before the adapter is assigned, which is why showVideos checks adapter for null.
        loadPage();

        adapter = new VideoAdapter(mContext);
        mListItemRecycler.setAdapter(adapter);
    }

    private void initPresenter() {

    }

    private void loadPage() {
        // A new presenter is created on each call, and the request is always for page 1.
        presenter = new VideoPresenter(this);
        presenter.loadData(1);
    }

    /**
     * Only delegates to BaseFragment.
     */
    @Override
    public boolean isUserVisible() {
        return super.isUserVisible();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_video, container, false);
        // Fills the @BindView fields and the click binding before onViewCreated uses them.
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initRecyclerView();
        initPresenter();
    }

    /**
     * Each delivery replaces the list shown by the adapter; videoList is not updated.
     */
    @Override
    public void showVideos(List<VideoBean> beanList) {
        if (adapter != null) {
            adapter.setItems(beanList);
        }
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

    }

    /**
     * Requires the context held by BaseFragment to be an Activity; the cast throws otherwise.
     */
    @OnClick(R.id.iv_back_close)
    public void onClick() {
        ((Activity)mContext).finish();
    }
}
