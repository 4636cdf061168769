package com.beldevex.alina.presentation.view.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.beldevex.alina.R;
import com.beldevex.alina.data.model.news.zhihu.StoriesEntity;
import com.beldevex.alina.presentation.common.utils.ColorUtils;
import com.beldevex.alina.presentation.common.utils.ImageLoader;

import java.util.List;

/**
 * Zhihu daily stories: each story's first picture and title.
 */
public class ZhihuSelectionAdapter extends NewsListAdapter<StoriesEntity> {

  public void setItems(List<StoriesEntity> list) {
    setList(list);
  }

  public void setLoadState(int state) {
    setState(state);
  }

  @Override
  RecyclerView.ViewHolder createItemHolder(ViewGroup parent) {
    return new StoryHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_news_item, parent, false));
  }

  @Override
  void bindItem(RecyclerView.ViewHolder holder, StoriesEntity story, int position) {
    StoryHolder storyHolder = (StoryHolder) holder;
    storyHolder.mIvImage.setBackgroundColor(ColorUtils.getColor(position));
    if (story.getImages() != null && story.getImages().size() > 0) {
      ImageLoader.load(holder.itemView.getContext(), story.getImages().get(0), storyHolder.mIvImage);
    }
    storyHolder.mTvTitle.setText(story.getTitle());
    holder.itemView.setTag(story);
  }

  static class StoryHolder extends RecyclerView.ViewHolder {
    ImageView mIvImage;
    TextView mTvTitle;

    StoryHolder(View itemView) {
      super(itemView);
      mIvImage = (ImageView) itemView.findViewById(R.id.iv_item_image);
      mTvTitle = (TextView) itemView.findViewById(R.id.tv_content);
    }
  }
}
