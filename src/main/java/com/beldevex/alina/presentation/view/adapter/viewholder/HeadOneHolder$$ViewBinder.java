/*
 * Binds the two picture panels of the header row, each made of a panel layout, an image and a
 * label, to the six fields of HeadOneHolder. bind finds and casts each view by id in field order
 * and returns an unbinder. Calling unbind sets all six fields back to null.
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

public class HeadOneHolder$$ViewBinder<T extends HeadOneHolder> implements ViewBinder<T> {
  /**
   * All six views are required. A layout that lacks any of the ids fails during bind, and the
   * quoted text names the field.
   */
  @Override public Unbinder bind(Finder finder, T target, Object source) {
    HeadOneViewUnbinder<T> unbinder = createUnbinder(target);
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

  protected HeadOneViewUnbinder<T> createUnbinder(T target) {
    return new HeadOneViewUnbinder<>(target);
  }

  protected static class HeadOneViewUnbinder<T extends HeadOneHolder> implements Unbinder {
    private T target;

    protected HeadOneViewUnbinder(T target) {
      this.target = target;
    }

    /**
     * Only one unbind per binding is allowed. The second call finds target already null and
     * throws.
     */
    @Override public final void unbind() {
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      clearViews(target);
      target = null;
    }

    /**
     * Clears the same six fields that bind assigned, in the same order.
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
