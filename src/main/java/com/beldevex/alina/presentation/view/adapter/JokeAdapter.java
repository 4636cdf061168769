/*
 * Shows joke text rows in a vertical list, with an optional header view at position 0 and a
 * full-span footer at the end that shows the load-more state. Positions are shared among three
 * view types: 0 for the header, 2 for the footer and 1 for jokes. getItemCount and getItemViewType
 * set that layout, and onBindViewHolder subtracts the header slot when it reads from the list.
 * setItems and setLoadMoreState replace state and redraw everything.
 */
package com.beldevex.alina.presentation.view.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.beldevex.alina.R;
import com.beldevex.alina.data.model.joke.JokeBean;
import com.beldevex.alina.presentation.common.utils.DensityUtils;
import com.beldevex.alina.presentation.view.adapter.viewholder.JokeViewHolder;
import com.beldevex.alina.presentation.view.adapter.viewholder.LoadMoreViewHolder;

import java.util.List;

/**
 * Description 笑话列表适配
 */
public class JokeAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
  private List<JokeBean> items;
  // 0: 上拉加载更多, 1: 正在加载, 2: 没有更多数据, 3: 隐藏
  private int loadMoreState = 2;
  /**
   * When non-null, this view takes position 0 and moves every joke down by one position.
   */
  private View headerView;

  /**
   * Joke rows register this listener, but tapping a row does nothing.
   */
  private View.OnClickListener itemClickListener = new View.OnClickListener() {
    @Override public void onClick(View view) {
    }
  };

  public void setItems(List<JokeBean> list) {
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
    // The header view is wrapped as it is, with no inflation and no layout params.
    if (headerView != null && viewType == 0) {
      holder = new HeaderViewHolder(headerView);
      return holder;
    }

    if (viewType == 2) {
      StaggeredGridLayoutManager.LayoutParams lp = new StaggeredGridLayoutManager.LayoutParams(
          StaggeredGridLayoutManager.LayoutParams.MATCH_PARENT,
          StaggeredGridLayoutManager.LayoutParams.WRAP_CONTENT);
      // The footer is inflated with no parent, so the full-span params set below define its 60dp
      // height and 15dp margins.
      holder = new LoadMoreViewHolder(LayoutInflater.from(context).inflate(R.layout.recycler_load_more_layout, null));
      lp.height = DensityUtils.dp2px(60.0F);
      lp.bottomMargin = DensityUtils.dp2px(15.0F);
      lp.topMargin = DensityUtils.dp2px(15.0F);
      lp.setFullSpan(true);
      holder.itemView.setLayoutParams(lp);
    } else {
      // Joke rows are also inflated with no parent; the explicit params give them full width,
      // content height and a 20dp bottom margin.
      RecyclerView.LayoutParams lp = new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.WRAP_CONTENT);
      holder = new JokeViewHolder(LayoutInflater.from(context).inflate(R.layout.layout_joke_item, null));
      lp.bottomMargin = DensityUtils.dp2px(20.0F);
      holder.itemView.setLayoutParams(lp);
    }

    return holder;
  }

  @Override
  public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
    // The header has nothing to bind, so its content is left exactly as the caller provided it.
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
        // Hidden state only sets the footer to GONE; its params are left as they were when it was
        // created.
        case 3:
          loadMoreViewHolder.itemView.setVisibility(View.GONE);
          break;
        default:
          break;
      }
    } else if (holder instanceof JokeViewHolder){
      // Removes the header slot. Example: with a header, position 1 reads item 0.
      int idx = headerView != null ? position - 1 : position;
      JokeBean joke = items.get(idx);
      JokeViewHolder viewHolder = (JokeViewHolder) holder;
      viewHolder.bindJoke(joke.getUpdatetime(), joke.getContent());
      // The tag holds the whole JokeBean, not a String.
      holder.itemView.setTag(joke);
      holder.itemView.setOnClickListener(itemClickListener);
    }
  }

  @Override
  public int getItemCount() {
    int count = (items == null ? 0 : items.size() + 1);
    // Example: a header plus 4 jokes gives 1 + 5 = 6 rows. With a header but a null list the count
    // is 1, the header alone.
    return headerView == null ? 0 + count : 1 + count;
  }

  @Override
  public int getItemViewType(int position) {
    if (headerView != null && position == 0) {
      return 0;
    }
    // Example: with a header and 4 jokes the count is 6, so position 5 is the footer and positions
    // 1 to 4 are jokes.
    if (position + 1 == getItemCount()) {
      return 2;
    } else {
      return 1;
    }
  }

  /**
   * A holder with no fields that only carries the header view through RecyclerView.
   */
  private class HeaderViewHolder extends RecyclerView.ViewHolder {
    HeaderViewHolder(View headerView) {
      super(headerView);
    }
  }
}
