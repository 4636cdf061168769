/*
 * Checks ImageDownloader against a MockWebServer on a local port. The first download is written to
 * DEFAULT_PIC_ONE and the second to DEFAULT_PIC_TWO, byte for byte, while a 404 response leaves
 * the image folder uncreated. Downloads finish in the background, so the tests wait on file sizes
 * or on the request count rather than asserting right after the call.
 */
package com.beldevex.alina.presentation.common.utils;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertFalse;

import com.beldevex.alina.Wait;
import com.beldevex.alina.presentation.common.constant.AppConstants;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.net.InetAddress;
import java.nio.file.Files;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okio.Buffer;

/** The header pictures: downloads land in the image folder under the names the tiles look for. */
@RunWith(RobolectricTestRunner.class)
public class ImageDownloaderTest {

    private MockWebServer server;

    @Before
    public void setUp() throws Exception {
        server = new MockWebServer();
        // Port 0 lets the system pick a free port, and server.url builds addresses on it.
        server.start(InetAddress.getByName("127.0.0.1"), 0);
        // The image folder is emptied and removed before each test, because both tests start by
        // requiring it to be absent.
        File[] left = new File(AppConstants.IMAGE_DIR).listFiles();
        // listFiles returns null when the folder does not exist, hence the empty array.
        for (File file : left == null ? new File[0] : left) {
            file.delete();
        }
        new File(AppConstants.IMAGE_DIR).delete();
    }

    @After
    public void tearDown() throws Exception {
        server.shutdown();
    }

    @Test
    public void savesFirstAndSecondHeaderPicture() throws Exception {
        byte[] one = {1, 2, 3};
        byte[] two = {4, 5};
        // Responses are served in queue order, so the first request gets three bytes and the
        // second gets two.
        server.enqueue(new MockResponse().setBody(new Buffer().write(one)));
        server.enqueue(new MockResponse().setBody(new Buffer().write(two)));
        assertFalse(FileUtils.exists(AppConstants.IMAGE_DIR));

        ImageDownloader.download(server.url("/a.png").toString(), AppConstants.IMAGE_DIR);
        // The length check waits until every byte is written, not just until the file appears.
        Wait.until(() -> FileUtils.exists(AppConstants.DEFAULT_PIC_ONE) && new File(AppConstants.DEFAULT_PIC_ONE).length() == 3);
        // The second download starts only once the first file is complete, and it must land under
        // the second name.
        ImageDownloader.download(server.url("/b.png").toString(), AppConstants.IMAGE_DIR);
        Wait.until(() -> FileUtils.exists(AppConstants.DEFAULT_PIC_TWO) && new File(AppConstants.DEFAULT_PIC_TWO).length() == 2);

        assertArrayEquals(one, Files.readAllBytes(new File(AppConstants.DEFAULT_PIC_ONE).toPath()));
        assertArrayEquals(two, Files.readAllBytes(new File(AppConstants.DEFAULT_PIC_TWO).toPath()));
    }

    @Test
    public void failedDownloadLeavesTheFolderMissing() throws Exception {
        server.enqueue(new MockResponse().setResponseCode(404));
        ImageDownloader.download(server.url("/missing.png").toString(), AppConstants.IMAGE_DIR);
        Wait.until(() -> server.getRequestCount() == 1);
        // The request count shows the 404 was served. The short sleep gives the download time to
        // finish before the check that the folder is still absent.
        Thread.sleep(200);
        assertFalse(FileUtils.exists(AppConstants.IMAGE_DIR));
    }
}
