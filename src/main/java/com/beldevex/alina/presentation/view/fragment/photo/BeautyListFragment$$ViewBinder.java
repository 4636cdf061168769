/*
 * Binds four views of a BeautyListFragment's inflated layout to its fields, and later clears them.
 * bind finds each view by id in the source through the Finder, casts it to the field's type and
 * assigns it. It then returns an unbinder that was created before those lookups. That unbinder
 * keeps the fragment until unbind nulls the same four fields, after which a second unbind throws.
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

public class BeautyListFragment$$ViewBinder<T extends BeautyListFragment> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    // createUnbinder is a protected hook, so a subclass can supply an unbinder that releases more
    // fields.
    BeautyListUnbinder<T> unbinder = createUnbinder(target);
    // The same id goes to both the lookup and the cast, and the quoted text describes the field to
    // the finder.
    target.mRecyclerView = finder.castView(finder.findRequiredView(source, R.id.recycler_view, "field 'mRecyclerView'"), R.id.recycler_view, "field 'mRecyclerView'");
    target.mRefreshLayout = finder.castView(finder.findRequiredView(source, R.id.RefreshLayout, "field 'mRefreshLayout'"), R.id.RefreshLayout, "field 'mRefreshLayout'");
    target.mAviLoading = finder.castView(finder.findRequiredView(source, R.id.avi_loading, "field 'mAviLoading'"), R.id.avi_loading, "field 'mAviLoading'");
    target.mTvNetworkStatus = finder.castView(finder.findRequiredView(source, R.id.tv_network_status, "field 'mTvNetworkStatus'"), R.id.tv_network_status, "field 'mTvNetworkStatus'");
    return unbinder;
  }

  protected BeautyListUnbinder<T> createUnbinder(T target) {
    return new BeautyListUnbinder<>(target);
  }

  protected static class BeautyListUnbinder<T extends BeautyListFragment> implements Unbinder {
    private T target;

    protected BeautyListUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // target is nulled after releasing, so only the first call succeeds and a repeat finds null
      // and throws.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      releaseViews(target);
      target = null;
    }

    /**
     * Clears exactly the four fields that bind set, dropping the fragment's references to the old
     * view tree.
     */
    protected void releaseViews(T target) {
      target.mRecyclerView = null;
      target.mRefreshLayout = null;
      target.mAviLoading = null;
      target.mTvNetworkStatus = null;
    }
  }
}
