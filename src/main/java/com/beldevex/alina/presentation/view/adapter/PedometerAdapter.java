/*
 * Binds a list of daily step records to rows in a RecyclerView, with a single view type and no
 * header or footer. setEntities replaces the list and redraws it. Each row stores its record's
 * date in the view tag, and tapping the row opens the detail screen for that date.
 */
package com.beldevex.alina.presentation.view.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.beldevex.alina.R;
import com.beldevex.alina.data.model.database.core.PedometerCardEntity;
import com.beldevex.alina.presentation.view.activity.PedometerDetailActivity;
import com.beldevex.alina.presentation.view.adapter.viewholder.PedometerListItemHolder;

import java.util.ArrayList;
import java.util.List;

/**
 * Description 步数适配器
 */
public class PedometerAdapter extends RecyclerView.Adapter {

  /**
   * Starts as an empty list, so getItemCount returns 0 before setEntities is called.
   */
  private List<PedometerCardEntity> entities = new ArrayList<>();

  private View.OnClickListener itemClickListener = new View.OnClickListener() {
    @Override public void onClick(View view) {
      // The tag holds the row's date, which is set in onBindViewHolder.
      PedometerDetailActivity.start(view.getContext(), (String) view.getTag());
    }
  };

  public void setEntities(List<PedometerCardEntity> list) {
    entities = list;
    notifyDataSetChanged();
  }

  @Override
  public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
    Context context = parent.getContext();
    return new PedometerListItemHolder(LayoutInflater
        .from(context).inflate(R.layout.pedometer_list_item, null));
  }

  @Override
  public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
    if (holder instanceof PedometerListItemHolder) {
      // Only the final row gets false. Example: with 3 entries, positions 0 and 1 get true and
      // position 2 gets false.
      boolean isNotLast = (position != entities.size() - 1);
      PedometerCardEntity entity = entities.get(position);
      ((PedometerListItemHolder) holder).bind(entity, isNotLast);
      // The date must be a String, because the click listener casts the tag to String.
      holder.itemView.setTag(entity.getDate());
      holder.itemView.setOnClickListener(itemClickListener);
    }
  }

  @Override
  public int getItemCount() {
    return entities.size();
  }
}
