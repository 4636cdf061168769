package com.beldevex.alina.presentation.view.callback;

/**
 * LoadView with a call for a load that brought nothing.
 */
public interface LoadDataView extends LoadView {
    void onEmpty();
}
