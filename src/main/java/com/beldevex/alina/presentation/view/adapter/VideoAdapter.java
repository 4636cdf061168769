/*
 * Feeds a list of videos, followed by one footer row bound to loadMoreState. Each video row shows
 * its name and a cover loaded through ImageLoader. setItems and setLoadMoreState replace the whole
 * list or the state and redraw every row. Each video row carries its VideoBean as the view tag,
 * and no click listener is attached here.
 */
package com.beldevex.alina.presentation.view.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.beldevex.alina.R;
import com.beldevex.alina.data.model.photo.heidian.VideoBean;
import com.beldevex.alina.presentation.common.utils.DensityUtils;
import com.beldevex.alina.presentation.common.utils.ImageLoader;
import com.beldevex.alina.presentation.view.adapter.viewholder.LoadMoreViewHolder;

import java.util.List;

/**
 * The video list: each video's cover and name, then the load-more footer.
 */
public class VideoAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

  private List<VideoBean> items;
  // 0: 上拉加载更多, 1: 正在加载, 2: 没有更多数据, 3: 隐藏
  private int loadMoreState = 2;

  public VideoAdapter() {
  }

  public VideoAdapter(Context context) {
  }

  public void setItems(List<VideoBean> list) {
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
    if (viewType == 2) {
      // Inflated with the parent, so the XML's layout params exist and only their height is forced
      // to 60dp.
      RecyclerView.ViewHolder holder = new LoadMoreViewHolder(
          LayoutInflater.from(context).inflate(R.layout.recycler_load_more_layout, parent, false));
      holder.itemView.getLayoutParams().height = DensityUtils.dp2px(60.0F);
      return holder;
    }
    return new VideoViewHolder(LayoutInflater.from(context).inflate(R.layout.layout_video_item, parent, false));
  }

  @Override
  public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
    if (holder instanceof LoadMoreViewHolder) {
      ((LoadMoreViewHolder) holder).bindState(loadMoreState);
    } else if (holder instanceof VideoViewHolder) {
      // The position is the list index because the footer is the only extra row and it comes last.
      VideoBean video = items.get(position);
      VideoViewHolder videoHolder = (VideoViewHolder) holder;
      videoHolder.mTvName.setText(video.getName());
      ImageLoader.load(holder.itemView.getContext(), video.getCover(), videoHolder.mIvCover);
      // The VideoBean is stored on the row view so the video can be read back from the view alone.
      holder.itemView.setTag(video);
    }
  }

  @Override
  public int getItemCount() {
    // A null list gives no rows, not even a footer; otherwise the count is size plus one. For
    // example, 4 videos give 5 rows.
    return items == null ? 0 : items.size() + 1;
  }

  @Override
  public int getItemViewType(int position) {
    // For example, with 5 rows, position 4 is the footer (type 2) and positions 0 to 3 are videos
    // (type 1).
    return position + 1 == getItemCount() ? 2 : 1;
  }

  static class VideoViewHolder extends RecyclerView.ViewHolder {
    ImageView mIvCover;
    TextView mTvName;

    VideoViewHolder(View itemView) {
      super(itemView);
      mIvCover = (ImageView) itemView.findViewById(R.id.iv_video_cover);
      mTvName = (TextView) itemView.findViewById(R.id.tv_video_name);
    }
  }
}
