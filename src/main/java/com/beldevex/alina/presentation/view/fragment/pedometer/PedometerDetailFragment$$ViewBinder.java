/*
 * Wires the detail fragment's fourteen view fields to views found by id in the given source, and
 * returns an object that later sets them back to null. bind makes the unbinder first. It then
 * looks up each id with findRequiredView, casts the result to the field's declared type with
 * castView and assigns it to the target. The quoted "field '...'" text passed to each lookup names
 * the field in the error raised when an id is missing or has the wrong type. unbind clears exactly
 * the fields bind set, and a second unbind is refused.
 */
package com.beldevex.alina.presentation.view.fragment.pedometer;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.beldevex.alina.R;

public class PedometerDetailFragment$$ViewBinder<T extends PedometerDetailFragment> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    // The unbinder is made before any lookup, but if a required view is missing the lookup throws
    // and this unbinder is never returned.
    PedometerDetailFragment$$ViewBinder.PedometerDetailUnbinder<T> unbinder = createUnbinder(target);
    target.mPedometerProgressView = finder.castView(finder.findRequiredView(source, R.id.roundProgressBar, "field 'mPedometerProgressView'"), R.id.roundProgressBar, "field 'mPedometerProgressView'");
    target.mRlProgress = finder.castView(finder.findRequiredView(source, R.id.rl_progress, "field 'mRlProgress'"), R.id.rl_progress, "field 'mRlProgress'");
    target.mTvDistance = finder.castView(finder.findRequiredView(source, R.id.tv_distance, "field 'mTvDistance'"), R.id.tv_distance, "field 'mTvDistance'");
    target.mTvDistanceUnit = finder.castView(finder.findRequiredView(source, R.id.tv_distance_unit, "field 'mTvDistanceUnit'"), R.id.tv_distance_unit, "field 'mTvDistanceUnit'");
    target.mTvCalorie = finder.castView(finder.findRequiredView(source, R.id.tv_calorie, "field 'mTvCalorie'"), R.id.tv_calorie, "field 'mTvCalorie'");
    target.mTvCalorieUnit = finder.castView(finder.findRequiredView(source, R.id.tv_calorie_unit, "field 'mTvCalorieUnit'"), R.id.tv_calorie_unit, "field 'mTvCalorieUnit'");
    target.mTvActiveTimeHour = finder.castView(finder.findRequiredView(source, R.id.tv_active_time_hour, "field 'mTvActiveTimeHour'"), R.id.tv_active_time_hour, "field 'mTvActiveTimeHour'");
    target.mTvActiveTimeHourUnit = finder.castView(finder.findRequiredView(source, R.id.tv_active_time_hour_unit, "field 'mTvActiveTimeHourUnit'"), R.id.tv_active_time_hour_unit, "field 'mTvActiveTimeHourUnit'");
    target.mTvActiveTimeMin = finder.castView(finder.findRequiredView(source, R.id.tv_active_time_min, "field 'mTvActiveTimeMin'"), R.id.tv_active_time_min, "field 'mTvActiveTimeMin'");
    target.mTvActiveTimeMinUnit = finder.castView(finder.findRequiredView(source, R.id.tv_active_time_min_unit, "field 'mTvActiveTimeMinUnit'"), R.id.tv_active_time_min_unit, "field 'mTvActiveTimeMinUnit'");
    target.mTvActiveTimeUnit = finder.castView(finder.findRequiredView(source, R.id.tv_active_time_unit, "field 'mTvActiveTimeUnit'"), R.id.tv_active_time_unit, "field 'mTvActiveTimeUnit'");
    target.mLlItem = finder.castView(finder.findRequiredView(source, R.id.ll_item, "field 'mLlItem'"), R.id.ll_item, "field 'mLlItem'");
    target.mPedometerDetailChart = finder.castView(finder.findRequiredView(source, R.id.pedometer_detail_chart, "field 'mPedometerDetailChart'"), R.id.pedometer_detail_chart, "field 'mPedometerDetailChart'");
    target.mIvMore = finder.castView(finder.findRequiredView(source, R.id.iv_more, "field 'mIvMore'"), R.id.iv_more, "field 'mIvMore'");
    return unbinder;
  }

  /**
   * Kept protected and separate so a subclass binder can return its own unbinder, for example one
   * whose clearFields also clears extra fields.
   */
  protected PedometerDetailFragment$$ViewBinder.PedometerDetailUnbinder<T> createUnbinder(T target) {
    return new PedometerDetailFragment$$ViewBinder.PedometerDetailUnbinder(target);
  }

  /**
   * Holds the bound fragment only until unbind; a null target marks the bindings as already
   * cleared.
   */
  protected static class PedometerDetailUnbinder<T extends PedometerDetailFragment> implements Unbinder {
    private T target;

    protected PedometerDetailUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // The first call clears the fields and drops the target, so a second call throws instead of
      // touching a released fragment.
      if(this.target == null) {
        throw new IllegalStateException("Bindings already cleared.");
      } else {
        this.clearFields(this.target);
        this.target = null;
      }
    }

    /**
     * Nulls the same fourteen fields bind assigned, so the fragment keeps no view of a destroyed
     * layout; a field added to bind needs a matching line here.
     */
    protected void clearFields(T target) {
      target.mPedometerProgressView = null;
      target.mRlProgress = null;
      target.mTvDistance = null;
      target.mTvDistanceUnit = null;
      target.mTvCalorie = null;
      target.mTvCalorieUnit = null;
      target.mTvActiveTimeHour = null;
      target.mTvActiveTimeHourUnit = null;
      target.mTvActiveTimeMin = null;
      target.mTvActiveTimeMinUnit = null;
      target.mTvActiveTimeUnit = null;
      target.mLlItem = null;
      target.mPedometerDetailChart = null;
      target.mIvMore = null;
    }
  }
}
