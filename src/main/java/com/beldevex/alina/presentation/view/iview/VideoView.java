package com.beldevex.alina.presentation.view.iview;

import com.beldevex.alina.data.model.photo.heidian.VideoBean;

import java.util.List;

/**
 * The older video list screen: the videos to show.
 */
public interface VideoView {
    void showVideos(List<VideoBean> beanList);
}
