package com.beldevex.alina.presentation.view.fragment.base;

/**
 * Paging callbacks: scroll progress as position of total, and the outcome of a load with its page
 * and total page count.
 */
public interface LoadCallback {
    void onPageScroll(int position,int total);
    void onLoadResult(boolean isFresh,int page,int totalPage);

}
