/*
 * Shows today's step ring and step, distance and calorie totals, and opens another screen from its
 * "more" view. When the view is created it scales the ring to the screen. It then creates a
 * presenter with this fragment as its StepView, resumes it, asks it to load data and starts the
 * statistics layer. The presenter reports back through showCard, which moves the ring, and
 * showStep, which fills the text totals. The presenter is destroyed together with the view.
 */
package com.beldevex.alina.presentation.view.fragment.pedometer;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.beldevex.alina.R;
import com.beldevex.alina.data.model.pedometer.PedometerStatistics;
import com.beldevex.alina.data.model.database.core.PedometerCardEntity;
import com.beldevex.alina.presentation.presenter.PedometerPresenter;
import com.beldevex.alina.presentation.common.utils.DensityUtils;
import com.beldevex.alina.presentation.view.callback.StepView;
import com.beldevex.alina.presentation.view.activity.MineActivity;
import com.beldevex.alina.presentation.view.component.PedometerProgressView;
import com.beldevex.alina.presentation.view.fragment.BaseFragment;

public class PedometerFragment extends BaseFragment implements StepView {

    private PedometerPresenter presenter;
    @BindView(R.id.roundProgressBar)
    PedometerProgressView mPedometerProgressView;
    @BindView(R.id.iv_more)
    TextView mIvMore;
    @BindView(R.id.rl_progress)
    RelativeLayout mRlProgress;
    @BindView(R.id.statistic_layer)
    WalkStatisticsChartLayer mStatisticLayer;
    @BindView(R.id.tv_steps)
    TextView mTvSteps;
    @BindView(R.id.tv_distance)
    TextView mTvDistance;
    @BindView(R.id.ll_two)
    LinearLayout mLlTwo;
    @BindView(R.id.tv_calorie)
    TextView mTvCalorie;
    @BindView(R.id.ll_three)
    LinearLayout mLlThree;
    @BindView(R.id.rl_total)
    RelativeLayout mRlTotal;
    /**
     * 第一次更新时初始化进度并设置文字，之后只更新步数和进度
     */
    private boolean firstUpdate = true;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_pedometer, container, false);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initScale();
        initPresenter();
    }

    private void initScale() {

        // Ratio of the screen width to 1040: a width of 1080 gives about 1.04.
        float scale = (float) DensityUtils.screenWidth / 1040f;
        mPedometerProgressView.setScale(scale);
    }

    private void initPresenter() {
        // Each new view gets a new presenter, which is resumed before it is asked to load.
        presenter = new PedometerPresenter(this);
        presenter.resume();
        presenter.loadData();
        mStatisticLayer.initData();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Stops the presenter tied to the old view; onViewCreated makes a new one for the next
        // view.
        presenter.destroy();
        // A new view's ring starts uninitialised, so its first card must set it up again.
        firstUpdate = true;
    }

    @OnClick(R.id.iv_more)
    public void onClick() {
        // mContext is inherited from BaseFragment and is passed to MineActivity.start to open that
        // screen.
        MineActivity.start(mContext);
    }

    @Override
    public void showCard(PedometerCardEntity card) {
        // A null card is ignored, leaving the ring as it was.
        if (card != null) {
            updateProgress(card.getStepCount(), card.getTargetStepCount());
        }
    }

    @Override
    public void showStep(PedometerStatistics statistics) {
        // Steps are shown in their plain string form, distance with two decimals and calories with
        // none, formatted in the default locale.
        mTvSteps.setText(statistics.getSteps() + "");
        mTvDistance.setText(String.format("%.2f", statistics.getDistance()));
        mTvCalorie.setText(String.format("%.0f", statistics.getCalorie()));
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
            // Unlike the detail view's date label, the top label here is fixed and the target text
            // carries a step suffix.
            mPedometerProgressView.setLabels("今日步数", "目标"+targetStepCount + "步");
        } else {
            mPedometerProgressView.setStepProgress(step, percent > 1 ? 1 : percent);
        }

    }
}
