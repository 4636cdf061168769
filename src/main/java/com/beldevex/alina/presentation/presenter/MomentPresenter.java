package com.beldevex.alina.presentation.presenter;

import com.beldevex.alina.data.model.news.douban.IRxDoubanMomentRepositoryIml;
import com.beldevex.alina.presentation.view.callback.LoadView;

/**
 * Douban moments, one day per request; the day comes as "yyyyMMdd" (DateUtils) and goes to the
 * API as "yyyy-MM-dd".
 */
public class MomentPresenter {

    private final IRxDoubanMomentRepositoryIml repository = new IRxDoubanMomentRepositoryIml();
    private final LoadView view;

    public MomentPresenter(LoadView view) {
        this.view = view;
    }

    public void loadMoments(String date) {
        // Needs at least eight characters, or substring throws. For example, "20170301" becomes
        // "2017-03-01".
        String day = date.substring(0, 4) + "-" + date.substring(4, 6) + "-" + date.substring(6, 8);
        ListRequest.load(repository.getDoubanMoment(day), view);
    }
}
