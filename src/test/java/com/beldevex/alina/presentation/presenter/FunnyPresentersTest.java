/*
 * Drives the joke, duanzi, ass book and video presenters after ContentServer.start() and records
 * what they report through LoadView. Recorder logs each callback, and await waits for an empty
 * call or a leading error, then requires the exact sequence result, empty. Each test reads text or
 * a type from the first item to show which page, type or port the presenter picked.
 */
package com.beldevex.alina.presentation.presenter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.beldevex.alina.Wait;
import com.beldevex.alina.data.model.joke.JokeBean;
import com.beldevex.alina.data.model.photo.heidian.HeidianBean;
import com.beldevex.alina.data.model.photo.heidian.VideoBean;
import com.beldevex.alina.data.model.photo.welfare.WelfareBean;
import com.beldevex.alina.presentation.view.callback.LoadView;
import com.beldevex.alina.stub.ContentServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class FunnyPresentersTest {

    /** Records the calls in order: "result", "empty", "error". */
    static class Recorder implements LoadView {
        /**
         * The calls list is filled by the presenter's callbacks and read by await's wait
         * condition. An error entry includes its message, so a failed sequence check shows it.
         */
        final List<String> calls = new ArrayList<>();
        List<?> items;

        @Override
        public void showResult(Object object) {
            calls.add("result");
            // items keeps the list passed to showResult, which is cast on the assumption that
            // presenters hand over a List.
            items = (List<?>) object;
        }

        @Override
        public void showEmpty() {
            calls.add("empty");
        }

        @Override
        public void showError(String msg) {
            calls.add("error " + msg);
        }

        List<?> await() throws Exception {
            // The wait ends at the first empty call, or at once if the first call is an error, so
            // the next assert reports the error.
            Wait.until(() -> calls.contains("empty") || !calls.isEmpty() && calls.get(0).startsWith("error"));
            assertEquals("[result, empty]", calls.toString());
            return items;
        }
    }

    @Before
    public void setUp() {
        ContentServer.start();
    }

    @Test
    public void jokePresenterHandsTheRequestedPage() throws Exception {
        Recorder view = new Recorder();
        new JokePresenter(view).requestData(2);
        List<?> jokes = view.await();
        assertEquals(20, jokes.size());
        // The marker text checked in the first joke depends on the page requested, here 2.
        assertTrue(((JokeBean) jokes.get(0)).getContent().contains("第2页第1条"));
    }

    @Test
    public void duanziTypePicksJokesOrPictures() throws Exception {
        Recorder jokes = new Recorder();
        DuanziPresenter presenter = new DuanziPresenter(jokes);
        presenter.setType(1);
        // the app's own jandan page formula: page 2 asks for jandan page 2 + 1 * 25
        presenter.loadPage(2);
        WelfareBean joke = (WelfareBean) jokes.await().get(0);
        // The joke's text carries the marker for jandan page 27, which the page formula gives for
        // page 2.
        assertTrue(joke.getText_content(), joke.getText_content().startsWith("段子 ") && joke.getText_content().contains("第27页"));
        // Joke items have text and no pictures, while picture items below have empty text and
        // exactly one picture.
        assertTrue(joke.getPics().isEmpty());

        Recorder pictures = new Recorder();
        presenter = new DuanziPresenter(pictures);
        presenter.setType(0);
        presenter.loadData(1);
        WelfareBean picture = (WelfareBean) pictures.await().get(0);
        assertEquals("", picture.getText_content());
        assertEquals(1, picture.getPics().size());
    }

    @Test
    public void assBookPortPicksVideosPicturesOrCollections() throws Exception {
        Recorder videos = new Recorder();
        // Without setEntrancePort the presenter loads videos, and on page 1 the first name ends in
        // 20.
        new AssBookPresenter(videos).loadPage(1);
        assertEquals("视频 20", ((VideoBean) videos.await().get(0)).getName());

        Recorder singles = new Recorder();
        AssBookPresenter presenter = new AssBookPresenter(singles);
        // Port 1 selects the picture list and port 2 the crowd list, whose page 0 starts with the
        // name ending in 0.
        presenter.setEntrancePort(1);
        presenter.loadPage(1);
        assertEquals("图集 20", ((HeidianBean) singles.await().get(0)).getName());

        Recorder crowds = new Recorder();
        presenter = new AssBookPresenter(crowds);
        presenter.setEntrancePort(2);
        presenter.loadPage(0);
        assertEquals("众图 0", ((HeidianBean) crowds.await().get(0)).getName());

        Recorder collection = new Recorder();
        // loadById(20003) loads one collection of 3 + 20003 % 5 = 3 + 3 = 6 pictures; its last
        // one, at index 5, carries id 20003.
        new AssBookPresenter(collection).loadById(20003);
        List<?> pictures = collection.await();
        // the stand-in's collection of id n holds 3 + n % 5 pictures
        assertEquals(6, pictures.size());
        assertEquals(20003, ((HeidianBean) pictures.get(5)).getId());
    }

    @Test
    public void olderScreensGetTheirPages() throws Exception {
        List<List<?>> shown = new ArrayList<>();
        // The two older screens get a lambda view that only collects lists, and Wait.until waits
        // for both lists to arrive in either order.
        new JokePresenter(beanList -> shown.add(beanList)).loadData(1);
        new VideoPresenter(beanList -> shown.add(beanList)).loadData(1);
        Wait.until(() -> shown.size() == 2);
        for (List<?> page : shown) {
            Object first = page.get(0);
            // Since the order is not fixed, each page is identified by the type of its first item
            // before its text is checked.
            assertTrue(first instanceof JokeBean ? ((JokeBean) first).getContent().contains("第1页第1条")
                    : ((VideoBean) first).getName().equals("视频 20"));
        }
    }
}
