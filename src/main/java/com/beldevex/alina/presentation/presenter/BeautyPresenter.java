/*
 * Sends each page request for beauty pictures through ListRequest, which gives the LoadView from
 * the constructor the items, null for an empty page, or an error.
 */
package com.beldevex.alina.presentation.presenter;

import com.beldevex.alina.data.model.photo.beauty.IRxBeautyRepositoryIml;
import com.beldevex.alina.presentation.view.callback.LoadView;

/**
 * 163 beauty pictures, a page at a time, for BeautyListFragment.
 */
public class BeautyPresenter {

    private final IRxBeautyRepositoryIml repository = new IRxBeautyRepositoryIml();
    private final LoadView loadView;

    public BeautyPresenter(LoadView loadView) {
        this.loadView = loadView;
    }

    public void loadPage(int page) {
        ListRequest.load(repository.getBeautyList(page), loadView);
    }
}
