package com.beldevex.alina.presentation.presenter;

import com.beldevex.alina.data.model.news.zhihu.IRxZhihuListRepositoryIml;
import com.beldevex.alina.presentation.view.callback.LoadView;

/**
 * Zhihu daily: resume() the latest stories, loadStories(date) the stories of the day before that
 * "yyyyMMdd" date.
 */
public class ZhihuSelectionPresenter {

    private final IRxZhihuListRepositoryIml repository = new IRxZhihuListRepositoryIml();
    private final LoadView view;

    public ZhihuSelectionPresenter(LoadView view) {
        this.view = view;
    }

    public void resume() {
        // The literal "latest" is passed as the request's argument.
        ListRequest.load(repository.getZhihuLatestList("latest"), view);
    }

    public void loadStories(String date) {
        // The date goes to the repository as given, in "yyyyMMdd" form.
        ListRequest.load(repository.getZhihuBeforeList(date), view);
    }
}
