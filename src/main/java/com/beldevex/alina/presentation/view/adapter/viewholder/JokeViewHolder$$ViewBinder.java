/*
 * Binds the time label, the content label and the copy icon of a joke item to the three fields of
 * JokeViewHolder. Each view is found by id and cast, and the returned unbinder sets the fields
 * back to null.
 */
package com.beldevex.alina.presentation.view.adapter.viewholder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.beldevex.alina.R;

public class JokeViewHolder$$ViewBinder<T extends JokeViewHolder> implements ViewBinder<T> {
  /**
   * All three lookups are required. A layout without any one of these ids fails here, and the
   * message names the field.
   */
  @Override public Unbinder bind(Finder finder, T target, Object source) {
    JokeViewUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.tv_time, "field 'mTvTime'");
    target.mTvTime = finder.castView(view, R.id.tv_time, "field 'mTvTime'");
    view = finder.findRequiredView(source, R.id.tv_content, "field 'mTvContent'");
    target.mTvContent = finder.castView(view, R.id.tv_content, "field 'mTvContent'");
    view = finder.findRequiredView(source, R.id.iv_copy, "field 'mIvCopy'");
    target.mIvCopy = finder.castView(view, R.id.iv_copy, "field 'mIvCopy'");
    return unbinder;
  }

  protected JokeViewUnbinder<T> createUnbinder(T target) {
    return new JokeViewUnbinder<>(target);
  }

  protected static class JokeViewUnbinder<T extends JokeViewHolder> implements Unbinder {
    private T target;

    protected JokeViewUnbinder(T target) {
      this.target = target;
    }

    /**
     * Unbinding runs once per binding. A repeat call throws, because target is null after the
     * first clear.
     */
    @Override public final void unbind() {
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      clearViews(target);
      target = null;
    }

    protected void clearViews(T target) {
      target.mTvTime = null;
      target.mTvContent = null;
      target.mIvCopy = null;
    }
  }
}
