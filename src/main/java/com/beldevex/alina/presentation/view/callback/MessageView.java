/*
 * Receiver interface for a title string and a message string.
 */
package com.beldevex.alina.presentation.view.callback;

public interface MessageView {
    void showTitle(String title);
    void showMessage(String msg);
}
