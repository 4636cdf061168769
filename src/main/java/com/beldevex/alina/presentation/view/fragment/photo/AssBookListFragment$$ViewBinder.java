/*
 * Binds four views of an AssBookListFragment's inflated layout to its fields, and later clears
 * them. bind looks each view up by id in the source through the Finder, casts it to the field's
 * type and stores it. It then returns an unbinder that was made before those lookups. Calling
 * unbind on that unbinder sets the same four fields back to null, and the unbinder holds the
 * fragment until then.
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

public class AssBookListFragment$$ViewBinder<T extends AssBookListFragment> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    // createUnbinder is protected, so a subclass can return its own unbinder type, including one
    // whose releaseViews clears more fields.
    AssBookListUnbinder<T> unbinder = createUnbinder(target);
    // The quoted text describes the field to the finder, and the same id is passed to both the
    // lookup and the cast.
    target.mRecyclerView = finder.castView(finder.findRequiredView(source, R.id.recycler_view, "field 'mRecyclerView'"), R.id.recycler_view, "field 'mRecyclerView'");
    target.mRefreshLayout = finder.castView(finder.findRequiredView(source, R.id.RefreshLayout, "field 'mRefreshLayout'"), R.id.RefreshLayout, "field 'mRefreshLayout'");
    target.mAviLoading = finder.castView(finder.findRequiredView(source, R.id.avi_loading, "field 'mAviLoading'"), R.id.avi_loading, "field 'mAviLoading'");
    target.mTvNetworkStatus = finder.castView(finder.findRequiredView(source, R.id.tv_network_status, "field 'mTvNetworkStatus'"), R.id.tv_network_status, "field 'mTvNetworkStatus'");
    return unbinder;
  }

  protected AssBookListUnbinder<T> createUnbinder(T target) {
    return new AssBookListUnbinder<>(target);
  }

  protected static class AssBookListUnbinder<T extends AssBookListFragment> implements Unbinder {
    private T target;

    protected AssBookListUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // Because target is nulled after releasing, only the first unbind succeeds, and a repeat
      // finds null and throws.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      releaseViews(target);
      target = null;
    }

    /**
     * Nulls exactly the four fields that bind assigned, so the fragment no longer refers to the
     * old view tree.
     */
    protected void releaseViews(T target) {
      target.mRecyclerView = null;
      target.mRefreshLayout = null;
      target.mAviLoading = null;
      target.mTvNetworkStatus = null;
    }
  }
}
