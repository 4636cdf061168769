/*
 * Feeds a staggered grid of welfare pictures. Two full-span header rows come first when the flag
 * is on, and one footer comes last when the list is non-null. View types 3 and 4 mark the headers,
 * 1 the pictures and 2 the footer, and positions shift by two when headers are shown. Each picture
 * row uses the first URL of its WelfareBean and is tagged with that URL, which the shared listener
 * hands to GirlDetailActivity.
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
import com.beldevex.alina.presentation.view.activity.GirlDetailActivity;
import com.beldevex.alina.presentation.view.adapter.viewholder.GirlViewHolder;
import com.beldevex.alina.presentation.view.adapter.viewholder.HeadOneHolder;
import com.beldevex.alina.presentation.view.adapter.viewholder.HeadTwoHolder;
import com.beldevex.alina.presentation.view.adapter.viewholder.LoadMoreViewHolder;

import java.util.List;

/**
 * 煎蛋福利图: with the header flag on, the two header rows (HeadOneHolder, HeadTwoHolder) come
 * first, then the pictures and the footer.
 */
public class WelfareAdapter2 extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

  /**
   * These are kept apart from 1 (picture) and 2 (footer), the values getItemViewType returns for
   * the other rows.
   */
  private static final int TYPE_HEAD_ONE = 3;
  private static final int TYPE_HEAD_TWO = 4;

  private List<WelfareBean> items;

  /**
   * Fixed in the constructor; it decides both the row count and the offset between positions and
   * list indices.
   */
  private boolean showHeader;

  // 0: 上拉加载更多, 1: 正在加载, 2: 没有更多数据, 3: 隐藏
  private int loadMoreState = 2;

  private View.OnClickListener itemClickListener = new View.OnClickListener() {
    @Override public void onClick(View view) {
      String tag = (String) view.getTag();
      GirlDetailActivity.start(view.getContext(), tag);
    }
  };

  public WelfareAdapter2(boolean showHeader) {
    this.showHeader = showHeader;
  }

  public void setData(List<WelfareBean> list) {
    items = list;
    notifyDataSetChanged();
  }

  public void setLoadState(int state) {
    loadMoreState = state;
    notifyDataSetChanged();
  }

  @Override
  public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
    Context context = parent.getContext();

    RecyclerView.ViewHolder holder;

    // One params object is built up front for the header and footer branches; picture rows get
    // their own RecyclerView params instead.
    StaggeredGridLayoutManager.LayoutParams lp = new StaggeredGridLayoutManager.LayoutParams(
        StaggeredGridLayoutManager.LayoutParams.MATCH_PARENT,
        StaggeredGridLayoutManager.LayoutParams.WRAP_CONTENT);

    if (viewType == TYPE_HEAD_ONE || viewType == TYPE_HEAD_TWO) {
      View view = LayoutInflater.from(context).inflate(R.layout.layout_welfare_head, parent, false);
      // Both header types inflate the same layout_welfare_head; only the holder class differs.
      holder = viewType == TYPE_HEAD_ONE ? new HeadOneHolder(view) : new HeadTwoHolder(view);
      lp.bottomMargin = DensityUtils.dp2px(10.0F);
      lp.setFullSpan(true);
      holder.itemView.setLayoutParams(lp);
    } else if (viewType == 2) {
      // Inflated without a parent, so its params come only from lp: 60dp tall, with 10dp above and
      // below, spanning every column.
      holder = new LoadMoreViewHolder(LayoutInflater.from(context).inflate(R.layout.recycler_load_more_layout, null));
      lp.height = DensityUtils.dp2px(60.0F);
      lp.bottomMargin = DensityUtils.dp2px(10.0F);
      lp.topMargin = DensityUtils.dp2px(10.0F);
      lp.setFullSpan(true);
      holder.itemView.setLayoutParams(lp);
    } else {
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
    // The header holders get the whole list rather than one item; while items is null they are
    // bound with null.
    if (holder instanceof HeadOneHolder) {
      ((HeadOneHolder) holder).bindWelfare(items);
    } else if (holder instanceof HeadTwoHolder) {
      ((HeadTwoHolder) holder).bindVideoEntry(items);
    } else if (holder instanceof LoadMoreViewHolder) {
      ((LoadMoreViewHolder) holder).bindState(loadMoreState);
    } else if (holder instanceof GirlViewHolder) {
      // Skips the two header rows. For example, with headers and 4 beans, positions 2 to 5 map to
      // indices 0 to 3.
      int idx = showHeader ? position - 2 : position;
      // Each bean must hold at least one picture URL; only the first one is shown.
      String url = items.get(idx).getPics().get(0);
      ((GirlViewHolder) holder).bindPicture(url, idx, 1, 0, 0);
      // Stored as a String so that itemClickListener can cast it back and open GirlDetailActivity
      // with it.
      holder.itemView.setTag(url);
      holder.itemView.setOnClickListener(itemClickListener);
    }
  }

  @Override
  public int getItemCount() {
    // A non-null list adds one footer row; the two header rows are counted whenever shown.
    int count = (items == null ? 0 : items.size() + 1);

    // For example, headers on with 4 beans give 2 + 5 = 7 rows, and headers on with a null list
    // give 2 rows and no footer.
    return showHeader ? 2 + count : count;
  }

  @Override
  public int getItemViewType(int position) {
    if (showHeader && position < 2) {
      return position == 0 ? TYPE_HEAD_ONE : TYPE_HEAD_TWO;
    }

    // The last row is the footer: with 7 rows, position 6 returns 2, and positions 2 to 5 return
    // 1.
    if (position + 1 == getItemCount()) {
      return 2;
    } else {
      return 1;
    }
  }
}
