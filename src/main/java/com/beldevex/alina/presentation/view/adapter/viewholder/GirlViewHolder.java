/*
 * Sizes and fills one picture tile. bindPicture picks the tile's width and height from status and
 * the picture's pixel size, applies them as layout params, paints a color chosen by position
 * behind the picture, and loads the picture at that size. Addresses that contain .gif go through
 * Glide as animated images; all others go through ImageLoader with the same size.
 */
package com.beldevex.alina.presentation.view.adapter.viewholder;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.beldevex.alina.R;
import com.beldevex.alina.presentation.common.utils.ColorUtils;
import com.beldevex.alina.presentation.common.utils.DensityUtils;
import com.beldevex.alina.presentation.common.utils.ImageLoader;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;

/**
 * Desc ${妹子图模块 ViewHolder}
 */
public class GirlViewHolder extends RecyclerView.ViewHolder {
    @BindView(R.id.iv_girl_picture)
    ImageView mIvGirlPicture;
    @BindView(R.id.girl_name)
    TextView mGirlName;
    private Context mContext;
    private int itemWidth;
    private int itemHeight;

    /**
     * Overwritten from position on each bind before it is read.
     */
    private int placeholderColor = 0xFFF9F1DF;

    public GirlViewHolder(View view) {
        super(view);
        ButterKnife.bind(this, view);
        mContext = view.getContext();
        // Half of the screen less 6dp, so two tiles fit in one row. For example, a 1080px screen
        // where 6dp is 18px gives (1080 - 18) / 2 = 531 px. The tile is square by default.
        itemWidth = (DensityUtils.screenWidth - DensityUtils.dp2px(6.0F)) / 2;
        itemHeight = itemWidth;
    }

    /**
     * Status 1 gives a square half-width tile, 2 a half-width tile with the picture's aspect
     * ratio, and 3 a full-width tile with that ratio. Any other value keeps the size from the
     * previous bind or from the constructor.
     */
    public void bindPicture(String pictureUrl, int position, int status, int picW, int picH) {
        switch (status) {
            case 1:
                itemWidth = (DensityUtils.screenWidth - DensityUtils.dp2px(6.0F)) / 2;
                itemHeight = itemWidth;
                break;
            case 2:
                itemWidth = (DensityUtils.screenWidth - DensityUtils.dp2px(6.0F)) / 2;
                // With width 531, picW 600 and picH 800, this gives 531 * 800 / 600.0 = 708. A
                // picW of 0 makes the double division infinite, and the cast turns that into
                // Integer.MAX_VALUE.
                itemHeight = (int) (itemWidth * picH / (picW * 1.0));
                break;
            case 3:
                // Statuses 1 and 2 set the half width back when the holder is recycled.
                itemWidth = DensityUtils.screenWidth - DensityUtils.dp2px(6.0F);
                itemHeight = (int) (itemWidth * picH / (picW * 1.0));
                break;
        }
        mIvGirlPicture.setLayoutParams(new LinearLayout.LayoutParams(itemWidth, itemHeight));
        placeholderColor = ColorUtils.getColor(position);
        mIvGirlPicture.setBackgroundColor(placeholderColor);
        // A null pictureUrl throws here. Glide loads the image as animated, caches the downloaded
        // source data on disk, and is asked for the tile's exact size.
        if (pictureUrl.contains(".gif")) {
            Glide.with(mContext)
                    .load(pictureUrl)
                    .asGif()
                    .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                    .override(itemWidth, itemHeight)
                    .into(mIvGirlPicture);
        } else {
            ImageLoader.load(mContext, pictureUrl, mIvGirlPicture, itemWidth, itemHeight);
        }
    }
}
