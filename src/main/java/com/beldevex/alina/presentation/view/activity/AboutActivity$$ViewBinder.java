/*
 * ButterKnife binding code for AboutActivity. bind looks up five views by ID in source and casts
 * each into the activity's matching field. It attaches click listeners to the back-close and more
 * icons, and both forward to onClick(View). It returns an unbinder that keeps those two views so
 * their listeners can be removed later. unbind nulls all five fields and may run only once.
 */
package com.beldevex.alina.presentation.view.activity;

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

/**
 * 使用ButterKnife依赖注入框架，自动生成此文件请勿编辑
 */

public class AboutActivity$$ViewBinder<T extends AboutActivity> implements ViewBinder<T> {

    @Override
    public Unbinder bind(Finder finder, final T target, Object source) {
        AboutUnbinder<T> unbinder = createUnbinder(target);
        View view;
        // findRequiredView fails when the ID is absent, and this description string names the
        // field and method in that error.
        view = finder.findRequiredView(source, R.id.iv_back_close, "field 'mIvBackClose' and method 'onClick'");
        target.mIvBackClose = finder.castView(view, R.id.iv_back_close, "field 'mIvBackClose'");
        unbinder.backCloseView = view;
        // The debouncing wrapper collapses rapid repeated taps before calling the activity.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });

        view = finder.findRequiredView(source, R.id.tv_title, "field 'mTvTitle'");
        target.mTvTitle = finder.castView(view, R.id.tv_title, "field 'mTvTitle'");

        view = finder.findRequiredView(source, R.id.iv_more, "field 'mIvMore' and method 'onClick'");
        target.mIvMore = finder.castView(view, R.id.iv_more, "field 'mIvMore'");
        unbinder.moreView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });

        view = finder.findRequiredView(source, R.id.rl_title, "field 'mRlTitle'");
        target.mRlTitle = finder.castView(view, R.id.rl_title, "field 'mRlTitle'");
        view = finder.findRequiredView(source, R.id.activity_about, "field 'mActivityAbout'");
        target.mActivityAbout = finder.castView(view, R.id.activity_about, "field 'mActivityAbout'");
        return unbinder;
    }

    /**
     * Protected so a subclass binder can supply its own unbinder.
     */
    protected AboutUnbinder<T> createUnbinder(T target) {
        return new AboutUnbinder<>(target);
    }

    protected static class AboutUnbinder<T extends AboutActivity> implements Unbinder {
        private T target;
        View backCloseView;
        View moreView;

        protected AboutUnbinder(T target) {
            this.target = target;
        }

        @Override
        public final void unbind() {
            // Clearing target after the first call makes a second call hit this check and throw.
            if (target == null) throw new IllegalStateException("Bindings already cleared.");

            unbindViews(target);

            target = null;
        }

        /**
         * Listeners are detached through the stored views rather than the fields, because the
         * fields are nulled in this same pass.
         */
        protected void unbindViews(T target) {
            backCloseView.setOnClickListener(null);
            target.mIvBackClose = null;

            target.mTvTitle = null;

            moreView.setOnClickListener(null);
            target.mIvMore = null;

            target.mRlTitle = null;
            target.mActivityAbout = null;
        }
    }
}
