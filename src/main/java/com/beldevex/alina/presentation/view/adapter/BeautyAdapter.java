/*
 * Feeds a list of BeautyPhotoInfo pictures followed by one footer row that shows loadMoreState.
 * Each picture row is tagged with its image URL string, and one shared listener opens
 * GirlDetailActivity with that tag. setItems and setLoadMoreState replace the data or the state
 * and redraw all rows.
 */
package com.beldevex.alina.presentation.view.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.beldevex.alina.R;
import com.beldevex.alina.data.model.photo.beauty.BeautyPhotoInfo;
import com.beldevex.alina.presentation.common.utils.DensityUtils;
import com.beldevex.alina.presentation.view.activity.GirlDetailActivity;
import com.beldevex.alina.presentation.view.adapter.viewholder.GirlViewHolder;
import com.beldevex.alina.presentation.view.adapter.viewholder.LoadMoreViewHolder;

import java.util.List;

/**
 * 美女图片列表适配器: pictures, then the load-more footer as the last row.
 */
public class BeautyAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

  private List<BeautyPhotoInfo> items;

  // 0: 上拉加载更多, 1: 正在加载, 2: 没有更多数据, 3: 隐藏
  private int loadMoreState = 2;

  private View.OnClickListener itemClickListener = new View.OnClickListener() {
    @Override public void onClick(View view) {
      String tag = (String) view.getTag();
      GirlDetailActivity.start(view.getContext(), tag);
    }
  };

  public void setItems(List<BeautyPhotoInfo> list) {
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
    RecyclerView.ViewHolder holder;
    // The footer is inflated without a parent; its layout params are set in onBindViewHolder
    // because their height depends on the state at bind time.
    if (viewType == 2) {
      holder = new LoadMoreViewHolder(LayoutInflater.from(context).inflate(R.layout.recycler_load_more_layout, null));
    } else {
      holder = new GirlViewHolder(LayoutInflater.from(context)
          .inflate(R.layout.layout_girl_item, parent, false));
      // Replaces the inflated params with match-parent width and a 10dp bottom gap under each
      // picture.
      RecyclerView.LayoutParams lp =
          new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT,
              RecyclerView.LayoutParams.WRAP_CONTENT);
      lp.bottomMargin = DensityUtils.dp2px(10.0F);
      holder.itemView.setLayoutParams(lp);
    }
    return holder;
  }

  @Override
  public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
    if (holder instanceof LoadMoreViewHolder) {
      LoadMoreViewHolder loadMoreViewHolder = (LoadMoreViewHolder) holder;
      // Rebuilt on every bind: state 3 (hidden) shrinks the footer to 15dp, every other state uses
      // 60dp, and full span keeps it across all columns of a staggered grid.
      StaggeredGridLayoutManager.LayoutParams lp =
          new StaggeredGridLayoutManager.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
              ViewGroup.LayoutParams.WRAP_CONTENT);
      lp.height = DensityUtils.dp2px(loadMoreState == 3 ? 15.0F : 60.0F);
      lp.setFullSpan(true);
      loadMoreViewHolder.itemView.setLayoutParams(lp);
      loadMoreViewHolder.bindState(loadMoreState);
    } else if (holder instanceof GirlViewHolder) {
      // The position is the list index directly; only the last position, the footer, falls outside
      // the list.
      BeautyPhotoInfo info = items.get(position);
      ((GirlViewHolder) holder).bindPicture(info.getImgsrc(), position, 1, 0, 0);
      // The tag must be a String because itemClickListener casts it back to one.
      holder.itemView.setTag(info.getImgsrc());
      holder.itemView.setOnClickListener(itemClickListener);
    }
  }

  @Override
  public int getItemCount() {
    // A null list gives no rows; otherwise there is one row per item plus the footer. For example,
    // 10 items give 11 rows, with position 10 as the footer.
    return items == null ? 0 : items.size() + 1;
  }

  @Override
  public int getItemViewType(int position) {
    return position + 1 == getItemCount() ? 2 : 1;
  }
}
