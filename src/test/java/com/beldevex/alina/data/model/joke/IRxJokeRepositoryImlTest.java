/*
 * Checks that the joke repository turns page numbers into different pages of jokes, and that a
 * page beyond the served data ends the stream with a NullPointerException. ContentServer.start()
 * runs before each test, and every call is read synchronously with blockingFirst.
 */
package com.beldevex.alina.data.model.joke;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import com.beldevex.alina.stub.ContentServer;

import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class IRxJokeRepositoryImlTest {

    private final IRxJokeRepositoryIml repository = new IRxJokeRepositoryIml();

    @Before
    public void setUp() {
        ContentServer.start();
    }

    @Test
    public void pagesOfJokes() {
        List<JokeBean> one = repository.getJokeList(1).blockingFirst();
        List<JokeBean> two = repository.getJokeList(2).blockingFirst();
        // A full page holds 20 jokes.
        assertEquals(20, one.size());
        assertTrue(one.get(0).getContent().length() > 0);
        // Only the first items are compared, so this shows that pages 1 and 2 differ, not that
        // they share no jokes.
        assertNotEquals(one.get(0).getContent(), two.get(0).getContent());
    }

    /** The service answers a page past its data with another reason: the stream fails. */
    @Test(expected = NullPointerException.class)
    public void reasonOtherThanSuccessFails() {
        repository.getJokeList(1000).blockingFirst();
    }
}
