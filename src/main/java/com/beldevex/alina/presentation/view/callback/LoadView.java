/*
 * Three outcomes a loader reports: a result object, empty, or an error message.
 */
package com.beldevex.alina.presentation.view.callback;

public interface LoadView {
    void showResult(Object object);
    void showEmpty();
    void showError(String msg);
}
