/*
 * Wires RecommendFragment's layout views into its fields and hooks the back button to its onClick
 * handler. bind looks up each required view by id in the source, casts it to the field's type and
 * assigns it. It returns a ViewUnbinder that remembers the one view that was given a click
 * listener. Calling unbind on that object detaches the listener and nulls every bound field, so
 * the fragment must not touch those fields afterwards.
 */
package com.beldevex.alina.presentation.view.fragment.recommend;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.beldevex.alina.R;
import com.beldevex.alina.presentation.view.component.viewpagerindicator.PagerSlidingTabStrip;

public class RecommendFragment$$ViewBinder<T extends RecommendFragment> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    // Created before the lookups so the clickable view can be recorded on it for later unbinding.
    ViewUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // findRequiredView throws if the id is missing from the layout; the description string names
    // the field and method in that error.
    view = finder.findRequiredView(source, R.id.iv_back_close, "field 'mIvBackClose' and method 'onClick'");
    target.mIvBackClose = finder.castView(view, R.id.iv_back_close, "field 'mIvBackClose'");
    unbinder.clickTarget = view;
    // DebouncingOnClickListener ignores rapid repeat clicks, so a fast double tap on the back
    // button reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View listenerView) {
        target.onClick();
      }
    });
    target.mIvMore = finder.castView(finder.findRequiredView(source, R.id.iv_more, "field 'mIvMore'"), R.id.iv_more, "field 'mIvMore'");
    target.mIvHeadImage = finder.castView(finder.findRequiredView(source, R.id.iv_head_image, "field 'mIvHeadImage'"), R.id.iv_head_image, "field 'mIvHeadImage'");
    target.mTabLayout = finder.castView(finder.findRequiredView(source, R.id.tabLayout, "field 'mTabLayout'"), R.id.tabLayout, "field 'mTabLayout'");
    target.mViewPager = finder.castView(finder.findRequiredView(source, R.id.viewpager_container, "field 'mViewPager'"), R.id.viewpager_container, "field 'mViewPager'");
    target.mHeader = finder.castView(finder.findRequiredView(source, R.id.ll_header, "field 'mHeader'"), R.id.ll_header, "field 'mHeader'");
    target.mRlTitle = finder.castView(finder.findRequiredView(source, R.id.rl_title, "field 'mRlTitle'"), R.id.rl_title, "field 'mRlTitle'");
    target.mTvTitle = finder.castView(finder.findRequiredView(source, R.id.tv_title, "field 'mTvTitle'"), R.id.tv_title, "field 'mTvTitle'");
    return unbinder;
  }

  protected ViewUnbinder<T> createUnbinder(T target) {
    return new ViewUnbinder<>(target);
  }

  /**
   * Holds the fragment until unbind runs. A null target marks the bindings as already cleared, so
   * a second unbind throws IllegalStateException instead of clearing twice.
   */
  protected static class ViewUnbinder<T extends RecommendFragment> implements Unbinder {
    private T target;

    View clickTarget;

    protected ViewUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbindViews(target);
      target = null;
    }

    /**
     * Runs before target is nulled and expects bind to have set clickTarget, since the listener is
     * removed through it.
     */
    protected void unbindViews(T target) {
      clickTarget.setOnClickListener(null);
      target.mIvBackClose = null;
      target.mIvMore = null;
      target.mIvHeadImage = null;
      target.mTabLayout = null;
      target.mViewPager = null;
      target.mHeader = null;
      target.mRlTitle = null;
      target.mTvTitle = null;
    }
  }
}
