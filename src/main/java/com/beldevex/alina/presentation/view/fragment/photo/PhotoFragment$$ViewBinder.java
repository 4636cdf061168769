/*
 * Looks up three views in a PhotoFragment's layout, stores them in its fields, and wires a
 * debounced click on the photo image to the fragment's onClick. bind returns an unbinder that
 * holds the target and the clicked view. Calling unbind once clears those fields and the click
 * listener; a second call throws IllegalStateException because the target reference is already
 * null.
 */
package com.beldevex.alina.presentation.view.fragment.photo;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.beldevex.alina.R;
import com.beldevex.alina.presentation.view.component.viewpagerindicator.PagerSlidingTabStrip;

public class PhotoFragment$$ViewBinder<T extends PhotoFragment> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    PhotoUnbinder<T> unbinder = createUnbinder(target);
    // Each view is required: the quoted text names the field in the error Finder reports when the
    // id is absent or the view has the wrong type.
    target.mTabLayout = finder.castView(finder.findRequiredView(source, R.id.tabLayout, "field 'mTabLayout'"), R.id.tabLayout, "field 'mTabLayout'");
    target.mViewPager = finder.castView(finder.findRequiredView(source, R.id.viewpager_container, "field 'mViewPager'"), R.id.viewpager_container, "field 'mViewPager'");
    View view;
    view = finder.findRequiredView(source, R.id.iv_photo, "field 'mIvPhoto' and method 'onClick'");
    target.mIvPhoto = finder.castView(view, R.id.iv_photo, "field 'mIvPhoto'");
    // Kept on the unbinder so releaseViews can clear this view's listener.
    unbinder.clickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onClick();
      }
    });
    return unbinder;
  }

  /**
   * A protected hook, so a subclass binder can supply its own PhotoUnbinder subclass.
   */
  protected PhotoUnbinder<T> createUnbinder(T target) {
    return new PhotoUnbinder<T>(target);
  }

  protected static class PhotoUnbinder<T extends PhotoFragment> implements Unbinder {
    private T target;

    View clickView;

    protected PhotoUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      if (target == null) {
        throw new IllegalStateException("Bindings already cleared.");
      }

      releaseViews(target);

      target = null;
    }

    protected void releaseViews(T target) {
      target.mTabLayout = null;
      target.mViewPager = null;

      // Removing the listener drops the view's reference to the anonymous listener, which holds
      // the fragment.
      clickView.setOnClickListener(null);
      target.mIvPhoto = null;
    }
  }
}
