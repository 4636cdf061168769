/*
 * Binds ten views of a NewsFragment by id and routes clicks on the back-close view and the
 * floating button to target.onClick through DebouncingOnClickListener. The returned unbinder keeps
 * those two clickable views so it can remove their listeners and then null every field the binding
 * set.
 */
package com.beldevex.alina.presentation.view.fragment.recommend;

import android.support.design.widget.FloatingActionButton;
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
import com.beldevex.alina.presentation.view.component.RecyclerViewBanner;
import com.beldevex.alina.presentation.view.component.viewpagerindicator.PagerSlidingTabStrip;

public class NewsFragment$$ViewBinder<T extends NewsFragment> implements ViewBinder<T> {
  @Override 
  public Unbinder bind(Finder finder, final T target, Object source) {
    NewsUnbinder<T> unbinder = createUnbinder(target);
    // Reused for the two views that also need a click listener, so each can be stored in the
    // unbinder.
    View view;
    view = finder.findRequiredView(source, R.id.iv_back_close, "field \'mIvBackClose\' and method \'onClick\'");
    target.mIvBackClose = finder.castView(view, R.id.iv_back_close, "field \'mIvBackClose\'");
    // Kept so releaseViews can remove the listener, which otherwise keeps a reference to the
    // target.
    unbinder.backCloseView = view;
    // DebouncingOnClickListener drops clicks that come too soon after another, then forwards the
    // view to onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View listenerView) {
        target.onClick(listenerView);
      }
    });
    target.mIvMore = finder.castView(finder.findRequiredView(source, R.id.iv_more, "field \'mIvMore\'"), R.id.iv_more, "field \'mIvMore\'");
    target.mTabLayout = finder.castView(finder.findRequiredView(source, R.id.tabLayout, "field \'mTabLayout\'"), R.id.tabLayout, "field \'mTabLayout\'");
    target.mViewPager = finder.castView(finder.findRequiredView(source, R.id.viewpager_container, "field \'mViewPager\'"), R.id.viewpager_container, "field \'mViewPager\'");
    target.mHeader = finder.castView(finder.findRequiredView(source, R.id.ll_header, "field \'mHeader\'"), R.id.ll_header, "field \'mHeader\'");
    target.mRlTitle = finder.castView(finder.findRequiredView(source, R.id.rl_title, "field \'mRlTitle\'"), R.id.rl_title, "field \'mRlTitle\'");
    target.mTvTitle = finder.castView(finder.findRequiredView(source, R.id.tv_title, "field \'mTvTitle\'"), R.id.tv_title, "field \'mTvTitle\'");
    view = finder.findRequiredView(source, R.id.fab, "field \'mFab\' and method \'onClick\'");
    target.mFab = finder.castView(view, R.id.fab, "field \'mFab\'");
    // Kept for the same reason as backCloseView.
    unbinder.fabView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View listenerView) {
        target.onClick(listenerView);
      }
    });
    target.mRlHead = finder.castView(finder.findRequiredView(source, R.id.rl_head, "field \'mRlHead\'"), R.id.rl_head, "field \'mRlHead\'");
    target.mRvBanner = finder.castView(finder.findRequiredView(source, R.id.rv_banner, "field \'mRvBanner\'"), R.id.rv_banner, "field \'mRvBanner\'");
    return unbinder;
  }

  protected NewsUnbinder<T> createUnbinder(T target) {
    return new NewsUnbinder<>(target);
  }

  protected static class NewsUnbinder<T extends NewsFragment> implements Unbinder {
    private T target;

    /**
     * Set only by bind; releaseViews calls methods on both, so they must be set before unbind.
     */
    View backCloseView;
    View fabView;

    protected NewsUnbinder(T target) {
      this.target = target;
    }

    @Override public final void unbind() {
      // target is cleared after the first release, so a second unbind throws.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      releaseViews(target);
      target = null;
    }

    protected void releaseViews(T target) {
      // Listeners are removed before the fields are nulled, so the clickable views stop calling
      // into the fragment.
      backCloseView.setOnClickListener(null);
      target.mIvBackClose = null;
      target.mIvMore = null;
      target.mTabLayout = null;
      target.mViewPager = null;
      target.mHeader = null;
      target.mRlTitle = null;
      target.mTvTitle = null;
      fabView.setOnClickListener(null);
      target.mFab = null;
      target.mRlHead = null;
      target.mRvBanner = null;
    }
  }
}
