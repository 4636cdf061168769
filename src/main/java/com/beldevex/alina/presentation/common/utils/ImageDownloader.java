package com.beldevex.alina.presentation.common.utils;

import android.util.Log;

import com.beldevex.alina.presentation.common.constant.AppConstants;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import io.reactivex.schedulers.Schedulers;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Saves a picture into a folder, off the main thread, as the folder's first header picture
 * (AppConstants.DEFAULT_PIC_ONE's name), or as the second when the first is there already.
 */
public class ImageDownloader {

    public static void download(final String url, final String dir) {
        // Runs on the io scheduler and returns at once. The caller gets no result; failures are
        // only logged.
        Schedulers.io().scheduleDirect(new Runnable() {
            @Override
            public void run() {
                try {
                    // Each download uses its own new OkHttpClient.
                    Response response = new OkHttpClient().newCall(new Request.Builder().url(url).build()).execute();
                    try {
                        if (!response.isSuccessful()) {
                            Log.i("ImageDownloader", "download failed: " + response.code() + " " + url);
                            return;
                        }
                        // The whole body is read into memory before any file is touched.
                        byte[] bytes = response.body().bytes();
                        // The folder is made only once the picture is in hand, so a failed
                        // download leaves it missing and the next list load tries again.
                        File folder = new File(dir);
                        folder.mkdirs();
                        File file = new File(folder, new File(AppConstants.DEFAULT_PIC_ONE).getName());
                        // The first name is used when it is free. Otherwise the second name is
                        // written, replacing any earlier second picture.
                        if (file.exists()) {
                            file = new File(folder, new File(AppConstants.DEFAULT_PIC_TWO).getName());
                        }
                        FileOutputStream out = new FileOutputStream(file);
                        try {
                            out.write(bytes);
                        } finally {
                            // Closed in finally, so a failed write still releases the file.
                            out.close();
                        }
                    } finally {
                        // Closed on every path, including the early return for an unsuccessful
                        // response.
                        response.close();
                    }
                } catch (IOException e) {
                    Log.i("ImageDownloader", "download failed: " + url + " " + e);
                }
            }
        });
    }
}
