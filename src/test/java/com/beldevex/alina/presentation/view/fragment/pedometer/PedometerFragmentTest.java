/*
 * Hosts PedometerFragment in a plain BaseActivity and checks that its steps text, distance,
 * calories and progress ring follow the data model's step count as steps are added. It also checks
 * that a recreated view sets up its ring again. Finally the more control must open MineActivity,
 * whose list shows every saved day card and opens PedometerDetailActivity for the tapped day's
 * date. Values the fragment derives are recomputed here from the step count with the same factors.
 */
package com.beldevex.alina.presentation.view.fragment.pedometer;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.beldevex.alina.R;
import com.beldevex.alina.data.model.database.core.PedometerCardEntity;
import com.beldevex.alina.data.model.pedometer.DataModel;
import com.beldevex.alina.presentation.module.AppContainer;
import com.beldevex.alina.presentation.view.Lists;
import com.beldevex.alina.presentation.view.activity.BaseActivity;
import com.beldevex.alina.presentation.view.activity.MineActivity;
import com.beldevex.alina.presentation.view.activity.PedometerDetailActivity;
import com.beldevex.alina.presentation.view.component.PedometerProgressView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class PedometerFragmentTest {

    private static String text(android.app.Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void aRecreatedViewSetsUpItsRingAgain() {
        BaseActivity activity = Robolectric.buildActivity(BaseActivity.class).setup().get();
        activity.getSupportFragmentManager().beginTransaction()
                .add(android.R.id.content, new PedometerFragment()).commitNow();
        // Detaching and attaching builds a new view on the same fragment, so the ring found below
        // is a new one whose label must have been set again.
        Lists.recreateViews(activity.getSupportFragmentManager());
        PedometerProgressView ring = (PedometerProgressView) activity.findViewById(R.id.roundProgressBar);
        // The label lives in a private field "topLabel", read by reflection.
        assertEquals("今日步数", ReflectionHelpers.getField(ring, "topLabel"));
    }

    @Test
    public void todayFollowsStepsAndMoreOpensTheDays() {
        DataModel dataModel = AppContainer.peekInstance().getDataModel();
        AppContainer.peekInstance().getDatabase().saveCard(new PedometerCardEntity("2000-01-01", 30, 8000, null));
        dataModel.addSteps(100);
        // Read back rather than assumed to be 100, since today's card may already hold steps when
        // this test runs.
        int steps = dataModel.getTodayCard().getStepCount();

        BaseActivity activity = Robolectric.buildActivity(BaseActivity.class).setup().get();
        activity.getSupportFragmentManager().beginTransaction()
                .add(android.R.id.content, new PedometerFragment()).commitNow();
        // The count is already shown when commitNow returns.
        assertEquals(String.valueOf(steps), text(activity, R.id.tv_steps));
        PedometerProgressView ring = (PedometerProgressView) activity.findViewById(R.id.roundProgressBar);
        assertEquals(steps, (int) ReflectionHelpers.getField(ring, "step"));

        // Steps added after the view exists must update the text and the ring with no further call
        // from the test.
        dataModel.addSteps(2000);
        steps += 2000;
        assertEquals(String.valueOf(steps), text(activity, R.id.tv_steps));
        assertEquals(String.format("%.2f", steps * 0.0007), text(activity, R.id.tv_distance));
        // Distance is steps x 0.0007 to two places, and calories are that distance x 60 x 1.036
        // rounded. With 2100 steps, for example, that gives 1.47 and 91.
        assertEquals(String.format("%.0f", steps * 0.0007 * 60 * 1.036), text(activity, R.id.tv_calorie));
        assertEquals(steps, (int) ReflectionHelpers.getField(ring, "step"));
        // steps / 100 is integer division done before dividing by 100f, so 2150 steps give 21 /
        // 100f = 0.21, not 0.215.
        assertEquals(steps / 100 / 100f, (float) ReflectionHelpers.getField(ring, "percent"), 0.001f);

        activity.findViewById(R.id.iv_more).performClick();
        // The more control's intent is recorded by Robolectric rather than launched, and is built
        // into MineActivity below.
        Intent mine = shadowOf(activity).getNextStartedActivity();
        assertEquals(MineActivity.class.getName(), mine.getComponent().getClassName());

        MineActivity list = Robolectric.buildActivity(MineActivity.class, mine).setup().get();
        RecyclerView recycler = (RecyclerView) list.findViewById(R.id.rv_pedometer);
        recycler.measure(0, 0);
        // measure(0, 0) and a 480 x 2000 layout give the list room to create child views, so
        // getChildAt below can reach rows by their position.
        recycler.layout(0, 0, 480, 2000);
        shadowOf(Looper.getMainLooper()).idle();
        int count = recycler.getAdapter().getItemCount();
        // The list must show one row for each card the database holds, the one saved above
        // included.
        assertEquals(AppContainer.peekInstance().getDatabase().getCards().size(), count);
        TextView lastDate = (TextView) recycler.getChildAt(count - 1).findViewById(R.id.tv_date);
        // The 2000-01-01 card sits in the last row, while row 0, tapped below, is today's card.
        assertEquals("2000-01-01", lastDate.getText().toString());

        // Row 0 is today's card, so the tap must open the detail screen with today's date in the
        // "date" extra.
        recycler.getChildAt(0).performClick();
        Intent detail = shadowOf(list).getNextStartedActivity();
        assertEquals(PedometerDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals(dataModel.getTodayCard().getDate(), detail.getStringExtra("date"));
    }
}
