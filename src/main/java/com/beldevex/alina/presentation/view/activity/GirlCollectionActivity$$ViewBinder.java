/*
 * ButterKnife binding code for GirlCollectionActivity. bind finds the view pager, the page
 * indicator and the back-close icon by ID and stores each in the activity's field. It routes
 * back-close clicks through a debouncing listener to the no-argument onClick. The returned
 * unbinder keeps the back-close view so it can drop its listener, nulls the three fields, and
 * throws if unbind runs twice.
 */
package com.beldevex.alina.presentation.view.activity;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.beldevex.alina.R;
import com.beldevex.alina.presentation.view.component.viewpagerindicator.NumericPageIndicator;

/**
 * 使用ButterKnife依赖注入框架，自动生成此文件请勿编辑
 */

public class GirlCollectionActivity$$ViewBinder<T extends GirlCollectionActivity> implements ViewBinder<T> {

    @Override
    public Unbinder bind(Finder finder, final T target, Object source) {
        GirlCollectionUnbinder<T> unbinder = createUnbinder(target);
        View view;
        view = finder.findRequiredView(source, R.id.view_pager, "field 'mViewPager'");
        // castView fails if the view is not of the field's type, here a ViewPager.
        target.mViewPager = finder.castView(view, R.id.view_pager, "field 'mViewPager'");
        view = finder.findRequiredView(source, R.id.indicator_view, "field 'mIndicator'");
        target.mIndicator = finder.castView(view, R.id.indicator_view, "field 'mIndicator'");
        view = finder.findRequiredView(source, R.id.iv_back_close, "field 'mIvBackClose' and method 'onClick'");
        target.mIvBackClose = finder.castView(view, R.id.iv_back_close, "field 'mIvBackClose'");
        unbinder.backCloseView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // Calls the no-argument onClick, matching the activity's method signature.
                target.onClick();
            }
        });
        return unbinder;
    }

    protected GirlCollectionUnbinder<T> createUnbinder(T target) {
        return new GirlCollectionUnbinder<>(target);
    }

    protected static class GirlCollectionUnbinder<T extends GirlCollectionActivity> implements Unbinder {
        private T target;
        View backCloseView;

        protected GirlCollectionUnbinder(T target) {
            this.target = target;
        }

        @Override
        public final void unbind() {
            if (target == null) throw new IllegalStateException("Bindings already cleared.");

            unbindViews(target);

            target = null;
        }

        /**
         * The listener is cleared on the saved view because the field itself is nulled in the same
         * pass.
         */
        protected void unbindViews(T target) {
            target.mViewPager = null;
            target.mIndicator = null;
            backCloseView.setOnClickListener(null);
            target.mIvBackClose = null;
        }
    }
}
