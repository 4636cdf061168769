/*
 * Shows welfare text entries as rows in a vertical list, reusing the joke row holder and layout.
 * An optional header can sit at position 0 and a full-span footer at the end shows the load-more
 * state. getItemViewType returns 0 for the header, 2 for the footer and 1 for content, and
 * getItemCount counts one slot for each. onBindViewHolder takes the header offset into account
 * when it reads from the list. setItems and setLoadMoreState each trigger a full redraw.
 */
package com.beldevex.alina.presentation.view.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.beldevex.alina.R;
import com.beldevex.alina.data.model.photo.welfare.WelfareBean;
import com.beldevex.alina.presentation.common.utils.DensityUtils;
import com.beldevex.alina.presentation.view.adapter.viewholder.JokeViewHolder;
import com.beldevex.alina.presentation.view.adapter.viewholder.LoadMoreViewHolder;

import java.util.List;

public class WelfareAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

  private List<WelfareBean> items;

  // 0: 上拉加载更多, 1: 正在加载, 2: 没有更多数据, 3: 隐藏
  private int loadMoreState = 2;

  /**
   * When set, this view takes position 0, and each entry is then read at its position minus one.
   */
  private View headerView;

  /**
   * Welfare rows get this listener, but it has no effect when tapped.
   */
  private View.OnClickListener itemClickListener = new View.OnClickListener() {
    @Override public void onClick(View view) {
    }
  };

  public void setItems(List<WelfareBean> list) {
    items = list;
    notifyDataSetChanged();
  }

  public void setLoadMoreState(int state) {
    loadMoreState = state;
    notifyDataSetChanged();
  }

  @Override
  public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
    Context context = parent.getContext();

    RecyclerView.ViewHolder holder = null;

    // The header is wrapped without inflation or layout params.
    if (headerView != null && viewType == 0) {
      holder = new HeaderViewHolder(headerView);
      return holder;
    }

    if (viewType == 2) {
      StaggeredGridLayoutManager.LayoutParams lp = new StaggeredGridLayoutManager.LayoutParams(
          StaggeredGridLayoutManager.LayoutParams.MATCH_PARENT,
          StaggeredGridLayoutManager.LayoutParams.WRAP_CONTENT);

      // Because the footer is inflated with no parent, its 60dp height, 15dp margins and full span
      // come only from these params.
      holder = new LoadMoreViewHolder(
          LayoutInflater.from(context).inflate(R.layout.recycler_load_more_layout, null));
      lp.height = DensityUtils.dp2px(60.0F);
      lp.bottomMargin = DensityUtils.dp2px(15.0F);
      lp.topMargin = DensityUtils.dp2px(15.0F);
      lp.setFullSpan(true);
      holder.itemView.setLayoutParams(lp);
    } else {
      RecyclerView.LayoutParams lp =
          new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT,
              RecyclerView.LayoutParams.WRAP_CONTENT);

      // Welfare rows reuse the joke item layout and are given a 20dp bottom margin, because they
      // are also inflated with no parent.
      holder = new JokeViewHolder(LayoutInflater.from(context).inflate(R.layout.layout_joke_item, null));
      lp.bottomMargin = DensityUtils.dp2px(20.0F);
      holder.itemView.setLayoutParams(lp);
    }

    return holder;
  }

  @Override
  public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
    // The header view is used as provided, so binding stops here for it.
    if (getItemViewType(position) == 0) {
      return;
    }

    if (holder instanceof LoadMoreViewHolder) {
      LoadMoreViewHolder loadMoreViewHolder = (LoadMoreViewHolder) holder;

      switch (loadMoreState) {
        case 1:
          loadMoreViewHolder.mProgressBar.setVisibility(View.VISIBLE);
          loadMoreViewHolder.itemView.setVisibility(View.VISIBLE);
          loadMoreViewHolder.mTextView.setText("正在加载更多数据...");
          break;
        case 2:
          loadMoreViewHolder.mProgressBar.setVisibility(View.GONE);
          loadMoreViewHolder.itemView.setVisibility(View.VISIBLE);
          loadMoreViewHolder.mTextView.setText("没有更多数据");
          break;
        case 0:
          loadMoreViewHolder.mProgressBar.setVisibility(View.GONE);
          loadMoreViewHolder.itemView.setVisibility(View.VISIBLE);
          loadMoreViewHolder.mTextView.setText("上拉加载更多...");
          break;
        // Hidden state sets the footer to GONE but keeps its creation-time params.
        case 3:
          loadMoreViewHolder.itemView.setVisibility(View.GONE);
          break;
        default:
          break;
      }
    } else if (holder instanceof JokeViewHolder){
      // Example: with a header, position 3 reads entry 2.
      int idx = headerView != null ? position - 1 : position;
      WelfareBean welfare = items.get(idx);
      JokeViewHolder viewHolder = (JokeViewHolder) holder;
      // The comment date and the text are passed into the joke holder's date and content slots.
      viewHolder.bindJoke(welfare.getComment_date(),welfare.getText_content());
      // The tag holds the WelfareBean object.
      holder.itemView.setTag(welfare);


      holder.itemView.setOnClickListener(itemClickListener);
    }
  }

  @Override
  public int getItemCount() {
    int count = (items == null ? 0 : items.size() + 1);

    // Example: a header and 2 entries give 1 + 3 = 4 rows; no header and a null list give 0.
    return headerView == null ? 0 + count : 1 + count;
  }

  @Override
  public int getItemViewType(int position) {
    if (headerView != null && position == 0) {
      return 0;
    }

    // Example: with a header and 2 entries, position 3 is the footer and positions 1 and 2 are
    // entries.
    if (position + 1 == getItemCount()) {
      return 2;
    } else {
      return 1;
    }
  }

  /**
   * A holder with no fields that lets the header view take part in recycling.
   */
  private class HeaderViewHolder extends RecyclerView.ViewHolder {

    HeaderViewHolder(View headerView) {
      super(headerView);
    }
  }
}
