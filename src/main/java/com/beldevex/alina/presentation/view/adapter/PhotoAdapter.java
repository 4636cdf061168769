/*
 * Shows photo URLs in a staggered grid, followed by one full-width footer row that reports loading
 * progress. setPhotos replaces the data and setLoadMoreState changes the footer text; each call
 * redraws every row. getItemCount adds the footer slot and getItemViewType marks the last position
 * as type 2, so onCreateViewHolder and onBindViewHolder can tell footers from photo rows. Tapping
 * a photo opens the detail screen for its image URL, which is kept in the view tag.
 */
package com.beldevex.alina.presentation.view.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.beldevex.alina.R;
import com.beldevex.alina.data.model.photo.image.PhotoItem;
import com.beldevex.alina.presentation.common.utils.DensityUtils;
import com.beldevex.alina.presentation.view.activity.GirlDetailActivity;
import com.beldevex.alina.presentation.view.adapter.viewholder.GirlViewHolder;
import com.beldevex.alina.presentation.view.adapter.viewholder.LoadMoreViewHolder;

import java.util.List;

/**
 * Description 照片列表适配器
 */
public class PhotoAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

  /**
   * While this is null the adapter shows no rows at all, not even the footer.
   */
  private List<PhotoItem> photos;
  // 0: 上拉加载更多, 1: 正在加载, 2: 没有更多数据, 3: 隐藏
  private int loadMoreState = 2;

  /**
   * The same listener is used for every photo row; it expects a String URL in the view tag.
   */
  private View.OnClickListener itemClickListener = new View.OnClickListener() {
    @Override public void onClick(View view) {
      String tag = (String) view.getTag();
      GirlDetailActivity.start(view.getContext(), tag);
    }
  };

  public void setPhotos(List<PhotoItem> newPictures) {
    photos = newPictures;
    notifyDataSetChanged();
  }

  /**
   * Accepted values are 0 to 3 as listed above; other values leave the footer as it was last
   * bound.
   */
  public void setLoadMoreState(int state) {
    loadMoreState = state;
    notifyDataSetChanged();
  }

  @Override
  public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int type) {
    Context context = parent.getContext();

    RecyclerView.ViewHolder holder;

    StaggeredGridLayoutManager.LayoutParams lp = new StaggeredGridLayoutManager.LayoutParams(
        StaggeredGridLayoutManager.LayoutParams.MATCH_PARENT,
        StaggeredGridLayoutManager.LayoutParams.WRAP_CONTENT);

    // The footer is inflated without a parent, so these full-span params fix its 60dp height and
    // 10dp top and bottom margins.
    if (type == 2) {
      holder = new LoadMoreViewHolder(LayoutInflater.from(context).inflate(R.layout.recycler_load_more_layout, null));
      lp.height = DensityUtils.dp2px(60.0F);
      lp.bottomMargin = DensityUtils.dp2px(10.0F);
      lp.topMargin = DensityUtils.dp2px(10.0F);
      lp.setFullSpan(true);

      holder.itemView.setLayoutParams(lp);
    } else {
      // Photo rows stay in one column of the grid and get a 10dp bottom margin.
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

      // Params are rebuilt on each bind so that a recycled footer that state 3 shrank to 15dp
      // returns to 60dp and full span.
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
        // Hidden state: the footer drops to 15dp and is set to GONE.
        case 3:
          lp.height = DensityUtils.dp2px(15.0F);
          loadMoreViewHolder.itemView.setLayoutParams(lp);
          loadMoreViewHolder.itemView.setVisibility(View.GONE);
          break;
        default:
          break;
      }
    } else if (holder instanceof GirlViewHolder) {
      // With no header, the position is used directly as the list index; the footer position is
      // handled by the branch above.
      PhotoItem photo = photos.get(position);
      GirlViewHolder girlViewHolder = (GirlViewHolder) holder;
      // The row receives its own adapter position along with the URL.
      girlViewHolder.bindPicture(photo.getImageUrl(), position, 1, 0, 0);
      // The click listener reads this URL back to open the detail screen.
      holder.itemView.setTag(photo.getImageUrl());
      holder.itemView.setOnClickListener(itemClickListener);
    }
  }

  @Override
  public int getItemCount() {
    // Example: 8 photos give 9 rows; an empty list gives 1 row, the footer alone; null gives 0.
    int count = (photos == null ? 0 : photos.size() + 1);
    return 0 + count;
  }

  @Override
  public int getItemViewType(int position) {

    // Example: with 8 photos the count is 9, so only position 8 is the footer.
    if (position + 1 == getItemCount()) {
      return 2;
    } else {
      return 1;
    }
  }
}
