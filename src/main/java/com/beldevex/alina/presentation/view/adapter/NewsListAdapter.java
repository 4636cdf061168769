/*
 * Lays out rows for the news list adapters in three view types: 0 for an optional header view, 1
 * for items and 2 for the footer. Subclasses supply only createItemHolder and bindItem. This class
 * maps each adapter position to a list index and binds the footer with loadMoreState.
 */
package com.beldevex.alina.presentation.view.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.beldevex.alina.R;
import com.beldevex.alina.presentation.common.utils.DensityUtils;
import com.beldevex.alina.presentation.view.adapter.viewholder.LoadMoreViewHolder;

import java.util.List;

/**
 * The news lists (Zhihu, WeChat, Douban): a header row, which keeps the space under NewsFragment's
 * header, then the items, then the load-more footer once items have arrived.
 */
abstract class NewsListAdapter<T> extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

  private List<T> items;
  // 0: 上拉加载更多, 1: 正在加载, 2: 没有更多数据, 3: 隐藏
  private int loadMoreState = 0;
  private View headerView;

  public void addHeaderView(View view) {
    headerView = view;
    notifyDataSetChanged();
  }

  void setList(List<T> list) {
    items = list;
    notifyDataSetChanged();
  }

  void setState(int state) {
    loadMoreState = state;
    notifyDataSetChanged();
  }

  abstract RecyclerView.ViewHolder createItemHolder(ViewGroup parent);

  abstract void bindItem(RecyclerView.ViewHolder holder, T item, int position);

  @Override
  public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
    if (viewType == 0) {
      // The same headerView instance is wrapped each time because the header is a single row;
      // ViewHolder is abstract, so an empty anonymous subclass is needed.
      return new RecyclerView.ViewHolder(headerView) {
      };
    }
    if (viewType == 2) {
      RecyclerView.ViewHolder holder = new LoadMoreViewHolder(LayoutInflater.from(parent.getContext())
          .inflate(R.layout.recycler_load_more_layout, parent, false));
      // The footer is inflated with the parent, so getLayoutParams is non-null here and only its
      // height needs to be forced to 60dp.
      holder.itemView.getLayoutParams().height = DensityUtils.dp2px(60.0F);
      return holder;
    }
    return createItemHolder(parent);
  }

  @Override
  public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
    int type = getItemViewType(position);
    if (type == 1) {
      // Removes the header offset so that bindItem gets a list index. For example, with a header
      // and 5 items, positions 1 to 5 become indices 0 to 4.
      int idx = headerView != null ? position - 1 : position;
      bindItem(holder, items.get(idx), idx);
    } else if (type == 2) {
      ((LoadMoreViewHolder) holder).bindState(loadMoreState);
    }
  }

  @Override
  public int getItemCount() {
    int count = items == null ? 0 : items.size() + 1;
    // For example, a header plus 5 items gives 7 rows (header, 5 items, footer). A null list gives
    // just the header, or no rows if there is no header.
    return headerView == null ? count : count + 1;
  }

  @Override
  public int getItemViewType(int position) {
    if (headerView != null && position == 0) {
      return 0;
    }
    // The header check above runs first, so a lone header row stays type 0. Otherwise the last row
    // is the footer.
    return position + 1 == getItemCount() && items != null ? 2 : 1;
  }
}
