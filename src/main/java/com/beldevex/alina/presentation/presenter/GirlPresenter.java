/*
 * Serves two kinds of view. The LoadView path goes through ListRequest. loadData subscribes
 * itself, fetching on the io scheduler and calling GirlView on the main thread. Each constructor
 * fills only one view field, so a caller must use the method that matches the view it passed.
 */
package com.beldevex.alina.presentation.presenter;

import com.beldevex.alina.data.model.photo.girl.GirlBean;
import com.beldevex.alina.data.model.photo.girl.IRxGirlRepositoryIml;
import com.beldevex.alina.presentation.view.callback.LoadView;
import com.beldevex.alina.presentation.view.iview.GirlView;

import java.util.List;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

/**
 * Gank girl pictures, a page at a time: for GirlListFragment (LoadView) and the older GirlFragment
 * (GirlView, which takes null for a failed request).
 */
public class GirlPresenter {

    private final IRxGirlRepositoryIml repository = new IRxGirlRepositoryIml();
    private LoadView loadView;
    private GirlView girlView;

    public GirlPresenter(LoadView loadView) {
        this.loadView = loadView;
    }

    public GirlPresenter(GirlView girlView) {
        this.girlView = girlView;
    }

    /**
     * Here an empty page reaches the LoadView as null, while loadData passes an empty list on
     * unchanged.
     */
    public void loadPage(int page) {
        ListRequest.load(repository.getGirlList(page), loadView);
    }

    public void loadData(int page) {
        repository.getGirlList(page)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<List<GirlBean>>() {
                    @Override
                    public void accept(List<GirlBean> girls) {
                        girlView.showGirls(girls);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) {
                        // The error itself is dropped, so the view sees only null and gets no
                        // message.
                        girlView.showGirls(null);
                    }
                });
    }
}
