/*
 * Fits Douban posts into NewsListAdapter's header, item and footer layout. setData and
 * setLoadStatus forward to the base class, which counts rows and removes the header offset. This
 * class only creates a DoubanMomentHolder from layout_news_item and binds one post to it at its
 * list index, storing the post as the row's tag.
 */
package com.beldevex.alina.presentation.view.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.beldevex.alina.R;
import com.beldevex.alina.data.model.news.douban.DoubanMomentEntity;
import com.beldevex.alina.presentation.view.adapter.viewholder.DoubanMomentHolder;

import java.util.List;

/**
 * Douban moments, the posts of the days loaded so far.
 */
public class MomentAdapter extends NewsListAdapter<DoubanMomentEntity.PostsEntity> {

  public void setData(List<DoubanMomentEntity.PostsEntity> list) {
    setList(list);
  }

  public void setLoadStatus(int status) {
    setState(status);
  }

  @Override
  RecyclerView.ViewHolder createItemHolder(ViewGroup parent) {
    return new DoubanMomentHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_news_item, parent, false));
  }

  @Override
  void bindItem(RecyclerView.ViewHolder holder, DoubanMomentEntity.PostsEntity post, int position) {
    ((DoubanMomentHolder) holder).bindEntity(post, position);
    holder.itemView.setTag(post);
  }
}
