/*
 * Shows one day's pedometer summary: a ring of steps against the target, distance, calories,
 * active time and a bar chart. After the layout is inflated and bound, initViews computes the ring
 * scale. A caller then passes a date to setData, which builds the ring label and asks a new
 * presenter for that day, with this fragment as its callback. The result arrives in onDataLoaded,
 * which fills the text views, moves the ring and redraws the chart. setData uses the bound ring
 * view and the scale, so it has to come after onViewCreated.
 */
package com.beldevex.alina.presentation.view.fragment.pedometer;

import android.graphics.Paint;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.beldevex.alina.R;
import com.beldevex.alina.data.model.pedometer.PedometerCard;
import com.beldevex.alina.presentation.presenter.PedometerDetailPresenter;
import com.beldevex.alina.presentation.common.utils.DensityUtils;
import com.beldevex.alina.presentation.view.callback.CardDataCallback;
import com.beldevex.alina.presentation.view.component.PedometerProgressView;
import com.beldevex.alina.presentation.view.fragment.BaseFragment;
import com.db.chart.model.BarSet;
import com.db.chart.view.BarChartView;
import com.db.chart.view.ChartView;

public class PedometerDetailFragment extends BaseFragment implements CardDataCallback {

    @BindView(R.id.roundProgressBar)
    PedometerProgressView mPedometerProgressView;
    @BindView(R.id.rl_progress)
    RelativeLayout mRlProgress;
    @BindView(R.id.tv_distance)
    TextView mTvDistance;
    @BindView(R.id.tv_distance_unit)
    TextView mTvDistanceUnit;
    @BindView(R.id.tv_calorie)
    TextView mTvCalorie;
    @BindView(R.id.tv_calorie_unit)
    TextView mTvCalorieUnit;
    @BindView(R.id.tv_active_time_hour)
    TextView mTvActiveTimeHour;
    @BindView(R.id.tv_active_time_hour_unit)
    TextView mTvActiveTimeHourUnit;
    @BindView(R.id.tv_active_time_min)
    TextView mTvActiveTimeMin;
    @BindView(R.id.tv_active_time_min_unit)
    TextView mTvActiveTimeMinUnit;
    @BindView(R.id.tv_active_time_unit)
    TextView mTvActiveTimeUnit;
    @BindView(R.id.ll_item)
    LinearLayout mLlItem;
    @BindView(R.id.pedometer_detail_chart)
    BarChartView mPedometerDetailChart;
    @BindView(R.id.iv_more)
    ImageView mIvMore;

    /**
     * Ratio of the screen width to 1040, handed to the ring view's setScale in loadData.
     */
    private float scale;
    private String date;
    private String dateLabel;

    private boolean firstUpdate = true;

    private PedometerDetailPresenter presenter;
    private Unbinder unbinder;

    public void setData(String date) {
        this.date = date;
        loadData();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_pedometer_daily, container, false);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears every bound view field; unbinder is set only in onCreateView, so this relies on a
        // view having been created.
        unbinder.unbind();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initViews();
    }

    private void initViews() {
        // For example a screen width of 1080 gives about 1.04, and 520 gives 0.5.
        scale = (float) DensityUtils.screenWidth / 1040f;
        mIvMore.setVisibility(View.GONE);
    }

    private void loadData() {
        // Each hyphen in the date becomes a dot; the ring shows this label only when the first
        // card arrives.
        dateLabel = "" + date.replace("-", ".");
        mPedometerProgressView.setScale(scale);
        // Each setData call makes a new presenter, so every date change starts a fresh load.
        presenter = new PedometerDetailPresenter(this);
        presenter.loadByDate(date);
    }

    private void updateProgress(int step, int targetStepCount) {
        // 的到目标进度
        int progress = (int) (100 * (float) step / (float) targetStepCount);
        float percent = (float) progress / 100;
        /**
         * step, targetStepCount 表示原始步数目标的进度
         * 0.0f 表示起始点
         * percent > 1 ? 1 : percent 表示进度要走的百分比，比如 0.3f,1f(1表示走一整圈)
         * true 是否启动动画
         */
        if (firstUpdate) {
            firstUpdate = false;
            mPedometerProgressView.initProgress(step, targetStepCount, 0f, percent > 1 ? 1 : percent, true);
            mPedometerProgressView.setLabels(dateLabel, "目标" + targetStepCount);
        } else {
            mPedometerProgressView.setStepProgress(step, percent > 1 ? 1 : percent);
        }

    }

    @Override
    public void onDataLoaded(PedometerCard card) {
        updateProgress(card.getPedometerCardEntity().getStepCount(), card.getPedometerCardEntity().getTargetStepCount());
        // Distance keeps two decimals and calories none, formatted in the default locale.
        mTvDistance.setText(String.format("%.02f", card.getDistance()));
        mTvCalorie.setText(String.format("%.0f", card.getCalorie()));
        int activeMinutes = card.getActiveMinutes();
        // 没有记录时全部显示 0
        if (activeMinutes == 0 && card.getDetail() == null) {
            mTvActiveTimeHour.setText("0");
            mTvActiveTimeMin.setText("0");
            mTvCalorie.setText("0");
        } else {
            // Splits minutes into hours and remainder, for example 135 gives 2 and 15.
            int hour = activeMinutes / 60;
            int min = activeMinutes % 60;
            mTvActiveTimeHour.setText(hour + "");
            mTvActiveTimeMin.setText(min + "");
        }

        drawChart(card.getChartLabels(), card.getChartValues(), card.getMaxValue());
    }

    private void drawChart(String[] labels, float[] values, float maxStepCount) {
        float maxValue;
        // 计算纵轴最大值，并向上取整到 10 的倍数
        if (maxStepCount == 0) {
            maxValue = 100;
        } else if (maxStepCount < 50) {
            maxValue = maxStepCount * 5 / 2;
        } else {
            maxValue = maxStepCount * 5 / 4;
        }
        // Rounds up only when not already a multiple of 10: a maximum of 30 gives 75, which
        // becomes 80; 1234 gives 1542.5, which becomes 1550; 40 gives exactly 100 and is kept.
        if (maxValue % 10 != 0) {
            maxValue = maxValue - (maxValue % 10) + 10;
        }
        Log.i("zou", "maxValue = " + maxValue + "(int) (maxValue / 2) = " + (int) (maxValue / 2));
        //修正值
        for (int i = 0; i < values.length; i++) {
            // Every bar is lifted by 5% of the axis maximum so zero values still show a stub; with
            // a maximum of 80, 0 becomes 4 and 30 becomes 34. The passed array is changed in
            // place.
            if (values[i] == 0) {
                values[i] = maxValue * 0.05f;
            } else {
                values[i] = values[i] + maxValue * 0.05f;
            }
        }

        // Reset runs before the new set is added, so a repeated call for another date starts from
        // an empty chart.
        mPedometerDetailChart.reset();
        BarSet dataSet = new BarSet(labels, values);
        dataSet.setColor(getResources().getColor(R.color.chart_color));

        //网格线
        Paint gridPaint = new Paint();
        gridPaint.setColor(0x1A48484D);
        gridPaint.setStyle(Paint.Style.STROKE);
        gridPaint.setAntiAlias(true);
        gridPaint.setStrokeWidth(2);
        mPedometerDetailChart.setGrid(ChartView.GridType.HORIZONTAL, 2, 1, gridPaint);
        mPedometerDetailChart.addData(dataSet);
        mPedometerDetailChart.setAxisColor(0x1A48484D);
        mPedometerDetailChart.setAxisThickness(4f);
        mPedometerDetailChart.setYAxis(false);
        mPedometerDetailChart.setBarSpacing(10);
        mPedometerDetailChart.setRoundCorners(5f);
        // The axis runs from 0 to the rounded maximum in steps of half of it, for example 0, 40
        // and 80.
        mPedometerDetailChart.setAxisBorderValues(0, (int) maxValue, (int) (maxValue / 2));
        mPedometerDetailChart.show();
    }
}
