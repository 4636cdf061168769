/*
 * Sends the category path set by setWelfareType and a page number to PhotoPageLoader, and lets
 * ListRequest deliver the result to the LoadView.
 */
package com.beldevex.alina.presentation.presenter;

import com.beldevex.alina.data.model.photo.image.PhotoPageLoader;
import com.beldevex.alina.presentation.view.callback.LoadView;

/**
 * One xxxiao category (a NetConstant.XXXIAO path), a page at a time, for OtherListFragment.
 */
public class PhotoPresenter {

    private final PhotoPageLoader loader = new PhotoPageLoader();
    private final LoadView loadView;
    /**
     * Null until setWelfareType is called; requestData passes it on as it is.
     */
    private String welfareType;

    public PhotoPresenter(LoadView loadView) {
        this.loadView = loadView;
    }

    public void setWelfareType(String welfareType) {
        this.welfareType = welfareType;
    }

    public void requestData(int page) {
        ListRequest.load(loader.loadPage(welfareType, page), loadView);
    }
}
