/*
 * Binds the same six header views (two panel layouts, two images and two labels) to the fields of
 * HeadTwoHolder. bind finds and casts each one by id, and the returned unbinder later sets them
 * all to null. HeadTwoHolder reuses the header layout's ids, so the two binders look up identical
 * views.
 */
package com.beldevex.alina.presentation.view.adapter.viewholder;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.beldevex.alina.R;

public class HeadTwoHolder$$ViewBinder<T extends HeadTwoHolder> implements ViewBinder<T> {
  /**
   * The unbinder is made first, then every view is looked up as required. A missing id stops the
   * bind, and the quoted text names the field.
   */
  @Override public Unbinder bind(Finder finder, T target, Object source) {
    HeadTwoViewUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.blur_image_view, "field 'mBlurImageView'");
    target.mBlurImageView = finder.castView(view, R.id.blur_image_view, "field 'mBlurImageView'");
    view = finder.findRequiredView(source, R.id.tv_one, "field 'mTvOne'");
    target.mTvOne = finder.castView(view, R.id.tv_one, "field 'mTvOne'");
    view = finder.findRequiredView(source, R.id.rl_one, "field 'mRlOne'");
    target.mRlOne = finder.castView(view, R.id.rl_one, "field 'mRlOne'");
    view = finder.findRequiredView(source, R.id.blur_image_view_two, "field 'mBlurImageViewTwo'");
    target.mBlurImageViewTwo = finder.castView(view, R.id.blur_image_view_two, "field 'mBlurImageViewTwo'");
    view = finder.findRequiredView(source, R.id.tv_two, "field 'mTvTwo'");
    target.mTvTwo = finder.castView(view, R.id.tv_two, "field 'mTvTwo'");
    view = finder.findRequiredView(source, R.id.rl_two, "field 'mRlTwo'");
    target.mRlTwo = finder.castView(view, R.id.rl_two, "field 'mRlTwo'");
    return unbinder;
  }

  protected HeadTwoViewUnbinder<T> createUnbinder(T target) {
    return new HeadTwoViewUnbinder<>(target);
  }

  protected static class HeadTwoViewUnbinder<T extends HeadTwoHolder> implements Unbinder {
    private T target;

    protected HeadTwoViewUnbinder(T target) {
      this.target = target;
    }

    /**
     * Each binding can be unbound once. After the first call target is null, so a repeat call
     * throws.
     */
    @Override public final void unbind() {
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      clearViews(target);
      target = null;
    }

    /**
     * Nulls the six fields in the order bind set them, including the second panel that
     * HeadTwoHolder hides.
     */
    protected void clearViews(T target) {
      target.mBlurImageView = null;
      target.mTvOne = null;
      target.mRlOne = null;
      target.mBlurImageViewTwo = null;
      target.mTvTwo = null;
      target.mRlTwo = null;
    }
  }
}
