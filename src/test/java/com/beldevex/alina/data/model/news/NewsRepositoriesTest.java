/*
 * Exercises three news repositories after ContentServer.start(). WeChat selections are paged by
 * number, zhihu stories by "latest" or by a yyyyMMdd day, and douban posts by a yyyy-MM-dd day.
 * Each call is read with blockingFirst, so a failed stream is rethrown in the test thread and can
 * be caught there.
 */
package com.beldevex.alina.data.model.news;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.beldevex.alina.data.model.news.Wechat.IRxWeChatSelectionRepositoryIml;
import com.beldevex.alina.data.model.news.Wechat.WeChatSelectionBean;
import com.beldevex.alina.data.model.news.douban.DoubanMomentEntity;
import com.beldevex.alina.data.model.news.douban.IRxDoubanMomentRepositoryIml;
import com.beldevex.alina.data.model.news.zhihu.IRxZhihuListRepositoryIml;
import com.beldevex.alina.data.model.news.zhihu.StoriesEntity;
import com.beldevex.alina.stub.ContentServer;

import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class NewsRepositoriesTest {

    @Before
    public void setUp() {
        ContentServer.start();
    }

    /** WeChat pages pass on error_code 0 (the service's reason there is not "Success"). */
    @Test
    public void weChatPagesAndErrorCode() {
        IRxWeChatSelectionRepositoryIml repository = new IRxWeChatSelectionRepositoryIml();
        List<WeChatSelectionBean> one = repository.getWeChatSelectionList(1).blockingFirst();
        List<WeChatSelectionBean> two = repository.getWeChatSelectionList(2).blockingFirst();
        assertEquals(20, one.size());
        // Pages 1 and 2 are told apart by the id of their first selection.
        assertNotEquals(one.get(0).getId(), two.get(0).getId());
        try {
            // Page 1000 must throw NullPointerException; if it returns, fail() ends the test
            // instead.
            repository.getWeChatSelectionList(1000).blockingFirst();
            fail();
        } catch (NullPointerException expected) {
            // a page past the data comes with a non-zero error_code
        }
    }

    @Test
    public void zhihuLatestAndEarlierDays() {
        IRxZhihuListRepositoryIml repository = new IRxZhihuListRepositoryIml();
        List<StoriesEntity> latest = repository.getZhihuLatestList("latest").blockingFirst();
        // Asking for the stories before 20170301 gives those of 20170228, which the title check
        // below relies on.
        List<StoriesEntity> before = repository.getZhihuBeforeList("20170301").blockingFirst();
        assertTrue(latest.size() > 0);
        assertTrue(before.get(0).getTitle().contains("20170228"));
        // The stories before 20170228 belong to an earlier day, so their first id must differ from
        // that of the day after.
        assertNotEquals(before.get(0).getId(), repository.getZhihuBeforeList("20170228").blockingFirst().get(0).getId());
    }

    @Test
    public void doubanOneDayPerRequest() {
        IRxDoubanMomentRepositoryIml repository = new IRxDoubanMomentRepositoryIml();
        List<DoubanMomentEntity.PostsEntity> day = repository.getDoubanMoment("2017-03-01").blockingFirst();
        List<DoubanMomentEntity.PostsEntity> dayBefore = repository.getDoubanMoment("2017-02-28").blockingFirst();
        // The first post's first thumbnail has a medium size whose url ends in .png; the chain
        // shows how the thumbnails nest.
        assertTrue(day.get(0).getThumbs().get(0).getMedium().getUrl().endsWith(".png"));
        assertNotEquals(day.get(0).getTitle(), dayBefore.get(0).getTitle());
    }
}
