package com.beldevex.alina.presentation.view.adapter.viewholder;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.beldevex.alina.R;
import com.beldevex.alina.data.model.database.core.PedometerCardEntity;

/**
 * 计步记录列表的一行：日期、步数和目标，除最后一行外下面有分隔线
 */
public class PedometerListItemHolder extends RecyclerView.ViewHolder {

    private final TextView mTvDate;
    private final TextView mTvStepCount;
    private final View mDivider;

    public PedometerListItemHolder(View itemView) {
        super(itemView);
        mTvDate = (TextView) itemView.findViewById(R.id.tv_date);
        mTvStepCount = (TextView) itemView.findViewById(R.id.tv_step_count);
        mDivider = itemView.findViewById(R.id.v_divider);
    }

    public void bind(PedometerCardEntity entity, boolean isNotLast) {
        mTvDate.setText(entity.getDate());
        mTvStepCount.setText(entity.getStepCount() + "步 / 目标" + entity.getTargetStepCount() + "步");
        mDivider.setVisibility(isNotLast ? View.VISIBLE : View.GONE);
    }
}
