/*
 * Checks the state that starting AlinaApplication leaves under Robolectric. There must be a stored
 * pedometer card for today with the default target, GlobalService, CancelService and
 * PedometerService must have been started in that order, and a GlobalBroadcastReceiver must be
 * registered. One notification must be showing, and running CancelService removes it without
 * GlobalService stopping itself or stopping its foreground state.
 */
package com.beldevex.alina.presentation.module;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;

import com.beldevex.alina.Wait;
import com.beldevex.alina.data.model.database.core.PedometerCardEntity;
import com.beldevex.alina.data.model.pedometer.DataModel;
import com.beldevex.alina.presentation.service.CancelService;
import com.beldevex.alina.presentation.service.GlobalService;
import com.beldevex.alina.presentation.service.PedometerService;
import com.beldevex.alina.presentation.view.broadcast.GlobalBroadcastReceiver;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowApplication;

@RunWith(RobolectricTestRunner.class)
public class AlinaApplicationTest {

    @Test
    public void startEntersTodayAndRunsGlobalServiceWithoutNotification() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        assertTrue(app instanceof AlinaApplication);
        AppContainer container = AppContainer.peekInstance();
        // Today's date comes from the data model's card and is then looked up in the database, so
        // both must use the same date key.
        String today = container.getDataModel().getTodayCard().getDate();
        PedometerCardEntity stored = container.getDatabase().getCard(today);
        assertNotNull(stored);
        // The stored card carries DataModel.DEFAULT_TARGET_STEP_COUNT as its target.
        assertEquals(DataModel.DEFAULT_TARGET_STEP_COUNT, stored.getTargetStepCount());

        ShadowApplication shadowApp = shadowOf(app);
        // getNextStartedService takes the started intents one at a time in order, so the three
        // calls check the start order.
        Intent global = shadowApp.getNextStartedService();
        assertEquals(GlobalService.class.getName(), global.getComponent().getClassName());
        // GlobalService is built from its own intent so that its stop and foreground state can be
        // read at the end.
        GlobalService service = Robolectric.buildService(GlobalService.class, global).create().get();
        Intent cancel = shadowApp.getNextStartedService();
        assertEquals(CancelService.class.getName(), cancel.getComponent().getClassName());
        assertEquals(PedometerService.class.getName(),
                shadowApp.getNextStartedService().getComponent().getClassName());
        boolean registered = false;
        // Other receivers may be registered too, so the loop ORs a match across every
        // registration.
        for (ShadowApplication.Wrapper wrapper : shadowApp.getRegisteredReceivers()) {
            registered |= wrapper.getBroadcastReceiver() instanceof GlobalBroadcastReceiver;
        }
        assertTrue(registered);

        final NotificationManager nm = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        // Exactly one notification is showing before CancelService runs.
        assertEquals(1, shadowOf(nm).size());
        Robolectric.buildService(CancelService.class, cancel).create().startCommand(0, 1);
        // Wait.until allows for the notification being removed some time after the start command.
        Wait.until(() -> shadowOf(nm).size() == 0);
        assertFalse(shadowOf(service).isStoppedBySelf());
        assertFalse(shadowOf(service).isForegroundStopped());
    }
}
