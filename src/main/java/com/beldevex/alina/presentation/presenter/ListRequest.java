package com.beldevex.alina.presentation.presenter;

import com.beldevex.alina.presentation.view.callback.LoadView;

import java.util.List;

import io.reactivex.Flowable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

/**
 * Shared by the list presenters: runs one request on the io scheduler and reports to the view on
 * the main thread: the page's items (null when the page is empty), then showEmpty() once the load
 * is done, or showError(message) when it fails.
 */
final class ListRequest {

    private ListRequest() {
    }

    /**
     * The returned Disposable can cancel the request, after which no callback runs.
     */
    static <T> Disposable load(Flowable<? extends List<T>> request, final LoadView view) {
        // subscribeOn puts the request on the io scheduler; observeOn moves every callback to the
        // main thread.
        return request.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<List<T>>() {
                    @Override
                    public void accept(List<T> items) {
                        // Null and empty lists both become null, so views need to test only one
                        // case.
                        view.showResult(items == null || items.isEmpty() ? null : items);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) {
                        // String.valueOf turns a null message into the text "null" instead of
                        // passing null.
                        view.showError(String.valueOf(throwable.getMessage()));
                    }
                }, new Action() {
                    @Override
                    public void run() {
                        // Completion: runs after the last item and never after an error.
                        view.showEmpty();
                    }
                });
    }
}
