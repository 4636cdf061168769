package com.beldevex.alina.presentation.view.fragment.pedometer;

import android.content.Context;
import android.util.AttributeSet;

import com.beldevex.alina.R;
import com.beldevex.alina.data.model.database.core.PedometerCardEntity;
import com.beldevex.alina.presentation.module.AppContainer;
import com.db.chart.model.BarSet;
import com.db.chart.view.BarChartView;

import java.util.List;

/**
 * 步行统计：最近几天每天步数的柱状图
 */
public class WalkStatisticsChartLayer extends BarChartView {

    private static final int DAYS = 7;

    public WalkStatisticsChartLayer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void initData() {
        List<PedometerCardEntity> cards = AppContainer.peekInstance().getDataModel().getCards();
        int count = Math.min(DAYS, cards.size());
        String[] labels = new String[count];
        float[] values = new float[count];
        int max = 0;
        // 记录按日期从新到旧，图表从旧到新
        for (int i = 0; i < count; i++) {
            PedometerCardEntity card = cards.get(count - 1 - i);
            labels[i] = card.getDate().substring(5);
            values[i] = card.getStepCount();
            max = Math.max(max, card.getStepCount());
        }
        // 纵轴最大值向上取整到 1000 的倍数
        int top = Math.max(1000, (max + 999) / 1000 * 1000);

        reset();
        BarSet dataSet = new BarSet(labels, values);
        dataSet.setColor(getResources().getColor(R.color.chart_color));
        addData(dataSet);
        setYAxis(false);
        setBarSpacing(20);
        setRoundCorners(5f);
        setAxisBorderValues(0, top, top / 2);
        show();
    }
}
