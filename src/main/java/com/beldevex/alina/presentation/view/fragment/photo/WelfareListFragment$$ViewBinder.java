/*
 * Looks up the four views of a WelfareListFragment's layout (recycler list, swipe-refresh
 * container, loading indicator and network-status text) and stores them in its fields. bind
 * attaches no listeners, so the returned unbinder only has to null those four fields. unbind may
 * be called once; a second call throws IllegalStateException because the target reference has
 * already been cleared.
 */
package com.beldevex.alina.presentation.view.fragment.photo;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.beldevex.alina.R;
import com.wang.avi.AVLoadingIndicatorView;

public class WelfareListFragment$$ViewBinder<T extends WelfareListFragment> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    WelfareUnbinder<T> unbinder = createUnbinder(target);
    // Each view is required: Finder reports an error naming the quoted field when the id is
    // missing or the view is not of the field's type.
    target.mRecyclerView = finder.castView(finder.findRequiredView(source, R.id.recycler_view, "field 'mRecyclerView'"), R.id.recycler_view, "field 'mRecyclerView'");
    target.mRefreshLayout = finder.castView(finder.findRequiredView(source, R.id.RefreshLayout, "field 'mRefreshLayout'"), R.id.RefreshLayout, "field 'mRefreshLayout'");
    target.mAviLoading = finder.castView(finder.findRequiredView(source, R.id.avi_loading, "field 'mAviLoading'"), R.id.avi_loading, "field 'mAviLoading'");
    target.mTvNetworkStatus = finder.castView(finder.findRequiredView(source, R.id.tv_network_status, "field 'mTvNetworkStatus'"), R.id.tv_network_status, "field 'mTvNetworkStatus'");
    return unbinder;
  }

  /**
   * Overridable, so a subclass binder can return its own unbinder.
   */
  protected WelfareUnbinder<T> createUnbinder(T target) {
    return new WelfareUnbinder<T>(target);
  }

  protected static class WelfareUnbinder<T extends WelfareListFragment> implements Unbinder {
    private T target;

    protected WelfareUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      if (target == null) {
        throw new IllegalStateException("Bindings already cleared.");
      }

      releaseViews(target);

      // Nulling target is what the check above uses to detect a repeated unbind.
      target = null;
    }

    protected void releaseViews(T target) {
      target.mRecyclerView = null;
      target.mRefreshLayout = null;
      target.mAviLoading = null;
      target.mTvNetworkStatus = null;
    }
  }
}
