/*
 * Fills VideoFragment's recycler and full-screen container fields and wires the iv_back_close view
 * to the fragment's onClick. The click goes through ButterKnife's DebouncingOnClickListener, which
 * ignores further clicks until the current one has been handled. The close view is kept in the
 * unbinder because only the unbinder can later remove its listener; unbind nulls the two fields,
 * detaches that listener, and may be called only once.
 */
package com.beldevex.alina.presentation.view.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.beldevex.alina.R;

public class VideoFragment$$ViewBinder<T extends VideoFragment> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, final T target, Object source) {
    VideoFragmentUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.list_item_recycler, "field 'mListItemRecycler'");
    target.mListItemRecycler = finder.castView(view, R.id.list_item_recycler, "field 'mListItemRecycler'");
    view = finder.findRequiredView(source, R.id.video_full_container, "field 'mVideoFullContainer'");
    target.mVideoFullContainer = finder.castView(view, R.id.video_full_container, "field 'mVideoFullContainer'");
    view = finder.findRequiredView(source, R.id.iv_back_close, "method 'onClick'");
    // Stored so releaseViews can remove the listener after the fields are cleared.
    unbinder.closeButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // target is captured from bind's parameter, so the listener calls into the fragment that
        // was bound.
        target.onClick();
      }
    });
    return unbinder;
  }

  protected VideoFragmentUnbinder<T> createUnbinder(T target) {
    return new VideoFragmentUnbinder<>(target);
  }

  protected static class VideoFragmentUnbinder<T extends VideoFragment> implements Unbinder {
    private T target;

    /**
     * Set during bind; releaseViews depends on it being non-null.
     */
    View closeButton;

    protected VideoFragmentUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // target is nulled after the first release, so a repeated unbind throws.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      releaseViews(target);
      target = null;
    }

    protected void releaseViews(T target) {
      target.mListItemRecycler = null;
      target.mVideoFullContainer = null;

      // Removing the listener drops its reference to the fragment held by the close view.
      closeButton.setOnClickListener(null);
    }
  }
}
