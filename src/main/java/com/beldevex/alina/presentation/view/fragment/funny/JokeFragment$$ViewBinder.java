/*
 * Generated binding for JokeFragment. bind looks up four required views by id in the given source,
 * casts each one into the matching target field, and returns an unbinder that holds the target.
 * Calling unbind on that unbinder sets the same four fields back to null and drops its reference
 * to the fragment.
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

// Generated code from Butter Knife. Do not modify!
public class JokeFragment$$ViewBinder<T extends JokeFragment> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    // The unbinder is created before any lookup, but it is returned only if all four views are
    // found; a failed lookup throws out of bind.
    JokeFragmentUnbinder<T> unbinder = createUnbinder(target);
    target.mRecyclerView = finder.castView(finder.findRequiredView(source, R.id.recycler_view, "field 'mRecyclerView'"), R.id.recycler_view, "field 'mRecyclerView'");
    target.mRefreshLayout = finder.castView(finder.findRequiredView(source, R.id.RefreshLayout, "field 'mRefreshLayout'"), R.id.RefreshLayout, "field 'mRefreshLayout'");
    target.mTvNetworkStatus = finder.castView(finder.findRequiredView(source, R.id.tv_network_status, "field 'mTvNetworkStatus'"), R.id.tv_network_status, "field 'mTvNetworkStatus'");
    target.mAviLoading = finder.castView(finder.findRequiredView(source, R.id.avi_loading, "field 'mAviLoading'"), R.id.avi_loading, "field 'mAviLoading'");
    return unbinder;
  }

  protected JokeFragmentUnbinder<T> createUnbinder(T target) {
    return new JokeFragmentUnbinder<>(target);
  }

  protected static class JokeFragmentUnbinder<T extends JokeFragment> implements Unbinder {
    private T target;

    protected JokeFragmentUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A null target means unbind already ran, so a second call throws instead of clearing twice.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbindViews(target);

      target = null;
    }

    /**
     * A subclass unbinder may override this to clear more fields, but it must null every field
     * that bind assigned.
     */
    protected void unbindViews(T target) {
      target.mRecyclerView = null;
      target.mRefreshLayout = null;
      target.mTvNetworkStatus = null;
      target.mAviLoading = null;
    }
  }
}
