/*
 * With the active network removed through the Robolectric shadow of ConnectivityManager, a zhihu
 * request for a day must fail with a message that contains HTTP 504.
 */
package com.beldevex.alina.data.network;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;

import com.beldevex.alina.data.model.news.zhihu.IRxZhihuListRepositoryIml;
import com.beldevex.alina.stub.ContentServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class RetrofitServiceTest {

    /** Offline, a request is forced to the cache: nothing cached gives the 504 the screens show. */
    @Test
    public void offlineRequestIsForcedToTheCache() {
        ContentServer.start();
        ConnectivityManager manager = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        // A null active network info is how the shadow reports that the device has no connection.
        shadowOf(manager).setActiveNetworkInfo(null);
        try {
            new IRxZhihuListRepositoryIml().getZhihuBeforeList("20150101").blockingFirst();
            // AssertionError is an Error, not a RuntimeException, so the catch below lets it
            // through and the test fails if the call answered.
            throw new AssertionError("answered offline");
        } catch (RuntimeException e) {
            assertTrue(e.getMessage(), e.getMessage().contains("HTTP 504"));
        }
    }
}
