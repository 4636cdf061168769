package com.beldevex.alina.presentation.view.fragment.base;

import com.beldevex.alina.presentation.view.fragment.BaseFragment;

/**
 * Base for pager pages that report their scroll to an optional LoadCallback listener; onListScroll
 * is a no-op unless overridden.
 */
public abstract class AbstractLoadFragment extends BaseFragment implements LoadCallback {

    protected LoadCallback listener;
    /**
     * This page's position in its pager, set by the pager adapter and reported with each scroll.
     */
    private int pagePosition;

    public void setListener(LoadCallback listener){
        this.listener = listener;
    }

    @Override
    public void onListScroll(boolean isFresh, int scrollY, int position) {
    }

    public int getPagePosition() {
        return pagePosition;
    }

    public void setPagePosition(int pagePosition) {
        this.pagePosition = pagePosition;
    }
}
