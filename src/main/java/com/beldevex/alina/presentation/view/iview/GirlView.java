package com.beldevex.alina.presentation.view.iview;

import com.beldevex.alina.data.model.photo.girl.GirlBean;

import java.util.List;

/**
 * The older girl list screen: one page of pictures, or null when the load failed.
 */
public interface GirlView {
    void showGirls(List<GirlBean> beanList);
}
