/*
 * Both methods run the same joke request through ListRequest. requestData hands everything to a
 * LoadView, while loadData wraps the JokeView in an inline LoadView adapter. Each constructor sets
 * only its own view field.
 */
package com.beldevex.alina.presentation.presenter;

import com.beldevex.alina.data.model.joke.IRxJokeRepositoryIml;
import com.beldevex.alina.data.model.joke.JokeBean;
import com.beldevex.alina.presentation.view.callback.LoadView;
import com.beldevex.alina.presentation.view.iview.JokeView;

import java.util.List;

/**
 * Juhe jokes, one page per request: requestData for funny.JokeFragment (a LoadView), loadData for
 * the older JokeFragment (a JokeView, which gets only non-empty pages).
 */
public class JokePresenter {

    private final IRxJokeRepositoryIml repository = new IRxJokeRepositoryIml();
    private LoadView loadView;
    private JokeView jokeView;

    public JokePresenter(LoadView loadView) {
        this.loadView = loadView;
    }

    public JokePresenter(JokeView jokeView) {
        this.jokeView = jokeView;
    }

    public void requestData(int page) {
        ListRequest.load(repository.getJokeList(page), loadView);
    }

    public void loadData(int page) {
        // The adapter forwards only a non-null result, which ListRequest gives only for a
        // non-empty list. Completion and errors are dropped, so the JokeView hears nothing of a
        // failure.
        ListRequest.load(repository.getJokeList(page), new LoadView() {
            @SuppressWarnings("unchecked")
            @Override
            public void showResult(Object object) {
                if (object != null) {
                    jokeView.showJokes((List<JokeBean>) object);
                }
            }

            @Override
            public void showEmpty() {
            }

            @Override
            public void showError(String msg) {
            }
        });
    }
}
