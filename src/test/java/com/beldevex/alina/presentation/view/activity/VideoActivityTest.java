/*
 * Opens VideoActivity the way the app does and checks its video list: the first page, the next
 * page appended after scrolling to the end, and a rebuilt list that reloads and asks for only one
 * more page when it rests at the end twice. Each count carries one row beyond the items, so 21
 * rows is one page of 20 and 41 is two.
 */
package com.beldevex.alina.presentation.view.activity;

import static com.beldevex.alina.presentation.view.Lists.row;
import static com.beldevex.alina.presentation.view.Lists.rows;
import static com.beldevex.alina.presentation.view.Lists.scrollToEnd;
import static com.beldevex.alina.presentation.view.Lists.text;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.support.v7.widget.RecyclerView;

import com.beldevex.alina.R;
import com.beldevex.alina.Wait;
import com.beldevex.alina.presentation.view.Lists;
import com.beldevex.alina.stub.ContentServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class VideoActivityTest {

    @Test
    public void listsVideosAndAppendsTheNextPage() throws Exception {
        RecyclerView videos = (RecyclerView) open().findViewById(R.id.recycler_view);
        Wait.until(() -> rows(videos) == 21);
        assertEquals("视频 0", text(row(videos, 0), R.id.tv_video_name));
        scrollToEnd(videos);
        Wait.until(() -> rows(videos) == 41);
        // Item numbering runs on across pages, so the second page's first item sits at position 20
        // and carries index 20.
        assertEquals("视频 20", text(row(videos, 20), R.id.tv_video_name));
    }

    @Test
    public void aRebuiltListLoadsAgainAndTwoSettlesAtTheEndAskOnePage() throws Exception {
        VideoActivity activity = open();
        Wait.until(() -> rows((RecyclerView) activity.findViewById(R.id.recycler_view)) == 21);
        // Rebuilt views come with a new RecyclerView, so the list is looked up again below instead
        // of reusing the old one.
        Lists.recreateViews(activity.getSupportFragmentManager());

        RecyclerView videos = (RecyclerView) activity.findViewById(R.id.recycler_view);
        Wait.until(() -> rows(videos) == 21);
        Lists.settleTwiceAtEnd(videos);
        Wait.until(() -> rows(videos) >= 41);
        Lists.quiet();
        // A second request caused by the doubled settle would append another 20 rows and give 61.
        // Waiting for at least 41 and then letting late answers arrive catches that.
        assertEquals(41, rows(videos));
    }

    /** Opens the video screen the way the app does, through VideoActivity.start. */
    private static VideoActivity open() {
        ContentServer.start();
        Application application = RuntimeEnvironment.getApplication();
        // Started from the application context; open() builds the activity from the intent
        // Robolectric recorded for it.
        VideoActivity.start(application);
        VideoActivity activity = Robolectric.buildActivity(VideoActivity.class,
                shadowOf(application).getNextStartedActivity()).setup().get();
        return activity;
    }
}
