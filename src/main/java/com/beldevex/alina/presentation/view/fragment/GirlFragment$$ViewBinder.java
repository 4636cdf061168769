/*
 * Fills GirlFragment's three view fields from the inflated layout and returns an unbinder that
 * nulls them again. bind creates the unbinder first, then looks each id up through the Finder and
 * casts the view to the field's type; a missing required view makes the Finder fail with the given
 * field description. The unbinder keeps the target until unbind, which clears the fields exactly
 * once.
 */
package com.beldevex.alina.presentation.view.fragment;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.beldevex.alina.R;
import com.wang.avi.AVLoadingIndicatorView;

public class GirlFragment$$ViewBinder<T extends GirlFragment> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, final T target, Object source) {
    GirlFragmentUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.recycler_view, "field 'mRecyclerView'");
    target.mRecyclerView = finder.castView(view, R.id.recycler_view, "field 'mRecyclerView'");
    view = finder.findRequiredView(source, R.id.RefreshLayout, "field 'mRefreshLayout'");
    target.mRefreshLayout = finder.castView(view, R.id.RefreshLayout, "field 'mRefreshLayout'");
    view = finder.findRequiredView(source, R.id.avi_loading, "field 'mAviLoading'");
    target.mAviLoading = finder.castView(view, R.id.avi_loading, "field 'mAviLoading'");
    return unbinder;
  }

  /**
   * A subclass of this binder can override this to return an unbinder that releases more fields.
   */
  protected GirlFragmentUnbinder<T> createUnbinder(T target) {
    return new GirlFragmentUnbinder<>(target);
  }

  protected static class GirlFragmentUnbinder<T extends GirlFragment> implements Unbinder {
    private T target;

    protected GirlFragmentUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // target is nulled after the first release, so calling unbind a second time throws instead
      // of silently repeating.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      releaseViews(target);
      target = null;
    }

    /**
     * Nulls exactly the fields that bind assigned, so the fragment stops referencing the destroyed
     * view hierarchy.
     */
    protected void releaseViews(T target) {
      target.mRecyclerView = null;
      target.mRefreshLayout = null;
      target.mAviLoading = null;
    }
  }
}
