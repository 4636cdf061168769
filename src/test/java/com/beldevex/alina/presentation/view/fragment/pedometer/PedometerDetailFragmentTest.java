/*
 * Saves a day's pedometer card to the app database, opens PedometerDetailActivity for that date
 * and checks what it shows: distance, calories, active hours and minutes, the progress ring's step
 * count, and a 24-bar hourly chart. The chart's axis top depends on the busiest hour. Each bar is
 * that hour's steps plus 5% of the axis top, so bar values are checked with worked numbers. A date
 * with no saved card shows zeros.
 */
package com.beldevex.alina.presentation.view.fragment.pedometer;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import com.beldevex.alina.R;
import com.beldevex.alina.data.model.database.core.PedometerCardEntity;
import com.beldevex.alina.presentation.module.AppContainer;
import com.beldevex.alina.presentation.view.activity.PedometerDetailActivity;
import com.beldevex.alina.presentation.view.component.PedometerProgressView;
import com.db.chart.model.ChartSet;
import com.db.chart.view.BarChartView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class PedometerDetailFragmentTest {

    private Activity open(String date) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PedometerDetailActivity.class)
                .putExtra("date", date);
        // The screen is given the day as the "date" extra, in the same form the card was saved
        // under.
        return Robolectric.buildActivity(PedometerDetailActivity.class, intent).setup().get();
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private static ChartSet bars(Activity activity) {
        // The chart's first data set holds one value per hour of the day.
        return ((BarChartView) activity.findViewById(R.id.pedometer_detail_chart)).getData().get(0);
    }

    @Test
    public void dayShowsFiguresActiveTimeAndChart() {
        // 135 active minutes from 10:00, 10000 steps: most in the 10 o'clock hour
        PedometerCardEntity day = new PedometerCardEntity("2001-02-03", 0, 12000, null);
        for (int minute = 600; minute < 735; minute++) {
            day.addSteps(minute, 74);
        }
        // Minutes 600 to 734 get 74 steps each (135 x 74 = 9990), plus 10 more at minute 600,
        // making 10000. Hour 10 holds 60 x 74 + 10 = 4450, hour 11 holds 4440, and hour 12
        // (minutes 720 to 734) holds 15 x 74 = 1110.
        day.addSteps(600, 10);
        AppContainer.peekInstance().getDatabase().saveCard(day);

        Activity activity = open("2001-02-03");
        assertEquals("7.00", text(activity, R.id.tv_distance));
        // 10000 steps at 0.0007 each give 7.00, and 7 x 60 x 1.036 = 435.12 rounds to 435. The 135
        // active minutes show as 2 hours and 15 minutes.
        assertEquals("435", text(activity, R.id.tv_calorie));
        assertEquals("2", text(activity, R.id.tv_active_time_hour));
        assertEquals("15", text(activity, R.id.tv_active_time_min));
        PedometerProgressView ring = (PedometerProgressView) activity.findViewById(R.id.roundProgressBar);
        // The ring keeps its count in a private field "step", read here by reflection.
        assertEquals(10000, (int) ReflectionHelpers.getField(ring, "step"));

        // axis top: 4450 * 5 / 4 = 5562.5, up to 5570; each bar is lifted by 5% of it
        ChartSet bars = bars(activity);
        assertEquals(24, bars.size());
        // 5% of 5570 is 278.5, so an hour with no steps still shows a bar of 278.5.
        assertEquals(278.5f, bars.getValue(0), 0.01f);
        assertEquals(4450 + 278.5f, bars.getValue(10), 0.01f);
        // Hour 12's 1110 steps plus the 278.5 lift.
        assertEquals(1110 + 278.5f, bars.getValue(12), 0.01f);
    }

    @Test
    public void smallAndMissingDays() {
        // under 50 steps in the top hour the axis is 2.5 times it: 3 * 2.5 = 7.5, up to 10
        PedometerCardEntity small = new PedometerCardEntity("2001-02-04", 0, 12000, null);
        small.addSteps(70, 3);
        AppContainer.peekInstance().getDatabase().saveCard(small);
        ChartSet bars = bars(open("2001-02-04"));
        assertEquals(0.5f, bars.getValue(0), 0.001f);
        // With an axis of 10 the lift is 0.5, so hour 0 is 0.5 and hour 1, which holds the 3 steps
        // at minute 70, is 3.5.
        assertEquals(3.5f, bars.getValue(1), 0.001f);

        // No card was saved for this date.
        Activity missing = open("1999-09-09");
        assertEquals("0.00", text(missing, R.id.tv_distance));
        assertEquals("0", text(missing, R.id.tv_calorie));
        assertEquals("0", text(missing, R.id.tv_active_time_hour));
        assertEquals("0", text(missing, R.id.tv_active_time_min));
        PedometerProgressView ring = (PedometerProgressView) missing.findViewById(R.id.roundProgressBar);
        assertEquals(0, (int) ReflectionHelpers.getField(ring, "step"));
        // an empty day's axis is 100, so every bar is 5
        assertEquals(5f, bars(missing).getValue(13), 0.001f);
    }
}
