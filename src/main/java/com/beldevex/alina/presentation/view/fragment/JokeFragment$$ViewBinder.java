/*
 * Fills JokeFragment's recycler and refresh-layout fields from the inflated layout and returns an
 * unbinder that nulls both. bind creates the unbinder, looks each id up through the Finder, which
 * fails on a missing view, and casts it to the field type; unbind may be called only once.
 */
package com.beldevex.alina.presentation.view.fragment;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.beldevex.alina.R;

public class JokeFragment$$ViewBinder<T extends JokeFragment> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, final T target, Object source) {
    JokeFragmentUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.recycler_view, "field 'mRecyclerView'");
    target.mRecyclerView = finder.castView(view, R.id.recycler_view, "field 'mRecyclerView'");
    view = finder.findRequiredView(source, R.id.RefreshLayout, "field 'mRefreshLayout'");
    target.mRefreshLayout = finder.castView(view, R.id.RefreshLayout, "field 'mRefreshLayout'");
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
      // target is nulled after releasing, so a second unbind throws.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      releaseViews(target);
      target = null;
    }

    /**
     * Clears the same two fields that bind assigned.
     */
    protected void releaseViews(T target) {
      target.mRecyclerView = null;
      target.mRefreshLayout = null;
    }
  }
}
