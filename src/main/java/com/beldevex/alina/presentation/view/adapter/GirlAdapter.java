/*
 * Shows a list of picture URLs in a staggered grid with one extra full-width footer row at the end
 * that reports loading progress. The caller supplies the data through setItems and the footer
 * state through setLoadMoreState, and each call redraws the whole list. getItemCount and
 * getItemViewType together make the last position the footer, and onCreateViewHolder and
 * onBindViewHolder branch on that type. Tapping a picture opens the detail screen for its URL,
 * which is stored in the row's view tag.
 */
package com.beldevex.alina.presentation.view.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.beldevex.alina.R;
import com.beldevex.alina.data.model.photo.girl.GirlBean;
import com.beldevex.alina.presentation.common.utils.DensityUtils;
import com.beldevex.alina.presentation.view.activity.GirlDetailActivity;
import com.beldevex.alina.presentation.view.adapter.viewholder.GirlViewHolder;
import com.beldevex.alina.presentation.view.adapter.viewholder.LoadMoreViewHolder;

import java.util.List;

public class GirlAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

  /**
   * Null until setItems is called, and while it is null the adapter reports zero rows, so not even
   * the footer is shown.
   */
  private List<GirlBean> items;

  // 0: 上拉加载更多, 1: 正在加载, 2: 没有更多数据, 3: 隐藏
  private int loadMoreState = 2;

  /**
   * One listener is shared by every picture row; it reads the URL from the clicked view's tag, so
   * that tag must be a String or the cast throws.
   */
  private View.OnClickListener itemClickListener = new View.OnClickListener() {
    @Override public void onClick(View view) {
      String tag = (String) view.getTag();
      GirlDetailActivity.start(view.getContext(), tag);
    }
  };

  public void setItems(List<GirlBean> list) {
    items = list;
    notifyDataSetChanged();
  }

  /**
   * The state must be one of the four values listed above; any other value leaves the footer
   * exactly as it was last bound.
   */
  public void setLoadMoreState(int state) {
    loadMoreState = state;
    notifyDataSetChanged();
  }

  @Override
  public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
    Context context = parent.getContext();

    RecyclerView.ViewHolder holder = null;

    StaggeredGridLayoutManager.LayoutParams lp = new StaggeredGridLayoutManager.LayoutParams(
        StaggeredGridLayoutManager.LayoutParams.MATCH_PARENT,
        StaggeredGridLayoutManager.LayoutParams.WRAP_CONTENT);

    // Type 2 is the footer. The footer is inflated without a parent, so its size and margins come
    // only from the params set here.
    if (viewType == 2) {
      holder = new LoadMoreViewHolder(LayoutInflater.from(context).inflate(R.layout.recycler_load_more_layout, null));
      lp.height = DensityUtils.dp2px(60.0F);
      lp.bottomMargin = DensityUtils.dp2px(10.0F);
      lp.topMargin = DensityUtils.dp2px(10.0F);
      // Full span makes the footer cover every column of the staggered grid instead of sitting in
      // a single column.
      lp.setFullSpan(true);
      holder.itemView.setLayoutParams(lp);
    } else {
      // Picture rows get plain params with a 10dp bottom margin and keep the normal single-column
      // span.
      RecyclerView.LayoutParams itemLp =
          new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT,
              RecyclerView.LayoutParams.WRAP_CONTENT);
      holder = new GirlViewHolder(LayoutInflater.from(context)
          .inflate(R.layout.layout_girl_item, parent, false));
      itemLp.bottomMargin = DensityUtils.dp2px(10.0F);
      holder.itemView.setLayoutParams(itemLp);
    }

    return holder;
  }

  @Override
  public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
    if (holder instanceof LoadMoreViewHolder) {
      LoadMoreViewHolder loadMoreViewHolder = (LoadMoreViewHolder) holder;

      // Fresh full-span, 60dp params are applied on every bind, because state 3 may have shrunk
      // this recycled footer to 15dp.
      StaggeredGridLayoutManager.LayoutParams lp =
          new StaggeredGridLayoutManager.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
              ViewGroup.LayoutParams.WRAP_CONTENT);
      lp.height = DensityUtils.dp2px(60.0F);
      lp.setFullSpan(true);

      loadMoreViewHolder.itemView.setLayoutParams(lp);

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
        // Hidden state: the footer is shrunk to 15dp and set to GONE, so it takes no visible
        // space.
        case 3:
          lp.height = DensityUtils.dp2px(15.0F);
          loadMoreViewHolder.itemView.setLayoutParams(lp);
          loadMoreViewHolder.itemView.setVisibility(View.GONE);
          break;
        default:
          break;
      }
    } else if (holder instanceof GirlViewHolder) {
      // Positions map straight to list indexes because there is no header; the footer is the only
      // extra row and never reaches this branch.
      GirlBean gb = items.get(position);
      GirlViewHolder girlViewHolder = (GirlViewHolder) holder;
      girlViewHolder.bindPicture(gb.getUrl(), position, 1, 0, 0);
      // The tag carries the URL that itemClickListener hands to the detail screen.
      holder.itemView.setTag(gb.getUrl());
      holder.itemView.setOnClickListener(itemClickListener);
    }
  }

  @Override
  public int getItemCount() {
    // One slot is added for the footer only when a list exists. Example: 5 items give 6 rows, and
    // an empty but non-null list gives 1 row, the footer alone.
    int count = (items == null ? 0 : items.size() + 1);

    return 0 + count;
  }

  @Override
  public int getItemViewType(int position) {
    // The last position is the footer. Example: with 5 items the count is 6, so position 5 gives 6
    // == 6 and returns type 2, while positions 0 to 4 return type 1.
    if (position + 1 == getItemCount()) {
      return 2;
    } else {
      return 1;
    }
  }
}
