/*
 * Turns the two-panel header layout into one wide banner that opens the video screen.
 * bindVideoEntry hides the second panel, sets the first label's text, and stretches the first
 * panel and its image to the full screen width at 130dp tall. It then loads the first picture of
 * the list's third entry. When the list is shorter, it loads a local default file or the bundled
 * drawable. A click on the label starts VideoActivity with the context kept by the constructor.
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
import com.beldevex.alina.presentation.view.activity.VideoActivity;

import java.util.List;

/**
 * Desc ${头部福利视频入口}
 */
public class HeadTwoHolder extends RecyclerView.ViewHolder {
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

    public HeadTwoHolder(View view) {
        super(view);
        ButterKnife.bind(this, view);
        mContext = view.getContext();
    }

    public void bindVideoEntry(List<WelfareBean> welfareBeanList) {
        // GONE removes the second panel from the layout, so the first panel can take the full
        // width set below.
        mRlTwo.setVisibility(View.GONE);

        mTvOne.setText("福利视频");

        // Width and height are written directly into the existing layout params. At a density of
        // 3, 130dp converts to 390 px.
        mRlOne.getLayoutParams().width = DensityUtils.screenWidth;
        mRlOne.getLayoutParams().height = DensityUtils.dp2px(130.0F);
        mBlurImageView.getLayoutParams().width = DensityUtils.screenWidth;
        mBlurImageView.getLayoutParams().height = DensityUtils.dp2px(130.0F);

        // Requires the entry at index 2, whose first picture must exist.
        if (welfareBeanList != null && welfareBeanList.size() > 2) {
            ImageLoader.load(mContext, welfareBeanList.get(2).getPics().get(0), mBlurImageView, 23);

        } else {
            // The fallback order matches the first header row: the first default file if it
            // exists, else the second, else the bundled drawable.
            if (FileUtils.exists(AppConstants.DEFAULT_PIC_ONE)) {
                ImageLoader.load(mContext, AppConstants.DEFAULT_PIC_ONE, mBlurImageView, 23);

            } else if (FileUtils.exists(AppConstants.DEFAULT_PIC_TWO)) {
                ImageLoader.load(mContext, AppConstants.DEFAULT_PIC_TWO, mBlurImageView, 23);

            } else {
                ImageLoader.load(mContext, R.drawable.girl, mBlurImageView, 23);
            }
        }
        // The listener is replaced on each bind, and it only opens the video screen.
        mTvOne.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                VideoActivity.start(mContext);
            }
        });
    }
}
