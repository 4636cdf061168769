/*
 * Fetches a page of WeChat selections and lets ListRequest deliver it to the LoadView on the main
 * thread, with an empty page given as null.
 */
package com.beldevex.alina.presentation.presenter;

import com.beldevex.alina.data.model.news.Wechat.IRxWeChatSelectionRepositoryIml;
import com.beldevex.alina.presentation.view.callback.LoadView;

/**
 * Juhe WeChat selections, a page at a time.
 */
public class WeChatSelectionPresenter {

    private final IRxWeChatSelectionRepositoryIml repository = new IRxWeChatSelectionRepositoryIml();
    private final LoadView view;

    public WeChatSelectionPresenter(LoadView view) {
        this.view = view;
    }

    public void loadPage(int page) {
        ListRequest.load(repository.getWeChatSelectionList(page), view);
    }
}
