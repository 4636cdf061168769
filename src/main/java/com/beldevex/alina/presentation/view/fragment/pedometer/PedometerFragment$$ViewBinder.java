/*
 * Binds the today fragment's ten view fields by id and hooks clicks on the "more" view to the
 * fragment's onClick, returning an unbinder that undoes both. The "more" view is looked up once,
 * cast into mIvMore, remembered in the unbinder as clickView and given a listener. The other views
 * are simply found, cast and assigned. unbind removes the listener and nulls all fields, and
 * refuses to run a second time.
 */
package com.beldevex.alina.presentation.view.fragment.pedometer;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.beldevex.alina.R;

public class PedometerFragment$$ViewBinder<T extends PedometerFragment> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    PedometerFragment$$ViewBinder.PedometerUnbinder<T> unbinder = createUnbinder(target);
    target.mPedometerProgressView = finder.castView(finder.findRequiredView(source, R.id.roundProgressBar, "field 'mPedometerProgressView'"), R.id.roundProgressBar, "field 'mPedometerProgressView'");
    View view;
    // One lookup serves both the field and the click handler, so the description names both for
    // the error raised if the id is missing.
    view = finder.findRequiredView(source, R.id.iv_more, "field 'mIvMore' and method 'onClick'");
    target.mIvMore = finder.castView(view, R.id.iv_more, "field 'mIvMore'");
    // Saved so clearFields can later detach the listener from this same view.
    unbinder.clickView = view;
    // The debouncing listener filters rapid repeated taps before calling the fragment's onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View listenerView) {
        target.onClick();
      }
    });
    target.mRlProgress = finder.castView(finder.findRequiredView(source, R.id.rl_progress, "field 'mRlProgress'"), R.id.rl_progress, "field 'mRlProgress'");
    target.mStatisticLayer = finder.castView(finder.findRequiredView(source, R.id.statistic_layer, "field 'mStatisticLayer'"), R.id.statistic_layer, "field 'mStatisticLayer'");
    target.mTvSteps = finder.castView(finder.findRequiredView(source, R.id.tv_steps, "field 'mTvSteps'"), R.id.tv_steps, "field 'mTvSteps'");
    target.mTvDistance = finder.castView(finder.findRequiredView(source, R.id.tv_distance, "field 'mTvDistance'"), R.id.tv_distance, "field 'mTvDistance'");
    target.mLlTwo = finder.castView(finder.findRequiredView(source, R.id.ll_two, "field 'mLlTwo'"), R.id.ll_two, "field 'mLlTwo'");
    target.mTvCalorie = finder.castView(finder.findRequiredView(source, R.id.tv_calorie, "field 'mTvCalorie'"), R.id.tv_calorie, "field 'mTvCalorie'");
    target.mLlThree = finder.castView(finder.findRequiredView(source, R.id.ll_three, "field 'mLlThree'"), R.id.ll_three, "field 'mLlThree'");
    target.mRlTotal = finder.castView(finder.findRequiredView(source, R.id.rl_total, "field 'mRlTotal'"), R.id.rl_total, "field 'mRlTotal'");
    return unbinder;
  }

  protected PedometerFragment$$ViewBinder.PedometerUnbinder<T> createUnbinder(T target) {
    return new PedometerFragment$$ViewBinder.PedometerUnbinder(target);
  }

  protected static class PedometerUnbinder<T extends PedometerFragment> implements Unbinder {
    private T target;

    /**
     * Set during bind; clearFields reads it without a null check, so it relies on bind having
     * finished.
     */
    View clickView;

    protected PedometerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A null target means the bindings were already cleared, so a second unbind throws.
      if(this.target == null) {
        throw new IllegalStateException("Bindings already cleared.");
      } else {
        this.clearFields(this.target);
        this.target = null;
      }
    }

    protected void clearFields(T target) {
      target.mPedometerProgressView = null;
      // Removing the listener drops the view's reference to the anonymous listener, which captures
      // the fragment.
      clickView.setOnClickListener(null);
      target.mIvMore = null;
      target.mRlProgress = null;
      target.mStatisticLayer = null;
      target.mTvSteps = null;
      target.mTvDistance = null;
      target.mLlTwo = null;
      target.mTvCalorie = null;
      target.mLlThree = null;
      target.mRlTotal = null;
    }
  }
}
