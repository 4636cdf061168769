package com.beldevex.alina.presentation.view.fragment.base;

/**
 * Callbacks between a pager host and its list pages: the header's visible height of its full
 * height passed to a page, and a page's scroll offset reported back with its pager position.
 */
public interface LoadCallback {
    void onPageScroll(int verticalOffset,int headHeight);
    void onListScroll(boolean isFresh,int scrollY,int position);

}
