/*
 * Holds the views of one list item and fills them from a post: a background color chosen by
 * position, the medium image of the first thumbnail, and the title. The constructor binds the
 * annotated fields and keeps the view's context for image loading, so bindEntity needs a
 * constructed holder.
 */
package com.beldevex.alina.presentation.view.adapter.viewholder;

import android.content.Context;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.beldevex.alina.R;
import com.beldevex.alina.data.model.news.douban.DoubanMomentEntity;
import com.beldevex.alina.presentation.common.utils.ColorUtils;
import com.beldevex.alina.presentation.common.utils.ImageLoader;

/**
 * Desc ${豆瓣列表项的ViewHolder}
 */
public class DoubanMomentHolder extends RecyclerView.ViewHolder {
    @BindView(R.id.iv_item_image)
    ImageView mIvItemImage;
    @BindView(R.id.tv_content)
    TextView mTvContent;
    @BindView(R.id.tv_source)
    TextView mTvSource;
    @BindView(R.id.ll_item)
    CardView mLlItem;
    private Context mContext;

    public DoubanMomentHolder(View view) {
        super(view);
        ButterKnife.bind(this, view);
        mContext = view.getContext();
    }

    public void bindEntity(DoubanMomentEntity.PostsEntity postsBean, int position) {
        // The color depends only on position and sits behind the picture in the image view.
        mIvItemImage.setBackgroundColor(ColorUtils.getColor(position));
        // A null or empty thumbnail list starts no image load. Only the first thumbnail is ever
        // used.
        if (postsBean.getThumbs() != null && postsBean.getThumbs().size() > 0) {
            ImageLoader.load(mContext, postsBean.getThumbs().get(0).getMedium().getUrl(), mIvItemImage);
        }
        // The title goes into mTvContent. mTvSource is not written by this method.
        mTvContent.setText(postsBean.getTitle());
    }

}
