/*
 * Binds the views of a moment list item to the four fields of DoubanMomentHolder and returns an
 * object that clears them later. bind looks up each view by its resource id, casts it to the
 * field's type and stores it. The returned unbinder keeps the holder until unbind sets those same
 * four fields to null.
 */
package com.beldevex.alina.presentation.view.adapter.viewholder;

import android.support.v7.widget.CardView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.beldevex.alina.R;

public class DoubanMomentHolder$$ViewBinder<T extends DoubanMomentHolder> implements ViewBinder<T> {
  /**
   * The unbinder is created before any lookup. Each lookup is required, so a layout that lacks any
   * of the four ids fails here instead of leaving a null field. The quoted text names the field in
   * that failure.
   */
  @Override public Unbinder bind(Finder finder, T target, Object source) {
    DoubanMomentViewUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.iv_item_image, "field 'mIvItemImage'");
    target.mIvItemImage = finder.castView(view, R.id.iv_item_image, "field 'mIvItemImage'");
    view = finder.findRequiredView(source, R.id.tv_content, "field 'mTvContent'");
    target.mTvContent = finder.castView(view, R.id.tv_content, "field 'mTvContent'");
    view = finder.findRequiredView(source, R.id.tv_source, "field 'mTvSource'");
    target.mTvSource = finder.castView(view, R.id.tv_source, "field 'mTvSource'");
    view = finder.findRequiredView(source, R.id.ll_item, "field 'mLlItem'");
    target.mLlItem = finder.castView(view, R.id.ll_item, "field 'mLlItem'");
    return unbinder;
  }

  protected DoubanMomentViewUnbinder<T> createUnbinder(T target) {
    return new DoubanMomentViewUnbinder<>(target);
  }

  protected static class DoubanMomentViewUnbinder<T extends DoubanMomentHolder> implements Unbinder {
    private T target;

    protected DoubanMomentViewUnbinder(T target) {
      this.target = target;
    }

    /**
     * Unbinding runs once per binding. The first call clears the views and drops the holder
     * reference.
     */
    @Override public final void unbind() {
      // A second call throws, because target was set to null by the first one.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      clearViews(target);
      target = null;
    }

    /**
     * This clears exactly the fields that bind filled, so the holder no longer holds references to
     * the views.
     */
    protected void clearViews(T target) {
      target.mIvItemImage = null;
      target.mTvContent = null;
      target.mTvSource = null;
      target.mLlItem = null;
    }
  }
}
