/*
 * Fills a header row of two square panels, each with a background picture and a clickable label.
 * bindWelfare sizes the panels and the first image, then loads the first picture of each of the
 * list's first two entries. With fewer than two entries it loads a local default file or the
 * bundled drawable into both images. It then sets each label to open RecommendActivity with its
 * own argument. The context kept by the constructor serves both the image loads and the activity
 * start.
 */
package com.beldevex.alina.presentation.view.adapter.viewholder;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.beldevex.alina.R;
import com.beldevex.alina.data.model.photo.welfare.WelfareBean;
import com.beldevex.alina.presentation.common.constant.AppConstants;
import com.beldevex.alina.presentation.common.utils.DensityUtils;
import com.beldevex.alina.presentation.common.utils.FileUtils;
import com.beldevex.alina.presentation.common.utils.ImageLoader;
import com.beldevex.alina.presentation.view.activity.RecommendActivity;

import java.util.List;

/**
 * Desc ${头部福利图模块}
 */
public class HeadOneHolder extends RecyclerView.ViewHolder {
    @BindView(R.id.blur_image_view)
    ImageView mBlurImageView;
    @BindView(R.id.tv_one)
    TextView mTvOne;
    @BindView(R.id.rl_one)
    RelativeLayout mRlOne;
    @BindView(R.id.blur_image_view_two)
    ImageView mBlurImageViewTwo;
    @BindView(R.id.tv_two)
    TextView mTvTwo;
    @BindView(R.id.rl_two)
    RelativeLayout mRlTwo;

    private Context mContext;

    public HeadOneHolder(View view) {
        super(view);
        ButterKnife.bind(this, view);
        mContext = view.getContext();
    }

    public void bindWelfare(List<WelfareBean> welfareBeanList) {
        // Each panel is half the screen width less 10dp. On a 1080px screen where 10dp is 30px,
        // that is 540 - 30 = 510 px.
        int parentWidth = DensityUtils.screenWidth / 2 - DensityUtils.dp2px(10.0F);
        mRlOne.getLayoutParams().width = parentWidth;
        mRlOne.getLayoutParams().height = parentWidth;
        mRlTwo.getLayoutParams().width = parentWidth;
        mRlTwo.getLayoutParams().height = parentWidth;
        // Only the first image view gets an explicit size here. The second keeps the size its
        // layout gives it.
        mBlurImageView.getLayoutParams().width = parentWidth;
        mBlurImageView.getLayoutParams().height = parentWidth;

        // The list needs the two entries at indices 0 and 1; each entry must also have at least
        // one picture or get(0) throws.
        if (welfareBeanList != null && welfareBeanList.size() > 1) {
            ImageLoader.load(mContext, welfareBeanList.get(0).getPics().get(0), mBlurImageView, 23);
            ImageLoader.load(mContext, welfareBeanList.get(1).getPics().get(0), mBlurImageViewTwo, 23);
        } else {
            // DEFAULT_PIC_ONE is tried first, then DEFAULT_PIC_TWO. Whichever exists is loaded
            // into both image views.
            if (FileUtils.exists(AppConstants.DEFAULT_PIC_ONE)) {
                ImageLoader.load(mContext, AppConstants.DEFAULT_PIC_ONE, mBlurImageView, 23);
                ImageLoader.load(mContext, AppConstants.DEFAULT_PIC_ONE, mBlurImageViewTwo, 23);
            } else if (FileUtils.exists(AppConstants.DEFAULT_PIC_TWO)) {
                ImageLoader.load(mContext, AppConstants.DEFAULT_PIC_TWO, mBlurImageView, 23);
                ImageLoader.load(mContext, AppConstants.DEFAULT_PIC_TWO, mBlurImageViewTwo, 23);
            } else {
                // If neither file exists, both views use the bundled drawable.
                ImageLoader.load(mContext, R.drawable.girl, mBlurImageView, 23);
                ImageLoader.load(mContext, R.drawable.girl, mBlurImageViewTwo, 23);
            }
        }
        // Listeners are set again on each bind and replace the previous ones. This left label
        // passes 2 to RecommendActivity.start.
        mTvOne.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                RecommendActivity.start(mContext, 2);
            }
        });

        // The right label passes 1, so the two labels open the same screen with different
        // arguments.
        mTvTwo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                RecommendActivity.start(mContext, 1);
            }
        });
    }
}
