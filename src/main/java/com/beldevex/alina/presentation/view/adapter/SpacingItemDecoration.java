package com.beldevex.alina.presentation.view.adapter;

import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * Puts the given space, in pixels, on each side of every item, so that items keep that gap to
 * the list's edges and twice that gap to one another.
 */
public class SpacingItemDecoration extends RecyclerView.ItemDecoration {

    private final int space;

    public SpacingItemDecoration(int space) {
        this.space = space;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // With space 8, items sit 8 px from the list's edges and 16 px from each other, since
        // neighbouring offsets add up.
        outRect.set(space, space, space, space);
    }
}
