/*
 * Checks the photo repositories after ContentServer.start(): girl pages, beauty lists, jandan
 * welfare pages, the heidian picture, crowd, collection and video lists, and pages scraped by
 * PhotoPageLoader. Several tests compare a repository's output with a direct RetrofitService call
 * at the offset or page the repository should compute, which pins down its page arithmetic. The
 * private helpers turn bean lists into lists of urls or ids, so that whole pages can be compared
 * with assertEquals.
 */
package com.beldevex.alina.data.model.photo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import com.beldevex.alina.Wait;
import com.beldevex.alina.data.model.photo.beauty.BeautyPhotoInfo;
import com.beldevex.alina.data.model.photo.beauty.IRxBeautyRepositoryIml;
import com.beldevex.alina.data.model.photo.girl.GirlBean;
import com.beldevex.alina.data.model.photo.girl.IRxGirlRepositoryIml;
import com.beldevex.alina.data.model.photo.heidian.HeidianBean;
import com.beldevex.alina.data.model.photo.heidian.IRxAssBookRepositoryIml;
import com.beldevex.alina.data.model.photo.heidian.VideoBean;
import com.beldevex.alina.data.model.photo.image.PhotoItem;
import com.beldevex.alina.data.model.photo.image.PhotoPageLoader;
import com.beldevex.alina.data.model.photo.welfare.IRxWelfareRepositoryIml;
import com.beldevex.alina.data.model.photo.welfare.WelfareBean;
import com.beldevex.alina.data.network.NetConstant;
import com.beldevex.alina.data.network.RetrofitService;
import com.beldevex.alina.stub.ContentServer;

import io.reactivex.subscribers.TestSubscriber;

import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class PhotoRepositoriesTest {

    @Before
    public void setUp() {
        ContentServer.start();
    }

    @Test
    public void girlPages() {
        IRxGirlRepositoryIml repository = new IRxGirlRepositoryIml();
        List<GirlBean> one = repository.getGirlList(1).blockingFirst();
        List<GirlBean> two = repository.getGirlList(2).blockingFirst();
        // A full page holds NetConstant.GirlSize entries.
        assertEquals(NetConstant.GirlSize, one.size());
        // Image urls start with the address in the alina.server system property.
        assertTrue(one.get(0).getUrl().startsWith(System.getProperty("alina.server")));
        assertNotEquals(one.get(0).getUrl(), two.get(0).getUrl());
    }

    /** Page n asks 163 for offset 20 * n and reads the list under "美女". */
    @Test
    public void beautyOffsetAndKey() {
        List<BeautyPhotoInfo> two = new IRxBeautyRepositoryIml().getBeautyList(2).blockingFirst();
        // At 20 per page, page 2 maps to offset 40, so the direct call at 40 must give the same
        // image sources in the same order.
        List<BeautyPhotoInfo> atForty = RetrofitService.getRxBeautyPhoto().getBeautyPhoto(40)
                .blockingFirst().get("美女");
        assertEquals(imgsrc(atForty), imgsrc(two));
        // Page 1 maps to offset 20, so its sources differ from those of page 2.
        assertNotEquals(imgsrc(two), imgsrc(new IRxBeautyRepositoryIml().getBeautyList(1).blockingFirst()));
    }

    /** Page n is jandan page n + 25 (n - 1); type 1 reads the jokes, other types the pictures. */
    @Test
    public void welfarePageFormulaAndEndpoints() {
        IRxWelfareRepositoryIml repository = new IRxWelfareRepositoryIml();
        // Page 2 maps to jandan page 2 + 25 * (2 - 1) = 27, which the direct calls below request
        // from both the joke and the picture endpoint.
        List<WelfareBean> jokes = repository.getWelfareList(1, 2).blockingFirst();
        List<WelfareBean> pictures = repository.getWelfareList(0, 2).blockingFirst();
        assertEquals(ids(RetrofitService.getRxWelfarePhoto().getJianDanJoke(27).blockingFirst().getComments()),
                ids(jokes));
        assertEquals(ids(RetrofitService.getRxWelfarePhoto().getBeautyPhoto(27).blockingFirst().getComments()),
                ids(pictures));
        assertTrue(jokes.get(0).getText_content().length() > 0);
        // A picture item's first picture url ends in .png.
        assertTrue(pictures.get(0).getPics().get(0).endsWith(".png"));
        // Page 1 maps to jandan page 1 + 25 * 0 = 1, so its ids differ from those of page 27.
        assertNotEquals(ids(jokes), ids(repository.getWelfareList(1, 1).blockingFirst()));
    }

    /** Type 1 reads the picture list, any other type the crowd list; pages count from 0. */
    @Test
    public void assBookListsByType() {
        IRxAssBookRepositoryIml repository = new IRxAssBookRepositoryIml();
        // Type 1 at page 0 with size 10 must match the direct picture list call with the same page
        // and size, compared by file id.
        List<HeidianBean> pictures = repository.getWelfareList(0, 10, 1).blockingFirst();
        assertEquals(fileIds(RetrofitService.getRxSpecialPhoto().getPicsList(0, 10).blockingFirst()), fileIds(pictures));
        List<Integer> crowd = fileIds(RetrofitService.getRxSpecialPhoto().getCrowdPicsList(0, 10).blockingFirst());
        // Types 0 and 2 both give the crowd list, so any type other than 1 selects it.
        assertEquals(crowd, fileIds(repository.getWelfareList(0, 10, 0).blockingFirst()));
        assertEquals(crowd, fileIds(repository.getWelfareList(0, 10, 2).blockingFirst()));
        assertNotEquals(crowd, fileIds(pictures));
        // Page 1 of type 1 differs from page 0, which shows that pages count from 0.
        assertNotEquals(fileIds(pictures), fileIds(repository.getWelfareList(1, 10, 1).blockingFirst()));

        // Every picture in the collection fetched by a picture's id carries that same id.
        int id = pictures.get(0).getId();
        for (HeidianBean picture : repository.getCollectionList(id).blockingFirst()) {
            assertEquals(id, picture.getId());
        }
        List<VideoBean> videos = repository.getVideoList(0, 10).blockingFirst();
        // The size argument sets how many videos come back: 10 asked, 10 returned.
        assertEquals(10, videos.size());
        assertNotEquals(videos.get(0).getId(), repository.getVideoList(1, 10).blockingFirst().get(0).getId());
    }

    @Test
    public void photoPagesScraped() throws Exception {
        // The scraped pages are read through the helper below, not with blockingFirst.
        List<PhotoItem> one = load(NetConstant.XXXIAO.WALLPAPER, 1);
        List<PhotoItem> two = load(NetConstant.XXXIAO.WALLPAPER, 2);
        assertTrue(one.size() > 0);
        assertTrue(one.get(0).getImageUrl().startsWith(System.getProperty("alina.server")));
        assertNotEquals(one.get(0).getImageUrl(), two.get(0).getImageUrl());
    }

    private static List<PhotoItem> load(String path, int page) throws Exception {
        // A TestSubscriber collects the loader's output, and Wait.until holds the test until a
        // value or an error has arrived. Any error fails the test before the first list is
        // returned.
        final TestSubscriber<List<PhotoItem>> subscriber = new PhotoPageLoader().loadPage(path, page).test();
        Wait.until(() -> subscriber.valueCount() > 0 || subscriber.errorCount() > 0);
        subscriber.assertNoErrors();
        return subscriber.values().get(0);
    }

    /**
     * imgsrc, ids and fileIds keep the order of the list, so the equality checks compare both
     * content and order.
     */
    private static List<String> imgsrc(List<BeautyPhotoInfo> list) {
        List<String> urls = new ArrayList<>();
        for (BeautyPhotoInfo info : list) {
            urls.add(info.getImgsrc());
        }
        return urls;
    }

    private static List<String> ids(List<WelfareBean> list) {
        List<String> ids = new ArrayList<>();
        for (WelfareBean bean : list) {
            ids.add(bean.getComment_ID());
        }
        return ids;
    }

    private static List<Integer> fileIds(List<HeidianBean> list) {
        List<Integer> ids = new ArrayList<>();
        for (HeidianBean bean : list) {
            ids.add(bean.getFileId());
        }
        return ids;
    }
}
