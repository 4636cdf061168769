/*
 * Binds a FunnyFragment's tab strip and view pager by id through the Finder, and returns an
 * Unbinder that sets both fields back to null; unbind works once and then throws.
 */
package com.beldevex.alina.presentation.view.fragment.funny;

import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.beldevex.alina.R;
import com.beldevex.alina.presentation.view.component.viewpagerindicator.PagerSlidingTabStrip;

public class FunnyFragment$$ViewBinder<T extends FunnyFragment> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    // createUnbinder is protected, so a subclass may return its own unbinder.
    ViewBinderUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // Both lookups are required, so a layout that lacks either id fails inside bind.
    view = finder.findRequiredView(source, R.id.tabLayout, "field 'mTabLayout'");
    target.mTabLayout = finder.castView(view, R.id.tabLayout, "field 'mTabLayout'");
    view = finder.findRequiredView(source, R.id.viewpager_container, "field 'mViewPager'");
    target.mViewPager = finder.castView(view, R.id.viewpager_container, "field 'mViewPager'");
    return unbinder;
  }

  protected ViewBinderUnbinder<T> createUnbinder(T target) {
    return new ViewBinderUnbinder<>(target);
  }

  protected static class ViewBinderUnbinder<T extends FunnyFragment> implements Unbinder {
    private T target;

    protected ViewBinderUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // target is nulled after the release, so a second unbind finds null and throws.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      releaseViews(target);
      target = null;
    }

    /**
     * Clears the same two fields that bind set.
     */
    protected void releaseViews(T target) {
      target.mTabLayout = null;
      target.mViewPager = null;
    }
  }
}
