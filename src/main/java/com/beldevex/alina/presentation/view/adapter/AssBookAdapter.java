/*
 * Feeds a staggered grid of pictures built from HeidianBean file ids, plus one footer row whose
 * look follows loadMoreState. Callers replace the whole list with setItems and the footer state
 * with setLoadMoreState, and each call redraws every row. Binding stores the bean as the row's tag
 * and gives every row the same click listener, which reads the tag back to choose how
 * GirlCollectionActivity opens.
 */
package com.beldevex.alina.presentation.view.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.beldevex.alina.R;
import com.beldevex.alina.data.model.photo.heidian.HeidianBean;
import com.beldevex.alina.data.network.NetConstant;
import com.beldevex.alina.presentation.common.utils.DensityUtils;
import com.beldevex.alina.presentation.common.utils.ImageLoader;
import com.beldevex.alina.presentation.view.activity.GirlCollectionActivity;
import com.beldevex.alina.presentation.view.adapter.viewholder.LoadMoreViewHolder;

import java.util.ArrayList;
import java.util.List;

/**
 * Assbook pictures in a staggered grid with the load-more footer. A tap opens
 * GirlCollectionActivity: entrance port 2 lists collections, opened by their bean; port 1 lists
 * single pictures, opened by their URL.
 */
public class AssBookAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

  /**
   * Fixed at construction; any value other than 2, not only 1, takes the URL-list path.
   */
  private final int entrancePort;
  private List<HeidianBean> items;
  // 0: 上拉加载更多, 1: 正在加载, 2: 没有更多数据, 3: 隐藏
  private int loadMoreState = 2;

  /**
   * One listener is shared by all picture rows; it relies on onBindViewHolder having set a
   * HeidianBean as the clicked view's tag.
   */
  private View.OnClickListener itemClickListener = new View.OnClickListener() {
    @Override public void onClick(View view) {
      HeidianBean bean = (HeidianBean) view.getTag();
      if (entrancePort == 2) {
        GirlCollectionActivity.startWithBean(view.getContext(), bean);
      } else {
        ArrayList<String> urls = new ArrayList<>();
        // This is the same URL that onBindViewHolder loads into the thumbnail, wrapped in a
        // one-element list.
        urls.add(NetConstant.url(NetConstant.BASE_HEIDIAN_URL + bean.getFileId()));
        GirlCollectionActivity.startWithUrls(view.getContext(), urls);
      }
    }
  };

  public AssBookAdapter(int entrancePort) {
    this.entrancePort = entrancePort;
  }

  public void setItems(List<HeidianBean> list) {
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
    // The footer is inflated with a null parent, so it gets no layout params from the XML. They
    // are built here instead, with a fixed 60dp height and full span so the footer stretches
    // across every column.
    if (viewType == 2) {
      StaggeredGridLayoutManager.LayoutParams lp = new StaggeredGridLayoutManager.LayoutParams(
          StaggeredGridLayoutManager.LayoutParams.MATCH_PARENT,
          StaggeredGridLayoutManager.LayoutParams.WRAP_CONTENT);
      RecyclerView.ViewHolder holder = new LoadMoreViewHolder(
          LayoutInflater.from(context).inflate(R.layout.recycler_load_more_layout, null));
      lp.height = DensityUtils.dp2px(60.0F);
      lp.setFullSpan(true);
      holder.itemView.setLayoutParams(lp);
      return holder;
    }
    return new PictureViewHolder(LayoutInflater.from(context).inflate(R.layout.layout_assbook_item, parent, false));
  }

  @Override
  public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
    if (holder instanceof LoadMoreViewHolder) {
      ((LoadMoreViewHolder) holder).bindState(loadMoreState);
    } else if (holder instanceof PictureViewHolder) {
      // The position is used directly as the list index because no header comes before the
      // pictures and the footer is always last.
      HeidianBean bean = items.get(position);
      PictureViewHolder pictureHolder = (PictureViewHolder) holder;
      ImageLoader.load(holder.itemView.getContext(),
          NetConstant.url(NetConstant.BASE_HEIDIAN_URL + bean.getFileId()), pictureHolder.mIvPicture);
      holder.itemView.setTag(bean);
      holder.itemView.setOnClickListener(itemClickListener);
    }
  }

  @Override
  public int getItemCount() {
    // A null list shows nothing, not even the footer, and an empty list shows only the footer. For
    // example, 3 beans give 4 rows: positions 0 to 2 are pictures and position 3 is the footer.
    return items == null ? 0 : items.size() + 1;
  }

  @Override
  public int getItemViewType(int position) {
    // Type 2 marks the last row as the footer, and type 1 marks every other row.
    return position + 1 == getItemCount() ? 2 : 1;
  }

  static class PictureViewHolder extends RecyclerView.ViewHolder {
    ImageView mIvPicture;

    PictureViewHolder(View itemView) {
      super(itemView);
      mIvPicture = (ImageView) itemView.findViewById(R.id.iv_assbook_picture);
    }
  }
}
