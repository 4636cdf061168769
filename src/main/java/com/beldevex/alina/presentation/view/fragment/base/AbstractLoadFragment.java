package com.beldevex.alina.presentation.view.fragment.base;

import com.beldevex.alina.presentation.view.fragment.BaseFragment;

/**
 * Base for fragments that report load progress to an optional LoadCallback listener; onLoadResult
 * is a no-op unless overridden.
 */
public abstract class AbstractLoadFragment extends BaseFragment implements LoadCallback {

    protected LoadCallback listener;
    /**
     * Plain integer state with no meaning enforced here; callers set and read it.
     */
    private int state;

    public void setListener(LoadCallback listener){
        this.listener = listener;
    }

    @Override
    public void onLoadResult(boolean isFresh, int page, int totalPage) {
    }

    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }
}
