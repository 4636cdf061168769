/*
 * Keeps the type chosen by setType and sends it with each page number to the Jandan repository
 * through ListRequest.
 */
package com.beldevex.alina.presentation.presenter;

import com.beldevex.alina.data.model.photo.welfare.IRxWelfareRepositoryIml;
import com.beldevex.alina.presentation.view.callback.LoadView;

/**
 * Jandan pages: type 1 the jokes (DuanziFragment), type 0 the pictures (WelfareListFragment).
 */
public class DuanziPresenter {

    private final IRxWelfareRepositoryIml repository = new IRxWelfareRepositoryIml();
    private final LoadView view;
    /**
     * Stays 0, the pictures, until setType is called.
     */
    private int type;

    public DuanziPresenter(LoadView view) {
        this.view = view;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void loadPage(int page) {
        ListRequest.load(repository.getWelfareList(type, page), view);
    }

    /**
     * Same request as loadPage.
     */
    public void loadData(int page) {
        loadPage(page);
    }
}
