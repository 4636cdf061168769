/*
 * Connects the four view fields of WeChatSelectionFragment to views in an inflated tree and
 * returns the means to disconnect them. bind creates the unbinder first, then looks up each id in
 * the source, casts the view to its field's type and assigns it on the target. That unbinder's
 * unbind nulls the same four fields, so it must follow bind and works only once.
 */
package com.beldevex.alina.presentation.view.fragment.recommend;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.beldevex.alina.R;
import com.wang.avi.AVLoadingIndicatorView;

public class WeChatSelectionFragment$$ViewBinder<T extends WeChatSelectionFragment>
        implements ViewBinder<T> {
    @Override
    public Unbinder bind(Finder finder, T target, Object source) {
        WeChatViewUnbinder<T> unbinder = createUnbinder(target);
        // findRequiredView fails on a missing id, and the quoted description names the field in
        // that failure.
        target.mRecyclerView = finder.castView(finder.findRequiredView(source, R.id.recycler_view, "field 'mRecyclerView'"), R.id.recycler_view, "field 'mRecyclerView'");
        target.mRefreshLayout = finder.castView(finder.findRequiredView(source, R.id.RefreshLayout, "field 'mRefreshLayout'"), R.id.RefreshLayout, "field 'mRefreshLayout'");
        target.mAviLoading = finder.castView(finder.findRequiredView(source, R.id.avi_loading, "field 'mAviLoading'"), R.id.avi_loading, "field 'mAviLoading'");
        target.mTvNetworkStatus = finder.castView(finder.findRequiredView(source, R.id.tv_network_status, "field 'mTvNetworkStatus'"), R.id.tv_network_status, "field 'mTvNetworkStatus'");

        return unbinder;
    }

    /**
     * A subclass binder can override this to return an unbinder that also clears its own fields.
     */
    protected WeChatViewUnbinder<T> createUnbinder(T target) {
        return new WeChatViewUnbinder<T>(target) ;
    }

    protected static class WeChatViewUnbinder<T extends WeChatSelectionFragment> implements Unbinder {
        private T target;

        protected WeChatViewUnbinder(T target) {
            this.target = target;
        }

        @Override
        public final void unbind() {
            // A null target means this unbinder already ran, so a repeat call throws instead of
            // passing silently.
            if (target == null) throw new IllegalStateException("Bindings already cleared.");
            clearFields(target);
            this.target = null;
        }

        protected void clearFields(T target) {
            target.mRecyclerView = null;
            target.mRefreshLayout = null;
            target.mAviLoading = null;
            target.mTvNetworkStatus = null;

        }
    }
}
