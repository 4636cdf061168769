/*
 * Drives PedometerService through the Robolectric sensor shadow and checks today's step count as
 * stored in the database. Sensors are added before the service is created, events go to every
 * registered listener with timestamps half a second apart, and storedToday reads the card for the
 * data model's current date from AppDatabase. The tests cover counting from the step counter,
 * counting from accelerometer swings when there is no step counter, sensor choice by device model,
 * and where steps go once the day changes.
 */
package com.beldevex.alina.presentation.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.os.Looper;

import com.beldevex.alina.data.model.database.AppDatabase;
import com.beldevex.alina.data.model.database.core.PedometerCardEntity;
import com.beldevex.alina.data.model.pedometer.PedometerModel;
import com.beldevex.alina.presentation.module.AppContainer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowBuild;
import org.robolectric.shadows.ShadowSensor;
import org.robolectric.shadows.ShadowSensorManager;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class PedometerServiceTest {

    private ShadowSensorManager sensors;
    private final Sensor counter = ShadowSensor.newInstance(Sensor.TYPE_STEP_COUNTER);
    private final Sensor accelerometer = ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER);
    /**
     * The timestamp starts at one second, in nanoseconds.
     */
    private long time = 1000000000L;

    @Before
    public void setUp() {
        sensors = shadowOf((SensorManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.SENSOR_SERVICE));
    }

    /**
     * Sensors are added before create so the service finds them when it starts. They stay in the
     * shared sensor manager, which is why a later call with no arguments still sees them.
     */
    private ServiceController<PedometerService> startService(Sensor... available) {
        for (Sensor sensor : available) {
            sensors.addSensor(sensor);
        }
        return Robolectric.buildService(PedometerService.class).create();
    }

    private void send(Sensor sensor, float... values) {
        // The clock is advanced before each event is built, so every event is half a second later
        // than the last.
        time += 500000000L;
        sensors.sendSensorEventToListeners(SensorEventBuilder.newBuilder()
                .setSensor(sensor).setValues(values).setTimestamp(time).build());
    }

    /**
     * Reads the stored card rather than an in-memory count, so a passing check shows the steps
     * were saved.
     */
    private int storedToday() {
        AppContainer container = AppContainer.peekInstance();
        return container.getDatabase().getCard(container.getDataModel().getTodayCard().getDate()).getStepCount();
    }

    @Test
    public void stepCounterRaisesTodaysStepsFromItsFirstValue() {
        startService(counter, accelerometer);
        int before = storedToday();
        send(counter, 5000);
        // The first counter value, 5000, only sets the baseline and adds no steps.
        assertEquals(before, storedToday());
        send(counter, 5007);
        send(counter, 5012);
        // 5012 - 5000 = 12 steps above the baseline, whatever values come in between.
        assertEquals(before + 12, storedToday());
    }

    @Test
    public void accelerometerStepsWithoutStepCounter() {
        startService(accelerometer);
        PedometerModel model = AppContainer.peekInstance().getPedometerModel();
        // With no step counter present, the model listens to the accelerometer.
        assertTrue(sensors.hasListener(model, accelerometer));
        int before = storedToday();
        for (int i = 0; i < 3; i++) {
            // Each 8 then 13 pair on the z axis is one low-high swing, and each swing counts one
            // step.
            send(accelerometer, 0, 0, 8f);
            send(accelerometer, 0, 0, 13f);
        }
        send(accelerometer, 0, 0, 10f);
        // Three swings give three steps, and the final reading of 10 adds none.
        assertEquals(before + 3, storedToday());
    }

    @Test
    public void modelListsChooseTheSensors() {
        // On model SM-N9005 the accelerometer is used even though a step counter is present.
        ShadowBuild.setModel("SM-N9005");
        ServiceController<PedometerService> first = startService(counter, accelerometer);
        // The model comes from the shared AppContainer, so the same object is checked again after
        // the second service starts.
        PedometerModel model = AppContainer.peekInstance().getPedometerModel();
        assertTrue(sensors.hasListener(model, accelerometer));
        assertFalse(sensors.hasListener(model, counter));

        first.destroy();
        ShadowBuild.setModel("MI 4LTE");
        // The second service reuses the sensors already added. On MI 4LTE it listens to the step
        // counter, and two listeners are registered in all.
        startService();
        assertTrue(sensors.hasListener(model, counter));
        assertEquals(2, sensors.getListeners().size());
    }

    @Test
    public void stepsAfterMidnightGoToTheNewDaysRecord() {
        startService(counter);
        AppContainer container = AppContainer.peekInstance();
        AppDatabase database = container.getDatabase();
        String today = container.getDataModel().getTodayCard().getDate();
        int todaySteps = storedToday();
        // the model still holds the record of the day before, as it does when midnight passes
        PedometerCardEntity yesterday = new PedometerCardEntity("2000-01-01", 30, 8000, null);
        // The earlier day's card is saved with 30 as its step count, so it can be read back to
        // show it was left unchanged.
        database.saveCard(yesterday);
        // Setting the model's private today field to that card makes the model hold the previous
        // day's record.
        ReflectionHelpers.setField(container.getDataModel(), "today", yesterday);

        send(counter, 100);
        send(counter, 110);
        // Readings of 100 then 110 add 10 steps, and they land on today's card, not on the old
        // one.
        assertEquals(todaySteps + 10, database.getCard(today).getStepCount());
        assertEquals(30, database.getCard("2000-01-01").getStepCount());

        // the global service's receiver moves the model to the new day when the date changes
        ReflectionHelpers.setField(container.getDataModel(), "today", yesterday);
        Robolectric.buildService(GlobalService.class).create();
        RuntimeEnvironment.getApplication().sendBroadcast(new Intent(Intent.ACTION_DATE_CHANGED));
        // Idling the main looper delivers the date-changed broadcast before the model's field is
        // read.
        shadowOf(Looper.getMainLooper()).idle();
        PedometerCardEntity held = ReflectionHelpers.getField(container.getDataModel(), "today");
        assertEquals(today, held.getDate());
    }
}
