package com.beldevex.alina.presentation.view.iview;

import com.beldevex.alina.data.model.joke.JokeBean;

import java.util.List;

/**
 * The older joke list screen: one page of jokes.
 */
public interface JokeView {
    void showJokes(List<JokeBean> beanList);
}
