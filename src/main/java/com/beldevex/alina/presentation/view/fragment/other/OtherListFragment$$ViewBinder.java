/*
 * Generated binding for OtherListFragment. bind finds the recycler view, refresh layout, loading
 * indicator and status text by id in source, casts each one into the target's field, and returns
 * an unbinder. OtherListFragment keeps that unbinder and calls it in onDestroyView, which nulls
 * the four fields and forgets the target.
 */
package com.beldevex.alina.presentation.view.fragment.other;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.beldevex.alina.R;
import com.wang.avi.AVLoadingIndicatorView;

// Generated code from Butter Knife. Do not modify!
public class OtherListFragment$$ViewBinder<T extends OtherListFragment> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    // If a required view is missing, the lookup throws and this unbinder is never returned.
    OtherListUnbinder<T> unbinder = createUnbinder(target);
    target.mRecyclerView = finder.castView(finder.findRequiredView(source, R.id.recycler_view, "field 'mRecyclerView'"), R.id.recycler_view, "field 'mRecyclerView'");
    target.mRefreshLayout = finder.castView(finder.findRequiredView(source, R.id.RefreshLayout, "field 'mRefreshLayout'"), R.id.RefreshLayout, "field 'mRefreshLayout'");
    target.mAviLoading = finder.castView(finder.findRequiredView(source, R.id.avi_loading, "field 'mAviLoading'"), R.id.avi_loading, "field 'mAviLoading'");
    target.mTvNetworkStatus = finder.castView(finder.findRequiredView(source, R.id.tv_network_status, "field 'mTvNetworkStatus'"), R.id.tv_network_status, "field 'mTvNetworkStatus'");
    return unbinder;
  }

  protected OtherListUnbinder<T> createUnbinder(T target) {
    return new OtherListUnbinder<>(target);
  }

  protected static class OtherListUnbinder<T extends OtherListFragment> implements Unbinder {
    private T target;

    protected OtherListUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // target is null only after a completed unbind, so a repeated call throws.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbindViews(target);

      target = null;
    }

    /**
     * This must clear the same four fields that bind sets; a subclass may override it to clear
     * more.
     */
    protected void unbindViews(T target) {
      target.mRecyclerView = null;
      target.mRefreshLayout = null;
      target.mAviLoading = null;
      target.mTvNetworkStatus = null;
    }
  }
}
