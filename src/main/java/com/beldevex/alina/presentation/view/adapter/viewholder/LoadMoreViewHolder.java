package com.beldevex.alina.presentation.view.adapter.viewholder;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.beldevex.alina.R;

/**
 * The footer row of the paged lists (recycler_load_more_layout): a spinner and a status text
 * that the adapters set for each load state.
 */
public class LoadMoreViewHolder extends RecyclerView.ViewHolder {

    public ProgressBar mProgressBar;
    public TextView mTextView;

    public LoadMoreViewHolder(View itemView) {
        super(itemView);
        mProgressBar = (ProgressBar) itemView.findViewById(R.id.pb_load_more);
        mTextView = (TextView) itemView.findViewById(R.id.tv_load_more);
    }
}
