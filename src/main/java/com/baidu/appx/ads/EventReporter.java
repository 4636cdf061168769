/*
 * Sends GET requests for lists of URLs on a dedicated background thread, so callers never wait on
 * the network. The constructor starts a HandlerThread and binds a Handler to its looper with this
 * object as the callback. enqueue posts a JSONArray as a message tagged 15091, and handleMessage,
 * on the worker thread, requests each non-empty URL in order, logs the code or the exception, and
 * releases the stream and connection. After stop, both references are null and enqueue does
 * nothing.
 */
package com.baidu.appx.ads;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.Message;

import com.baidu.appx.util.Logger;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

import org.json.JSONArray;

/**
 * Requests the given URLs with GET on a background thread.
 */
public class EventReporter implements Handler.Callback {

    private HandlerThread workerThread = null;
    private Handler handler = null;

    public EventReporter() {
        workerThread = new HandlerThread("UrlNotify", 9);
        workerThread.start();
        handler = new Handler(workerThread.getLooper(), this);
    }

    public void enqueue(JSONArray urls) {
        // Null or empty arrays, and any call after stop, are dropped without sending a message.
        if (handler != null && urls != null && urls.length() > 0) {
            Message msg = new Message();
            msg.obj = urls;
            // handleMessage accepts only this same code, so the two values must stay equal.
            msg.what = 15091;
            handler.sendMessage(msg);
        }
    }

    public void stop() {
        if (null != workerThread) {
            workerThread.quit();
        }
        workerThread = null;
        handler = null;
    }

    @Override
    public boolean handleMessage(Message msg) {
        // Returning false lets the Handler fall back to its own handleMessage for anything that is
        // not a URL batch.
        if (msg.what != 15091 || !(msg.obj instanceof JSONArray)) {
            return false;
        }
        JSONArray urls = (JSONArray) msg.obj;
        for (int i = 0; i < urls.length(); i++) {
            String oneUrl = urls.optString(i, "");
            // An index with no value yields the "" fallback and is skipped.
            if (oneUrl.isEmpty()) {
                continue;
            }
            HttpURLConnection httpConn = null;
            InputStream is = null;
            try {
                URL url = new URL(oneUrl);
                httpConn = (HttpURLConnection) url.openConnection();
                httpConn.setConnectTimeout(10000);
                httpConn.setReadTimeout(5000);
                httpConn.setRequestMethod("GET");
                // getResponseCode sends the request; for an error status, getInputStream throws,
                // and the catch logs it instead.
                int code = httpConn.getResponseCode();
                is = httpConn.getInputStream();
                Logger.log("UrlNotify ---- with: " + oneUrl + " ,\n\t and response code: " + code);
                httpConn.disconnect();
                // Nulling it here keeps the cleanup below from disconnecting a second time after
                // success.
                httpConn = null;
            } catch (Exception ex) {
                Logger.log("UrlNotify ---- with: " + oneUrl + " ,\n\t exception : " + Logger.formatException(ex));
            }
            // This cleanup runs on both the success and the exception path, so a failed URL still
            // releases its stream and connection before the next one.
            if (is != null) {
                try {
                    is.close();
                } catch (Exception ex) {
                }
            }
            if (httpConn != null) {
                httpConn.disconnect();
            }
        }
        // Failures are caught per URL, so one bad URL never stops the rest of the batch.
        return true;
    }
}
