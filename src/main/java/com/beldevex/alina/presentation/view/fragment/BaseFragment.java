package com.beldevex.alina.presentation.view.fragment;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.View;

/**
 * Base of the app's fragments: the host context, the view-destroyed flag, and visibility hooks
 * called as the fragment is shown or hidden (by a pager or by show/hide).
 */
public class BaseFragment extends Fragment {

    protected Context mContext;

    /**
     * The view-destroyed flag, read by the subclasses.
     */
    protected boolean viewDestroyed;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        mContext = context;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        viewDestroyed = false;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        viewDestroyed = true;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {
            onVisible();
        } else {
            onInvisible();
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (hidden) {
            onHidden();
        } else {
            onVisible();
        }
    }

    /**
     * Called when the fragment becomes visible to the user.
     */
    protected void onVisible() {
    }

    /**
     * Called when a pager takes the fragment out of view.
     */
    protected void onInvisible() {
    }

    /**
     * Called when the fragment is hidden by its fragment manager.
     */
    protected void onHidden() {
    }

    public boolean isUserVisible() {
        return getUserVisibleHint() && !isHidden();
    }

    /**
     * @return true when the fragment consumed the back key.
     */
    public boolean handleBackPress() {
        return false;
    }

    /**
     * Called as a load starts.
     */
    public void onLoadStart() {
    }
}
