package com.beldevex.alina.presentation.view.fragment.photo;

import static com.beldevex.alina.presentation.view.Lists.row;
import static com.beldevex.alina.presentation.view.Lists.rows;
import static com.beldevex.alina.presentation.view.Lists.scrollToEnd;
import static com.beldevex.alina.presentation.view.Lists.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.beldevex.alina.R;
import com.beldevex.alina.Wait;
import com.beldevex.alina.presentation.view.Lists;
import com.beldevex.alina.presentation.view.activity.GirlDetailActivity;
import com.beldevex.alina.presentation.view.activity.VideoActivity;
import com.beldevex.alina.stub.ContentServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.HashSet;
import java.util.Set;

@RunWith(RobolectricTestRunner.class)
public class WelfareListFragmentTest {

    private RecyclerView list;

    @Before
    public void setUp() throws Exception {
        ContentServer.start();
        WelfareListFragment fragment = new WelfareListFragment();
        Lists.host(fragment);
        list = (RecyclerView) fragment.getView().findViewById(R.id.recycler_view);
        // two header rows, jandan's 25 pictures, the footer
        Wait.until(() -> rows(list) == 28);
    }

    private static Intent next() {
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    @Test
    public void listsJandanPicturesDropsTheRepeatedFirstPageAndAppendsTheNext() throws Exception {
        View picture = row(list, 2);
        String url = (String) picture.getTag();
        assertTrue(url.contains("/pic/jandan/"));
        picture.performClick();
        Intent detail = next();
        assertEquals(GirlDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals(url, detail.getStringExtra("intent_url"));

        // the app's pages 0 and 1 both ask for jandan's first page: its comments are not listed twice
        scrollToEnd(list);
        Wait.until(() -> "上拉加载更多...".equals(text(row(list, rows(list) - 1), R.id.tv_load_more)));
        assertEquals(28, rows(list));
        list.scrollToPosition(0);
        shadowOf(Looper.getMainLooper()).idle();
        scrollToEnd(list);
        Wait.until(() -> rows(list) == 53);
        Set<Object> urls = new HashSet<>();
        for (int i = 2; i < 52; i++) {
            urls.add(row(list, i).getTag());
        }
        assertEquals(50, urls.size());
    }

    @Test
    public void headerTilesOpenRecommendInModesTwoAndOneAndTheVideoList() throws Exception {
        View head = row(list, 0);
        head.findViewById(R.id.tv_one).performClick();
        assertEquals(2, next().getIntExtra("mode", 0));
        head.findViewById(R.id.tv_two).performClick();
        assertEquals(1, next().getIntExtra("mode", 0));

        View video = row(list, 1);
        assertEquals(View.GONE, video.findViewById(R.id.rl_two).getVisibility());
        video.findViewById(R.id.tv_one).performClick();
        assertEquals(VideoActivity.class.getName(), next().getComponent().getClassName());
    }
}
