/*
 * Checks that RxBus filters posts by type and delivers them on the scheduler a subscriber names. A
 * PhotoConfig subscriber on the main thread scheduler gets only the PhotoConfig post, gets it only
 * once the main looper runs, and gets nothing after it unsubscribes.
 */
package com.beldevex.alina.presentation.common;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.beldevex.alina.data.model.photo.PhotoConfig;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.BackpressureStrategy;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

@RunWith(RobolectricTestRunner.class)
public class RxBusTest {

    @Test
    public void deliversPostedPhotoConfigOnItsSchedulerUntilUnsubscribed() {
        final List<PhotoConfig> received = new ArrayList<>();
        Disposable subscription = RxBus.getDefault().subscribe(PhotoConfig.class,
                photoConfig -> received.add(photoConfig),
                AndroidSchedulers.mainThread(), BackpressureStrategy.LATEST);

        PhotoConfig config = new PhotoConfig();
        config.showGirl = true;
        config.welfareType = "/cat/shaonv/page/";
        // The String post must be skipped by the PhotoConfig subscriber, so exactly one item
        // arrives below.
        RxBus.getDefault().post("not a PhotoConfig");
        RxBus.getDefault().post(config);
        // Nothing has arrived yet, because delivery waits in the main looper's queue.
        assertEquals(0, received.size());
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, received.size());
        // The very object posted is what arrives.
        assertEquals(config, received.get(0));

        // After unsubscribing, a posted config and an idled looper leave the count at 1.
        RxBus.getDefault().unsubscribe(subscription);
        RxBus.getDefault().post(new PhotoConfig());
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, received.size());
    }
}
