/*
 * Binds the four view fields of a DuanziFragment by id from a source through the Finder, casting
 * each view to its field's type. It returns an Unbinder that can set the same four fields back to
 * null. The unbinder holds the target until unbind, which releases the views once and throws on
 * any later call.
 */
package com.beldevex.alina.presentation.view.fragment.funny;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.beldevex.alina.R;
import com.wang.avi.AVLoadingIndicatorView;

public class DuanziFragment$$ViewBinder<T extends DuanziFragment> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    // createUnbinder is protected, so a subclass can supply its own unbinder with a longer
    // releaseViews.
    ViewBinderUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // Each lookup is required, so the inflated layout must contain all four ids or bind fails at
    // that field.
    view = finder.findRequiredView(source, R.id.recycler_view, "field 'mRecyclerView'");
    target.mRecyclerView = finder.castView(view, R.id.recycler_view, "field 'mRecyclerView'");
    view = finder.findRequiredView(source, R.id.RefreshLayout, "field 'mRefreshLayout'");
    target.mRefreshLayout = finder.castView(view, R.id.RefreshLayout, "field 'mRefreshLayout'");
    view = finder.findRequiredView(source, R.id.tv_network_status, "field 'mTvNetworkStatus'");
    target.mTvNetworkStatus = finder.castView(view, R.id.tv_network_status, "field 'mTvNetworkStatus'");
    view = finder.findRequiredView(source, R.id.avi_loading, "field 'mAviLoading'");
    target.mAviLoading = finder.castView(view, R.id.avi_loading, "field 'mAviLoading'");
    return unbinder;
  }

  protected ViewBinderUnbinder<T> createUnbinder(T target) {
    return new ViewBinderUnbinder<>(target);
  }

  protected static class ViewBinderUnbinder<T extends DuanziFragment> implements Unbinder {
    private T target;

    protected ViewBinderUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A null target means the bindings were already released, and the throw stops a second
      // release.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      releaseViews(target);
      target = null;
    }

    /**
     * Sets to null exactly the fields that bind assigned.
     */
    protected void releaseViews(T target) {
      target.mRecyclerView = null;
      target.mRefreshLayout = null;
      target.mTvNetworkStatus = null;
      target.mAviLoading = null;
    }
  }
}
