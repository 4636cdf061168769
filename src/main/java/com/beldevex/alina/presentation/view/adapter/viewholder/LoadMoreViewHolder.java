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

    /** 0: 上拉加载更多, 1: 正在加载, 2: 没有更多数据, 3: 隐藏 */
    public void bindState(int loadMoreState) {
        switch (loadMoreState) {
            case 1:
                mProgressBar.setVisibility(View.VISIBLE);
                itemView.setVisibility(View.VISIBLE);
                mTextView.setText("正在加载更多数据...");
                break;
            case 2:
                mProgressBar.setVisibility(View.GONE);
                itemView.setVisibility(View.VISIBLE);
                mTextView.setText("没有更多数据");
                break;
            case 0:
                mProgressBar.setVisibility(View.GONE);
                itemView.setVisibility(View.VISIBLE);
                mTextView.setText("上拉加载更多...");
                break;
            case 3:
                itemView.setVisibility(View.GONE);
                break;
            default:
                break;
        }
    }
}
