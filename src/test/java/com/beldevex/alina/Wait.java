package com.beldevex.alina;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.util.concurrent.Callable;

/** Runs the main looper until a condition holds (work on other threads posts back to it). */
public final class Wait {

    private Wait() {
    }

    /**
     * Polls the condition for up to 15 seconds and runs the main looper between checks. It throws
     * AssertionError on timeout.
     */
    public static void until(Callable<Boolean> condition) throws Exception {
        long end = System.currentTimeMillis() + 15000;
        while (!condition.call()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("condition not met in time");
            }
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        // One last idle so callbacks posted with the final change run before the caller asserts.
        shadowOf(Looper.getMainLooper()).idle();
    }
}
