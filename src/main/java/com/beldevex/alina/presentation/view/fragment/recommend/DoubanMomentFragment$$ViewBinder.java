/*
 * Binds four views of a DoubanMomentFragment by id from the given source, assigning each to its
 * field through required lookups. The returned unbinder keeps the target and, on unbind, sets
 * those same four fields back to null.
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

public class DoubanMomentFragment$$ViewBinder<T extends DoubanMomentFragment> implements ViewBinder<T> {
  @Override 
  public Unbinder bind(Finder finder, final T target, Object source) {
    // The unbinder is created first and holds the target, so the caller gets the object that will
    // later release these bindings.
    DoubanMomentUnbinder<T> unbinder = createUnbinder(target);
    target.mRecyclerView = finder.castView(finder.findRequiredView(source, R.id.recycler_view, "field \'mRecyclerView\'"), R.id.recycler_view, "field \'mRecyclerView\'");
    target.mRefreshLayout = finder.castView(finder.findRequiredView(source, R.id.RefreshLayout, "field \'mRefreshLayout\'"), R.id.RefreshLayout, "field \'mRefreshLayout\'");
    target.mAviLoading = finder.castView(finder.findRequiredView(source, R.id.avi_loading, "field \'mAviLoading\'"), R.id.avi_loading, "field \'mAviLoading\'");
    target.mTvNetworkStatus = finder.castView(finder.findRequiredView(source, R.id.tv_network_status, "field \'mTvNetworkStatus\'"), R.id.tv_network_status, "field \'mTvNetworkStatus\'");
    return unbinder;
  }

  /**
   * Subclasses can override this to return their own unbinder that releases extra fields.
   */
  protected DoubanMomentUnbinder<T> createUnbinder(T target) {
    return new DoubanMomentUnbinder<>(target);
  }

  protected static class DoubanMomentUnbinder<T extends DoubanMomentFragment> implements Unbinder {
    private T target;

    protected DoubanMomentUnbinder(T target) {
      this.target = target;
    }

    @Override public final void unbind() {
      // target is cleared after the first release, so a second unbind throws here instead of
      // touching the fragment again.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      releaseViews(target);
      target = null;
    }

    /**
     * Nulls exactly the fields that bind assigned, so the fragment keeps no references to its
     * views.
     */
    protected void releaseViews(T target) {
      target.mRecyclerView = null;
      target.mRefreshLayout = null;
      target.mAviLoading = null;
      target.mTvNetworkStatus = null;
    }
  }
}
