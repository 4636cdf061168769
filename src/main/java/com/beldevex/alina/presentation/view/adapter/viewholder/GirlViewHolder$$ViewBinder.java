/*
 * Binds the picture view and the name label of a picture tile to the two fields of GirlViewHolder,
 * and returns an unbinder that clears them. Each view is found by id and cast to its field's type.
 * A missing id fails at bind time.
 */
package com.beldevex.alina.presentation.view.adapter.viewholder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.beldevex.alina.R;

public class GirlViewHolder$$ViewBinder<T extends GirlViewHolder> implements ViewBinder<T> {
  /**
   * The lookups follow the order of the fields. Both views must be present in the layout passed as
   * source.
   */
  @Override public Unbinder bind(Finder finder, T target, Object source) {
    GirlViewUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.iv_girl_picture, "field 'mIvGirlPicture'");
    target.mIvGirlPicture = finder.castView(view, R.id.iv_girl_picture, "field 'mIvGirlPicture'");
    view = finder.findRequiredView(source, R.id.girl_name, "field 'mGirlName'");
    target.mGirlName = finder.castView(view, R.id.girl_name, "field 'mGirlName'");
    return unbinder;
  }

  protected GirlViewUnbinder<T> createUnbinder(T target) {
    return new GirlViewUnbinder<>(target);
  }

  protected static class GirlViewUnbinder<T extends GirlViewHolder> implements Unbinder {
    private T target;

    protected GirlViewUnbinder(T target) {
      this.target = target;
    }

    /**
     * Unbinding is allowed once per binding. A repeat call throws, because target is null after
     * the first clear.
     */
    @Override public final void unbind() {
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      clearViews(target);
      target = null;
    }

    protected void clearViews(T target) {
      target.mIvGirlPicture = null;
      target.mGirlName = null;
    }
  }
}
