/*
 * Fills NewsListAdapter's item rows with WeChat articles. createItemHolder builds an ArticleHolder
 * from layout_news_item. bindItem writes the article's first image, title and source into it and
 * tags the row with the article. setItems and setLoadState forward to the base class, which
 * handles the header, the footer and the index offset.
 */
package com.beldevex.alina.presentation.view.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.beldevex.alina.R;
import com.beldevex.alina.data.model.news.Wechat.WeChatSelectionBean;
import com.beldevex.alina.presentation.common.utils.ColorUtils;
import com.beldevex.alina.presentation.common.utils.ImageLoader;

import java.util.List;

/**
 * WeChat selections: each article's picture, title and source account.
 */
public class WeChatSelectionAdapter extends NewsListAdapter<WeChatSelectionBean> {

  public void setItems(List<WeChatSelectionBean> list) {
    setList(list);
  }

  public void setLoadState(int state) {
    setState(state);
  }

  @Override
  RecyclerView.ViewHolder createItemHolder(ViewGroup parent) {
    return new ArticleHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_news_item, parent, false));
  }

  @Override
  void bindItem(RecyclerView.ViewHolder holder, WeChatSelectionBean article, int position) {
    ArticleHolder articleHolder = (ArticleHolder) holder;
    // The position-derived colour is set as the background, so it shows behind the picture and
    // fills the image area while it is empty.
    articleHolder.mIvImage.setBackgroundColor(ColorUtils.getColor(position));
    ImageLoader.load(holder.itemView.getContext(), article.getFirstImg(), articleHolder.mIvImage);
    articleHolder.mTvTitle.setText(article.getTitle());
    articleHolder.mTvSource.setText(article.getSource());
    holder.itemView.setTag(article);
  }

  static class ArticleHolder extends RecyclerView.ViewHolder {
    ImageView mIvImage;
    TextView mTvTitle;
    TextView mTvSource;

    ArticleHolder(View itemView) {
      super(itemView);
      mIvImage = (ImageView) itemView.findViewById(R.id.iv_item_image);
      // The title goes into tv_content, the text view id of the shared layout_news_item.
      mTvTitle = (TextView) itemView.findViewById(R.id.tv_content);
      mTvSource = (TextView) itemView.findViewById(R.id.tv_source);
    }
  }
}
