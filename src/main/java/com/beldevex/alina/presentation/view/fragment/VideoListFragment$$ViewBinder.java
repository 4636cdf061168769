/*
 * Binds the five view fields of a VideoListFragment to views looked up by id in a source, and
 * returns an Unbinder that later sets the same five fields back to null. bind asks the Finder for
 * each required view and casts it to its field's type. The unbinder keeps the target until unbind
 * runs, and a second unbind call throws.
 */
package com.beldevex.alina.presentation.view.fragment;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.beldevex.alina.R;
import com.wang.avi.AVLoadingIndicatorView;

public class VideoListFragment$$ViewBinder<T extends VideoListFragment> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    // createUnbinder is protected, so a subclass can return its own ViewBinderUnbinder with a
    // longer releaseViews.
    ViewBinderUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // Every lookup is required and carries the field's description, which names the field when the
    // Finder reports a missing view or a wrong type.
    view = finder.findRequiredView(source, R.id.recycler_view, "field 'mRecyclerView'");
    target.mRecyclerView = finder.castView(view, R.id.recycler_view, "field 'mRecyclerView'");
    view = finder.findRequiredView(source, R.id.RefreshLayout, "field 'mRefreshLayout'");
    target.mRefreshLayout = finder.castView(view, R.id.RefreshLayout, "field 'mRefreshLayout'");
    view = finder.findRequiredView(source, R.id.avi_loading, "field 'mAviLoading'");
    target.mAviLoading = finder.castView(view, R.id.avi_loading, "field 'mAviLoading'");
    view = finder.findRequiredView(source, R.id.tv_network_status, "field 'mTvNetworkStatus'");
    target.mTvNetworkStatus = finder.castView(view, R.id.tv_network_status, "field 'mTvNetworkStatus'");
    view = finder.findRequiredView(source, R.id.rl_list_layout, "field 'mRlListLayout'");
    target.mRlListLayout = finder.castView(view, R.id.rl_list_layout, "field 'mRlListLayout'");
    return unbinder;
  }

  protected ViewBinderUnbinder<T> createUnbinder(T target) {
    return new ViewBinderUnbinder<>(target);
  }

  protected static class ViewBinderUnbinder<T extends VideoListFragment> implements Unbinder {
    private T target;

    protected ViewBinderUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // Nulling target after the first release makes unbind single-use: a second call finds null
      // and throws rather than releasing again.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      releaseViews(target);
      target = null;
    }

    /**
     * Nulls exactly the fields assigned in bind, so the fragment drops its view references once
     * its view is gone.
     */
    protected void releaseViews(T target) {
      target.mRecyclerView = null;
      target.mRefreshLayout = null;
      target.mAviLoading = null;
      target.mTvNetworkStatus = null;
      target.mRlListLayout = null;
    }
  }
}
