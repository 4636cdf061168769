/*
 * Requests a video page from the assbook repository with the increase-page setting. It wraps the
 * VideoView in an inline LoadView so the shared ListRequest can drive it.
 */
package com.beldevex.alina.presentation.presenter;

import com.beldevex.alina.data.model.photo.heidian.IRxAssBookRepositoryIml;
import com.beldevex.alina.data.model.photo.heidian.VideoBean;
import com.beldevex.alina.data.network.NetConstant;
import com.beldevex.alina.presentation.view.callback.LoadView;
import com.beldevex.alina.presentation.view.iview.VideoView;

import java.util.List;

/**
 * Assbook videos for the older VideoFragment: a non-empty page goes to VideoView.showVideos.
 */
public class VideoPresenter {

    private final IRxAssBookRepositoryIml repository = new IRxAssBookRepositoryIml();
    private final VideoView view;

    public VideoPresenter(VideoView view) {
        this.view = view;
    }

    public void loadData(int page) {
        // ListRequest turns an empty list into null, so the null check means VideoView gets only
        // pages that hold videos. Completion and errors are ignored, and nothing is shown for
        // them.
        ListRequest.load(repository.getVideoList(page, NetConstant.INCREASE_PAGE), new LoadView() {
            @SuppressWarnings("unchecked")
            @Override
            public void showResult(Object object) {
                if (object != null) {
                    view.showVideos((List<VideoBean>) object);
                }
            }

            @Override
            public void showEmpty() {
            }

            @Override
            public void showError(String msg) {
            }
        });
    }
}
